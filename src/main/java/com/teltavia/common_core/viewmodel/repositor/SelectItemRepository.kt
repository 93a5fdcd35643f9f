/*
 * Wraps three apiService calls: public attributes by type, sent with a fixed form-data marker; a
 * contact or lead list wrapped in BaseList; and dynamic-category settings. The last two take a
 * caller-built query map, and each call returns the nullable service response unchanged.
 */
package com.teltavia.common_core.viewmodel.repositor

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.AttachContactItem
import com.teltavia.common_core.bean.FilterDynamicItemBean
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class SelectItemRepository(loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    var loadBaseState: MutableLiveData<BaseState>

    /***
     * 获取公共属性信息（以 form-data 方式请求）
     */
    suspend fun getPublicAttrData(type: Int): ServiceData<List<PublicAttrBean>>? =
        apiService.getPublicAttrData(type, "form-data")

    /***
     * 获取客户或者线索列表数据
     */
    suspend fun getContactList(map: Map<String, Any?>): ServiceData<BaseList<AttachContactItem>>? =
        apiService.getContactList(map)

    /***
     * 获取个人设置，动态分类设置 数据列表
     */
    suspend fun filterDynamicType(map: Map<String, Any?>): ServiceData<List<FilterDynamicItemBean>>? =
        apiService.filterDynamicType(map)

    /**
     * The property is declared without an initializer, so this assignment is what gives it a value
     * before any method is called.
     */
    init {
        this.loadBaseState = loadBaseState
    }
}
