/*
 * Backs the website, WhatsApp, Facebook and Instagram chat screens by turning UI parameter maps
 * into repository calls and exposing the results as observable LiveData fields. Most request
 * methods wrap a single repository call in initRequest and hand it one of the StateLiveData fields
 * below, which the screen observes. The translation popup instead uses initNoStatusRequest and
 * writes the returned value itself. Alongside the requests sit pure helpers: one picks a logged-in
 * WhatsApp account from an online list, one tests whether a list holds only "WABA"-tagged entries,
 * and one converts a WhatsApp move-detail page into ChatRecords, adding saved translations to text
 * messages.
 */
package com.teltavia.common_im.chat.model

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.ChatHistoryMessageItem
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.ChatLanguageList
import com.teltavia.common_core.bean.ChatRecords
import com.teltavia.common_core.bean.ChatScreenMessageData
import com.teltavia.common_core.bean.DynamicCommentInfoData
import com.teltavia.common_core.bean.FaceBookDetailDate
import com.teltavia.common_core.bean.LeaveMessageVisitorTraceItem
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.bean.WebChatMessageBean
import com.teltavia.common_core.bean.WhatsAppChatMoveDetailData
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.bean.translationsBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.network.ws.WsManager
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.repository.WebsiteInactionRepository

/**
 * wesite
 */
class WebsiteInteractionViewModel : BaseViewModel<WebsiteInactionRepository>() {
    /**
     * Each field is the output channel for one request method below; observers react to whatever
     * the matching repository call publishes into it.
     */
    val webChatMessageData = StateLiveData<WebChatMessageBean>()
    val faceBookLeadsData = StateLiveData<FaceBookDetailDate>()
    val whatsappChatRecordsData = StateLiveData<ChatScreenMessageData>()
    val insChatRecordsData = StateLiveData<ChatScreenMessageData>()
    val faceBookChatRecordsData = StateLiveData<ChatScreenMessageData>()
    /**
     * Both getInsCommentInfo and getFaceBookCommentInfo publish here, so the latest value may come
     * from either request.
     */
    val insCommentInfoData = StateLiveData<DynamicCommentInfoData>()
    /**
     * Unlike its neighbours, this is a plain MutableLiveData whose value is replaced with the
     * repository's return value rather than passed into the repository.
     */
    val ranslationLanguagePopuData = MutableLiveData<ServiceData<translationsBean>>()
    val getConfigOrBrowserLanguageForListData = StateLiveData<ChatLanguageList>()
    val getVisitorTraceData = StateLiveData<BaseList<LeaveMessageVisitorTraceItem>>()
    val getWhatsAppMoveDetailListData = StateLiveData<WhatsAppChatMoveDetailData>()
    val getOnlineWhatsappShowUnreadData = StateLiveData<List<WhatsAppOnLineItem>>()
    val validityCheckData = StateLiveData<String>()
    val privateChatData = StateLiveData<WhatsAppContentData>()
    val saveTranslateMessageData = StateLiveData<Any>()

    /**
     * @param mWhatsAppAccount  用户Bind的whatsapp 号
     */
    fun checkLoginItem(list: List<WhatsAppOnLineItem>?, mWhatsAppAccount: String): WhatsAppOnLineItem? {
        // Three candidates in priority order: index holds the user's bound account, index1 the
        // account currently selected in WsManager, and index2 the first item with loginStatus 1.
        // Example: with A(status 0), B(1) and C(1), bound C and selected B, C is returned; if C
        // had status 0, B would be returned.
        var index = -1
        var index1 = -1
        var index2 = -1
        if (!list.isNullOrEmpty()) {
            list.forEachIndexed { i, item ->
                val selectedAccount = WsManager.getSelectCurrentWhatsAppAccount()
                // index and index1 are overwritten on every match, so a repeated account resolves
                // to its last occurrence, while index2 keeps the first.
                if (TextUtils.equals(item.whatsappAccount, mWhatsAppAccount) && item.loginStatus == 1) {
                    index = i
                }

                if (TextUtils.equals(item.whatsappAccount, selectedAccount) && item.loginStatus ==
                    1) {
                    index1 = i
                }
                if (item.loginStatus == 1) {
                    if (index2 < 0) index2 = i
                }
            }
        }
        if (index >= 0) {
            return list?.get(index)
        } else if (index1 >= 0) {
            return list?.get(index1)
        } else if (index2 >= 0) {
            return list?.get(index2)
        }
        // Reached when the list is null or empty, or when no item has loginStatus 1.
        return null
    }


    //是否只有adAccount
    fun isOnlyHasAdAccount(list: List<WhatsAppOnLineItem>?): Boolean {
        // all() is true for an empty sequence, so a null or empty list counts as holding only
        // "WABA" entries.
        return list.orEmpty().all { TextUtils.equals(it.tag, "WABA") }
    }

    fun getWebsiteInteractionMsg(paramsMap: Map<String, String>) {
        // The LiveData is passed in so the repository call can publish its result to the observers
        // of webChatMessageData.
        initRequest {
            mRepository.getWebsiteInteractionMsg(webChatMessageData, paramsMap)
        }
    }

    fun getInsCommentInfo(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getInsCommentInfo(insCommentInfoData, paramsMap)
        }
    }

    fun getFaceBookCommentInfo(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getFaceBookCommentInfo(insCommentInfoData, paramsMap)
        }
    }

    /**
     * FaceBook线索数据
     */
    fun getFaceBookLeads(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getFaceBookLeads(faceBookLeadsData, paramsMap)
        }
    }

    fun getWhatsappChatRecords(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getWhatsappChatRecords(whatsappChatRecordsData, paramsMap)
        }
    }

    fun getFaceBookChatRecords(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getFaceBookChatRecords(faceBookChatRecordsData, paramsMap)
        }
    }

    fun getInsChatRecords(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getInsChatRecords(insChatRecordsData, paramsMap)
        }
    }

    //翻译弹窗语言翻译
    fun ranslationLanguagePopu(bean: ChatLanguageBean) {
        // Builds the request from the popup bean: the text to translate, the target language code
        // and a fixed "form-data" entry.
        val params = ArrayMap<String, String>()
        params["requestText"] = bean.msg
        params["targetLang"] = bean.code
        params["form-data"] = "form-data"
        // The result is assigned to the LiveData here rather than being published by the
        // repository.
        initNoStatusRequest {
            ranslationLanguagePopuData.value = mRepository.ranslationLanguage(params)
        }

    }

    fun getConfigOrBrowserLanguageForList(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.getConfigOrBrowserLanguageForList(getConfigOrBrowserLanguageForListData, paramsMap)
        }

    }

    fun getVisitorTrace(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.getVisitorTrace(getVisitorTraceData, paramsMap)
        }
    }

    fun getWhatsAppMoveDetailList(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.getWhatsAppMoveDetailList(getWhatsAppMoveDetailListData, paramsMap)
        }
    }


    /**
     * 获取在线值 WhatsApp And FB
     */
    fun getOnlineWhatsappShowUnread(paramsMap: Map<String, Any>) {
        initRequest {
            mRepository.getOnlineWhatsapp(getOnlineWhatsappShowUnreadData, paramsMap)
        }
    }

    //获取加好友
    fun validityCheck(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.validityCheck(validityCheckData, paramsMap)
        }
    }

    //发起私聊
    fun privateChat(paramsMap: Map<String, String>) {
        initRequest {
            mRepository.privateChat(privateChatData, paramsMap)
        }
    }

    //保存翻译聊天记录
    fun saveTranslateMessage(translationContent: String, item: ChatHistoryMessageItem?) {
        initRequest {
            // With a null item the block does nothing and no save request is made.
            item?.let { chatHistoryMessageItem ->
                val params = ArrayMap<String, String>()
                //翻译之后
                if (!TextUtils.isEmpty(translationContent)) {
                    // An empty translation leaves out the "message" key entirely instead of
                    // sending an empty value.
                    params["message"] = translationContent
                }
                val messageId = chatHistoryMessageItem.messageId
                if (messageId != null) {
                    params["messageId"] = messageId
                }
                if (!TextUtils.isEmpty(chatHistoryMessageItem.toAccount)) {
                    // The elvis fallback only satisfies the nullable type, because the isEmpty
                    // check above has already excluded null.
                    params["towaAccount"] = chatHistoryMessageItem.toAccount ?: ""
                }
                if (!TextUtils.isEmpty(chatHistoryMessageItem.userBindWaAccount)) {
                    params["userBindwaAccount"] = chatHistoryMessageItem.userBindWaAccount ?: ""
                }
                // Stamped with the current time in milliseconds at the moment the request runs.
                params["timestamp"] = System.currentTimeMillis().toString()
                mRepository.saveTranslateMessage(saveTranslateMessageData, params)
            }
        }
    }

    /**
     * 把 WhatsApp 迁移详情转换为聊天记录
     */
    fun moveDetailChangeToChatList(data: WhatsAppChatMoveDetailData?): ChatRecords? {
        // A null data argument returns null, a null content list produces ChatRecords with an
        // empty list, and null entries are skipped.
        val chatRecordsList: MutableList<ChatHistoryMessageItem> = ArrayList()

        var bean: ChatHistoryMessageItem
        if (data != null) {


            data.content?.forEachIndexed { _, content ->
                if (content != null) {
                    bean = ChatHistoryMessageItem(content.toWaName)
                    bean.isTeam = false
                    bean.duration = 0
                    bean.attach = content.contentQiniuUrl
                    bean.body = content.content
                    // Messages sent by the bound account become "out" and all others become "in".
                    bean.flow = if (content.fromMe) "out" else "in"
                    bean.fromAccount = content.fromWaAccount
                    bean.fromNick = content.fromWaName
                    bean.idClient = content.messageId
                    bean.msgTimestamp = content.timeStamp.toString()
                    bean.msgTimestampTyoe = 10
                    // Maps the numeric type codes to message type names, for example "4" becomes
                    // "video"; any code not listed, such as "7", becomes an empty string.
                    bean.msgType = when (content.type) {
                        "1" -> "text"
                        "2" -> "image"
                        "3" -> "file"
                        "4" -> "video"
                        "5" -> "audio"
                        "6" -> "card"
                        "9" -> "template"
                        else -> {
                            ""
                        }
                    }
                    bean.toAccount = content.toWaAccount
                    bean.userBindWaAccount = content.userBindWaAccount
                    bean.isTranslated = false
                    bean.id = content.id
                    bean.messageId = content.messageId
                    bean.extendedJson = content.extendedJson
                    bean.fromAvatar = content.fromWaAvatar
                    bean.toAvatar = content.toWaAvatar
                    bean.isDownLoad = false
                    bean.deleteFlag = content.deleteFlag

                    //翻译过就会用到ExtendMap
                    if (TextUtils.equals(content.type, "1")) {
                        val extendedJson = content.extendedJson
                        if (extendedJson != null) {
                            val exdended = GsonUtil.GsonToMaps(extendedJson)
                            //key_userId_userBindwaAccountd的key
                            val user: UserInfo? = MarketingUserManager.getInstance().userInfo
                            // The translation entry for this viewer is stored under "key_" plus
                            // the current user id, an underscore and the bound WhatsApp account.
                            val toKey = "key_" + user?.userId + "_" + content.userBindWaAccount

                            if (exdended != null && exdended.containsKey(toKey)) {
                                val value = exdended[toKey] as String?
                                val localLanguagValue = value?.split("##\$\$@")
                                bean.body = content.content + "\n" + resStr(R.string.translators) + ":" + (if
                                    (localLanguagValue != null) localLanguagValue[0] else "")
                                // isTranslated becomes true only when this viewer's key is present
                                // in the extended JSON.
                                bean.isTranslated = true
                            }
                        }
                    }
                    chatRecordsList.add(bean)
                }
            }
            // The paging metadata is copied from data unchanged, so the converted list keeps the
            // source page's position and totals.
            return ChatRecords(chatRecordsList,
                    data.first,
                    data.last,
                    data.totalElements,
                    data.numberOfElements,
                    data.pageable,
                    data.size,
                    data.sort,
                    data.totalElements,
                    data.totalPages)
        }
        return null
    }
}
