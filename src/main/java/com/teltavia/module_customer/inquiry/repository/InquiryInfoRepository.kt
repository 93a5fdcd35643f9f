/*
 * Exposes inquiry and clue requests from the inherited apiService as suspend functions that must
 * run inside a coroutine. Most methods pass the request as a lambda, along with the caller's
 * StateLiveData, to the inherited executeResp, so the result arrives in that holder rather than
 * being returned. getMoreBtnDialog returns its raw result instead.
 */
package com.teltavia.module_customer.inquiry.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ClueItem
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.InquiryItem
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class InquiryInfoRepository(
    var loadBaseState: MutableLiveData<BaseState>,
) : ApiRepository() {

    suspend fun clueBottomDetail(
        data: StateLiveData<CustomerBottomBean>,
        map: Map<String, String>,
    ) {
        // The map goes to the endpoint unchanged, so the caller chooses its keys.
        executeResp(data) { apiService.clueBottomDetail(map) }
    }

    suspend fun clueDetailHead(data: StateLiveData<ClueItem>, clueId: String) {
        executeResp(data) { apiService.clueDetailHead(clueId) }
    }

    suspend fun setStatusForWeb(data: StateLiveData<Any>, map: Map<String, String>) {
        executeResp(data) { apiService.setStatusForWeb(map) }
    }

    /**
     * Unlike the other map-based calls, this one takes Any values, so non-string parameters can be
     * sent.
     */
    suspend fun getBatchClaimClue(data: StateLiveData<Any>, map: Map<String, Any>) {
        executeResp(data) { apiService.getBatchClaimClue(map) }
    }

    /** 询盘列表数据 */
    suspend fun getHomeInquiryList(data: StateLiveData<BaseList<InquiryItem>>, map: Map<String, String>) {
        executeResp(data) { apiService.getHomeInquiryList(map) }
    }

    /** 询盘列表——更多按钮数据 */
    suspend fun getMoreBtnDialog() = apiService.getMoreBtnDialog()

    /** 搜索下拉框 */
    suspend fun getCommonSearchList(
        data: StateLiveData<List<EmailCommonSearchItem>>,
        map: Map<String, String>,
    ) {
        executeResp(data) { apiService.getCommonSearchList(map) }
    }

    /** 线索列表 */
    suspend fun getHomeClueList(data: StateLiveData<BaseList<ClueItem>>, map: Map<String, String>) {
        // The result type is BaseList, the same wrapper used by getHomeInquiryList.
        executeResp(data) { apiService.getHomeClueList(map) }
    }
}
