/*
 * Converts one page of raw chat content into chat messages on the IO side, reverses them and
 * appends them to the adapter through its fetch-more path. A short page ends further fetching. The
 * first page also toggles the empty-chat label, closes the load-more direction and scrolls to the
 * bottom.
 */
package com.teltavia.module_chat.fragment

import android.view.View
import com.teltavia.common_core.bean.WhatsAppImBean
import com.teltavia.module_chat.basechat.model.IMChatMessage
import java.util.Collections

class WhatsAppImPageLoader(
    private val fragment: WhatsAppChatFragment,
    private val bean: WhatsAppImBean?
) {

    suspend fun load() {
        val checkResult = fragment.mViewModel.onIoThreadCheckWhatsAppImChatList(
            bean?.content,
            fragment.iSessionType,
            fragment.groupContactMap,
            fragment.pageNo == 1,
            fragment.isUnderling
        )
        val list = checkResult.first
        Collections.reverse(list)
        val imageList = checkResult.second as ArrayList<String>
        fragment.chatAdapter?.setImageList(imageList)
        val size = bean?.content?.size ?: 0
        // With a pageSize of 20, receiving 12 items calls fetchMoreEnd and stops further paging,
        // while receiving exactly 20 keeps it open.
        if (size < fragment.pageSize) {
            fragment.chatAdapter?.fetchMoreEnd(list, true)
        } else {
            fragment.chatAdapter?.fetchMoreComplete(list)
        }
        if (fragment.pageNo == 1) {
            val binding = fragment.mDataBinding
            if (size == 0) {
                binding.tvNoChat.visibility = View.VISIBLE
            } else {
                binding.tvNoChat.visibility = View.GONE
            }
            // If the first page converts to no messages, pageNo is advanced and refreshData
            // requests the next page straight away.
            if ((list?.size ?: 0) == 0) {
                fragment.pageNo += 1
                fragment.refreshData()
            }
            fragment.chatAdapter?.loadMoreEnd(ArrayList<IMChatMessage>(), true)
            fragment.doScrollToBottom()
            fragment.chatAdapter?.updateShowTimeItem(list, true, true)
        } else {
            fragment.chatAdapter?.updateShowTimeItem(list, false, true)
        }
    }
}
