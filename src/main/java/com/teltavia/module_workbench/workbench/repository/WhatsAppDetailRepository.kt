/*
 * Wraps three WhatsApp reassignment API calls, each pushing its result into the caller's
 * StateLiveData through executeResp rather than returning it. Two calls serialize their map into a
 * JSON body for the HK API service. The third passes its map unchanged to the default service.
 */
package com.teltavia.module_workbench.workbench.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.WhatsAppMoveCustomerData
import com.teltavia.common_core.bean.WhatsAppMoveDetailBean
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.utils.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class WhatsAppDetailRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {
    //获取Whats app 调岗记录列表
    suspend fun getChangeDetailList(data: StateLiveData<BaseList<WhatsAppMoveDetailBean>>,map: Map<String,Any>) {
        // The map is turned into a UTF-8 JSON request body, so its values must be serializable by
        // GsonUtil.
        val body = GsonUtil.GsonString(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Goes to getApiServiceHK, not the default getApiService.
        executeResp(data) { getApiServiceHK().getChangeDetailList(
            body
        ) }
    }

    //获取同号调岗客户
    suspend fun getSameListByWhatsapp(data: StateLiveData<WhatsAppMoveCustomerData>,map: Map<String,String>) {
        executeResp(data){
            // The string map is passed to the default service directly, with no JSON body.
            getApiService().getSameListByWhatsapp(map)
        }
    }

    //更新查重状态
    suspend fun updateCheckStatus(data: StateLiveData<Any>,map: Map<String,Any>) {
        // Same JSON-body pattern as getChangeDetailList.
        val body = GsonUtil.GsonString(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeResp(data) { getApiServiceHK().updateCheckStatus(
            body
        ) }
    }
}
