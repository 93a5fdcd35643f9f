/*
 * Renders a SecondCommentsNode row with view type 2 for a node-based adapter and passes clicks to
 * a CommentsAdapter.ClickCommentsType listener. convert fills the name, date, body, avatar and an
 * optional picture from the node's record, hiding the body or picture when it is empty. onClick
 * only notifies the listener when that picture is visible, so rows without an image take no action
 * on click.
 */
package com.teltavia.common_im.chat.adapter

import android.text.TextUtils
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
import com.teltavia.common_im.chat.bean.SecondCommentsNode

class SecondCommentsProvider(var listener: CommentsAdapter.ClickCommentsType,override val itemViewType: Int = 2,override val layoutId: Int = R.layout.item_second_comments_view): BaseNodeProvider() {

    /**
     * 8 dp converted to pixels once per provider and used as the corner radius of the attached
     * picture.
     */
    private var radius8 = DensityUtil.dp2px(8f)

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other type are left unbound and keep whatever the recycled holder last
        // showed.
        if(item is SecondCommentsNode){
            val     cv_head:ImageView = helper.getView(R.id.cv_head)
            val     tv_name:TextView = helper.getView(R.id.tv_name)
            val     tv_date:TextView = helper.getView(R.id.tv_date)
            val     tv_content:TextView = helper.getView(R.id.tv_content)
            val     iv_pic:AppCompatImageView = helper.getView(R.id.iv_pic)

            // A null record also leaves every view as it was from the holder's previous bind.
            item.record?.let {
                tv_name.text =it.fromName
                tv_date.text =it.bodyCreatedAt
                if (!TextUtils.isEmpty(it.body)){
                    tv_content.visibility = View.VISIBLE
                    tv_content.text =it.body
                }else{
                    tv_content.visibility = View.GONE
                }
                // The avatar is loaded on every bind, with no empty check, unlike the body and
                // picture.
                ImageLoader.getInstance().loadImage(it.fromAvatar,cv_head)
                if (!TextUtils.isEmpty(it.imgUrl)){
                    iv_pic.visibility =View.VISIBLE
                    ImageLoader.getInstance().loadRoundRaduis(it.imgUrl,iv_pic,radius8, GlideRoundedCornersTransform.CornerType.ALL)
                }else{
                    iv_pic.visibility =View.GONE
                }
            }
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        if (data is SecondCommentsNode){
            val     iv_pic:AppCompatImageView = helper.getView(R.id.iv_pic)
            // The visibility set in convert is the marker that the record has a picture, so the
            // listener fires only for rows with one.
            if(iv_pic.visibility==View.VISIBLE){
                listener.clickSecondListener(data)
            }
        }
    }

}
