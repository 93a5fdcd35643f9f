/*
 * Fetches reply types: getReplyForApp hands the caller's parameters and the replyForAppData holder
 * to the repository inside initRequest, so callers read results from that holder.
 */
package com.teltavia.common_im.chat.model

import com.teltavia.common_core.bean.ReplyType
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_im.chat.repository.ChatImRepository

class ChatImViewModel : BaseViewModel<ChatImRepository>() {

    /**
     * The same holder is passed on every getReplyForApp call.
     */
    val replyForAppData = StateLiveData<List<ReplyType>>()

    fun getReplyForApp(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getReplyForApp(replyForAppData, paramsMap)
        }
    }
}
