/*
 * Callback that moves the user from the current chat into a private chat: with a non-null payload
 * it finishes the host activity, copies the fragment's selected remark onto the payload when no
 * card phone number is set, logs which source was used, and opens the private chat through
 * RouterUtil. It reads state from the owning WhatsAppChatFragment, which must still be attached.
 */
package com.teltavia.module_chat.fragment

import android.text.TextUtils
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.module_chat.ui.WhatsAppChatActivity

/**
 * 关闭当前页面并跳转到私聊的WhatsApp聊天页面。
 */
internal class ForwardToPrivateChatHandler(
    private val fragment: WhatsAppChatFragment,
) : (WhatsAppContentData?) -> Unit {
    override fun invoke(p1: WhatsAppContentData?) { forwardToPrivateChat(p1) }

    private fun forwardToPrivateChat(it: WhatsAppContentData?) {
        // A null payload does nothing: the activity stays open and no chat is launched.
        if (it != null) {
            (fragment.requireActivity() as BaseParentActivity).finish()
            // 判断是否是从card 过来的
            if (TextUtils.isEmpty(fragment.currentSelectCardTel))  {
                it.remark = fragment.selectCurrentRemark
                BuriedPoint.event("WhatsAppImChatInfo", "群聊转私聊言进入的WhatsApp聊天页面")
            } else {
                BuriedPoint.event("WhatsAppImChatInfo", "Card转私聊言进入的WhatsApp聊天页面")
            }
            // 清除原有的remark
            (fragment.requireActivity() as WhatsAppChatActivity).clearMsgNumberAndRemark()
            // 把Remark 传递过去
            RouterUtil.launchWhatsAppImChatActivity(
                null,
                it,
                3000, true
            )
        }
    }
}
