/*
 * Handles the online-account list returned while replying in a private chat. A null list, or no
 * login item matching the bundle's userBindWaAccount, shows a toast and hides the progress.
 * Otherwise the matched item is stored on dialog.checkLoginItem, where the validity-check and
 * private-chat callbacks read it. When the model reports only ad accounts, a private chat starts
 * directly; otherwise the keyword first goes through validityCheck.
 */
package com.teltavia.common_im.chat.dialog

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R

/** 回复私聊时获取在线账号后的回调，处理在线账号列表，查询验证或直接发起私聊 */
class OnlineUnreadSuccessCallback(private val dialog: ChatScreenDialog) :
    (List<WhatsAppOnLineItem>?) -> Unit {
    override fun invoke(data: List<WhatsAppOnLineItem>?) {
        if (data == null) {
            ToastUtils.show(resStr(R.string.in_pc_please_scan_whatsapp_chat_desc))
            // Progress is hidden here because no further request follows on this path.
            dialog.hideProgress(" ")
            return
        }
        val userBindWaAccount = dialog.bundle?.getString("userBindWaAccount") ?: ""
        dialog.checkLoginItem = dialog.model?.checkLoginItem(data, userBindWaAccount)
        if (dialog.checkLoginItem == null) {
            ToastUtils.show(resStr(R.string.in_pc_please_scan_whatsapp_chat_desc))
            dialog.hideProgress(" ")
            return
        }
        if (dialog.model?.isOnlyHasAdAccount(data) == true) {
            val item = dialog.checkLoginItem
            if (item != null) {
                // The keyword is currentSelectCardTel if it is non-empty, else the bundle's
                // chatWaAccount, else "".
                val keyWord = if (TextUtils.isEmpty(dialog.currentSelectCardTel)) {
                    dialog.bundle?.getString("chatWaAccount") ?: ""
                } else {
                    dialog.currentSelectCardTel
                }
                val params = ArrayMap<String, String>()
                params["userBindWaAccount"] = item.whatsappAccount
                params["queryKeyWords"] = keyWord
                dialog.model?.privateChat(params)
            }
        } else {
            val keyWord = if (TextUtils.isEmpty(dialog.currentSelectCardTel)) {
                dialog.bundle?.getString("chatWaAccount") ?: ""
            } else {
                dialog.currentSelectCardTel
            }
            val params = ArrayMap<String, String>()
            params["chatWaAccount"] = keyWord
            dialog.model?.validityCheck(params)
        }
    }
}
