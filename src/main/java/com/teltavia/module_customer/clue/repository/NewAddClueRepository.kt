/*
 * Forwards clue-form requests to the network layer: each suspend method runs one apiService call
 * inside the inherited executeResp, with the caller's StateLiveData as the target for the
 * response. The caller creates and observes those LiveData objects, and the repository keeps no
 * result state of its own. The loadBaseState passed in at construction is shared, and only the two
 * duplicate-check calls hand it to executeResp.
 */
package com.teltavia.module_customer.clue.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.AssociatedCustomerInfoData
import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * loadBaseState is a var, so if it is reassigned later, the duplicate checks that run afterwards
 * use the new object.
 */
class NewAddClueRepository(var loadBaseState : MutableLiveData<BaseState>): ApiRepository() {
    /**
     * Unlike most calls here, this passes the shared loadBaseState and false to executeResp rather
     * than relying on its default arguments; clueCheckRepeat does the same.
     */
    suspend fun checkRepeatForSave(data: StateLiveData<Any>, params: Map<String, Any?>) {
        executeResp(data, loadBaseState, false) {
            apiService.checkRepeatForSave(params)
        }
    }

    suspend fun clueCheckRepeat(data: StateLiveData<Any>, params: Map<String, Any?>) {
        executeResp(data, loadBaseState, false) {
            apiService.clueCheckRepeat(params)
        }
    }

    /**
     * Loads the existing clue values for editing through apiService.clueBottomDetail, and the
     * result is typed as CustomerBottomBean.
     */
    suspend fun editClueInfo(data: StateLiveData<CustomerBottomBean>, params: Map<String, String>) {
        executeResp(data) { apiService.clueBottomDetail(params) }
    }

    suspend fun editSubmitClue(data: StateLiveData<Any>, params: Map<String, Any?>) {
        executeResp(data) { apiService.editSubmitClue(params) }
    }


    suspend fun getBusinessRelationDataList(data: StateLiveData<List<AssociatedCustomerData>>, params: Map<String, String>) {
        executeResp(data) { apiService.getBusinessRelationDataList(params) }
    }

    suspend fun getBusinessState(data: StateLiveData<Boolean>, params: Map<String, String>) {
        executeResp(data) { apiService.getBusinessState(params) }
    }

    suspend fun getClueAddFields(data: StateLiveData<List<ClueFieldBean>>, params: Map<String, String>) {
        executeResp(data) { apiService.getClueAddFields(params) }
    }

    suspend fun getCrmFieldBusinessDataInfoList(data: StateLiveData<List<AssociatedCustomerInfoData>>, params: Map<String, String>) {
        executeResp(data) { apiService.getCrmFieldBusinessDataInfoList(params) }
    }

    suspend fun getFormClueAddFields(data: StateLiveData<List<ClueFieldBean>>, params: Map<String, String>) {
        executeResp(data) { apiService.getFormClueAddFields(params) }
    }


    suspend fun saveClueInfo(data: StateLiveData<Any>, params: Map<String, Any?>) {
        executeResp(data) { apiService.saveClueInfo(params) }
    }
}
