/*
 * Wraps calls to apiService in suspend methods, so each must run inside a coroutine. Most methods
 * take the caller's StateLiveData and a request map and hand executeResp a block calling the
 * matching endpoint, so they return nothing themselves. getMoreBtnDialog instead returns the
 * endpoint's result directly.
 */
package com.teltavia.module_customer.leads.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.FbLeadsFormInfoData
import com.teltavia.common_core.bean.LeaveMessageData
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * The caller supplies loadBaseState, and it stays reachable as a mutable public property.
 */
class FaceBookLeadsRepository(var loadBaseState: MutableLiveData<BaseState>) :
    ApiRepository() {

    /**
     * 获取leads全部信息
     */
    suspend fun getLeadsInfo(data: StateLiveData<FbLeadsFormInfoData>, c: Map<String, String>) {
        executeResp(data, block = {
            apiService.getLeadsInfo(c)
        })
    }

    /**
     * 更新跟进动态
     */
    suspend fun changeNote(data: StateLiveData<Any>, c: Map<String, String>) {
        executeResp(data, block = {
            apiService.changeNote(c)
        })
    }

    /**
     * 留资信息列表更新子表单项的状态
     */
    suspend fun updateColumnValueStatus(data: StateLiveData<Any>, c: Map<String, String>) {
        executeResp(data, block = {
            apiService.updateColumnValueStatus(c)
        })
    }
    /**
     * 更多中弹框btn
     */
    suspend fun getMoreBtnDialog() = apiService.getMoreBtnDialog()

    /**
     * 留资信息
     */
    suspend fun getHomeLeaveMessageList(data: StateLiveData<LeaveMessageData>, c: Map<String, String>) {
        // The endpoint it calls is getLeadsColumnValueList, whose name differs from this method's.
        executeResp(data, block = {
            apiService.getLeadsColumnValueList(c)
        })
    }
    /**
     * 营销活动ID查询是否具有权限
     */
    suspend fun isHaveAuthorityByCompanyId(data: StateLiveData<String>, c: Map<String, String>) {
        executeResp(data, block = {
            apiService.isHaveAuthorityByCompanyId(c)
        })
    }
    /**
     * 留资信息ID查询是否具有权限
     */
    suspend fun isHaveAuthorityByClueId(data: StateLiveData<String>, c: Map<String, Any>) {
        // Unlike the other request maps, this one has Any values, so non-string parameters can be
        // sent.
        executeResp(data, block = {
            apiService.isHaveAuthorityByClueId(c)
        })
    }
    /**
     * No request map is taken, so the menu request sends no caller parameters.
     */
    suspend fun getMenu(data: StateLiveData<MarketingMenuData>) {
        executeResp(data, block = {
            apiService.getMenu()
        })
    }

}
