/*
 * Holds the state for loading and submitting an inquiry's follow-up status. Each public method
 * passes initiateRequest a block together with loadState, and that block stores the repository's
 * ServiceData reply in the matching LiveData field for observers to read. Each request writes only
 * its own field, so the calls need no fixed order.
 */
package com.teltavia.module_customer.xunpan.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.module_customer.xunpan.repository.ModifyFollowStatusRepository

class ModifyFollowStatusViewModel : BaseViewModel<ModifyFollowStatusRepository>() {

    /**
     * These fields are nullable vars. If one is set to null, the ?.value assignment in its request
     * skips the store and that reply is silently dropped.
     */
    var modifyFollowStatusList: MutableLiveData<ServiceData<List<ModifyFollowStatusBean>>>? =  MutableLiveData()
    var updateStatusNoDeal: MutableLiveData<ServiceData<Any>>? =  MutableLiveData()
    var updateStatusDeal: MutableLiveData<ServiceData<Any>>? =  MutableLiveData()

    /**
     * 获取修改跟进状态列表
     * inquiryId String	询盘系列id
     */
    fun getModifyFollowStatus(inquiryId: String) {
        initiateRequest({ modifyFollowStatusList?.value = mRepository.getModifyFollowStatus(inquiryId)}, loadState)
    }

    /**
     * 提交 成交跟进状态
     */
    fun updateStatusDeal(paramsMap: Map<String, String>) {
        initiateRequest({ updateStatusDeal?.value = mRepository.getUpdateStatusDeal(paramsMap)}, loadState)
    }

    /**
     * 提交 未成交跟进状态
     */
    fun updateStatusNoDeal(paramsMap: Map<String, String>) {
        initiateRequest({ updateStatusNoDeal?.value = mRepository.getUpdateStatusNoDeal(paramsMap)}, loadState)
    }
}
