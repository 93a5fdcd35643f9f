/*
 * Fetches clue lists, details and batch claims for the customer module. Every method except
 * getMoreBtnDialog hands its apiService call to executeResp along with a caller-supplied
 * StateLiveData. Those methods return nothing, so callers read results from that StateLiveData.
 */
package com.teltavia.module_customer.clue.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ClueItem
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class ClueInfoRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    suspend fun getHomeClueList(data: StateLiveData<BaseList<ClueItem>>, params:Map<String,String>) {
        executeResp(data){ apiService.getHomeClueList(params) }

    }

    /**
     * The clue is picked by its id alone rather than by a parameter map.
     */
    suspend fun clueDetailHead(data: StateLiveData<ClueItem>, clueId:String) {
        executeResp(data){ apiService.clueDetailHead(clueId) }

    }

    suspend fun clueBottomDetail(data: StateLiveData<CustomerBottomBean>, params:Map<String,String>) {
        executeResp(data){ apiService.clueBottomDetail(params) }

    }

    /**
     * Unlike the other calls, this one skips executeResp and returns the raw ServiceData, so the
     * caller deals with the response itself.
     */
    suspend fun getMoreBtnDialog(): ServiceData<CustomerMoreDialogBtnBean> {
        return apiService.getMoreBtnDialog()

    }

    /**
     * The params map takes Any values, unlike the String maps of the list and bottom-detail calls,
     * and the response type is left as Any.
     */
    suspend fun getBatchClaimClue(data: StateLiveData<Any>, params:Map<String,Any>) {
        executeResp(data){ apiService.getBatchClaimClue(params) }
    }

}
