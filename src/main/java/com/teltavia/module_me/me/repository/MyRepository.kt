/*
 * Wraps remote calls for the "me" screens as suspend functions, so callers must run them inside a
 * coroutine. Each function passes its argument unchanged to a service inherited from ApiRepository
 * and returns that call's result directly.
 */
package com.teltavia.module_me.me.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import okhttp3.MultipartBody

class MyRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    suspend fun checkUserInfoExists() = apiService.checkUserInfoExists()
    suspend fun isMyselfOnlineByAccid(params: Map<String, String>) =
        apiService.isMyselfOnlineByAccid(params)

    suspend fun logout(params: String) = apiService.logout(params)
    /**
     * Uploads go through apiOtherService rather than apiService, which every other call here uses.
     */
    suspend fun uploadFile(file: MultipartBody.Part) =
        apiOtherService.uploadFile(file)

    suspend fun updateUserInfoToHeadPortrait(params: Map<String, String>) =
        apiService.updateUserInfoToHeadPortrait(params)

    suspend fun modifyUserPassword(params: Map<String, String>) =
        apiService.modifyUserPassword(params)

    suspend fun updateEnterpriseidServiceOnlineStatusNew(params: Map<String, String>) =
        apiService.updateEnterpriseidServiceOnlineStatusNew(params)
}
