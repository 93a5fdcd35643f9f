/*
 * Hides the dialog's progress when the private-chat request ends, whatever data, null or not,
 * comes back.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.network.ServiceData

/** 发起回复私聊请求结束 */
class PrivateChatCompleteCallback(private val dialog: ChatScreenDialog) : (ServiceData<WhatsAppContentData>?) -> Unit {
    override fun invoke(data: ServiceData<WhatsAppContentData>?) {
        dialog.hideProgress(" ")
    }
}
