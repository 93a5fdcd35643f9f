/*
 * Sends analytics events to MobclickAgent, using BaseApplication.instance as the context. Every
 * event method ignores an empty event name. The map-taking methods first merge the current user's
 * fields and the device brand and model into the caller's own map, changing it in place. The other
 * members record sign-in and sign-out, and choose whether pages are tracked automatically or
 * through manual onPageStart and onPageEnd calls.
 */
package com.teltavia.common_core.mobclickagent

import android.os.Build
import androidx.collection.ArrayMap
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.ui.fragment.BaseParentFragment

object BuriedPoint {

    /**
     * Sends the label as the SDK's label argument, with no user fields attached.
     */
    fun eventLabel(eventName: String, label: String) {
        eventName.takeIf { it.isNotEmpty() }?.let {
            MobclickAgent.onEvent(BaseApplication.instance, it, label)
        }
    }

    /**
     * @param map 为该map设置每个event的属性。
     */
    fun eventValue(eventName: String, map: MutableMap<String, String>?, value: Int = 0) {
        eventName.takeIf { it.isNotEmpty() }?.let {
            // A null map skips the merge and reaches MobclickAgent as null. putAll overwrites
            // caller keys of the same name, so a caller's own userId is replaced by the logged-in
            // user's.
            map?.let { map ->
                map.putAll(getParams())
            }
            MobclickAgent.onEventValue(BaseApplication.instance, it, map, value)
        }
    }

    fun event(eventName: String, map: MutableMap<String, String>?) {
        eventName.takeIf { it.isNotEmpty() }?.let {
            map?.let { map ->
                map.putAll(getParams())
            }
            MobclickAgent.onEvent(BaseApplication.instance, it, map)
        }
    }

    fun event(eventName: String, label: String) {
        eventName.takeIf { it.isNotEmpty() }?.let {
            // Here the label travels as a map entry under the key label, so it gets the user
            // fields through eventObject, unlike eventLabel.
            val map: MutableMap<String, Any> = ArrayMap()
            map["label"] = label
            eventObject(it, map)
        }
    }

    private fun getParams(): MutableMap<String, String> {
        val map: MutableMap<String, String> = ArrayMap()
        // With no user info the map stays empty, so brand and model are left out too. With user
        // info, a missing user field is sent as an empty string.
        MarketingUserManager.instance.getUserInfo()?.let {
            map["userName"] = it.userName ?: ""
            map["userId"] = it.userId ?: ""
            map["fullName"] = it.fullName ?: ""
            map["orgId"] = it.orgId ?: ""
            map["orgName"] = it.orgName ?: ""
            map["departmentName"] = it.departmentName ?: ""
            map["brand"] = Build.BRAND //手机品牌
            map["model"] = Build.MODEL //手机型号
        }
        return map
    }

    fun event(eventName: String) {
        eventName.takeIf { it.isNotEmpty() }?.let {
            MobclickAgent.onEvent(BaseApplication.instance, it)
        }
    }

    fun eventObject(eventName: String, map: MutableMap<String, Any>?) {
        eventName.takeIf { it.isNotEmpty() }?.let {
            map?.let { map ->
                map.putAll(getParams())
            }
            MobclickAgent.onEventObject(BaseApplication.instance, it, map)
        }
    }

    /**
     * 统计登录用户的账号
     */
    fun onProfileSignIn() {
        MarketingUserManager.instance.getUserInfo()?.let {
            val userId = it.userId ?: ""
            val orgId = it.orgId ?: ""
            // A user with no userId is not signed in, and a missing orgId is passed as an empty
            // string.
            if (userId.isNotEmpty())
                MobclickAgent.onProfileSignIn(orgId, userId)
        }
    }

    /**
     * 统计登录帐号的退出
     */
    fun onProfileSignOff() {
        MobclickAgent.onProfileSignOff()
    }

    /**
     * 启动页面自动统计模式
     */
    fun setPageAutoMode(isPrint: Boolean) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // Both mode setters pass isPrint on to UMConfigure.setProcessEvent after setting the mode.
        setProcessEvent(isPrint)
    }

    /**
     * 启动页面手动统计模式
     */
    fun setPageManualMode(isPrint: Boolean) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        setProcessEvent(isPrint)
    }

    /**
     * 用于手动采集页面
     */
    fun onPageStart(fragment: BaseParentFragment) {
        // Pages are named by the fragment's runtime simple class name, so a start and an end pair
        // up only for the same fragment type.
        MobclickAgent.onPageStart(fragment::class.java.simpleName)
    }

    /**
     * 用于手动采集页面
     */
    fun onPageEnd(fragment: BaseParentFragment) {
        MobclickAgent.onPageEnd(fragment::class.java.simpleName)
    }

    private fun setProcessEvent(print: Boolean) {
        UMConfigure.setProcessEvent(print)
    }
}
