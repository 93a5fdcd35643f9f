/*
 * Binds one inquiry row per CustomerXunPanItem: sequence number with a main-inquiry icon, product
 * category, source channel, source way, owners and follow-up status. Each text falls back to the
 * default_gang string when empty; otherwise it goes through toGang, except the category, which
 * uses toProduct. Taps on tv_status are registered as child clicks, so the host handles them
 * through the adapter's child click listener.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.CustomerXunPanItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.common.utils.toProduct
import com.teltavia.module_customer.R

class CustomerXunPanAdapter :
    BaseQuickAdapter<CustomerXunPanItem, BaseViewHolder>(layoutResId = R.layout.item_customer_xun_pan_view) {

    init {
        addChildClickViewIds(R.id.tv_status)
    }

    override fun convert(holder: BaseViewHolder, item: CustomerXunPanItem) {
        val tvNumber = holder.getView<DrawableTextView>(R.id.tv_number)
        tvNumber.text = item.seqNumber.toGang()
        // Only isMainInquiry 1 shows the icon; passing 0 otherwise clears a drawable left over
        // from a recycled row.
        if (item.isMainInquiry == 1) {
            tvNumber.setRightDrawableIsSelect(R.drawable.primary_contact_icon,
                R.color.clo_191F25)
        } else {
            tvNumber.setRightDrawableIsSelect(0, R.color.clo_191F25)
        }

        val tvProductType = holder.getView<TextView>(R.id.tv_product_type)
        if (TextUtils.isEmpty(item.productCategory)) {
            tvProductType.text = CommonUtil.getString(R.string.default_gang)
        } else {
            tvProductType.text = item.productCategory.toProduct()
        }

        val tvFrom = holder.getView<TextView>(R.id.tv_from)

        if (TextUtils.isEmpty(item.sourceChannel)) {
            tvFrom.text = CommonUtil.getString(R.string.default_gang)
        } else {
            tvFrom.text = item.sourceChannel?.toGang()
        }

        val tvWay = holder.getView<TextView>(R.id.tv_way)
        if (TextUtils.isEmpty(item.sourceWay)) {
            tvWay.text = CommonUtil.getString(R.string.default_gang)
        } else {
            tvWay.text = item.sourceWay?.toGang()
        }

        val tvHead = holder.getView<TextView>(R.id.tv_head)
        if (TextUtils.isEmpty(item.userNamesShow)) {
            tvHead.text = CommonUtil.getString(R.string.default_gang)
        } else {
            tvHead.text = item.userNamesShow?.toGang()
        }

        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        if (TextUtils.isEmpty(item.followUp)) {
            tvStatus.text = CommonUtil.getString(R.string.default_gang)
        } else {
            // The converted status is compared with a fixed Chinese literal and, on a match,
            // replaced with the localized closed_xun_pan string; other statuses are shown as
            // converted.
            if (TextUtils.equals(item.followUp?.toGang(), "关闭询盘")) {
                tvStatus.text = resStr(R.string.closed_xun_pan)
            } else {
                tvStatus.text = item.followUp?.toGang()
            }
        }


    }
}
