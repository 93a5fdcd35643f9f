/*
 * Starts downloads only for a live BaseParentActivity, after requesting all-files storage access
 * through XXPermissions. It then passes the URL to the DownloadDispatcher singleton. Stopping and
 * clearing forward to the same dispatcher, and dismissing the activity's loading dialog stops that
 * URL's download.
 */
package com.teltavia.common_core.network.download

import android.content.Context
import android.text.TextUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.teltavia.common_core.ui.activity.BaseParentActivity

/**
 * 下载代理类
 */
class DownloadFacade {
    fun startDownload(context: Context, url: String?="", fileName: String?, listeners: DownloadListeners?) {
        // Any other Context type makes the whole call return without doing anything.
        val requestPermissionActivity = context as? BaseParentActivity ?: return
        val dialog = requestPermissionActivity.loadingDialogInterFace
        // The listener is attached before the destroyed check, so it is set even when the call
        // returns early.
        dialog?.setOnDismissListener {
            stopDownload(url ?: "")
        }
        if (requestPermissionActivity.isDestroyed) {
            return
        }
        XXPermissions.with(context)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request { _, _ ->
                if (!TextUtils.isEmpty(url)) {
                    DownloadDispatcher.getInstance().startDownload(url ?: "", fileName ?: "", listeners)
                }
            }
    }

    /**
     * 关闭单一下载任务
     */
    fun stopDownload(url: String) {
        // An empty URL is ignored, including the "" that a null URL becomes in the dismiss
        // listener.
        if (!TextUtils.isEmpty(url)) {
            DownloadDispatcher.getInstance().stopDownLoad(url)
        }
    }


    fun clearAllDownLoad() {
        DownloadDispatcher.getInstance().clearAllDownLoad()
    }

    companion object {
        @Volatile
        private var INSTANCE: DownloadFacade? = null

        fun getInstance() =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: DownloadFacade().also { INSTANCE = it }
            }
    }
}
