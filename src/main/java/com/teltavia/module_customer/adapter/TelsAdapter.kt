/*
 * Lists phone numbers given as plain strings, one per row, each prefixed by the call-out label.
 */
package com.teltavia.module_customer.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_customer.R

class TelsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tels_view) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val llTel = holder.getView(R.id.ll_tel) as LinearLayout
        val tvTel = holder.getView(R.id.tv_tel) as TextView

        // A single space separates label and number, as label + " " + "12345".
        tvTel.text = resStr(R.string.call_out) +" "+ item

    }
}
