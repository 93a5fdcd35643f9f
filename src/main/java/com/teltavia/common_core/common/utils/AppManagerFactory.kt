/*
 * Supplies the lazy initializer that builds the single AppManager instance.
 */
package com.teltavia.common_core.common.utils

/*
 * 获取单例对象工厂
 */
object AppManagerFactory : () -> AppManager {
    override fun invoke() = AppManager()
}
