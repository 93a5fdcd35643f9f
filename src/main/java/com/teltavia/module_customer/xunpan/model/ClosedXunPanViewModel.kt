/*
 * Holds two LiveData results that are filled by repository calls. closedXunPan stores the closing
 * response in closedXunPanBean, and backIntoHighSea stores its list of strings in seaBean. Both
 * calls run inside initiateRequest with the shared loadState, so each value is set only after its
 * repository call returns.
 */
package com.teltavia.module_customer.xunpan.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ClosedXunPanBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.module_customer.xunpan.repository.ClosedXunPanRepository

class ClosedXunPanViewModel : BaseViewModel<ClosedXunPanRepository>() {

    var closedXunPanBean : MutableLiveData<ServiceData<ClosedXunPanBean>>? = MutableLiveData()

    var seaBean : MutableLiveData<ServiceData<MutableList<String>>>? = MutableLiveData()

    fun closedXunPan(paramsMap: Map<String, String>){
        initiateRequest({
            closedXunPanBean?.value = mRepository.closedXunPan(paramsMap)
        }, loadState)
    }

    fun backIntoHighSea(paramsMap: Map<String, Any?>){
        initiateRequest({
            seaBean?.value = mRepository.backIntoHighSea(paramsMap)
        }, loadState)
    }
}
