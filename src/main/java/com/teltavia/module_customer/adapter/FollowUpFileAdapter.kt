/*
 * Adapter for follow-up attachments that shows either a rounded image preview or a file row with
 * an icon, name and formatted size, plus a progress overlay for local files. A full bind draws the
 * whole row and hands the overlay views to the ShowProgressView listener. A partial bind with
 * PAYLOADS_TAG as the payload only refreshes the overlay. The overlay logic changes the
 * DownLoadFile itself on success, so the item's isLocal and curPercentProgress fields carry state
 * between binds.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.common.utils.FileUtils
import com.teltavia.common_core.network.download.DownLoadFile
import com.teltavia.common_core.network.download.DownloadStatus
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.common_core.utils.getFileType
import com.teltavia.common_core.utils.isImage
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.chat.widget.CircleProgressbar
import com.teltavia.module_customer.R

class FollowUpFileAdapter(list : MutableList<DownLoadFile>,var listener :ShowProgressView)
    : BaseQuickAdapter<DownLoadFile, BaseViewHolder>(R.layout.item_follow_up_file_view,list) {
    init {
        addChildClickViewIds(R.id.iv_closed)
    }

    companion object {
        /**
         * Payload marker for a progress-only refresh, handled in the payload overload of convert.
         */
        const val PAYLOADS_TAG = 100
    }

    /**
     * Shows the overlay only while the file is local. On SUCCESS it hides the overlay and resets
     * isLocal and curPercentProgress. After that, later binds take the else branch, and the
     * listener is not called for this bind.
     */
    private fun showProgress(holder: BaseViewHolder?,file: DownLoadFile, isResultView: Boolean = false){
        if(holder != null){
            val fl_progress_bg = holder.getView<FrameLayout>(R.id.fl_progress_bg)
            val circleProgress = holder.getView<CircleProgressbar>(R.id.circle_progress)
            if(file.isLocal){
                fl_progress_bg.visibility = View.VISIBLE
                when(file.downloadStatus){
                    DownloadStatus.SUCCESS ->{
                        fl_progress_bg.visibility = View.GONE
                        file.isLocal = false
                        file.curPercentProgress = 0f
                    }
                    // Only START and DOWNLOADING push curPercentProgress into the circle; other
                    // statuses keep the overlay visible without updating it.
                    DownloadStatus.START, DownloadStatus.DOWNLOADING -> {
                        if (fl_progress_bg.visibility != View.VISIBLE) {
                            fl_progress_bg.visibility = View.VISIBLE
                        }
                        circleProgress.setCurrentProgress(file.curPercentProgress)
                    }
                    else ->{
                        if (fl_progress_bg.visibility != View.VISIBLE) {
                            fl_progress_bg.visibility = View.VISIBLE
                        }
                    }
                }
                // isResultView is true only on a full bind, so progress-only refreshes never
                // re-hand the views to the listener.
                if(isResultView && file.isLocal){
                    listener.resultProgressView(fl_progress_bg,circleProgress,file )
                }
            }else{
                fl_progress_bg.visibility = View.GONE
            }
        }
    }

    /**
     * With no payloads this falls back to the full bind. Otherwise it ignores every payload except
     * PAYLOADS_TAG, which avoids reloading the image on each progress tick.
     */
    override fun convert(holder: BaseViewHolder, item: DownLoadFile, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if(payloads.isEmpty()){
            convert(holder,item)
        }else{
            payloads.forEach {
                if(it == PAYLOADS_TAG){
                    showProgress(holder,item)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DownLoadFile) {
        val fl_image = holder.getView<FrameLayout>(R.id.fl_image)
        val cs_file = holder.getView<ConstraintLayout>(R.id.cs_file)
        showProgress(holder,item,true)

        // Image types show only the preview frame and all other types show only the file row; both
        // visibilities are set so recycled rows switch cleanly.
        if ( isImage(item.fileType)){
            fl_image.visibility = View.VISIBLE
            cs_file.visibility = View.GONE
            val iv_record_image = holder.getView<ImageView>(R.id.iv_record_image)
            ImageLoader.getInstance().loadRoundRaduis(item.url,iv_record_image,DensityUtil.dp2px(4f),GlideRoundedCornersTransform.CornerType.ALL)
        }else{
            fl_image.visibility = View.GONE
            cs_file.visibility = View.VISIBLE
            val iv_tag = holder.getView<ImageView>(R.id.iv_tag)
            // When item.type is empty, the icon type is derived from the URL instead.
            if(TextUtils.isEmpty(item.type)){
                iv_tag.setImageResource(getFileResImage(getFileType(item.url)))
            }else{
                iv_tag.setImageResource(getFileResImage(item.type ?: ""))
            }

            val tv_name = holder.getView<TextView>(R.id.tv_name)
            val tv_size = holder.getView<TextView>(R.id.tv_size)
            tv_name.text = item.fileName
            val fileSize = item.fileSize
            // If formatting throws, tv_size is cleared so a recycled view shows no stale size.
            try {
                tv_size.text = FileUtils.formatSize(fileSize)
            }catch (e : Exception){
                e.printStackTrace()
                tv_size.text = ""
            }
        }
    }

    /**
     * Implemented by the caller to receive a local file's overlay views from each full bind, after
     * the adapter has applied the download status.
     */
    interface ShowProgressView {
         fun resultProgressView(
            fl_progress_bg :FrameLayout,
            circleProgress :CircleProgressbar,
            file: DownLoadFile,)
    }

}
