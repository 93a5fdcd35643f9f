/*
 * Exposes the version-check call of the apiService inherited from ApiRepository as a suspend
 * function and returns the raw ServiceData response to the caller.
 */
package com.teltavia.common_core.utils.update.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.UpLoadVersionBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class UpdateRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {
    /**
     * 检查更新
     * */
    suspend fun upLoadVersion(): ServiceData<UpLoadVersionBean> {
        return apiService
            .upLoadVersion()
    }
}
