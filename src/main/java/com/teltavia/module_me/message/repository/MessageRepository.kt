/*
 * Thin suspend wrappers that pass message-centre requests to the inherited apiService and return
 * its ServiceData unchanged. They cover loading the message page and message list from a query
 * map, deleting or marking messages read, and marking all messages or a single message read.
 */
package com.teltavia.module_me.message.repository

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.MessageBean
import com.teltavia.common_core.bean.MessageStyle1Bean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.repository.ApiRepository

/**
 * loadBaseState is only stored as a public property; none of these calls post to it, so callers
 * update loading state themselves.
 */
class MessageRepository(var loadBaseState: MutableLiveData<BaseState>) :
    ApiRepository() {

    //获取消息页面内容
    suspend fun getMessage(map: Map<String, String>): ServiceData<MessageBean> =
        apiService.getMessage(map)


    //获取消息列表
    suspend fun getMessageList(map: Map<String, String>): ServiceData<MessageStyle1Bean> =
        apiService.getMessageList(map)

    //删除，已读消息
    suspend fun operationMessage(map: Map<String, String>): ServiceData<Any> =
        apiService.operationMessage(map)

    //获取消息列表一键已读
    suspend fun readAllMessage(): ServiceData<Any> =
        apiService.readAllMessage()

    //获取消息列表单个已读
    suspend fun readMessage(messageId:String): ServiceData<Any> =
        apiService.readMessage(messageId)


}
