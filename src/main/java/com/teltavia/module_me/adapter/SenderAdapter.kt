/*
 * Binds sender rows: an optional title, then one styled line built from a customer type picture,
 * the nickname and the mail number, with a long press handler attached to the row container.
 */
package com.teltavia.module_me.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CustomerSendItem
import com.teltavia.common_core.utils.CopyView
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannablePicBuilder
import com.teltavia.module_me.R
import com.teltavia.module_me.email.getCustomerTypePic

class SenderAdapter : BaseQuickAdapter<CustomerSendItem, BaseViewHolder>(R.layout.item_sender_text_icon, null) {

    override fun convert(holder: BaseViewHolder, item: CustomerSendItem) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val llParent: LinearLayout? = holder.getView(R.id.ll_parent)
        if (item.isShowFirst) {
            tvTitle.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the space the title takes in the layout.
            tvTitle.visibility = View.INVISIBLE
        }
        tvTitle.text = item.title
        val customerTypePic = getCustomerTypePic(item.customerType ?: "")
        val builder = SpannablePicBuilder.create(context, 0, DensityUtil.dp2px(13f))
        // The two spaces carry the customer type picture, looked up with an empty string when
        // customerType is null; the mail number follows after two more spaces in smaller text and
        // a second color.
        builder.append("  ", R.dimen.sp_12, R.color.clo_333333, customerTypePic)
        builder.append(item.nikeName, R.dimen.sp_13, R.color.clo_333333, 0)
        builder.append("  " + item.mailNo, R.dimen.sp_12, R.color.clo_90949D, 0)
        tvName.text = builder.build()



        // onLongEmailClick is an extension brought into scope from CopyView by with; it receives
        // the context and the whole item, and the ?. call skips it when llParent is null.
        with(CopyView) {
            llParent?.onLongEmailClick(context, item)
        }
    }
}
