/*
 * After a send, it passes the payload, session type and adapter to the view model, hides the
 * no-chat hint and smoothly scrolls to the adapter's bottom row.
 */
package com.teltavia.module_chat.fragment

import android.view.View

/**
 * 发送消息后隐藏无聊天提示，并滚动到列表底部。
 */
internal class OnSendScrollHandler(
    private val fragment: WhatsAppChatFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { sendAndScrollToBottom(p1) }

    private fun sendAndScrollToBottom(it: Any?) {
        fragment.mViewModel.getSendAndGetInfoData(it, fragment.iSessionType, fragment.chatAdapter)
        if (fragment.mDataBinding.tvNoChat.visibility == View.VISIBLE) {
            fragment.mDataBinding.tvNoChat.visibility = View.GONE
        }
        // Scrolls to position 0 when there is no adapter.
        fragment.mDataBinding.recyclerView.smoothScrollToPosition(fragment.chatAdapter?.bottomDataPosition ?: 0)
    }
}
