/*
 * Holds a string extension that counts hyphen-separated levels and two calls that read and store
 * the selected currency through the shared MarketingUserManager instance.
 */
package com.teltavia.module_dashboard.util

import android.text.TextUtils
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.config.MarketingUserManager

object Utils {

    /***
     * 部门深度
     */
    fun String.getDepartmentDeep():Int{
        var result:Int = 0
        if(!TextUtils.isEmpty(this)){
            val split:Array<String> = this.split("-").toTypedArray()
            val size: Int = split.size
            // For example "a-b-c" splits into three parts and yields 2; a string with no hyphen,
            // or an empty one, yields 0.
            if (size - 1 > 0){
                result = size - 1
            }
        }
        return result
    }


    fun getSelectCurrency(): PublicAttrBean? = MarketingUserManager.getInstance().getCurrency()

    fun recordSelectCurrency(currency: PublicAttrBean){
        MarketingUserManager.getInstance().recordCurrency(currency)
    }
}
