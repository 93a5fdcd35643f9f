package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.AppFollowUpFile
import com.teltavia.common_core.common.utils.FileUtils
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.common_core.utils.getFileType
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_customer.R

/**
 * 跟进记录中的图片和文件. fileType "image" shows a rounded thumbnail; anything else shows the
 * file's type icon, name and size.
 */
class FollowUpRecordAdapter :
    BaseQuickAdapter<AppFollowUpFile, BaseViewHolder>(R.layout.item_follow_up_record_child_item_imageview) {

    override fun convert(holder: BaseViewHolder, item: AppFollowUpFile) {
        val flImage = holder.getView<FrameLayout>(R.id.fl_image)
        val csFile = holder.getView<ConstraintLayout>(R.id.cs_file)
        if (TextUtils.equals(item.fileType, "image")) {
            flImage.visibility = View.VISIBLE
            csFile.visibility = View.GONE
            val ivImage = holder.getView<ImageView>(R.id.iv_record_image)
            ImageLoader.getInstance().loadRoundRaduis(item.url, ivImage, DensityUtil.dp2px(4f), GlideRoundedCornersTransform.CornerType.ALL)
        } else {
            flImage.visibility = View.GONE
            csFile.visibility = View.VISIBLE
            val ivTag = holder.getView<ImageView>(R.id.iv_tag)
            // With no explicit type, the icon comes from the file type derived from the url.
            if (TextUtils.isEmpty(item.type)) {
                ivTag.setImageResource(getFileResImage(getFileType(item.url)))
            } else {
                ivTag.setImageResource(getFileResImage(item.type))
            }
            holder.getView<TextView>(R.id.tv_name).text = item.name
            // size is the byte count as text; anything that is not a number is shown as it is.
            holder.getView<TextView>(R.id.tv_size).text =
                item.size.toDoubleOrNull()?.let { FileUtils.formatSize(it) } ?: item.size
        }
    }
}
