package com.teltavia.common_core.network.interceptor

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态工具
 */
object NetWorkUtil {

    /**
     * True when the device has a connected network; a missing connectivity service counts as none.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
