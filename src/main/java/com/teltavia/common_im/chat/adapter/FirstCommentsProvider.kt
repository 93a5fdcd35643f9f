/*
 * Binds the top-level comment row of the comment tree from the node's record: avatar, name, date,
 * an optional text body and an optional rounded picture. Its view type and layout default to 1 and
 * the first-level layout, which matches the type CommentsAdapter assigns to FirstCommentsNode.
 * Other values can be passed to reuse the same binding for another type. Item clicks reach the
 * shared listener only when the row is showing a picture.
 */
package com.teltavia.common_im.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.bean.FirstCommentsNode

class FirstCommentsProvider(var listener: CommentsAdapter.ClickCommentsType, private val viewType: Int = 1, private val layoutRes: Int = R.layout.item_first_comments_view) : BaseNodeProvider() {
    /**
     * The picture's corner radius, converted from dp once per provider instance.
     */
    private var radius8 = DensityUtil.dp2px(8f)
    override val itemViewType: Int
        get() = viewType

    //同viewType布局
    override val layoutId: Int
        get() = layoutRes

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is FirstCommentsNode) {
            val cvHead = helper.getView<ImageView>(R.id.cv_head)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvDate = helper.getView<TextView>(R.id.tv_date)
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            val ivPic = helper.getView<AppCompatImageView>(R.id.iv_pic)
            // With a null record nothing is rebound, so a recycled row keeps the previous
            // comment's name, text and images.
            item.record?.run {
                tvName.text = fromName
                tvDate.text = bodyCreatedAt
                // The text and the picture are each hidden when empty, so a comment can show text
                // only, a picture only, or both.
                if (!body.isNullOrEmpty()) {
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = body
                } else tvContent.visibility = View.GONE

                ImageLoader.getInstance().loadImage(fromAvatar, cvHead)

                if (!imgUrl.isNullOrEmpty()) {
                    ivPic.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadRoundRaduis(imgUrl, ivPic,radius8,GlideRoundedCornersTransform.CornerType.ALL)

                } else ivPic.visibility = View.GONE
            }

        }
    }


    /**
     * Whether the callback fires depends on the picture's visibility, which convert set from a
     * non-empty imgUrl. Rows without a picture get only the base handling.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is FirstCommentsNode && helper.getView<AppCompatImageView>(R.id.iv_pic).visibility == View.VISIBLE) {
            listener.clickFirstListener(data)
        }
    }
}
