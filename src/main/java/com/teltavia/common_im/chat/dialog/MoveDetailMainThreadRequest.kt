/*
 * Takes one fetched page of history messages, removes duplicates through the dialog and tags each
 * message with isTeam. It collects the non-empty attach values of "image" messages into
 * dialog.imageList and feeds the page to dialog.xpyChatAdapter. dialog.isPrePage picks the branch:
 * earlier pages are reversed, have their images prepended and go through fetchMore calls, while
 * later pages append images and use loadMore calls. A page whose requestSize is below
 * dialog.pageSize is treated as the last one in that direction. Page 1 additionally scrolls to the
 * centre and refreshes time labels as the first batch.
 */
package com.teltavia.common_im.chat.dialog

import android.text.TextUtils
import com.teltavia.common_core.bean.ChatHistoryMessageItem
import java.util.Collections
import kotlin.jvm.internal.Ref

/** 去重后把一页历史消息交给适配器，并收集其中的图片地址 */
class MoveDetailMainThreadRequest(
    private val dataList: Ref.ObjectRef<List<ChatHistoryMessageItem>>,
    private val dialog: ChatScreenDialog,
    private val requestSize: Ref.IntRef,
    private val isGroupChat: Boolean,
) {
    suspend fun run() {
        // The cast requires the element to be a mutable list at runtime, and the deduplicated
        // result replaces it for every step below.
        dataList.element = dialog.onIoThreadRemoveSameMessage(dataList.element as MutableList<ChatHistoryMessageItem>)
        if (dialog.isPrePage) {
            // Reversed in place before collecting, so imgList follows the reversed order.
            Collections.reverse(dataList.element)
            val imgList = Ref.ObjectRef<ArrayList<String>>()
            imgList.element = arrayListOf()

            dataList.element.forEach { item ->
                if (TextUtils.equals(item.msgType, "image")) {
                    if (!TextUtils.isEmpty(item.attach)) {
                        imgList.element.add(item.attach ?: "")
                    }
                }
                item.isTeam = isGroupChat
            }
            // Inserting at index 0 puts this page's images ahead of those already held: imageList
            // [c] plus page images [a, b] gives [a, b, c].
            dialog.imageList.addAll(0, imgList.element)
            // With pageSize 20, a requestSize of 12 ends fetching, while a requestSize of 20 keeps
            // more available.
            if (requestSize.element < dialog.pageSize) {
                dialog.xpyChatAdapter?.fetchMoreEnd(dataList.element, true)
            } else {
                dialog.xpyChatAdapter?.fetchMoreComplete(dataList.element)
            }
            dialog.xpyChatAdapter?.setImageList(dialog.imageList)
            if (dialog.pageNo == 1) {
                // On the first page with isShowException set, the load-more side is also closed
                // with an empty list.
                if (dialog.isShowException) {
                    dialog.xpyChatAdapter?.loadMoreEnd(ArrayList(), true)
                }
                dialog.doScrollToCenter(dataList.element)
                dialog.xpyChatAdapter?.updateShowTimeItem(dataList.element, true, true)
            } else {
                dialog.xpyChatAdapter?.updateShowTimeItem(dataList.element, false, true)
            }
        } else {
            val imgList = Ref.ObjectRef<ArrayList<String>>()
            imgList.element = arrayListOf()

            dataList.element.forEach { item ->
                if (TextUtils.equals(item.msgType, "image")) {
                    if (!TextUtils.isEmpty(item.attach)) {
                        imgList.element.add(item.attach ?: "")
                    }
                }
                item.isTeam = isGroupChat
            }
            // Later pages append their images after the existing ones.
            dialog.imageList.addAll(imgList.element)

            dialog.xpyChatAdapter?.setImageList(dialog.imageList)
            if (requestSize.element < dialog.pageSize) {
                dialog.xpyChatAdapter?.loadMoreEnd(dataList.element, true)
            } else {
                dialog.xpyChatAdapter?.loadMoreComplete(dataList.element)
            }
            if (dialog.pageNo == 1) {
                dialog.doScrollToCenter(dataList.element)
                dialog.xpyChatAdapter?.updateShowTimeItem(dataList.element, true, true)
            } else {
                dialog.xpyChatAdapter?.updateShowTimeItem(dataList.element, false, true)
            }

        }
    }
}
