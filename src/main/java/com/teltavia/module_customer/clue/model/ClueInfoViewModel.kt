/*
 * Holds observable results for the clue screens: the list, the detail head and bottom parts,
 * more-dialog buttons, batch claim, web open status and common search options. Each method except
 * getMoreBtnDialog starts a request through initRequest and hands the repository the matching
 * StateLiveData to fill. Callers therefore read results by observing these fields, not from return
 * values. getMoreBtnDialog instead stores the repository's return value itself.
 */
package com.teltavia.module_customer.clue.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ClueItem
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.inquiry.repository.InquiryInfoRepository

class ClueInfoViewModel : BaseViewModel<InquiryInfoRepository>() {
    //线索列表
    val clueListData: StateLiveData<BaseList<ClueItem>> = StateLiveData()
    /**
     * Set once at construction and never reassigned, since it is a val, so the nullable type only
     * forces callers to use safe calls.
     */
    val moreDialogBtnData: MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>? =
        MutableLiveData()

    val batchClaimClueData: StateLiveData<Any> = StateLiveData()
    val topClueInfoData: StateLiveData<ClueItem> = StateLiveData()
    val bottomClueInfoData: StateLiveData<CustomerBottomBean> = StateLiveData()

    val setStatusForWebData: StateLiveData<Any> = StateLiveData()

    val commonSearchListData: StateLiveData<List<EmailCommonSearchItem>> = StateLiveData()


    //获取首页线索列表
    fun getHomeClueList(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getHomeClueList(clueListData, paramsMap)
        }
    }

    fun getTopClueInfo(id: String) {
        initRequest {
            mRepository.clueDetailHead(topClueInfoData, id)
        }
    }

    fun getBottomClueInfo(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.clueBottomDetail(bottomClueInfoData, paramsMap)
        }
    }

    /***
     * 获取更多弹窗 线索条件
     * **/
    fun getMoreBtnDialog() {
        initToastRequest {
            // Runs under initToastRequest instead of initRequest. If getMoreBtnDialog throws, the
            // assignment is skipped and the previous value stays.
            moreDialogBtnData?.value = mRepository.getMoreBtnDialog()
        }
    }


    /**
     * Takes Map<String, Any> rather than a string-only map, so parameter values of other types can
     * be passed through.
     */
    fun getBatchClaimClue(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.getBatchClaimClue(batchClaimClueData, paramsMap)
        }
    }

    //更改web 线索打开状态
    fun setStatusForWeb(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.setStatusForWeb(setStatusForWebData,paramsMap)
        }
    }


    //获取常用筛选项
    fun getCommonSearchList(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getCommonSearchList(commonSearchListData, paramsMap)
        }
    }

}
