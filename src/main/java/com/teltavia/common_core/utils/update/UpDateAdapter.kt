/*
 * Binds each string item into an item_up_date_view row by writing it to the tv_text view.
 */
package com.teltavia.common_core.utils.update

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R

class UpDateAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_up_date_view) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The iv_pic view is looked up but not used.
        val img = holder.getView<TextView> (R.id.iv_pic)
        val tv = holder.getView<TextView>(R.id.tv_text)
        tv.text=item
    }
}
