/*
 * Binds each account in the popup list to a row showing its avatar, name, login state and a tick.
 * convert only reads customSelect, so the tick changes only after the item is changed and the row
 * is bound again. Taps on the row go to the adapter's child click listener.
 */
package com.teltavia.module_chat.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_chat.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The user's WhatsApp accounts in the account popup. The row (ll_select) reports the click; the
 * account shown now (customSelect) is ticked.
 */
class WhatsAppPoPuWindowSelectAdapter :
    BaseQuickAdapter<WhatsAppOnLineItem, BaseViewHolder>(R.layout.item_whatsapp_popu_window_select_view) {

    init {
        // Makes taps on ll_select reach the adapter's child click listener.
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: WhatsAppOnLineItem) {
        ImageLoader.getInstance()
            .loadImage(item.whatsappAvatar, holder.getView<CircleImageView>(R.id.cv_head), R.drawable.default_head)
        val name = if (TextUtils.isEmpty(item.whatsappName)) item.whatsappAccount else item.whatsappName
        holder.setText(R.id.tv_name, name)
        // Same wording as the department member list: "[online]+8613800000000".
        val state = if (item.loginStatus == 1) resStr(R.string.on_line) else resStr(R.string.not_logged_in)
        holder.setText(R.id.tv_account, "[$state]+${item.whatsappAccount}")
        // Both selected states are set on every bind, so a recycled row does not keep another
        // account's tick.
        holder.getView<ImageView>(R.id.iv_select).isSelected = item.customSelect
        holder.getView<LinearLayout>(R.id.ll_select).isSelected = item.customSelect
    }
}
