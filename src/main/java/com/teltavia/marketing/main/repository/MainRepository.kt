/*
 * Network calls for the main screen's side panel through the shared apiService. The folder list is
 * wrapped by executeResp together with the caller's StateLiveData, while the unread count comes
 * back as a plain ServiceData.
 */
package com.teltavia.marketing.main.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.EmailBoxTypeBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository
import com.teltavia.common_core.network.state.StateLiveData

/**
 * 主页面Repository：侧滑邮箱列表与消息中心未读数
 */
class MainRepository(var loadBaseState: MutableLiveData<BaseState>) : ApiRepository() {

    /**
     * 获取邮箱列表及未读数
     */
    suspend fun getMailBoxList(
        data: StateLiveData<EmailBoxTypeBean>,
        map: Map<String, String>,
    ) =
        executeResp(data) {
            // The map is sent as it is, with no keys added here.
            apiService.getMailBoxList(map)
        }

    /**
     * 消息中心未读数，直接返回结果由调用方处理
     */
    suspend fun getNoReadCount(): ServiceData<Int> =
        apiService.getNoReadCount()
}
