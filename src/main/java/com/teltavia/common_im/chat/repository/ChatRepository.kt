/*
 * Groups chat API calls for history, translation, saving messages, starting a chat, remarks and
 * status updates. Each is a suspending pass-through that forwards its argument to the API service
 * and returns the result unchanged, with no error handling here.
 */
package com.teltavia.common_im.chat.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class ChatRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    suspend fun chatHistoryMessageList(map: Map<String, String>) = apiService.chatHistoryMessageList(map)

    suspend fun ranslationLanguage(map: Map<String, String>) = apiService.ranslationLanguage(map)

    suspend fun saveChatMessageNew(map: Map<String, String>) = apiService.saveChatMessageNew(map)

    suspend fun serverStartChat(map: Map<String, String>) = apiService.serverStartChat(map)

    suspend fun updateCategoriesOrRemark(map: Map<String, String>) = apiService.updateCategoriesOrRemark(map)

    /**
     * This call takes a single ids string instead of a parameter map.
     */
    suspend fun updateReceiveStatusBatch(ids: String) = apiService.updateReceiveStatusBatch(ids)

    suspend fun updateVisitorStatus(map: Map<String, String>) = apiService.updateVisitorStatus(map)

}
