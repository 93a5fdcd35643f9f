/*
 * Asks the API service whether the given IM user is logged in.
 */
package com.teltavia.module_workbench.workbench.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class LogOutRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    suspend fun imCheckLogin(userId: String): ServiceData<String> {
        // The ServiceData reply is returned as is, not passed into loadBaseState or any other
        // state holder.
        return getApiService().imCheckLogin(userId)
    }

}
