/*
 * Shared no-op handler: it takes a nullable chat screen service result and does nothing with it,
 * so callers can pass it where a response is ignored.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.bean.ChatScreenMessageData
import com.teltavia.common_core.network.ServiceData

class ChatScreenDialogIgnoreResultB private constructor() : (ServiceData<ChatScreenMessageData>?) -> Unit {
    companion object {
        val instance = ChatScreenDialogIgnoreResultB()
    }

    fun onResult(data: ServiceData<ChatScreenMessageData>?) {}

    override fun invoke(data: ServiceData<ChatScreenMessageData>?) {
        onResult(data);
    }
}
