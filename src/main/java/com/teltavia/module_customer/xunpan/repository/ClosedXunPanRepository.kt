/*
 * Sends inquiry actions (returning an inquiry to the lead pool, or closing it) to apiService as
 * suspend calls, passing the caller's map through unchanged and returning the ServiceData reply.
 */
package com.teltavia.module_customer.xunpan.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ClosedXunPanBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

/**
 * backIntoHighSea accepts null map values and may return null, while closedXunPan takes only
 * non-null strings and returns a non-null reply.
 */
class ClosedXunPanRepository(var loadBaseState: MutableLiveData<BaseState>): ApiRepository() {

    /**
     * 主动退回线索池
     */
    suspend fun backIntoHighSea(
    map: Map<String, Any?>): ServiceData<MutableList<String>>? =
        apiService.backIntoHighSea(map)

    /**
     * 终结询盘接口
     */
    suspend fun closedXunPan(
        map: Map<String, String>
    ): ServiceData<ClosedXunPanBean> =
        apiService.closedXunPan(map)
}
