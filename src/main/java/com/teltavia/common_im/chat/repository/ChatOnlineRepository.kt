/*
 * Thin suspending wrappers for online status. Each forwards its parameter map unchanged to the API
 * service and returns the service's result, so the caller handles threading and errors.
 */
package com.teltavia.common_im.chat.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class ChatOnlineRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    suspend fun isMyselfOnlineByAccid(map: Map<String, String>) = apiService.isMyselfOnlineByAccid(map)

    suspend fun updateEnterpriseidServiceOnlineStatusNew(map: Map<String, String>) = apiService.updateEnterpriseidServiceOnlineStatusNew(map)

}
