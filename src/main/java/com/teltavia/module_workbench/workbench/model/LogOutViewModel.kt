/*
 * Checks the login state by sending the current user's app token to the repository and publishing
 * the reply through imCheckLogData.
 */
package com.teltavia.module_workbench.workbench.model

import androidx.lifecycle.MutableLiveData

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.module_workbench.workbench.repository.LogOutRepository

class LogOutViewModel : BaseViewModel<LogOutRepository>() {

    val imCheckLogData= MutableLiveData<ServiceData<String>>()

    /**
     * 检测是否登录
     */
    fun imCheckLogin(){
        val userInfo = MarketingUserManager.getInstance().userInfo
        // With no stored user or no token, an empty string is sent and the request still goes out.
        val token = userInfo?.appToken ?: ""
        initNoStatusRequest(this){
            // LiveData only allows setting value on the main thread, so this block has to be run
            // there by initNoStatusRequest.
            imCheckLogData.value = mRepository.imCheckLogin(token)
        }
    }
}
