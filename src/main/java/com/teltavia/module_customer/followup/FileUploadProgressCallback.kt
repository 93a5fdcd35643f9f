/*
 * Reports the upload of one file item back to the activity's file list. Each callback updates the
 * item's status, and on success its url, then refreshes only that row through a partial-change
 * payload. The row index comes from activity.getFilePosition.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.network.download.DownLoadFile
import com.teltavia.common_core.network.download.DownloadStatus
import com.teltavia.common_core.network.fileUpload.UpLoadImage
import com.teltavia.module_customer.adapter.FollowUpFileAdapter

class FileUploadProgressCallback(private val item: DownLoadFile, private val activity: AddFollowUpRecordActivity) :
    UpLoadImage.UpLoadCallBack {
    override fun onFailure(tag: Any) {
        item.downloadStatus = DownloadStatus.FAIL
        // Failure and success locate the row by the callback tag, while progress uses item.url.
        val changedPosition = activity.getFilePosition(tag.toString())
        activity.fileAdapter?.notifyItemChanged(changedPosition, FollowUpFileAdapter.PAYLOADS_TAG)
    }

    override fun onSuccess(url: String, tag: Any) {
        val changedPosition = activity.getFilePosition(tag.toString())
        item.downloadStatus = DownloadStatus.SUCCESS
        item.url = url
        activity.fileAdapter?.notifyItemChanged(changedPosition, FollowUpFileAdapter.PAYLOADS_TAG)
    }

    override fun progress(f: Float) {
        f.let {
            // Scales the percentage to a fraction, e.g. 45f becomes 0.45; a repeated value skips
            // the refresh.
            val progress = it / 100
            if (item.curPercentProgress != progress) {
                item.downloadStatus = DownloadStatus.DOWNLOADING
                item.curPercentProgress = progress
                val changedPosition = activity.getFilePosition(item.url)
                // Only progress posts the refresh to the UI thread; onFailure and onSuccess notify
                // on the calling thread.
                activity.runOnUiThread {
                    activity.fileAdapter?.notifyItemChanged(changedPosition, FollowUpFileAdapter.PAYLOADS_TAG)
                }
            }
        }
    }
}
