/*
 * Forwards customer-related requests to the inherited apiService, either handing back the
 * ServiceData response or, for getCommonSearchList and getBatchClaim, running the request through
 * executeResp with a StateLiveData. Most methods are one-line suspend calls that keep arguments as
 * they are and leave unwrapping to the caller.
 */
package com.teltavia.module_customer.customer.repository

import androidx.lifecycle.MutableLiveData

import com.teltavia.common_core.bean.CompanyContactItem
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerDynamicItem
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.CustomerXunPanItem
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * Every method is suspend, so callers must run them inside a coroutine; apiService and executeResp
 * come from ApiRepository.
 */
class CustomerRepository(var loadBaseState: MutableLiveData<BaseState>) :
    ApiRepository() {
    /**
     * Returns Unit, so callers observe mutableLiveData, which is given to executeResp along with
     * the request lambda, rather than reading a return value.
     */
    suspend fun getCommonSearchList(
        mutableLiveData: StateLiveData<List<EmailCommonSearchItem>>,
        params: Map<String, String>
    ) {
        executeResp(mutableLiveData){
            apiService.getCommonSearchList(params)
        }
    }

    /**
     * Unlike getCommonSearchList, the raw ServiceData wrapper is returned, so success checks and
     * error handling fall to the caller.
     */
    suspend fun getCustomerXunPan(params: MutableMap<String, String>): ServiceData<BaseList<CustomerXunPanItem>> =
        apiService.getCustomerXunPan(params)

    suspend fun getBottomCustomerInfo(id: String): ServiceData<CustomerBottomBean> =
        apiService.getBottomCustomerInfo(id)


    suspend fun getTopCustomerInfo(id: String): ServiceData<HomeCustomerItem> =
        apiService.getTopCustomerInfo(id)

    /**
     * Returns the same CustomerBottomBean type as getBottomCustomerInfo, getXunPanInfo and
     * clueBottomDetail, differing only in endpoint and arguments.
     */
    suspend fun getContactInfo(id: String, type: String): ServiceData<CustomerBottomBean> =
        apiService.getContactInfo(id, type)
    suspend fun getXunPanInfo(id: String, source: String): ServiceData<CustomerBottomBean> =
        apiService.getXunPanInfo(id, source)

    suspend fun clueBottomDetail(params: MutableMap<String, String>): ServiceData<CustomerBottomBean> =
        apiService.clueBottomDetail(params)
    suspend fun getCustomerContact(map: MutableMap<String, String>): ServiceData<BaseList<CompanyContactItem>> =
        apiService.getCustomerContact(map)

    suspend fun getMoreBtnDialog(): ServiceData<CustomerMoreDialogBtnBean> =
        apiService.getMoreBtnDialog()

    /**
     * Follows the executeResp pattern of getCommonSearchList, but the StateLiveData is typed Any.
     */
    suspend fun getBatchClaim(mutableLiveData: StateLiveData<Any>,map: Map<String, String>) {
        executeResp(mutableLiveData){
            apiService.getBatchClaim(map)
        }

    }
    /**
     * The five log methods below share the (id, entityType, actionList) signature and
     * BaseList<String> result, each forwarding to its own endpoint.
     */
    suspend fun getLogForApp(id: String, entityType: String, actionList: String): ServiceData<BaseList<String>> {
        return apiService.getLogForApp(id, entityType, actionList)
    }

    suspend fun getCompanyLog(id: String, entityType: String, actionList: String): ServiceData<BaseList<String>> {
        return apiService.getCompanyLog(id, entityType, actionList)
    }

    suspend fun getContactLog(id: String, entityType: String, actionList: String): ServiceData<BaseList<String>> {
        return apiService.getContactLog(id, entityType, actionList)
    }

    suspend fun getXunPanLog(id: String, entityType: String, actionList: String): ServiceData<BaseList<String>> {
        return apiService.getXunPanLog(id, entityType, actionList)
    }

    suspend fun getFollowUpPlanLog(id: String, entityType: String, actionList: String): ServiceData<BaseList<String>> {
        return apiService.getFollowUpPlanLog(id, entityType, actionList)
    }

    /**
     * This method and getCustomerDynamicEmailData wrap a plain MutableList instead of a BaseList.
     */
    suspend fun getCustomerDynamic(params: Map<String, String>): ServiceData<MutableList<CustomerDynamicItem>> =
        apiService.getCustomerDynamic(params)

    suspend fun getCustomerDynamicEmailData(params: Map<String, String>): ServiceData<MutableList<CustomerDynamicItem>> =
        apiService.getCustomerDynamicEmailData(params)

    /** 营销客户 */
    suspend fun marketCustomer(params: Map<String, String>): ServiceData<Boolean> =
        apiService.marketCustomer(params)

    /** 首页-我的客户列表 */
    suspend fun getHomeCustomerList(map: Map<String, String>): ServiceData<BaseList<HomeCustomerItem>> =
        apiService.getHomeCustomerList(map)

}
