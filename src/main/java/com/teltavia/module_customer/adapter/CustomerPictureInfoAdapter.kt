/*
 * Binds each picture URL string into the fiv ImageView through ImageLoader, rounding all four
 * corners with a 4 dp radius converted to pixels. CustomerInfoAdapter fills it with the
 * semicolon-split URLs of a type 101 row.
 */
package com.teltavia.module_customer.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_customer.R

/**
 * 客户详情 图片信息
 */
class CustomerPictureInfoAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId = R.layout.item_customer_show_picture_info_view) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val dataBean: String? = item
        val ivPicture: ImageView = holder.getView(R.id.fiv)
        ImageLoader.getInstance().loadRoundRaduis(
            dataBean, ivPicture, DensityUtil.dp2px(4F),
            GlideRoundedCornersTransform.CornerType.ALL
        )
    }
}
