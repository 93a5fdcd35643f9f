/*
 * Binds the chat list of files to send, showing image types as a rounded thumbnail and every other
 * type as an icon with name and size. Both full and partial binds go through showProgress, which
 * sets a progress overlay from each file's downloadStatus. A partial bind carrying PAYLOADS_TAG
 * updates only that overlay, so frequent progress updates do not reload the thumbnail or rewrite
 * the text.
 */
package com.teltavia.module_chat.adapter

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
import com.teltavia.common_im.chat.widget.CircleProgressbar
import com.teltavia.module_chat.R

/**
 * 聊天发送图片或者文件列表
 */
class ChatSendFileAdapter(list: MutableList<DownLoadFile>?) : BaseQuickAdapter<DownLoadFile, BaseViewHolder>(
    R.layout.item_chat_send_file_view,
    list
) {
    /**
     * Callback that hands over one row's overlay, progress ring and file together.
     */
    interface ShowProgressView {
        fun resultProgressView(bgView: FrameLayout, progressView: CircleProgressbar, file: DownLoadFile)
    }


    companion object {
        /**
         * Payload for notifyItemChanged(position, PAYLOADS_TAG), which the payload convert treats
         * as a request to redraw only the progress overlay.
         */
        const val PAYLOADS_TAG = 100
    }

    /**
     * Substring match on the type string, so "jpg", "image/jpeg" or "photo.png" all count as
     * images, while a null type never does.
     */
    private fun isImage(fileType: String?): Boolean {
        return (fileType != null
                && (fileType.contains("jpg")
                || fileType.contains("png")
                || fileType.contains("jpeg")
                || fileType.contains("webp")))
    }

    private fun showProgress(holder: BaseViewHolder?, file: DownLoadFile) {
        holder?.let{
            val bgView = holder.getView<FrameLayout>(R.id.fl_progress_bg)
            val progressView = holder.getView<CircleProgressbar>(R.id.circle_progress)
            // SUCCESS hides the overlay, START and DOWNLOADING show it with the current percent,
            // and any other status shows it without touching the ring.
            when (file.downloadStatus) {
                DownloadStatus.SUCCESS ->{
                    bgView.visibility = View.GONE
                    // Clears the stored percent once the file is done, so the item no longer
                    // carries its last progress value.
                    file.curPercentProgress = 0f
                }
                DownloadStatus.START,DownloadStatus.DOWNLOADING -> {
                    if (bgView.visibility != View.VISIBLE) {
                        bgView.visibility = View.VISIBLE
                    }
                    progressView.setCurrentProgress(file.curPercentProgress)
                }
                else -> { //失败或者未下载
                    if (bgView.visibility != View.VISIBLE) {
                        bgView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DownLoadFile,payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // An empty payload list means RecyclerView wants a full bind; otherwise only recognized
        // payloads are applied and any others are ignored.
        if (payloads.isEmpty()) {
            convert(holder,item)
        } else {
            payloads.forEach {
                if(it is Int){
                    // Refreshes only the overlay, leaving image loading and text untouched.
                    if (it == PAYLOADS_TAG) {
                        holder.let {
                            showProgress(it, item)
                        }
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DownLoadFile) {
        val imageFrame = holder.getView<FrameLayout>(R.id.fl_image)
        val fileLayout = holder.getView<ConstraintLayout>(R.id.cs_file)
        // Runs before the image/file branch, so both layouts get the same overlay state.
        showProgress(holder,item)
        val isImage = isImage(item.fileType)
        if (isImage) {
            imageFrame.visibility = View.VISIBLE
            fileLayout.visibility = View.GONE
            val imageView = holder.getView<ImageView>(R.id.iv_record_image)
            // Loads item.url into the thumbnail with 4dp corners on all sides, converted to pixels
            // for the screen density.
            ImageLoader.getInstance().loadRoundRaduis(
                item.url,
                imageView,
                DensityUtil.dp2px(4f),
                GlideRoundedCornersTransform.CornerType.ALL
            )
        } else {
            imageFrame.visibility = View.GONE
            fileLayout.visibility = View.VISIBLE
            val tagView = holder.getView<View>(R.id.iv_tag)
            // With a null fileType or a null lookup result, setImageResource is skipped.
            var imageRes = item.fileType?.let{
                getFileResImage(it)
            }
            if (imageRes != null) {
                (tagView as ImageView).setImageResource(imageRes)
            }
            val nameTv = holder.getView<TextView>(R.id.tv_name)
            val fileSizeTv = holder.getView<TextView>(R.id.tv_size)
            nameTv.text = item.fileName
            val content = item.fileSize
            // formatSize turns the raw fileSize into readable text; if it throws, the stack trace
            // is printed and the size text is not set.
            try {
                fileSizeTv.text = (FileUtils.formatSize(content))
            } catch (e: java.lang.Exception) {
                e.printStackTrace() // 处理异常情况
            }
        }
    }
}
