/*
 * Thin suspend wrappers that pass each request to the service returned by getApiService() and
 * return its ServiceData as received. SelectItemViewModel calls them from inside its
 * initiateRequest blocks.
 */
package com.teltavia.module_customer.xunpan.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.AttachContactItem
import com.teltavia.common_core.bean.FilterDynamicItemBean
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class SelectItemRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {
    /**
     * 根据需要获取字段取值
     */
    suspend fun getPublicAttrData(typeId: Int): ServiceData<MutableList<PublicAttrBean>> {
        // The type id is sent with a fixed "form-data" argument. From SelectItemViewModel only ids
        // 1 to 12 reach this call.
        return getApiService().getPublicAttrData(typeId, "form-data")
    }

    suspend fun filterDynamicType(paramsMap: Map<String, Any?>): ServiceData<MutableList<FilterDynamicItemBean>> {
        return getApiService().filterDynamicType(paramsMap)
    }

    suspend fun getContactList(paramsMap: Map<String, Any?>): ServiceData<BaseList<AttachContactItem>> {
        return getApiService().getContactList(paramsMap)
    }

}
