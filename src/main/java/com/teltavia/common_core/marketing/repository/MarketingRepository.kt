/*
 * Wraps two marketing calls on ApiRepository: getWhatsAppLabelList sends the map through toBody on
 * apiServiceHK and reports via executeResp into the given StateLiveData, while operationMessage
 * calls apiService directly.
 */
package com.teltavia.common_core.marketing.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class MarketingRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    suspend fun getWhatsAppLabelList(data: StateLiveData<Any>, c: Map<String, Any>) {
        executeResp(data) {
            val service = apiServiceHK
            service.getWhatsAppLabelList(toBody(c))
        }
    }
    
    /**
     * No executeResp wrapper here, so the caller gets the raw ServiceData and any exception from
     * the call.
     */
    suspend fun operationMessage(map: Map<String, String>): ServiceData<Any> = apiService.operationMessage(map)
}
