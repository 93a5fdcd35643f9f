/*
 * Logs a tracking event, stamps the returned chat data with the account tag from
 * dialog.checkLoginItem ("" if unset) and the current time, then opens the WhatsApp IM chat
 * screen.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.router.RouterUtil

/** 回复私聊时，发起私聊成功后的回调，跳转至IM聊天界面 */
class PrivateChatSuccessCallback(private val dialog: ChatScreenDialog) : (WhatsAppContentData?) -> Unit {
    override fun invoke(data: WhatsAppContentData?) {
        BuriedPoint.event("WhatsAppImChatInfo", "从时间轴WhatsApp回复进入的WhatsApp聊天页面")
        if (data != null) {
            data.whatsAppAccountType = dialog.checkLoginItem?.tag ?: ""
        }
        data?.recordListRefreshTime = System.currentTimeMillis()
        // This runs even when data is null, so the screen is launched with null data.
        RouterUtil.launchWhatsAppImChatActivity(null, data, 3000, true)
    }
}
