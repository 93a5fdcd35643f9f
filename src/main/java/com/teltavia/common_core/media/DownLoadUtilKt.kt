/*
 * Downloads a media file from a URL through DownloadFacade, then copies it into the device album
 * as a picture or a video and shows a toast with the saved path. The listener drives the
 * activity's loading dialog: onStart shows it, onProgress updates its percentage, and onFinish or
 * onFailure hides it. Closing the dialog counts as cancellation: onProgress then stops the
 * download and onFinish skips the copy.
 */
package com.teltavia.common_core.media

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.download.DownloadFacade
import com.teltavia.common_core.network.download.DownloadListeners
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.copyToAlbum
import com.teltavia.common_core.utils.copyVideoToAlbum
import com.teltavia.common_core.utils.ToastUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * @description: 下载文件，拷贝到相册
 */

fun downLoadCopyToAlbum(
    c: Context,
    url: String?,
    isVideo: Boolean = false,
) {
    // Only a BaseParentActivity offers the progress dialog and lifecycle scope used below, so any
    // other Context makes the call do nothing.
    if (c !is BaseParentActivity) {
        return
    }
    val weakRefActivity = WeakReference(c)
    val activity: BaseParentActivity? = weakRefActivity.get() as BaseParentActivity?

    if (url != null) {
        val fileName =  WpsUtil.getSaveMediaFileName(url)
        // A URL that WpsUtil already types as video or image is used unchanged; otherwise an
        // extension is appended, e.g. "…/a" becomes "…/a.mp4" when isVideo is true, else
        // "…/a.jpg". The same finalUrl is the key later passed to stopDownload.
        val finalUrl = if (WpsUtil.isVideoType(url)||WpsUtil.isImageType(url)) url else if (isVideo) "$url.mp4" else "$url.jpg"
        DownloadFacade.getInstance().startDownload(c,finalUrl,fileName,object :DownloadListeners{

            override fun onProgress(progress: Int, tag: String?) {
                activity?.let { act ->
                    act.lifecycleScope.launchWhenStarted {
                        act.showLoadingProgress("${progress}%")
                    }
                }
                if (activity?.loadingDialogInterFace?.isShowing == false){
                    //取消了，，必须进行取消
                    DownloadFacade.getInstance().stopDownload(finalUrl)
                }
            }

            override fun onFinish(file: File?, url: String?) {
                // A loading dialog no longer showing means the user already cancelled, so the
                // album copy and toast are skipped.
                if (activity?.loadingDialogInterFace?.isShowing == false) return //已经取消了
                activity?.hideProgress()
                try {
                    // The isVideo flag, not the downloaded file's type, chooses the album copy
                    // method and the toast text.
                    if (isVideo){
                        file?.let {
                            it.copyVideoToAlbum(activity,it.absolutePath ?: "",null)
                        }
                        ToastUtils.show(resStr(R.string.the_video_was_saved_to_file,file?.absolutePath ?: ""))
                    }else{
                        file?.let {
                            it.copyToAlbum(activity,it.absolutePath ?: "",null)
                        }
                        ToastUtils.show(resStr(R.string.the_picture_was_saved_to_file,file?.absolutePath ?: ""))
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                activity?.hideProgress()
            }

            override fun onStart(url: String?) {
                activity?.showProgress()
            }

        })
    }
}
