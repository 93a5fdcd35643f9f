/*
 * Wraps workbench-related endpoints of the inherited apiService. Methods that take a StateLiveData
 * pass it to the inherited executeResp along with a lambda that calls the matching endpoint, so
 * results reach callers through that live data. Methods without one return the endpoint's result
 * straight to the caller. Each map argument goes unchanged to its endpoint.
 */
package com.teltavia.module_workbench.workbench.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.FormOrderNumberData
import com.teltavia.common_core.bean.FormTemplateSortedData
import com.teltavia.common_core.bean.LocationShowData
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * Because loadBaseState is a var, reassigning it changes which live data later
 * getBusinessCardDecreaseNumber calls receive.
 */
class WorkBenchRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    suspend fun getWebFormTemplateSortedList(
        data: StateLiveData<List<FormTemplateSortedData>>,
        map: Map<String, String>,
    ) =
        executeResp(data) {
            apiService.getWebFormTemplateSortedList(map)
        }

    suspend fun getBusinessCardCredential(
        data: StateLiveData<String>,
        map: Map<String, String>,
    ) =
        executeResp(data) {
            apiService.getBusinessCardCredential(map)
        }

    /**
     * This is the only executeResp call here that also passes loadBaseState and a false flag; what
     * they do is decided inside executeResp.
     */
    suspend fun getBusinessCardDecreaseNumber(
        data: StateLiveData<Any>,
        map: Map<String, String>,
    ) =
        executeResp(data, loadBaseState, false) {
            apiService.getBusinessCardDecreaseNumber(map)
        }


    suspend fun isShowLocation(
        data: StateLiveData<LocationShowData>,
        map: Map<String, String>,
    ) =
        executeResp(data) {
            apiService.isShowLocation(map)
        }

    suspend fun getBusinessCardValidNumber(
        data: StateLiveData<String>,
        map: Map<String, String>,
    ) =
        executeResp(data) {
            apiService.getBusinessCardValidNumber(map)
        }

    /**
     * No StateLiveData is involved, so the caller receives the raw endpoint result, and any
     * exception the call throws propagates to it; unlike most maps here, values are typed Any.
     */
    suspend fun getWorkbenchData(map: Map<String, Any>) =
        apiService.getWorkbenchData(map)

    suspend fun workbenchToDoData(map: Map<String, Any>) =
        apiService.workbenchToDoData(map)

    suspend fun getMenu(data: StateLiveData<MarketingMenuData>) =
        executeResp(data) {
            apiService.getMenu()
        }

    suspend fun getMoveDetailPrivilege(
        data: StateLiveData<UserInfo>,
        map: Map<String, String>,
    ) =
        executeResp(data) {
            apiService.getMoveDetailPrivilege(map)
        }

    suspend fun getUnprocessedFormValue(
        data: StateLiveData<FormOrderNumberData>,
        map: Map<String, String>,
    ) =
        executeResp(data) {
            apiService.getUnprocessedFormValue(map)
        }

    /**
     * Like the workbench calls above, this and the remaining methods return the endpoint result
     * unwrapped.
     */
    suspend fun getAccIdsMessageForApp(map: Map<String, String>) =
        apiService.getAccIdsMessageForApp(map)

    suspend fun getMoreBtnDialog() =
        apiService.getMoreBtnDialog()


    suspend fun isMyselfOnlineByAccid(map: Map<String, String>) =
        apiService.isMyselfOnlineByAccid(map)

    suspend fun updateEnterpriseidServiceOnlineStatusNew(map: Map<String, String>) =
        apiService.updateEnterpriseidServiceOnlineStatusNew(map)
}
