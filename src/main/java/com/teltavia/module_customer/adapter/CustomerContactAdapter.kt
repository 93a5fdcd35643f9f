/*
 * Binds company contacts into rows of name, email, platform, phone and WhatsApp text. Name, email
 * and WhatsApp pass through toGang, platform through showFirstPlatFrom and phone through
 * showFirstTel. The right drawable on the name marks the main contact. Every field is assigned on
 * each bind, so a recycled row keeps no text from the previous contact.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.CompanyContactItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.showFirstPlatFrom
import com.teltavia.common_core.common.utils.showFirstTel
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.module_customer.R

class CustomerContactAdapter : BaseQuickAdapter<CompanyContactItem, BaseViewHolder>(
    R.layout.item_customer_contact_view
) {
    /**
     * Email, platform, phone and WhatsApp fall back to default_gang when they are null or empty. A
     * null nickName leaves the name text empty.
     */
    override fun convert(holder: BaseViewHolder, item: CompanyContactItem) {
        val tvName = holder.getView<DrawableTextView>(R.id.tv_name)
        val tvEmail = holder.getView<TextView>(R.id.tv_email)
        val tvPlatform = holder.getView<TextView>(R.id.tv_platform)
        val tvTel = holder.getView<TextView>(R.id.tv_tel)
        val tvWhatsApp = holder.getView<TextView>(R.id.tv_whats_app)

        // This clears the name before the null check, so a recycled row whose nickName is null
        // does not show the previous contact's name.
        tvName.text = ""
        item.nickName?.let {
            tvName.text = toGang(it)
        }
        // Only the value 1 marks a main contact. Passing 0 clears the right drawable, so recycled
        // rows lose it.
        if (item.isMainContact == 1) {
            tvName.setRightDrawableIsSelect(
                R.drawable.primary_contact_icon,
                R.color.clo_191F25
            )
        } else {
            tvName.setRightDrawableIsSelect(0, R.color.clo_191F25)
        }
        // TextUtils.isEmpty is true for both null and "", so the else branch also covers null; the
        // inner let only narrows the nullable type for the call.
        if (!TextUtils.isEmpty(item.email)) {
            item.email?.let {
                tvEmail.text = toGang(it)
            }
        } else {
            tvEmail.text = CommonUtil.getString(R.string.default_gang)
        }
        // Platform and phone use the same empty check but go through their own formatting
        // extensions instead of toGang.
        if (!TextUtils.isEmpty(item.socialNetworkingPlatform)) {
            item.socialNetworkingPlatform?.let {
                tvPlatform.text = it.showFirstPlatFrom()
            }
        } else {
            tvPlatform.text = CommonUtil.getString(R.string.default_gang)
        }
        if (!TextUtils.isEmpty(item.phone)) {
            item.phone?.let {
                tvTel.text = it.showFirstTel()
            }
        } else {
            tvTel.text = CommonUtil.getString(R.string.default_gang)
        }
        if (!TextUtils.isEmpty(item.whatsApp)) {
            item.whatsApp?.let {
                tvWhatsApp.text = toGang(it)
            }
        } else {
            tvWhatsApp.text = CommonUtil.getString(R.string.default_gang)
        }
    }
}
