/*
 * Passes a device token straight to apiService and returns its nullable response; the
 * loading-state LiveData given at construction is kept in a public property set in init.
 */
package com.teltavia.common_core.viewmodel.repositor

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class SaveDeviceTokenRepository(loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {
    var loadBaseState: MutableLiveData<BaseState>
    suspend fun saveDeviceToken(token: String): ServiceData<Any>? =
        apiService.saveDeviceToken(token)

    init {
        this.loadBaseState = loadBaseState
    }
}
