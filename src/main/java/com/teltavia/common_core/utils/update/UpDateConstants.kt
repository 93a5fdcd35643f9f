/*
 * Holds the update display types and the intent extra key for the APK URL.
 */
package com.teltavia.common_core.utils.update

class UpDateConstants {
    companion object {
        //弹窗类型 弹窗
        const val TYPE_DIALOG = 1
        // 通知栏类型
        const val TYPE_NOTIFICATION = 2
        /**
         * UpDateDialog uses this key to put the download URL into the DownloadService intent.
         */
        const val APK_DOWNLOAD_URL = "url"
    }
}
