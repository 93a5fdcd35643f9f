/*
 * Binds EmailRecipientData into recipient search rows with a name, a description and a select
 * icon.
 */
package com.teltavia.module_me.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.module_me.R

class SearchRecipientAdapter : BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_search_recipient_view) {

    override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)

        tvName.text = item.fullname
        // splicName is assigned as is, with no empty-value fallback.
        tvDesc.text = item.splicName
        // The icon shows as selected only when isSelectStatus equals CHOOSE_ALL. Any other status
        // value renders it unselected.
        ivSelect.setSelected(item.isSelectStatus == CHOOSE_ALL)
    }


}
