package com.teltavia.common_im.chat.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WebChatOrder
import com.teltavia.common_im.R

/**
 * The products of a website order: name, unit price and quantity, one row each.
 */
class WebOrderAdapter : BaseQuickAdapter<WebChatOrder, BaseViewHolder>(R.layout.item_web_order_view) {

    override fun convert(holder: BaseViewHolder, item: WebChatOrder) {
        holder.getView<TextView>(R.id.tv_name).text = item.productName ?: ""
        holder.getView<TextView>(R.id.tv_price).text = item.productPrice ?: ""
        // A missing quantity shows as "x1", e.g. "x3" for three pieces.
        holder.getView<TextView>(R.id.tv_num).text = "x${item.productNum ?: "1"}"
    }
}
