/*
 * Holds observable results for clue lists, batch clue claims, inquiry lists, common searches and
 * the more-button dialog, and starts each request through the base view model's request wrappers.
 * Four methods pass their StateLiveData to the repository, which fills it. getMoreBtnDialog
 * instead assigns the repository's return value itself.
 */
package com.teltavia.module_customer.inquiry.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ClueItem
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.InquiryItem
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.inquiry.repository.InquiryInfoRepository

class InquiryInfoViewModel: BaseViewModel<InquiryInfoRepository>(){

    val clueListData = StateLiveData<BaseList<ClueItem>>()
    /**
     * Holds the raw ServiceData wrapper and is set here directly, unlike the StateLiveData fields
     * that the repository fills.
     */
    val moreDialogBtnData: MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>? = MutableLiveData()
    val batchClaimClueData = StateLiveData<Any>()
    val inquiryListData = StateLiveData<BaseList<InquiryItem>>()
    val commonSearchListData = StateLiveData<List<EmailCommonSearchItem>>()


    fun getHomeClueList(paramsMap: Map<String, String>){
        initRequest { mRepository.getHomeClueList(clueListData, paramsMap) }
    }

    /**
     * Takes Map<String, Any>, unlike the other requests' String-only maps, so non-string parameter
     * values can be sent.
     */
    fun getBatchClaimClue(paramsMap: Map<String, Any>){
        initRequest { mRepository.getBatchClaimClue(batchClaimClueData, paramsMap) }
    }

    fun getHomeInquiryList(paramsMap: Map<String, String>){
        initRequest { mRepository.getHomeInquiryList(inquiryListData, paramsMap) }
    }

    fun getMoreBtnDialog(){
        initToastRequest {
            // LiveData's value setter must run on the main thread, so this assignment relies on
            // initToastRequest running its block there.
            moreDialogBtnData?.value = mRepository.getMoreBtnDialog()
        }
    }

    fun getCommonSearchList(paramsMap: Map<String, String>){
        initRequest { mRepository.getCommonSearchList(commonSearchListData, paramsMap) }
    }

}
