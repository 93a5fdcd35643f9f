/*
 * Backs the chat online-status screen with two calls into the online repository, each wrapped in a
 * base-class request helper that runs the suspending block. The first fetches whether the current
 * account is online and publishes the response through a LiveData, reporting errors to the given
 * listener. The second pushes a status update and keeps no result.
 */
package com.teltavia.common_im.chat.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusCallBackRequest
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_im.chat.repository.ChatOnlineRepository

class OnlineViewModel : BaseViewModel<ChatOnlineRepository>() {
    val isMyselfOnlineByAccid = MutableLiveData<ServiceData<Any?>>()

    fun getMyselfOnlineByAccid(paramsMap: Map<String, String>, listener: BaseNetErrorListener) {
        // Because this assigns value rather than calling postValue, the helper must run the block
        // on the main thread.
        initNoStatusCallBackRequest({ isMyselfOnlineByAccid.value = mRepository.isMyselfOnlineByAccid(paramsMap) }, listener)
    }

    fun updateEnterpriseidServiceOnlineStatusNew(paramsMap: Map<String, String>) {
        initNoStatusRequest({ mRepository.updateEnterpriseidServiceOnlineStatusNew(paramsMap) })
    }

}
