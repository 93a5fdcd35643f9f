/*
 * Exposes two marketing requests to the UI. operationMessage stores the repository's ServiceData
 * result in operationMessageData. getWhatsAppLabelList instead hands getWhatsAppLabelData to the
 * repository, which writes into it itself.
 */
package com.teltavia.common_core.marketing.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.marketing.repository.MarketingRepository
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.state.StateLiveData

class MarketingViewModel : BaseViewModel<MarketingRepository>() {


    //营销消息操作
    val operationMessageData = MutableLiveData<ServiceData<Any>>()

    fun operationMessage(paramsMap: Map<String, String>) {
        initToastRequest {
            // postValue, unlike setValue, may be called from any thread, so this line works
            // whatever thread the request block runs on.
            operationMessageData.postValue(mRepository.operationMessage(paramsMap))

        }
    }


    //获取标签
    val getWhatsAppLabelData = StateLiveData<Any>()

    //获取标签列表
    fun getWhatsAppLabelList(paramsMap: Map<String, Any>) {
        initRequest {
            // The view model posts nothing here; results appear only through what the repository
            // writes to getWhatsAppLabelData.
            mRepository.getWhatsAppLabelList(getWhatsAppLabelData, paramsMap)
        }
    }


}
