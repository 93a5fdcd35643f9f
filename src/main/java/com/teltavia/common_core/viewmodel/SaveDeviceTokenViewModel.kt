/*
 * Sends a push device token to the server through SaveDeviceTokenRepository; the response is not
 * stored, so callers get no result from this view model.
 */
package com.teltavia.common_core.viewmodel

import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_core.viewmodel.repositor.SaveDeviceTokenRepository

/**
 * 保存推送 token
 * */
class SaveDeviceTokenViewModel : BaseViewModel<SaveDeviceTokenRepository>() {
    fun saveDeviceToken(umDeviceToken: String) {
        initNoStatusRequest(this, { mRepository.saveDeviceToken(umDeviceToken) })
    }
}
