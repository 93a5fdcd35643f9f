/*
 * Loads reply types for the app through the shared API service. Unlike the other repositories, it
 * returns nothing: executeResp writes the response into the StateLiveData the caller passes in.
 */
package com.teltavia.common_im.chat.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ReplyType
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class ChatImRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {


    suspend fun getReplyForApp(
        data: StateLiveData<List<ReplyType>>,
        paramsMap: Map<String, String>
    ) {
        executeResp(data, block = { apiService.getReplyForApp(paramsMap) })
    }

}
