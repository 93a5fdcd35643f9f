/*
 * Callback that refreshes the dialog's list and top view from chat screen data, but only while the
 * dialog is showing. It shows the records untranslated, and an absent group DTO yields an empty
 * name and a member count of zero.
 */
package com.teltavia.common_im.chat.dialog

import com.teltavia.common_core.bean.ChatScreenMessageData

class ChatScreenRefreshHandlerC(private val dialog: ChatScreenDialog) :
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
