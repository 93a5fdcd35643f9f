/*
 * While the dialog is showing, this callback redraws the chat list and header directly from the
 * received data, with no translation pass like the one in LaunchChatLoad. Missing fields default
 * to false, an empty group name and zero members before they reach the dialog.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.bean.ChatScreenMessageData

class ChatScreenRefreshHandler(private val dialog: ChatScreenDialog) :
    (ChatScreenMessageData?) -> Unit {
    fun onData(data: ChatScreenMessageData?) {
        if (dialog.isShowing) {
            val records = data?.chatRecords
            val groupChats = data?.groupChats ?: false
            val groupChatName = data?.groupChatsDto?.groupChatName ?: ""
            val groupChatMemNum = data?.groupChatsDto?.groupChatMemNum ?: 0
            dialog.showAdapterData(records, groupChats)
            dialog.showTopView(groupChats, groupChatName, groupChatMemNum)
        }
    }

    override fun invoke(data: ChatScreenMessageData?) {
        onData(data);
    }
}
