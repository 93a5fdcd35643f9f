/*
 * Shows a LeaveMessageChildItem as one TextView reading "key:  value", with the key and the value
 * in two colour styles taken from the common_im module's resources. Clicking and enabled state are
 * both turned off after the text is set, so the row text is not interactive.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.LeaveMessageChildItem
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_customer.R

class LeaveMessageItemAdapter :
    BaseQuickAdapter<LeaveMessageChildItem, BaseViewHolder>(R.layout.item_leave_message_child_view) {


    override fun convert(holder: BaseViewHolder, item: LeaveMessageChildItem) {
        val contentView = holder.getView<View>(R.id.tv_desc)
        (contentView as TextView).let {
            toSpannable(it, item.key, item.value)
            it.isClickable = false
            it.isEnabled = false

        }
    }

    /**
     * The key uses clo_999999 and the value clo_666666, both sized sp_12. The value goes into a
     * string template, so key "Phone" with value "123" reads "Phone:  123", and a null value
     * prints as "null".
     */
    private fun toSpannable(view: TextView, key: String?, value: String?) {
        val builder = SpannableBuilder.create(view.context)
        view.text  = builder
            .append(key, com.teltavia.common_im.R.dimen.sp_12, com.teltavia.common_im.R.color.clo_999999)
            .append(":  $value", com.teltavia.common_im.R.dimen.sp_12, com.teltavia.common_im.R.color.clo_666666)
            .build()
    }
}
