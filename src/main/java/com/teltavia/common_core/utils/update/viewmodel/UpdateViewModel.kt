/*
 * Runs the version check through UpdateRepository and publishes the response in appVersion, so
 * observers see the server's version data once upDateVersion finishes.
 */
package com.teltavia.common_core.utils.update.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.UpLoadVersionBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest

class UpdateViewModel : BaseViewModel<UpdateRepository>() {
    //检查更新
    val appVersion: MutableLiveData<ServiceData<UpLoadVersionBean>> =
        MutableLiveData<ServiceData<UpLoadVersionBean>>()

    /**
     * 升级接口
     * */
    fun upDateVersion() {
        initNoStatusRequest(this, {
            // The result is set with value rather than postValue, so this assignment needs the
            // request block to run on the main thread.
            appVersion.value =  mRepository.upLoadVersion()
        },
        )
    }
}
