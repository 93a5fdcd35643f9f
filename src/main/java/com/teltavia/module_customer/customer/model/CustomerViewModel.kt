/*
 * Holds the LiveData for customer screens and starts their requests through CustomerRepository.
 * The batch-claim and common-search calls hand their StateLiveData to the repository to be
 * written, while the list, button-dialog and marker calls assign the repository's return value to
 * a MutableLiveData themselves. getHomeCustomerList and marketCustomer also pass the inherited
 * loadState to initiateRequest. The marker LiveData is private and can be swapped through
 * setMarker.
 */
package com.teltavia.module_customer.customer.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.customer.repository.CustomerRepository

/**
 * 客户
 */
class CustomerViewModel : BaseViewModel<CustomerRepository>() {

    // 首页客户列表
    val customerList = MutableLiveData<ServiceData<BaseList<HomeCustomerItem>>>()

    // 打标签
    private var isMarker: MutableLiveData<ServiceData<Boolean>>? = MutableLiveData()

    // 批量放弃/领取
    val batchClaim = StateLiveData<Any>()

    // 编辑批量弹窗
    val moreDialogBtnData:MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>? = MutableLiveData()


    // 通用搜索列表
    val commonSearchListData = StateLiveData<List<EmailCommonSearchItem>>()



    /**
     * description :批量放弃和领取
     */
    fun getBatchClaim(paramsMap: Map<String,String>) {
        initRequest {
            // The repository receives batchClaim itself, and the result is written into it there
            // rather than here.
            mRepository.getBatchClaim(batchClaim, paramsMap)
        }
    }

    /**
     * description :获取模糊匹配的通用搜索列表
     */
    fun getCommonSearchList(paramsMap: Map<String,String>) {
        initRequest {
            mRepository.getCommonSearchList(commonSearchListData, paramsMap)
        }
    }

    // 列表
    fun getHomeCustomerList(map: Map<String,String>) {
        // The fetched page is assigned to customerList inside the request block, and loadState is
        // passed alongside it.
        initiateRequest({customerList.value =
            mRepository.getHomeCustomerList(map)}, loadState)
    }


    /**
     * 更多按钮弹窗
     */
    fun getMoreBtnDialog() {
        initToastRequest {
            moreDialogBtnData?.value =
                mRepository.getMoreBtnDialog()
        }
    }


    // 给客户标记标签
    fun marketCustomer(paramsMap: Map<String,String>) {
        // The write goes through isMarker(), so a LiveData swapped in by setMarker gets the
        // result. If that LiveData is null, Kotlin skips the whole safe-call assignment, including
        // the repository call.
        initiateRequest({isMarker()?.value =
            mRepository.marketCustomer(paramsMap)}, loadState)
    }

    fun isMarker(): MutableLiveData<ServiceData<Boolean>>? {
        return isMarker
    }


    /**
     * This replaces the LiveData that marketCustomer writes into, so observers of the old instance
     * receive no later results.
     */
    fun setMarker(isMarker: MutableLiveData<ServiceData<Boolean>>?) {
        this.isMarker = isMarker
    }


}
