/*
 * Reads IM configuration for the app: a shared-preferences file, a server config type, and the app
 * key from manifest metadata, plus a bytes-to-megabytes conversion. The config type and app key
 * are cached in memory after their first successful read. Because readAppKey picks its metadata
 * key through getServerConfigType, the type read first decides which key is used for the life of
 * the object.
 */
package com.teltavia.common_im.chatroom.config

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object ImAppInfoUtils {

    fun getConfigShared(context: Context): SharedPreferences {
        val SHARED_PREFS_KEY_CONFIG_INFO = "imkit_config_info"
        return context.getSharedPreferences(
            SHARED_PREFS_KEY_CONFIG_INFO,
            Context.MODE_MULTI_PROCESS
        )
    }

    /**
     * Here -1 means not yet read. The first call stores the saved value, or 0 if none is saved,
     * and later preference changes are not seen.
     */
    private var serverConfig = -1
    fun getServerConfigType(context: Context): Int {
        if (serverConfig < 0) {
            val SHARED_PREFS_KEY_SERVER_CONFIG = "imkit_server_config"
            serverConfig = getConfigShared(context).getInt(
                SHARED_PREFS_KEY_SERVER_CONFIG,
                0
            )
        }
        return serverConfig
    }

    /**
     * This stays null until a key is found, so a missing or failed lookup is retried on the next
     * call.
     */
    private var appKey: String? = null

    // Server config type 0 reads the domestic app key, any other type the oversea one
    fun readAppKey(context: Context?): String? {
        if (appKey != null) {
            return appKey
        }
        context?.let {
            try {
                val METADATA_KEY_APP_KEY = "com.netease.nim.appKey"
                val METADATA_KEY_APP_KEY_OVERSEA = "com.netease.nim.oversea.appKey"
                val appInfo: ApplicationInfo = it.packageManager
                    .getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
                appKey = appInfo.metaData.getString(
                    if (getServerConfigType(it) == 0)
                        METADATA_KEY_APP_KEY else METADATA_KEY_APP_KEY_OVERSEA
                )
            } catch (e: java.lang.Exception) {
                // Any lookup failure is printed and the cached key stays null.
                e.printStackTrace()
            }
        }
        return appKey
    }

    /**
     * Float division, for example 2097152 bytes gives 2.0.
     */
    fun getSizeToM(size: Long): Float {
        return size / (1024 * 1024 * 1.0f)
    }
}
