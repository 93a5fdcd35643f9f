/*
 * Binds a third-level comment row: sender name and time, an optional text body, the sender's
 * avatar and an optional picture with rounded corners. Each optional part is hidden with GONE when
 * its string is empty. A tap on the row is passed to the listener only when the row shows a
 * picture.
 */
package com.teltavia.common_im.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.bean.ThirdCommentsNode

class ThirdCommentsProvider(
    var listener: CommentsAdapter.ClickCommentsType,
    override val itemViewType: Int = 3,
    @LayoutRes override val layoutId: Int = R.layout.item_third_comments_view
) : BaseNodeProvider() {

    /**
     * Corner radius for the picture, worked out once when the provider is built by turning 8 dp
     * into pixels.
     */
    private var radius8 = DensityUtil.dp2px(8f)

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when (item) {
            is ThirdCommentsNode -> {

                val headView = helper.getView<ImageView>(R.id.cv_head)
                val nameView = helper.getView<TextView>(R.id.tv_name)
                val dateView = helper.getView<TextView>(R.id.tv_date)
                val contentView = helper.getView<TextView>(R.id.tv_content)
                val picView = helper.getView<AppCompatImageView>(R.id.iv_pic)
                val record = item.record
                if (record != null) {
                    nameView.text = record.fromName
                    dateView.text = record.bodyCreatedAt

                    // TextUtils.isEmpty treats null and the empty string alike, so either one
                    // hides the body view and frees its space.
                    if (!TextUtils.isEmpty(record.body)) {
                        contentView.visibility = View.VISIBLE
                        contentView.text = record.body
                    } else {
                        contentView.visibility = View.GONE
                    }

                    // The avatar is loaded without an emptiness check, while the picture below
                    // gets one.
                    ImageLoader.getInstance().loadImage(record.fromAvatar, headView)
                    if (!TextUtils.isEmpty(record.imgUrl)) {
                        picView.visibility = View.VISIBLE
                        // Rounds all four corners of the picture with radius8.
                        ImageLoader.getInstance().loadRoundRaduis(
                            record.imgUrl,
                            picView,
                            radius8,
                            GlideRoundedCornersTransform.CornerType.ALL
                        )
                    } else {
                        picView.visibility = View.GONE
                    }

                }

            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        when (data) {
            is ThirdCommentsNode -> {
                // The picture's visibility, set in convert from imgUrl, decides whether the tap
                // counts. Taps on rows with no picture are dropped.
                if (helper.getView<AppCompatImageView>(R.id.iv_pic).visibility == View.VISIBLE) {
                    listener.clickThirdListener(data)
                }
            }
        }
    }
}
