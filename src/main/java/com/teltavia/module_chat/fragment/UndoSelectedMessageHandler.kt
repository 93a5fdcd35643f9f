/*
 * Callback that recalls the message selected in the fragment: it finds the message's adapter index
 * by uuid, asks the view model to undo it with argument 3, and refreshes that row. The callback's
 * own argument is ignored.
 */
package com.teltavia.module_chat.fragment

import android.text.TextUtils
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage
import com.teltavia.module_chat.basechat.model.IMChatMessage

/**
 * 撤回当前选中的消息，并刷新其所在的列表项。
 */
internal class UndoSelectedMessageHandler(
    private val fragment: WhatsAppChatFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { undoSelectedMessage(p1) }

    private fun undoSelectedMessage(msg: Any?) {
        var id = -1
        val selectedItem = fragment.selectCurrentReplyItem
        // Nothing happens unless the selection is a WhatsAppImMessage.
        if (selectedItem is WhatsAppImMessage) {
            val currentId = fragment.selectCurrentReplyItem?.uuid
            // The whole list is scanned. With duplicate uuids the last match wins, and with no
            // match id stays -1, so no row is refreshed.
            fragment.chatAdapter?.data?.forEachIndexed { index: Int, imMsg: IMChatMessage ->
                if (TextUtils.equals(imMsg.uuid, currentId)) {
                    id = index
                }
            }
            fragment.mViewModel.undoMsg(fragment.selectCurrentReplyItem as WhatsAppImMessage, 3)
            val headerCount = fragment.chatAdapter?.headerLayoutCount ?: 0
            if (id > -1) {
                // The header count is added because adapter positions include header rows.
                fragment.chatAdapter?.notifyItemChanged(headerCount + id)
            }
        }
    }
}
