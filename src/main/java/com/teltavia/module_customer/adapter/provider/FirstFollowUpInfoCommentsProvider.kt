/*
 * Binds a top-level follow-up comment, a FirstFollowUpInfoCommentsNode, and hands taps to the
 * adapter's ClickCommentsType through clickFirstListener. The row shows its record's commentator
 * name and comment time, plus the content when there is any. itemViewType 1 routes these nodes
 * here. SecondFollowUpInfoCommentsProvider takes type 2 and reports through clickSecondListener.
 */
package com.teltavia.module_customer.adapter.provider

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FollowUpInfoCommentsAdapter

import de.hdodenhof.circleimageview.CircleImageView

class FirstFollowUpInfoCommentsProvider(
    var listener: FollowUpInfoCommentsAdapter.ClickCommentsType,
) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_first_follow_up_comments_view

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other type are left unbound. When record is null, only the divider is set.
        if (item is FirstFollowUpInfoCommentsNode) {
            val viewLine = helper.getView<View>(R.id.view_line)
            val cvHead = helper.getView<CircleImageView>(R.id.cv_head)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvDate = helper.getView<TextView>(R.id.tv_date)
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            val bean = item.record
            if (bean != null) {
                //待添加头像
                tvName.text = bean.commentatorName
                tvDate.text = bean.commentTime
                // TextUtils.isEmpty is true for both null and empty text, so either case hides the
                // content view instead of leaving a blank line.
                if (!TextUtils.isEmpty(bean.commentContent)){
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = bean.commentContent
                }else{
                    tvContent.visibility = View.GONE
                }
            }
            // The divider is hidden only for the row at layout position 0. For example, position 0
            // gets GONE and position 3 gets VISIBLE.
            if (helper.layoutPosition == 0) {
                viewLine.visibility = View.GONE
            } else {
                viewLine.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is FirstFollowUpInfoCommentsNode) {
            listener.clickFirstListener(data)
        }
    }

}
