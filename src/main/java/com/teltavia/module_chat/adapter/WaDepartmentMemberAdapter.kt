/*
 * Lists department members with a status label and an optional WhatsApp number, and marks one row
 * as selected by comparing each row's layoutPosition with selectPosition.
 */
package com.teltavia.module_chat.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WaDepartmentMemberItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_chat.R

class WaDepartmentMemberAdapter : BaseQuickAdapter<WaDepartmentMemberItem, BaseViewHolder>(R.layout.item_wa_department_member_status) {

    /**
     * -1 means no row is selected, since no layout position is negative.
     */
    var selectPosition = -1
        private set
    /**
     * Only stores the position; rows show the change once the caller notifies the adapter.
     */
    fun refreshPosition(selectPosition: Int){
        this.selectPosition = selectPosition
    }
    override fun convert(holder: BaseViewHolder, item: WaDepartmentMemberItem) {
        val llSelect = holder.getView<LinearLayout>(R.id.ll_select)
        val tvSelect: TextView = holder.getView<AppCompatTextView>(R.id.tv_select)
        var hasAccount = !TextUtils.isEmpty(item.whatsappAccount)
        // Adds a leading "+", so "12345" becomes "+12345"; an empty or null account gives an empty
        // suffix.
        var account = if(hasAccount) "+${item.whatsappAccount}" else ""
        // Codes "1", "2", "3" and "7" pick the on_line, invalid, logout and not_logged_in strings
        // in brackets; for example, "1" with account "12345" gives "[on_line text]+12345".
        when(item.loginStatus){
            "1"->tvSelect.text = "[${resStr(R.string.on_line)}]" + "$account"
            "2"->tvSelect.text = "[${resStr(R.string.invalid)}]" + "$account"
            "3"->tvSelect.text = "[${resStr(R.string.logout)}]" + "$account"
            "7"->tvSelect.text = "[${resStr(R.string.not_logged_in)}]" + "$account"
        }

        if(selectPosition == holder.layoutPosition){
            llSelect.isSelected = true
        }else{
            llSelect.isSelected = false
        }
    }
}
