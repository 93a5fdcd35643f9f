/*
 * Passes follow-status requests to apiService as suspend functions, so callers must run them
 * inside a coroutine. Each call returns the service's ServiceData as is, with no caching or
 * transformation.
 */
package com.teltavia.module_customer.xunpan.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

/**
 * getModifyFollowStatus forwards its string unchanged under the name roleId, and the ViewModel
 * passes an inquiry id into it. The deal and no-deal submits differ only in which endpoint they
 * call.
 */
class ModifyFollowStatusRepository(var loadBaseState: MutableLiveData<BaseState>): ApiRepository() {

    /**
     * 获取修改跟进状态列表
     */
    suspend fun getModifyFollowStatus(roleId: String): ServiceData<List<ModifyFollowStatusBean>> =
        apiService.getModifyFollowStatus(roleId)

    /**
     * 提交 成交跟进状态
     */
    suspend fun getUpdateStatusDeal(
        paramsMap: Map<String, String>
    ): ServiceData<Any> =
        apiService.getUpdateStatusDeal(paramsMap)

    /**
     * 提交 未成交跟进状态
     */
    suspend fun getUpdateStatusNoDeal(
        paramsMap: Map<String, String>
    ): ServiceData<Any> =
        apiService.getUpdateStatusNoDeal(paramsMap)
}
