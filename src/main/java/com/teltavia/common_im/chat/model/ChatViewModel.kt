/*
 * Chat network calls for the UI are wrapped here. Most methods build or forward a string map, call
 * the matching mRepository method inside initNoStatusRequest, and store the returned ServiceData
 * in a MutableLiveData for observers. Messages from the IM SDK (IMMessage) are flattened into
 * string fields before they are sent. The only state is these LiveData fields and the repository
 * inherited from BaseViewModel.
 */
package com.teltavia.common_im.chat.model

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.teltavia.common_core.bean.ChatHistoryMessageData
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.translationsBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetListener
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusCallBackSuccessRequest
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_im.chat.repository.ChatRepository

class ChatViewModel : BaseViewModel<ChatRepository>() {
    /**
     * Both translation fields are filled by the same repository call, so the main chat view and
     * the popup can each observe only their own results.
     */
    val ranslationLanguageData = MutableLiveData<ServiceData<translationsBean>>()
    val ranslationLanguagePopuData = MutableLiveData<ServiceData<translationsBean>>()
    val saveChatMessageNewData = MutableLiveData<ServiceData<Any>>()
    val updateReceiveStatusBatchData = MutableLiveData<ServiceData<Any>>()
    val updateCategoriesOrRemarkData = MutableLiveData<ServiceData<Any>>()
    val updateVisitorStatusData = MutableLiveData<ServiceData<Any>>()
    val visitorServerIdInfo = MutableLiveData<ServiceData<Any>>()
    val chatHistoryMessageListData = MutableLiveData<ServiceData<ChatHistoryMessageData>>()
    fun chatHistoryMessageList(params: Map<String, String>) {
        initNoStatusRequest {
            chatHistoryMessageListData.value = mRepository.chatHistoryMessageList(params)
        }
    }

    /**
     *
     *调用翻译服务
     */
    fun ranslationLanguage(bean: ChatLanguageBean) {
        // A fresh map is built on each call, so overlapping translations do not share parameters.
        val params = ArrayMap<String, String>();
        params["requestText"] = bean.msg.toString()
        params["targetLang"] = bean.code.toString()
        params["form-data"] = "form-data"
        initNoStatusRequest {
            ranslationLanguageData.value = mRepository.ranslationLanguage(params)
        }
    }

    /**
     *
     *调用翻译服务
     */
    fun ranslationLanguagePopu(bean: ChatLanguageBean) {
        // This sends the same request as ranslationLanguage, but the reply goes to
        // ranslationLanguagePopuData so it does not trigger the main translation observer.
        val params = ArrayMap<String, String>();
        params["requestText"] = bean.msg.toString()
        params["targetLang"] = bean.code.toString()
        params["form-data"] = "form-data"
        initNoStatusRequest {
            ranslationLanguagePopuData.value = mRepository.ranslationLanguage(params)
        }
    }


    /**
     * 保存消息记录(新)
     */
    fun saveChatMessageNew(message: IMMessage, map: MutableMap<String, String>) {
        // The caller's map is changed in place: any keys set below overwrite the caller's values,
        // and the filled map stays with the caller.
        val fromAccount = message.fromAccount
        val fromNick = message.fromNick
        val content = message.content
        val attachment = message.attachment
        val msgType = message.msgType  //消息类型
        val uuId = message.uuid
        map["fromAccount"] = fromAccount
        map["fromNick"] = fromNick
        // For file messages the URL goes in attach and the file name becomes body; other types
        // send the text content as body.
        if (attachment is FileAttachment) {
            map["attach"] = attachment.url
            map["body"] = attachment.fileName
        } else {
            map["body"] = content
        }
        // The enum name is lowercased, so a type named TEXT is sent as "text".
        map["msgType"] = msgType.name.lowercase()
        map["idClient"] = uuId
        map["flow"] = "out"
        map["operateSource"] = "3"
        map["msgTimestamp"] = message.time.toString()
        map["form-data"] = "form-data"
        // The repository result is not stored in saveChatMessageNewData or any other field.
        initNoStatusRequest {
            mRepository.saveChatMessageNew(map)
        }
    }

    //客服主动发起的会话接口
    fun serverStartChat(paramsMap: Map<String, String>, l: BaseNetListener) {
        // The listener l goes to the callback variant of the request helper, and the response is
        // stored in visitorServerIdInfo.
        initNoStatusCallBackSuccessRequest({
            visitorServerIdInfo.value = mRepository.serverStartChat(paramsMap)
        }, l)
    }


    fun updateCategoriesOrRemark(params: Map<String, String>) {
        initNoStatusRequest {
            updateCategoriesOrRemarkData.value = mRepository.updateCategoriesOrRemark(params)
        }
    }

    /**
     * 批量更新消息的接收状态
     */
    fun updateReceiveStatusBatch(messages: List<IMMessage>) {
        // Only the uuid of each message is kept, and GsonUtil turns the list into one string that
        // is sent as the batch payload.
        val arrayList = ArrayList<String>()
        messages?.forEach {
            it?.uuid.toString().let { arrayList.add(it) }
        }
        val data = GsonUtil.GsonString(arrayList)
        initNoStatusRequest {
            updateReceiveStatusBatchData.value = mRepository.updateReceiveStatusBatch(data)
        }
    }

    fun updateVisitorStatus(params: Map<String, String>) {
        initNoStatusRequest {
            updateVisitorStatusData.value = mRepository.updateVisitorStatus(params)
        }
    }
}
