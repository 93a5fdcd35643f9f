package com.teltavia.common_core.utils

import android.content.Context
import android.content.pm.PackageManager

object DeviceInfoUtil {

    /**
     * The distribution channel written into the manifest as the UMENG_CHANNEL meta-data, the same
     * value the analytics SDK reports. Without that entry this throws, and callers fall back to
     * their own default.
     */
    fun getChannel(context: Context): String {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return appInfo.metaData!!.get("UMENG_CHANNEL")!!.toString()
    }
}
