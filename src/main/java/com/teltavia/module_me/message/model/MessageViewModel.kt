/*
 * Fetches, pages and marks read the user's messages through MessageRepository, publishing each
 * server result into its own LiveData for screens to observe. Paged and read-state requests report
 * progress through loadState, getMessageList hands errors to a caller's BaseNetErrorListener, and
 * operationMessage goes through initToastRequest. The methods share no state besides the
 * repository, so they can be called in any order.
 */
package com.teltavia.module_me.message.model

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.MessageBean
import com.teltavia.common_core.bean.MessageStyle1Bean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.baseViewmodel.initiateCallBackRequest
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.module_me.message.repository.MessageRepository

class MessageViewModel : BaseViewModel<MessageRepository>() {

    /**
     * 消息集合
     */
    val msgList = MutableLiveData<ServiceData<MessageBean>>()

    /**
     * 读取单条消息状态
     */
    val msgStatus: MutableLiveData<ServiceData<Any>> = MutableLiveData()

    /**
     * 一键已读状态
     */
    val allMsgStatus: MutableLiveData<ServiceData<Any>> = MutableLiveData()

    val messageListData = MutableLiveData<ServiceData<MessageStyle1Bean>>()

    val operationMessageData = MutableLiveData<ServiceData<Any>>()

    /**
     * 获取消息列表集合
     */
    fun getMessage(pageNo: Int, pageSize: Int) {
        val params = ArrayMap<String, String>()
        val userInfo = MarketingUserManager.instance.getUserInfo()
        params["pageSize"] = pageSize.toString()
        params["pageNo"] = pageNo.toString()
        // orgId and userId are added only when user info and that field are non-null, so with no
        // user the request carries just the paging values, e.g. pageNo 1 and pageSize 20.
        userInfo?.orgId?.let { params["orgId"] = it }
        userInfo?.userId?.let { params["userId"] = it }
        // Uses value rather than postValue, and LiveData only accepts value on the main thread.
        initiateRequest(
            { msgList.value = mRepository.getMessage(params) }, loadState
        )
    }

    /**
     * Failures go to the given listener instead of loadState, and the caller builds the whole
     * parameter map.
     */
    fun getMessageList(paramsMap: Map<String, String>, listener: BaseNetErrorListener) {
        initiateCallBackRequest({
            messageListData.postValue(mRepository.getMessageList(paramsMap))
        }, listener)
    }

    /**
     * The result is posted to operationMessageData with no listener or loadState.
     */
    fun operationMessage(paramsMap: Map<String, String>) {
        initToastRequest({
            operationMessageData.postValue(mRepository.operationMessage(paramsMap))
        })
    }

    /**
     * 一键已读
     */
    fun readAllMessage() {
        initiateRequest(
            { allMsgStatus.postValue(mRepository.readAllMessage()) }, loadState
        )
    }

    /**
     * 读取单条消息
     */
    fun readMessage(id: String) {
        initiateRequest(
            { msgStatus.postValue(mRepository.readMessage(id)) }, loadState
        )
    }

}
