/*
 * Converts moved chat detail data through the dialog's model and either retries the load or shows
 * the result. It shares the recordRequestCount retry limit with LoadErrorHandler.
 */
package com.teltavia.common_im.chat.dialog

import android.view.View
import com.teltavia.common_core.bean.WhatsAppChatMoveDetailData

class MoveDetailLoadHandler(private val dialog: ChatScreenDialog) :
    (WhatsAppChatMoveDetailData?) -> Unit {

    fun onMoveDetail(data: WhatsAppChatMoveDetailData?) {
        if (dialog.isShowing) {
            val chatData = dialog.model?.moveDetailChangeToChatList(data)
            // Only an empty first page counts as a failure. A null chatData goes to the else
            // branch, because null == 0 is false.
            if (dialog.pageNo == 1 && chatData?.content?.size == 0) {//移动数据没有内容，就需要重新加载
                dialog.recordRequestCount++
                dialog.isShowException = true
                dialog.isPrePage = true
                if (dialog.recordRequestCount > 6) {
                    dialog.recycler_view?.visibility = View.GONE
                    dialog.fl_empty?.visibility = View.VISIBLE
                } else {
                    dialog.loadData()
                }
            } else {
                // A success resets the shared counter, so later failures again get six retries
                // before the empty view appears.
                dialog.recordRequestCount = 0
                dialog.showMoveDetailAdapterData(chatData, false)
            }
        }
    }

    override fun invoke(data: WhatsAppChatMoveDetailData?) {
        onMoveDetail(data);
    }
}
