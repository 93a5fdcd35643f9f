/*
 * Stateless singleton that receives any nullable chat screen service result and ignores it,
 * filling a required result-callback slot without reacting to the reply.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.bean.ChatScreenMessageData
import com.teltavia.common_core.network.ServiceData

class ChatScreenDialogIgnoreResultC private constructor() : (ServiceData<ChatScreenMessageData>?) -> Unit {
    companion object {
        val instance = ChatScreenDialogIgnoreResultC()
    }

    fun onResult(ignore: ServiceData<ChatScreenMessageData>?) {}

    override fun invoke(ignore: ServiceData<ChatScreenMessageData>?) {
        onResult(ignore);
    }
}
