/*
 * Shows one contact per row as a name followed by the email in angle brackets. The selection icon
 * follows the item's isCustomSelect flag.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ContactsInfoItem
import com.teltavia.module_customer.R

class ShowContactAdapter : BaseQuickAdapter<ContactsInfoItem, BaseViewHolder>(R.layout.item_select_contact_view) {
    override fun convert(holder: BaseViewHolder, item: ContactsInfoItem) {
        val ivSelect = holder.getView(R.id.iv_select) as ImageView?
        val tvName = holder.getView(R.id.tv_name) as TextView?
        var mNickName = item.nickName
        val mEmail = item.email
        if (TextUtils.isEmpty(mNickName)) mNickName = item.email
        tvName?.text = "$mNickName<$mEmail>"
        ivSelect?.isSelected = item.isCustomSelect
    }
}
