/*
 * Binds EmailRecipientData into selectable person rows with a name, a description line and the
 * whole row's selected state.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.module_me.R

/**
 * 人员
 */

class SearchEmailPersonnelAdapter :
    BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_select_account_view_personnel) {

    override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {

        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)

        tvName.text = item.fullname

        // An empty or null splicName clears the description, so a recycled row does not show an
        // old value.
        if (!TextUtils.isEmpty(item.splicName)) {
            tvDesc.text = item.splicName
        } else {
            tvDesc.text = ""
        }

        // Selection is drawn on the parent layout rather than on a separate icon, and it is
        // reapplied on every bind.
        csParent.isSelected = item.isSelect
    }


}
