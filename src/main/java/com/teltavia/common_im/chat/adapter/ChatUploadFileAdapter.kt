/*
 * Shows DownLoadFile entries as either a rounded image thumbnail or a file card with a type icon,
 * name and formatted size, each with a progress overlay. A full bind runs showProgress with the
 * listener hook on, so the host receives that row's overlay, progress ring and item. A partial
 * refresh carrying the Int payload PAYLOADS_TAG reruns only showProgress, without calling the
 * listener. Progress lives on the item itself in downloadStatus and curPercentProgress, so a
 * payload refresh redraws whatever status and percent the item holds at that moment.
 */
package com.teltavia.common_im.chat.adapter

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
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.widget.CircleProgressbar

class ChatUploadFileAdapter(list: MutableList<DownLoadFile>?,var listener: ShowProgressView) :
    BaseQuickAdapter<DownLoadFile, BaseViewHolder>(
        com.teltavia.common_im.R.layout.item_chat_upload_file_view,
        list
    ) {

    init {
        // Registers the close icon so that taps on it go to the base adapter's child-click
        // listener rather than to the row click.
        addChildClickViewIds(R.id.iv_close)
    }

    /**
     * This is a substring test, not an extension check: a value of "png" or "image/jpeg" counts as
     * an image, and null never does.
     */
    private fun isImage(url:String?)= url?.contains("jpg") == true
            || url?.contains("png") == true
            || url?.contains("jpeg") == true
            || url?.contains("webp") == true

    /**
     * Syncs the overlay with the item's downloadStatus. isProgressView decides whether the host's
     * ShowProgressView callback receives the views afterwards.
     */
    private fun showProgress(holder: BaseViewHolder?, item: DownLoadFile,isProgressView: Boolean=false) {
        holder?.let {
            val flProgressBg = it.getView<FrameLayout>(R.id.fl_progress_bg)
            val circleProgress = it.getView<CircleProgressbar>(R.id.circle_progress)
            when (item.downloadStatus) {
                // Active transfers show the overlay and push the current percent into the ring.
                DownloadStatus.START,
                DownloadStatus.DOWNLOADING,
                -> {
                    if (flProgressBg.visibility != View.VISIBLE) flProgressBg.visibility =
                        View.VISIBLE
                    circleProgress.setCurrentProgress(item.curPercentProgress)
                }

                // On success the overlay is hidden and the stored percent is reset to 0, so the
                // item carries no stale percent if its status changes again.
                DownloadStatus.SUCCESS -> {
                    flProgressBg.visibility = View.GONE
                    item.curPercentProgress = 0f
                }

                else -> {
                    if (flProgressBg.visibility != View.VISIBLE) flProgressBg.visibility =
                        View.VISIBLE
                }
            }

            if (isProgressView)  listener.resultProgressView(flProgressBg,circleProgress,item)
        }
    }

    /**
     * An empty payload list means a full rebind. Otherwise only Int payloads equal to PAYLOADS_TAG
     * (100) trigger a progress-only refresh, and every other payload is ignored.
     */
    override fun convert(holder: BaseViewHolder, item: DownLoadFile, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isEmpty()) convert(holder, item)
        else payloads.forEach {
            if (it is Int) {
                if (it == PAYLOADS_TAG) showProgress(holder, item,false)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DownLoadFile) {
        val flImage = holder.getView<FrameLayout>(R.id.fl_image) //图片
        val csFile = holder.getView<ConstraintLayout>(R.id.cs_file) //文件

        //更新进度条
        showProgress(holder, item,true)

        // Image and file layouts share one row, and exactly one container is made visible on each
        // bind. This matters because views are recycled between items.
        if (isImage(item.fileType)) {
            flImage.visibility = View.VISIBLE
            csFile.visibility = View.GONE
            val ivRecordImage = holder.getView<ImageView>(R.id.iv_record_image)
            ImageLoader.getInstance().loadRoundRaduis(
                item.url, ivRecordImage,
                DensityUtil.dp2px(4f), GlideRoundedCornersTransform.CornerType.ALL
            )
        } else {
            flImage.visibility = View.GONE
            csFile.visibility = View.VISIBLE
            val ivTag = holder.getView<ImageView>(R.id.iv_tag)
            // A null fileType leaves the tag icon that the previous item bound to this view.
            item.fileType?.let { ivTag.setImageResource(getFileResImage(it)) }
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvSize = holder.getView<TextView>(R.id.tv_size)
            tvName.text = item.fileName
            // If converting fileSize to a double or formatting it throws, the exception is printed
            // and the size text keeps its previous value.
            try {
                tvSize.text = FileUtils.formatSize(item.fileSize.toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object{
        /**
         * The host passes this payload value with a notify call to ask for only a progress redraw
         * of one row.
         */
        const val PAYLOADS_TAG=100
    }
    /**
     * The host implements this to receive a row's overlay, progress ring and item during each full
     * bind.
     */
    interface ShowProgressView{
        fun resultProgressView(flProgressBg:FrameLayout,circleProgress:CircleProgressbar,item:DownLoadFile)
    }
}
