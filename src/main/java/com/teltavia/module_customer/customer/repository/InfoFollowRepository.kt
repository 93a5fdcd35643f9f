/*
 * Forwards a request for the more-button dialog data to the inherited apiService.
 */
package com.teltavia.module_customer.customer.repository

import androidx.lifecycle.MutableLiveData

import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class InfoFollowRepository(var loadBaseState: MutableLiveData<BaseState>) :
    ApiRepository(){


    /**
     * Same call as CustomerRepository.getMoreBtnDialog, returning the raw ServiceData.
     */
    suspend fun getMoreBtnDialog(): ServiceData<CustomerMoreDialogBtnBean> =
        apiService.getMoreBtnDialog()

}
