/*
 * Binds focus-inquiry rows showing the inquiry count, estimated amount, transaction count and
 * transaction money, labelled by user or by department. Taps on tv_wcjxp and tv_ycjxp are
 * registered as child clicks, so the host receives them through the base adapter's child-click
 * listener. setType changes only how the name is aligned.
 */
package com.teltavia.module_dashboard.adapter

import android.view.Gravity
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.FocusOnInquiryData
import com.teltavia.common_core.utils.getDecimalStr
import com.teltavia.module_dashboard.R

class FocusOnInquiryAdapter :
    BaseQuickAdapter<FocusOnInquiryData, BaseViewHolder>(R.layout.item_focus_on_inquiry_view) {
    /**
     * A value of 1 centers the name and any other value left-aligns it; it is read on each bind,
     * so setType reaches only rows bound after the call.
     */
    private var mType = 0
    init {
        addChildClickViewIds(R.id.tv_wcjxp, R.id.tv_ycjxp)
    }
    private fun showListItem(holder: BaseViewHolder, data: FocusOnInquiryData) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvWcjxp = holder.getView<TextView>(R.id.tv_wcjxp)
        val tvYjxpje = holder.getView<TextView>(R.id.tv_yjxpje)
        val tvYcjxp = holder.getView<TextView>(R.id.tv_ycjxp)
        val tvYcjje = holder.getView<TextView>(R.id.tv_ycjje)
        if (data.userId != null) {
            tvName.text = data.fullname
        }else{
            tvName.text = data.firstDepartmentName
        }

        tvWcjxp.text = data.inquiryCount.getDecimalStr()
        // Money amounts pass true to getDecimalStr, while counts use its default argument.
        tvYjxpje.text = data.estimatedInquiryAmount.getDecimalStr(true)
        tvYcjxp.text = data.inquiryTransactionCount.getDecimalStr()
        tvYcjje.text = data.transactionMoney.getDecimalStr(true)
        if (mType == 1) {
            tvName.gravity = Gravity.CENTER
        }else{
            tvName.gravity = Gravity.LEFT
        }
    }



    override fun convert(holder: BaseViewHolder, item: FocusOnInquiryData) {
        showListItem(holder, item)
    }

    fun setType(type: Int) {
        mType = type
    }

}
