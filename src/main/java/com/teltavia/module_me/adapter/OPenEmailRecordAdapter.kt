/*
 * Renders each email trace record as one line: the formatted open time, a comma, then the open
 * position with the IP in parentheses.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailTraceRecordItem
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.module_me.R

class OPenEmailRecordAdapter :
    BaseQuickAdapter<EmailTraceRecordItem, BaseViewHolder>(R.layout.item_dialog_open_email_record_view) {


    override fun convert(holder: BaseViewHolder, item: EmailTraceRecordItem) {

        val tvTitle = holder.getView<TextView>(R.id.tv_title)

        // Example: position "A" and IP "B" give "<time>,A(B)".
        tvTitle.text =
            DateUtils.timedate(item.openTime) + "," + item.openPosition + "(" + item.openIp + ")"

    }


}
