/*
 * Wraps the login API calls and routes each response into a caller-supplied StateLiveData through
 * executeResp, while loadBaseState is shared by all requests as their common loading-state
 * channel. The phone-code and phone-login calls pass loadBaseState and false explicitly. One login
 * overload returns the raw ServiceData to the caller instead.
 */
package com.teltavia.module_login.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

class LoginRepository(
    var loadBaseState: MutableLiveData<BaseState>
) : ApiRepository() {
    suspend fun getPhoneLoginCode(
        data: StateLiveData<Any>,
        params: Map<String, Any>
    ) {
        executeResp(data, loadBaseState, false, block = {
            apiService.getPhoneLoginCode(params)
        })
    }

    suspend fun phoneLogin(data: StateLiveData<UserInfo>, phone: String, code: String) {
        executeResp(
            data,
            loadBaseState,
            false,
            block = {
                apiService.phoneLogin(phone, code)
            })
    }

    /**
     * Skips executeResp, so nothing is posted to any LiveData and any exception from the suspend
     * call reaches the caller directly.
     */
    suspend fun login(username: String, password: String): ServiceData<UserInfo> =
        apiService.login(username, password)

    /**
     * Passes neither loadBaseState nor the flag, so executeResp runs with its own defaults for
     * those arguments.
     */
    suspend fun login(data: StateLiveData<UserInfo>, username: String, password: String) {
        executeResp(
            data,
            block = {
                apiService.login(username, password)
            })
    }

}
