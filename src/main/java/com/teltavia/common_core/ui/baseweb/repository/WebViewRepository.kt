/*
 * Repository for web pages that only holds the loadBaseState LiveData it is given, on top of
 * ApiRepository.
 */
package com.teltavia.common_core.ui.baseweb.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

class WebViewRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

}
