/*
 * Binds a reply-level follow-up comment, a SecondFollowUpInfoCommentsNode, under itemViewType 2.
 * It builds the name line as styled text and shows the comment time and any content. Taps go to
 * the adapter's ClickCommentsType through clickSecondListener. Unlike the first-level provider it
 * sets no divider, so every reply row looks the same whatever its position.
 */
package com.teltavia.module_customer.adapter.provider

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FollowUpInfoCommentsAdapter

import de.hdodenhof.circleimageview.CircleImageView

class SecondFollowUpInfoCommentsProvider(
    var listener: FollowUpInfoCommentsAdapter.ClickCommentsType,
) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_second_follow_up_comments_view

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Any other node type is ignored, and a null record leaves all views as they were.
        if (item is SecondFollowUpInfoCommentsNode) {
            val cvHead = helper.getView<CircleImageView>(R.id.cv_head)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvDate = helper.getView<TextView>(R.id.tv_date)
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            val bean = item.record
            if (bean != null) {
                //待添加头像
                val name = if (!TextUtils.isEmpty(bean.replyCommentatorName)){
                    SpannableBuilder.create(BaseApplication.getInstance())
                        .append(bean.commentatorName,com.teltavia.common_core.R.dimen.sp_14,com.teltavia.common_core.R.color.clo_999999)
                        .append(" "+CommonUtil.getString(R.string.reply)+" ",com.teltavia.common_core.R.dimen.sp_14,com.teltavia.common_core.R.color.clo_666666)
                        .append(bean.replyCommentatorName,com.teltavia.common_core.R.dimen.sp_14,com.teltavia.common_core.R.color.clo_999999)
                        .build()
                }else{
                    SpannableBuilder.create(BaseApplication.getInstance())
                        .append(bean.commentatorName,com.teltavia.common_core.R.dimen.sp_14,com.teltavia.common_core.R.color.clo_999999)
                        .build()
                }
                tvName.text = name
                tvDate.text = bean.commentTime
                // Null or empty content hides the view, so no blank block is left under the name.
                if (!TextUtils.isEmpty(bean.commentContent)){
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = bean.commentContent
                }else{
                    tvContent.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is SecondFollowUpInfoCommentsNode) {
            listener.clickSecondListener(data)
        }
    }

}
