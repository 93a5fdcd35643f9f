/*
 * Wraps three AI chat API calls: the label list, the available usage count and sending a message.
 * Each one passes the given options to the inherited apiService inside executeResp, with the
 * caller's StateLiveData as the target.
 */
package com.teltavia.module_chat.repository

import androidx.lifecycle.MutableLiveData

import com.teltavia.common_core.bean.AiChatItem
import com.teltavia.common_core.bean.ChatGptLabel
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class AiChatRepository(var loadBaseState: MutableLiveData<BaseState>) :
    ApiRepository() {

    //ChatGPT标签列表
    suspend fun getChatGptLabel(data: StateLiveData<MutableList<ChatGptLabel>>, options: Map<String, String>) {
        executeResp(data, block = { apiService.getChatGptLabel(options) })
    }

    //获取AI可用次数
    suspend fun getChatGptAiAvailableCount(
        data: StateLiveData<String>,
        options: Map<String, String>
    ) {
        executeResp(data, block = { apiService.getChatGptAiAvailableCount(options) })
    }

    //发送消息
    suspend fun getChatGptMessage(data: StateLiveData<AiChatItem>, options: Map<String, Any>) {
        // Unlike the other two calls, this one takes options whose values are Any, so they need
        // not be strings.
        executeResp(data, block = { apiService.getChatGptMessage(options) })
    }

}
