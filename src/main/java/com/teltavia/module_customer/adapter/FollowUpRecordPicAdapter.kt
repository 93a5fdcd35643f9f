/*
 * Shows each image URL in the follow-up record detail. The shared layout also holds a file
 * container, so every bind shows the image frame and hides that container. The URL is loaded
 * through ImageLoader with 4dp rounded corners on all corners.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_customer.R

//跟进记录详情中图片item适配器
class FollowUpRecordPicAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_follow_up_record_child_item_imageview) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Both visibilities are set on every bind because holders are recycled; this adapter
        // always wants the image frame visible and the file container hidden.
        val flImage = holder.getView<View>(R.id.fl_image)
        val llVideoView = holder.getView<View>(R.id.cs_file)
        (flImage as FrameLayout).isVisible = true
        (llVideoView as ConstraintLayout).isVisible = false
        val ivImage = holder.getView<View>(R.id.iv_record_image)
        (ivImage as ImageView).let {
            // The radius is converted from dp to pixels, so the corner size stays the same across
            // screen densities.
            ImageLoader.getInstance().loadRoundRaduis(item, it, DensityUtil.dp2px(4f), GlideRoundedCornersTransform.CornerType.ALL)
        }
    }
}
