/*
 * Lists files attached to a mail being composed, choosing for each item between an image thumbnail
 * and a file card by customerFileType. Images load from filePath through ImageLoader with rounded
 * corners. Files show a type icon, name and size. The close icon is registered for child clicks so
 * the host can remove the item.
 */
package com.teltavia.module_me.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.AppEmailFileToServerItem
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_me.R

/**
 * 功能描述: 邮件-写信模块-上传文件Adapter
 */
class EmailUploadFileAdapter(data: MutableList<AppEmailFileToServerItem>?) :
    BaseQuickAdapter<AppEmailFileToServerItem, BaseViewHolder>(R.layout.item_email_upload_file_view,data) {

    init {
        addChildClickViewIds(R.id.iv_close)
    }

    override fun convert(holder: BaseViewHolder, item: AppEmailFileToServerItem) {
        val fl_image = holder.getView<FrameLayout>(R.id.fl_image)
        val cs_file = holder.getView<ConstraintLayout>(R.id.cs_file)
        val iv_close = holder.getView<ImageView>(R.id.iv_close)

        // Only image and file are handled. Any other type sets neither container's visibility, so
        // the row keeps what it had when recycled.
        when(item.customerFileType){
            "image" -> {
                fl_image.visibility = View.VISIBLE
                cs_file.visibility = View.GONE
                val iv_image = holder.getView<ImageView>(R.id.iv_record_image)
                // The corner radius is 4dp converted to pixels and is applied to all four corners.
                ImageLoader.getInstance().loadRoundRaduis(
                    item.filePath,
                    iv_image,
                    DensityUtil.dp2px(4F),
                    GlideRoundedCornersTransform.CornerType.ALL
                )
            }

            "file" -> {
                fl_image.visibility = View.GONE
                cs_file.visibility = View.VISIBLE
                val iv_tag = holder.getView<ImageView>(R.id.iv_tag)
                // The type icon is looked up only when fileType is present. Otherwise the
                // ImageView is left unchanged.
                if (item.fileType != null){
                    val res = getFileResImage(item.fileType)
                    iv_tag.setImageResource(res)
                }
                val tv_name = holder.getView<TextView>(R.id.tv_name)
                val tv_size = holder.getView<TextView>(R.id.tv_size)
                tv_name.text = item.fileName
                // fileSize is shown exactly as stored, with no formatting.
                tv_size.text = item.fileSize
            }
        }
    }


}
