/*
 * Fills a caller's map with the same device, app and user fields the interceptors add, without
 * language. The device token, channel and user info are read again on each call, and existing keys
 * with the same names are overwritten.
 */
@file:JvmName("BaseParamsJsonInterceptorKt")

package com.teltavia.common_core.network.interceptor

import android.os.Build

import com.teltavia.common_core.network.config.MarketingUserManager

fun putParams(map:MutableMap<String, Any> ){
    val brand = android.os.Build.BRAND
    val model = android.os.Build.MODEL
    val androidVersion = Build.VERSION.RELEASE
    val deviceToken: String? = MarketingUserManager.getInstance().deviceToken
    val channel = MarketingUserManager.getInstance().channelId
    val userInfo = MarketingUserManager.getInstance().userInfo
    deviceToken?.let {
        map["deviceToken"] = deviceToken
    }
    map["deviceModel"] = model
    map["osType"] = "2"
    map["osVersion"] = androidVersion
    channel?.let {
        map["channel"] = channel
    }
    map["version"] = "2.4.2"
    // Each user field is written only when both userInfo and that field are non-null.
    userInfo?.run {
        userId?.let {
            map["userId"] = it
        }
    }
    userInfo?.run {
        appToken?.let {
            map["apptoken"] = it
        }
    }
    userInfo?.run {
        orgId?.let {
            map["orgId"] = it
        }
    }
    map["brand"] = brand
}
