/*
 * Callback for chat screen data that, while the dialog is showing, pulls out the records and
 * group-chat header fields and passes them to a LaunchChatLoad task through launch, which merges
 * translations and displays them. Missing fields fall back to false, an empty name and zero
 * members.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.bean.ChatScreenMessageData
import com.teltavia.common_core.language.launch

class ChatDataLoadHandler(private val dialog: ChatScreenDialog) :
    (ChatScreenMessageData?) -> Unit {

    fun onData(data: ChatScreenMessageData?) {
        // Data that arrives after the dialog has closed is dropped.
        if (dialog.isShowing) {
            val records = data?.chatRecords
            val groupChats = data?.groupChats ?: false
            val groupChatName = data?.groupChatsDto?.groupChatName ?: ""
            val groupChatMemNum = data?.groupChatsDto?.groupChatMemNum ?: 0
            launch(
                LaunchChatLoad(
                    records,
                    dialog,
                    groupChats,
                    groupChatName,
                    groupChatMemNum
                )
            )
        }
    }

    override fun invoke(data: ChatScreenMessageData?) {
        onData(data);
    }
}
