/*
 * Wraps the follow-up network calls of the customer module around the inherited apiService. Every
 * method except getMoreBtnDialog takes a caller-owned StateLiveData and a parameter map or ids,
 * then hands a suspend lambda to the inherited executeResp. The outcome reaches the caller through
 * that StateLiveData, and those methods return Unit. All methods suspend, so callers must run them
 * from a coroutine.
 */
package com.teltavia.module_customer.followup.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.FollowUpCommentsItem
import com.teltavia.common_core.bean.FollowUpListData
import com.teltavia.common_core.bean.FollowUpPlanRouteList
import com.teltavia.common_core.bean.FollowupPlanItem
import com.teltavia.common_core.bean.LocationInfoData
import com.teltavia.common_core.bean.PanDetailCustomerData
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class FollowUpRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    /**
     * The ServiceData is returned straight to the caller with no StateLiveData, so any exception
     * from apiService reaches the caller uncaught here.
     */
    suspend fun getMoreBtnDialog(): ServiceData<CustomerMoreDialogBtnBean> {
        return apiService.getMoreBtnDialog()
    }

    suspend fun getNearbyCompany(
        data: StateLiveData<BaseList<LocationInfoData>>,
        c: Map<String, String>
    ) {
        // The apiService call sits inside the lambda, so it runs inside executeResp, which
        // receives both the call and the target data.
        executeResp(data) {
            apiService.getNearbyCompany(c)
        }
    }

    suspend fun isHaveAuthorityByCompanyId(
        data: StateLiveData<String>,
        c: Map<String, String>
    ) {
        executeResp(data) {
            apiService.isHaveAuthorityByCompanyId(c)
        }
    }

    suspend fun getCommonSearchList(
        data: StateLiveData<List<EmailCommonSearchItem>>,
        c: Map<String, String>
    ) {
        executeResp(data) {
            apiService.getCommonSearchList(c)
        }
    }

    suspend fun searchFollowUpPlanLRouteLine(
        data: StateLiveData<FollowUpPlanRouteList>,
        c: Map<String, String>
    ) {
        executeResp(data) {
            apiService.searchFollowUpPlanLRouteLine(c)
        }
    }

    suspend fun getFollowUpInfo(
        data: StateLiveData<FollowUpListData>,
        followUpId: String
    ) {
        executeResp(data) {
            apiService.getFollowUpInfo(followUpId)
        }
    }

    suspend fun getFollowUpRecordCommentsList(
        data: StateLiveData<List<FollowUpCommentsItem>>,
        c: Map<String, String>
    ) {
        executeResp(data) { apiService.getFollowUpRecordCommentsList(c) }
    }

    /**
     * Because the type is StateLiveData<Any>, observers get no typed payload and can only react to
     * the outcome of the delete.
     */
    suspend fun followupPlanDeletePlan(data: StateLiveData<Any>, c: Map<String, String>) {
        executeResp(data) { apiService.followupPlanDeletePlan(c) }
    }

    suspend fun getFollowUpPlanList(
        data: StateLiveData<BaseList<FollowupPlanItem>>,
        c: Map<String, String>
    ) {
        executeResp(data) { apiService.getFollowUpPlanList(c) }
    }

    suspend fun getMainFollowUpList(
        data: StateLiveData<BaseList<FollowUpListData>>,
        c: Map<String, String>
    ) {
        executeResp(data) { apiService.getMainFollowUpList(c) }
    }

    suspend fun saveComments(data: StateLiveData<Any>, c: Map<String, Any>) {
        executeResp(data) { apiService.saveComments(c) }
    }

    suspend fun saveCommentsMsgRemind(data: StateLiveData<Any>, c: Map<String, Any>) {
        executeResp(data) {
            // toBody runs inside the executeResp block, so an error while converting the map
            // surfaces the same way as an error from the request. saveComments, by contrast,
            // passes its map unconverted.
            val body = c.toBody()
            apiService.saveCommentsMsgRemind(body)
        }
    }

    suspend fun getFollowUpPlanInfo(data: StateLiveData<List<FollowupPlanItem>>, planId: String) {
        executeResp(data) { apiService.getFollowUpPlanInfo(planId) }
    }


    suspend fun getPlanDetailCustomer(
        data: StateLiveData<PanDetailCustomerData>,
        planId: String,
        customerId: String
    ) {
        // Both ids are Strings, so swapping planId and customerId still compiles; the argument
        // order must match apiService.getPlanDetailCustomer.
        executeResp(data) { apiService.getPlanDetailCustomer(planId, customerId) }
    }

    suspend fun getFollowUpPlanDetailRecord(
        data: StateLiveData<BaseList<FollowUpListData>>,
        c: Map<String, String>
    ) {
        // The result type matches getMainFollowUpList, so one observer shape can serve both lists.
        executeResp(data) { apiService.getFollowUpPlanDetailRecord(c) }
    }


}
