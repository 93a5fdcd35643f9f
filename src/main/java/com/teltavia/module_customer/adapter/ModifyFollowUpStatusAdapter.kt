/*
 * Draws one step of a vertical follow-up status timeline. Each row shows its attribute name, a
 * status icon chosen from item.status, and connector lines above and below. Which lines show
 * depends on the row's layoutPosition against data.size, so the first row has no top line and the
 * last row has no bottom line.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.module_customer.R

class ModifyFollowUpStatusAdapter :
    BaseQuickAdapter<ModifyFollowStatusBean, BaseViewHolder>(R.layout.item_modify_follow_up_first_view) {

    override fun convert(
        holder: BaseViewHolder,
        item: ModifyFollowStatusBean
    ) {
        val tvName =
            holder.getView<TextView>(R.id.tv_name)
        val lineTop =
            holder.getView<View>(R.id.line_top)
        val lineBottom =
            holder.getView<View>(R.id.line_bottom)
        val ivFollowPic =
            holder.getView<ImageView>(R.id.iv_pic)

        tvName.text = item.attrName

        // Branches are tried in order. With a single item, position 0 matches the first branch,
        // which hides its bottom line as well.
        when(holder.layoutPosition){

            0->{
                lineTop.visibility = View.GONE
                lineBottom.visibility = if (data.size > 1) View.VISIBLE else View.GONE
            }

            data.size - 1->{
                lineTop.visibility = View.VISIBLE
                lineBottom.visibility = View.GONE
            }

            else->{
                lineTop.visibility = View.VISIBLE
                lineBottom.visibility = View.VISIBLE
            }
        }
        /**
         * 0 已过去的跟进 1 正在跟进 2 未开始的跟进
         */
        when(item.status){

            0->{
                ivFollowPic.setImageResource(R.drawable.modify_follow_up_ok_status)
            }

            1->{
                ivFollowPic.setImageResource(R.drawable.modify_follow_up_current_status)
            }

            2->{
                ivFollowPic.setImageResource(R.drawable.modify_follow_up_no_status)
            }
        }
    }
}
