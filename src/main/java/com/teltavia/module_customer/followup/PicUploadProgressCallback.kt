/*
 * Reports the upload of one picture back to the activity's picture list. Each callback sets the
 * item's status; success also stores the server url and marks the picture as no longer local.
 * After each change only that row is refreshed through a partial-change payload. The row index
 * comes from activity.getPicPosition.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.network.download.DownLoadPic
import com.teltavia.common_core.network.download.DownloadStatus
import com.teltavia.common_core.network.fileUpload.UpLoadImage
import com.teltavia.module_customer.adapter.FollowUpPhoneAdapter

class PicUploadProgressCallback(private val item: DownLoadPic, private val activity: AddFollowUpRecordActivity) :
    UpLoadImage.UpLoadCallBack {
    override fun onFailure(tag: Any) {
        item.downloadStatus = DownloadStatus.FAIL
        val changedPosition = activity.getPicPosition(tag.toString())
        activity.phoneAdapter?.notifyItemChanged(changedPosition, FollowUpPhoneAdapter.PAYLOADS_TAG)
    }

    override fun onSuccess(url: String, tag: Any) {
        // The row is found by the callback tag here and in onFailure, but by item.url during
        // progress.
        val changedPosition = activity.getPicPosition(tag.toString())
        item.downloadStatus = DownloadStatus.SUCCESS
        item.url = url
        // After this the picture is treated as coming from the server, not from the device.
        item.isLocal = false
        activity.phoneAdapter?.notifyItemChanged(changedPosition, FollowUpPhoneAdapter.PAYLOADS_TAG)
    }

    override fun progress(f: Float) {
        f.let {
            // Scales the percentage to a fraction, e.g. 100f becomes 1.0; a value equal to the
            // stored one causes no status change or refresh.
            val progress = it / 100
            if (item.curPercentProgress != progress) {
                item.downloadStatus = DownloadStatus.DOWNLOADING
                item.curPercentProgress = progress
                val changedPosition = activity.getPicPosition(item.url)
                // Only progress hops to the UI thread; the other two callbacks notify on whatever
                // thread calls them.
                activity.runOnUiThread {
                    activity.phoneAdapter?.notifyItemChanged(changedPosition, FollowUpPhoneAdapter.PAYLOADS_TAG)
                }
            }
        }
    }
}
