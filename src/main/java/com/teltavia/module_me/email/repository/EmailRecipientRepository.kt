/*
 * Wraps contact, organization and forwarding endpoints of the inherited apiService as suspend
 * functions, so callers must run them from a coroutine. Each function passes a caller-owned
 * StateLiveData to executeResp from ApiRepository, along with a lambda that makes exactly one API
 * call.
 */
package com.teltavia.module_me.email.repository

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class EmailRecipientRepository(
    var loadBaseState: MutableLiveData<BaseState>
) :
    ApiRepository() {


    /**
     * 获取部门联系人
     */
    suspend fun getDeptContact(data: StateLiveData<MutableList<EmailRecipientData>>) {
        // The request is sent with an empty ArrayMap, so no query parameters go out.
        executeResp(data) { apiService.getDeptContact(ArrayMap<String, Any>()) }
    }

    /**
     * 获取部门联系人
     */
    suspend fun getDeptContactByName(
        data: StateLiveData<MutableList<EmailRecipientData>>,
        params: Map<String, String>
    ) {
        // Unlike the call above, the caller's params map is forwarded unchanged, here and in the
        // calls below.
        executeResp(data) { apiService.getDeptContactByName(params) }
    }


    /**
     * 获取有邮箱子联系人
     */
    suspend fun getSubContact(
        data: StateLiveData<MutableList<EmailRecipientData>>,
        params: Map<String, String>
    ) {
        executeResp(data) { apiService.getSubContact(params) }
    }

    /**
     * 获取无邮箱子联系人
     */
    suspend fun getSubContactNoEmail(
        data: StateLiveData<MutableList<EmailRecipientData>>,
        params: Map<String, String>
    ) {
        executeResp(data) { apiService.getSubContactNoEmail(params) }
    }


    /**
     * 获取组织机构
     */
    suspend fun getWorkbenchOrganization(
        data: StateLiveData<MutableList<EmailRecipientData>>,
        params: Map<String, String>
    ) {
        // Requests the Style1 variant of the organization endpoint.
        executeResp(data) { apiService.getWorkbenchOrganizationStyle1(params) }
    }

    /**
     * 转发接口
     */
    suspend fun interForwarding(
        data: StateLiveData<Any>,
        params: Map<String, String>
    ) {
        // The result is typed as Any, so no contact list is expected from this call.
        executeResp(data) { apiService.interForwarding(params) }
    }


}
