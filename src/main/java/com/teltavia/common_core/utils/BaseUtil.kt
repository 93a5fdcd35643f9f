/*
 * Top-level helpers that take a file extension from a URL or a file name and read flags from the
 * user info held by MarketingUserManager.
 */
package com.teltavia.common_core.utils

import android.net.Uri
import android.text.TextUtils
import com.teltavia.common_core.network.config.MarketingUserManager

fun getFileType(url: String?): String {
    try {
        if (url != null) {
            val filePath = Uri.parse(url).path ?: ""
            // Only the path is used, so a query is dropped: "/docs/report.pdf?v=1" gives
            // "report.pdf" and then "pdf". With no dot, lastIndexOf is -1, so the whole name is
            // returned. A null URL gives "".
            val fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length)
            return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
        }
        return ""
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

fun isImage(url: String?): Boolean {
    return if (url != null) {
        // Matches these substrings anywhere in the URL and is case-sensitive, so ".PNG" returns
        // false.
        url.contains("jpg") || url.contains("png") || url.contains("jpeg") ||  url.contains("webp")
    } else {
        false
    }
}

fun getEmailFileType(name: String): String {
    try {
        // Keeps the dot: "a.txt" gives ".txt". With no dot the index is -1, substring throws, and
        // "" is returned.
        return name.substring( name.lastIndexOf("."), name.length)

    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

fun isMarketingStationVersion(): Boolean {
    val userinfo = MarketingUserManager.instance.userInfo
    // Missing user info gives false.
    return userinfo?.marketingStationVersion==1
}
fun isAppTestAccount(): Boolean {
    val userId = MarketingUserManager.instance.userInfo?.userId ?: ""
    return TextUtils.equals(userId, "7308")
}
