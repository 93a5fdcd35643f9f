/*
 * Passes session lookups straight to the API service, covering message data for accids and a
 * visitor's server-id info, and returns each raw result.
 */
package com.teltavia.common_im.chat.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class ChatSessionRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {


    suspend fun getAccIdsMessageForApp(map: Map<String, String>) = apiService.getAccIdsMessageForApp(map)

    suspend fun getVisitorServerIdInfo(map: Map<String, String>) = apiService.getVisitorServerIdInfo(map)

}
