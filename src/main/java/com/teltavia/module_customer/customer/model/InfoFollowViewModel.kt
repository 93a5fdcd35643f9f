/*
 * Loads the buttons for the customer detail bottom dialog by running the repository call through
 * initToastRequest and publishing the result in moreDialogBtnData for observers.
 */
package com.teltavia.module_customer.customer.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.module_customer.customer.repository.InfoFollowRepository

class InfoFollowViewModel : BaseViewModel<InfoFollowRepository>() {

    //底部弹框使用的数据
    val moreDialogBtnData: MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>? =
        MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>()

    /**
     * 获取 客户详情弹窗
     */
    fun getMoreBtnDialog() {
        initToastRequest(this) {
            // The field is a val that always holds a LiveData, so the ?. never skips the
            // assignment, and each call replaces the earlier result.
            moreDialogBtnData?.value = mRepository.getMoreBtnDialog()
        }
    }
}
