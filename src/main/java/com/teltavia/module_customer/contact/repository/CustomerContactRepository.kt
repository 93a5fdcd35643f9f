/*
 * Wraps customer-contact network calls from the inherited API service in two styles. Some methods
 * pass a caller-supplied StateLiveData and a request lambda to the inherited executeResp, so the
 * result reaches observers through that LiveData and the method returns nothing. The others return
 * the raw ServiceData, leaving the caller to check and handle it. No state is shared between
 * calls, so they can run in any order.
 */
package com.teltavia.module_customer.contact.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.CompanyRecheckingData
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.bean.SearchCustomerBean
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class CustomerContactRepository(var loadBaseState: MutableLiveData<BaseState>) :
    ApiRepository() {
    suspend fun getUsersMsgForApp(
        data: StateLiveData<List<Friend>>,
    ) {

        // The caller observes data for this result; nothing comes back from the method.
        executeResp(data) {
            getApiService().getPersonForApp()
        }
    }

    /**
     * The raw ServiceData comes straight back, so the caller checks it and handles failure itself.
     */
    suspend fun getSchoolPersonnel(params: Map<String, String>): ServiceData<List<Friend>> {
        return getApiService().getSchoolPersonnel(params)
    }

    suspend fun searchCustomer(params: Map<String, String>): ServiceData<MutableList<SearchCustomerBean>> {
        return getApiService().searchCustomer(params)
    }

    suspend fun getMenu(data: StateLiveData<MarketingMenuData>) {
        executeResp(data) {
            getApiService().getMenu()
        }
    }

    /**
     * Params are Map<String, Any>, so values need not be strings, and the response payload is
     * typed Any.
     */
    suspend fun getCustomerTransfer(params: Map<String, Any>): ServiceData<Any> {
        return getApiService().getCustomerTransfer(params)
    }

    suspend fun getCustomerShare(params: Map<String, Any>): ServiceData<Any> {
        return getApiService().getCustomerShare(params)
    }

    suspend fun selectCompanyByName(
        data: StateLiveData<BaseList<AssociatedCustomerData>>,
        params: Map<String, String>
    ) {
        executeResp(data) {
            getApiService().selectCompanyByName(params)
        }
    }

    /**
     * Takes string-only params, while the clue-id check below accepts any value types.
     */
    suspend fun isHaveAuthorityByCompanyId(
        data: StateLiveData<String>,
        params: Map<String, String>
    ) {
        executeResp(data) {
            getApiService().isHaveAuthorityByCompanyId(params)
        }
    }

    suspend fun isHaveAuthorityByClueId(
        data: StateLiveData<String>,
        params: Map<String, Any>
    ) {
        executeResp(data) {
            getApiService().isHaveAuthorityByClueId(params)
        }
    }

    /**
     * Sends params to the service's getBatchClaimClue call.
     */
    suspend fun getClueTransfer(params: Map<String, Any>): ServiceData<Any> {
        return getApiService().getBatchClaimClue(params)
    }

    suspend fun getCustomerSalesList(params: Map<String, String>): ServiceData<MutableList<Friend>> {
        return getApiService().getCustomerSalesList(params)
    }

    /**
     * The matching company list is delivered through data via executeResp.
     */
    suspend fun searchCompanyListForCrm(
        data: StateLiveData<List<CompanyRecheckingData>>,
        params: Map<String, String>
    ) {
        executeResp(data) {
            getApiService().searchCompanyListForCrm(params)
        }
    }
}
