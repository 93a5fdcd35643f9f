/*
 * Singleton result callback that accepts a nullable chat screen service response and discards it,
 * for calls that need a handler but use no reply.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.bean.ChatScreenMessageData
import com.teltavia.common_core.network.ServiceData

class ChatScreenDialogIgnoreResult private constructor() : (ServiceData<ChatScreenMessageData>?) -> Unit {
    companion object {
        val instance = ChatScreenDialogIgnoreResult()
    }

    fun onResult(data: ServiceData<ChatScreenMessageData>?) {}

    override fun invoke(data: ServiceData<ChatScreenMessageData>?) {
        onResult(data);
    }
}
