/*
 * Adapter for follow-up pictures with a rounded thumbnail and a progress overlay. Its flow matches
 * the file attachment adapter: a full bind loads the image and then runs the overlay logic, which
 * may hand the views to the optional listener. A partial bind with PAYLOADS_TAG only refreshes the
 * overlay. On success the overlay code resets the DownLoadPic's isLocal and curPercentProgress, so
 * that state lives on the item.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.network.download.DownLoadPic
import com.teltavia.common_core.network.download.DownloadStatus
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.chat.widget.CircleProgressbar
import com.teltavia.module_customer.R

/**
 * The listener is nullable; when null, the overlay is still updated but nothing is handed out.
 */
class FollowUpPhoneAdapter (var listener : ShowProgressView?): BaseQuickAdapter<DownLoadPic, BaseViewHolder>(R.layout.item_follow_up_phone_view) {
    init {
        addChildClickViewIds(R.id.iv_closed)
    }

    companion object {
        /**
         * Chosen as 101 so it differs from the file adapter's 100; only this exact value triggers
         * the progress-only path.
         */
        const val PAYLOADS_TAG = 101
    }

    private fun showProgress(holder: BaseViewHolder?,file: DownLoadPic, isResultView: Boolean = false){
        if(holder != null){
            val fl_progress_bg = holder.getView<FrameLayout>(R.id.fl_progress_bg)
            val circleProgress = holder.getView<CircleProgressbar>(R.id.circle_progress)
            if(file.isLocal){
                fl_progress_bg.visibility = View.VISIBLE
                // SUCCESS hides the overlay and clears isLocal, so the later listener check fails.
                // START and DOWNLOADING update the circle, and any other status just keeps the
                // overlay shown.
                when(file.downloadStatus){
                    DownloadStatus.SUCCESS ->{
                        fl_progress_bg.visibility = View.GONE
                        file.isLocal = false
                        file.curPercentProgress = 0f
                    }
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
                if(isResultView && file.isLocal){
                    listener?.resultProgressView(fl_progress_bg,circleProgress,file )
                }
            }else{
                fl_progress_bg.visibility = View.GONE
            }
        }
    }

    /**
     * An empty payload list means a full rebind. A non-empty list only refreshes the overlay, and
     * only for PAYLOADS_TAG entries, so the thumbnail is not reloaded on each progress update.
     */
    override fun convert(holder: BaseViewHolder, item: DownLoadPic, payloads: List<Any>) {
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

    override fun convert(holder: BaseViewHolder, item: DownLoadPic) {
        val iv_pic = holder.getView<ImageView>(R.id.iv_pic)
        ImageLoader.getInstance().loadRoundRaduis(item.url,iv_pic,DensityUtil.dp2px(4f),GlideRoundedCornersTransform.CornerType.ALL)
        // isResultView is true here, so a local picture still in progress is passed to the
        // listener after the thumbnail load starts.
        showProgress(holder,item,true)
    }

    interface ShowProgressView {
        fun resultProgressView(
            fl_progress_bg :FrameLayout,
            circleProgress :CircleProgressbar,
            file: DownLoadPic,)
    }

}
