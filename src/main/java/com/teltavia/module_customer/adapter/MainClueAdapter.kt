/*
 * Binds each ClueItem to one row of the clue list, filling in the name, sequence number, owner,
 * status and source way. An empty name or sequence number shows the default_gang string. An item
 * whose isHighSeas is "1" shows the public-seas label in place of the sale name.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ClueItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.module_customer.R

class MainClueAdapter : BaseQuickAdapter<ClueItem, BaseViewHolder>(R.layout.item_clue_list_view) {

    override fun convert(holder: BaseViewHolder, item: ClueItem) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvClueCode = holder.getView<TextView>(R.id.tv_clue_code)
        val tvHead = holder.getView<TextView>(R.id.tv_head)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val dtvWay = holder.getView<TextView>(R.id.dtv_way)

        if (TextUtils.isEmpty(item.name)) {
            tvName.text = CommonUtil.getString(com.teltavia.common_core.R.string.default_gang)
        } else {
            tvName.text = toGang(item.name)
        }

        if (TextUtils.isEmpty(item.seqNumber)) {
            tvClueCode.text = CommonUtil.getString(com.teltavia.common_core.R.string.default_gang)
        } else {
            tvClueCode.text = toGang(item.seqNumber)
        }

        // Only the exact string "1" counts as high seas. Null or any other value shows saleName.
        if (TextUtils.equals(item.isHighSeas, "1")) {
            tvHead.text = resStr(R.string.customer_public_seas)
        } else {
            tvHead.text = toGang(item.saleName)
        }

        // When showClueStatus returns null, or sourceWay is null, the let block is skipped and the
        // text is set to null, so the recycled view shows nothing rather than the previous row's
        // value.
        tvStatus.text = MainClueAdapterKt.showClueStatus(item.status)?.let { toGang(it) }
        dtvWay.text = item.sourceWay?.let { toGang(it) }
    }
}
