/*
 * Fetches filter options from the server for the customer filter screens, with one suspend method
 * per endpoint. Each method hands its API request to executeResp, which fills the StateLiveData
 * passed in; the caller supplies both that LiveData and the params map.
 */
package com.teltavia.module_customer.filter.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CrmFilterEntity
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class CustomerFilterRepository (var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    //老crm获取筛选器数据
    suspend fun getCrmFilterList(data: StateLiveData<List<CrmFilterEntity>>, params: Map<String, String>) {
        executeResp(data) {
            getApiService().getCrmFilterList(params)
        }
    }

    //获取自定义表单类型筛选项
    suspend fun getFormFilterList(data: StateLiveData<List<CrmFilterEntity>>, params: Map<String, String>) {
        executeResp(data) {
            getApiService().getFormFilterList(params)
        }
    }

    //获取全局搜索选项
    suspend fun getSearchOption(data: StateLiveData<List<CrmFilterEntity>>, params: Map<String, Any?>) {
        executeResp(data) {
            // Unlike the two calls above, this one goes through getApiServiceHK and its params
            // allow null values.
            getApiServiceHK().getSearchOption(params)
        }
    }

}
