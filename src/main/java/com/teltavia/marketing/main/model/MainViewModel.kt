/*
 * Side-panel state for the main screen. getMailBoxList hands getMailBoxListData to the repository,
 * which writes the folder result into it. getNoReadCount sets noReadMessageNumber directly from
 * the value the repository returns.
 */
package com.teltavia.marketing.main.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.EmailBoxTypeBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.marketing.main.repository.MainRepository

/**
 * 主页面ViewModel
 */
class MainViewModel : BaseViewModel<MainRepository>() {

    /**
     * 侧滑邮箱列表
     */
    val getMailBoxListData = StateLiveData<EmailBoxTypeBean>()

    /**
     * 消息中心未读数
     */
    val noReadMessageNumber: MutableLiveData<ServiceData<Int>>? = MutableLiveData()

    //获取邮箱列表
    fun getMailBoxList(paramsMap: Map<String, String>) {
        // The LiveData goes down to the repository instead of a returned value being set here.
        initRequest({
            mRepository.getMailBoxList(getMailBoxListData, paramsMap)
        })
    }

    //获取消息中心未读数
    fun getNoReadCount() {
        initNoStatusRequest({
            // Setting value on a MutableLiveData must happen on the main thread.
            noReadMessageNumber?.value = mRepository.getNoReadCount()
        })
    }
}
