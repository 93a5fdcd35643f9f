/*
 * Turns NIM SDK events into LiveData for a chat session list and sorts recent contacts against
 * visitor lists returned by a server. registerObservers(true) attaches listeners for recent
 * contacts, custom notifications, message status, contact, user-info and online-state changes, and
 * registerObservers(false) detaches the same instances. A recent-contact change triggers
 * requestMessages, which waits for the main process to finish initialising and then posts the full
 * contact list to initContactList. A notification with id 101 creates an empty P2P recent contact
 * and caches an online state for it. getInvitationList and receptionList match contacts to server
 * items by account and keep the result in shared fields between calls.
 */
package com.teltavia.common_im.chat.model

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.common_core.bean.ChatCustomerMessageBean
import com.teltavia.common_core.bean.ChatMessageData
import com.teltavia.common_core.bean.ChatMessageItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetListener
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusCallBackSuccessRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.widget.CollectionExt
import com.teltavia.common_im.chat.repository.ChatSessionRepository
import com.teltavia.common_im.chatroom.ChatUIKit
import com.teltavia.common_im.chatroom.isOnLineState
import com.teltavia.common_im.chatroom.NetStateCode
import com.teltavia.common_im.chatroom.onlinestaus.OnlineState
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateChangeObserver
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateCode
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateEventCache
import com.teltavia.common_im.chatroom.userobserver.ContactChangedObserver
import com.teltavia.common_im.chatroom.userobserver.UserInfoObserver

class ChatSessionViewModel : BaseViewModel<ChatSessionRepository>() {

    /**
     * Every writer here posts false, from the friend, blacklist and user-info callbacks, so the
     * value only signals that the list should be refreshed.
     */
    val refreshMessages = MutableLiveData<Boolean>()
    val onRecentContactChanged = MutableLiveData<MutableList<RecentContact>>()
    /**
     * Set only when queryRecentContacts succeeds with a non-null list.
     */
    val initContactList = MutableLiveData<MutableList<RecentContact>>()
    val changeItemMessage = MutableLiveData<IMMessage>()
    /**
     * Receives the account set reported by each online-state change.
     */
    val canOfferData = MutableLiveData<Set<String>>()

    private val commandObserver: Observer<CustomNotification> = Observer {
        handleCommand(it)
    }

    private fun handleCommand(customNotification: CustomNotification) {
        // The notification content is parsed as JSON, and only id 101 triggers work, so any other
        // id is silently ignored.
        val chatCustomerBean = GsonUtil.GsonToBean(
            customNotification.content,
            ChatCustomerMessageBean::class.java
        )
        val id = chatCustomerBean.id
        when (id) {
            101 -> {
                //新增访客
                createEmptyMessage(customNotification)
            }
        }
    }

    private fun createEmptyMessage(customNotification: CustomNotification) {
        val fromAccId = customNotification.fromAccount
        toCreateMessage(customNotification.fromAccount)
    }

    /**
     * Created lazily and kept so that unregistering passes the same instance that was registered.
     */
    private var userInfoObserver: UserInfoObserver? = null

    /**
     * 在线状态监听
     */
    private val onlineStateChangeObserver = OnlineStateChangeObserver { accounts ->
        canOfferData.value = accounts
    }

    /**
     * The delivered contacts are ignored, and the whole recent list is queried again instead.
     */
    private var messageObserver: Observer<List<RecentContact>> = Observer {
        requestMessages()
    }

    /**
     * Status updates with a null message are dropped, and the others go to changeItemMessage so a
     * single row can be redrawn.
     */
    private val statusObserver = Observer<IMMessage> {
        fun handleStatus(message: IMMessage?) {
            if (message == null) {
                return
            }
            changeItemMessage.value = message
        }
        handleStatus(it)
    }

    /**
     * All four callbacks ignore the accounts they receive and only request a refresh.
     */
    private var friendDataChangedObserver: ContactChangedObserver = object : ContactChangedObserver {
        override fun onAddedOrUpdatedFriends(accounts: MutableList<String>) {
            refreshMessages.value = false
        }

        override fun onDeletedFriends(accounts: MutableList<String>) {
            refreshMessages.value = false
        }

        override fun onAddUserToBlackList(account: MutableList<String>) {
            refreshMessages.value = false
        }

        override fun onRemoveUserFromBlackList(account: MutableList<String>) {
            refreshMessages.value = false
        }
    }


    /**
     * The same boolean is forwarded to every SDK and ChatUIKit observable. Removal relies on these
     * fields being the instances registered earlier, so they must not be reassigned between calls.
     */
    fun registerObservers(register: Boolean) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeRecentContact(messageObserver, register)
        service.observeCustomNotification(commandObserver, register)
        service.observeMsgStatus(statusObserver, register)
        ChatUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register)
        if (register) {
            registerUserInfoObserver()
        } else {
            unregisterUserInfoObserver()
        }
        ChatUIKit.getOnlineStateChangeObservable()
            .registerOnlineStateChangeListeners(onlineStateChangeObserver, register)
    }

    /**
     * Each call registers a new anonymous observer for main-process init completion. Its onEvent
     * unregisters itself before querying, so one call leads to at most one query. The Boolean
     * result is not checked, so the query runs whatever it reports.
     */
    fun requestMessages() {
        NIMClient.getService(SdkLifecycleObserver::class.java)
            .observeMainProcessInitCompleteResult(object :
                Observer<Boolean> {
                override fun onEvent(p0: Boolean?) {
                    NIMClient.getService(SdkLifecycleObserver::class.java)
                        .observeMainProcessInitCompleteResult(
                            this,
                            false
                        )
                    NIMClient.getService(MsgService::class.java).queryRecentContacts()
                        .setCallback(
                            object : RequestCallbackWrapper<MutableList<RecentContact>>() {
                                override fun onResult(
                                    code: Int,
                                    result: MutableList<RecentContact>?,
                                    exception: Throwable?
                                ) {
                                    // On a failure code or a null result, initContactList keeps
                                    // its previous value.
                                    if (code == ResponseCode.RES_SUCCESS.toInt()) {
                                        result?.let {
                                            initContactList.value = it
                                        }
                                    }
                                }
                            })
                }

            }, true)
    }

    /**
     * Calling this twice reuses the existing observer instead of creating a second one.
     */
    private fun registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = UserInfoObserver {
                refreshMessages.value = false
            }
        }
        ChatUIKit.getUserInfoObservable()
            .registerObserver(userInfoObserver, true)
    }

    /**
     * If no observer was ever created, there is nothing to unregister and the call does nothing.
     */
    private fun unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            ChatUIKit.getUserInfoObservable()
                .registerObserver(userInfoObserver, false)
        }
    }

    data class TopBarBean(
        var name: String,
        var id: String
    )

    /**
     * Always returns the same two tabs, in this order, with ids "1" and "2".
     */
    fun getTopBarList(): MutableList<TopBarBean> {
        val list = mutableListOf<TopBarBean>()
        list.add(TopBarBean(com.teltavia.common_im.R.string.already_received.resStr(), "1"))
        list.add(TopBarBean(com.teltavia.common_im.R.string.investible.resStr(), "2"))
        return list
    }

    fun toCreateMessage(fromAccount: String) {
        val service: MsgService = NIMClient.getService(MsgService::class.java)
        // Builds an empty P2P recent contact stamped with the current time. updateRecentAndNotify
        // then stores it so it can appear in the list without any message having been sent.
        val recentContact = service.createEmptyRecentContact(
            fromAccount,
            SessionTypeEnum.P2P,
            0,
            System.currentTimeMillis(),
            true,
            true
        )
        service.updateRecentAndNotify(recentContact)
        // Caches an Online state for the new visitor so that isOnLineState can report it before
        // any real online event arrives.
        OnlineStateEventCache.cacheOnlineState(
            fromAccount,
            OnlineState(
                1 shl 4,
                NetStateCode.Unkown,
                OnlineStateCode.Online
            )
        )
    }

    /**
     * Rebuilt on each getInvitationList call, and it holds every matched account, including
     * contacts later dropped by the time filter.
     */
    var invitationStringList: MutableList<String> = mutableListOf()
    /**
     * Scratch map that is cleared for each match and copied with toMutableMap, so no two contacts
     * share one extension map.
     */
    var invitationMap: MutableMap<String, Any> = ArrayMap()

    /**
     * 获取已接待列表
     * @param listNew List<ChatMessageItem>
     * @param list MutableList<RecentContact>?
     * @return MutableList<RecentContact>
     */
    fun getInvitationList(
        listNew: List<ChatMessageItem>,
        list: MutableList<RecentContact>?
    ): MutableList<RecentContact> {
        // Cleared before the early return, so an empty input still leaves the list empty rather
        // than stale.
        invitationStringList.clear()
        val newList = mutableListOf<RecentContact>()
        if (listNew.isEmpty() || !CollectionExt.isNotNullAndEmpty(list)) return newList
        // For each contact, the server items are scanned for a matching visitorAccId. The labelled
        // return ends that contact's scan after the first match, so later duplicates are never
        // used.
        list?.forEachIndexed { index, recentContact ->
            listNew.forEach {
                if (TextUtils.equals(recentContact.contactId, it.visitorAccId)) {
                    invitationStringList.add(it.visitorAccId)
                    if (isOnLineState(recentContact.contactId))
                        newList.add(recentContact)
                    else {
                        // An offline contact is kept only if its time is within the last hour
                        // (3,600,000 ms). For example, a contact last active 30 minutes ago is
                        // kept, while one from 90 minutes ago is dropped.
                        if(System.currentTimeMillis() - recentContact.time <= 1000*60*60)
                            newList.add(recentContact)
                    }
                    invitationMap.clear()
                    invitationMap["serverContact"] = GsonUtil.toJson(it)
                    // Replaces any existing extension with a map holding the matched server item
                    // as JSON under serverContact.
                    recentContact.extension = invitationMap.toMutableMap()
                    return@forEachIndexed
                }
            }
        }
        return newList
    }

    /**
     * 获取会话的最新消息
     * @param json String
     */
    fun onRecentContactChanged(json: String) {
        // Request parameters are the logged-in user's accId, or an empty string when there is no
        // user info, plus the caller's visitor id JSON.
        val map = ArrayMap<String, String>()
        map["currentAccid"] = MarketingUserManager.instance.getUserInfo()?.accId ?: ""
        map["visitorAccIds"] = json
        getAccIdsMessageForApp(map)

    }

    var receptionStringList: MutableList<String> = mutableListOf()
    var receptionMap: MutableMap<String, Any> = ArrayMap()

    /**
     * 已邀约列表
     * @param listServer List<ChatMessageItem>
     * @param list MutableList<RecentContact>?
     * @return MutableList<RecentContact>
     */
    fun receptionList(
        listServer: List<ChatMessageItem>,
        list: MutableList<RecentContact>?
    ): MutableList<RecentContact> {
        // Matches the same way as getInvitationList, except that every matched contact is kept
        // with no online or time check.
        receptionStringList.clear()
        val newList = mutableListOf<RecentContact>()

        if (listServer.isEmpty() || !CollectionExt.isNotNullAndEmpty(list)) return newList
        list?.forEachIndexed { _, recentContact ->
            listServer.forEach {
                if (TextUtils.equals(recentContact.contactId, it.visitorAccId)) {
                    receptionStringList.add(it.visitorAccId)
                    newList.add(recentContact)
                    receptionMap.clear()
                    receptionMap["serverContact"] = GsonUtil.toJson(it)
                    recentContact.extension = receptionMap.toMutableMap()
                    return@forEachIndexed
                }
            }
        }
        return newList
    }

    //查询消息数据
    val accIdsMessageForApp = MutableLiveData<ServiceData<ChatMessageData>>()
    /**
     * Runs the repository call through initToastRequest, and the returned ServiceData is posted to
     * accIdsMessageForApp.
     */
    fun getAccIdsMessageForApp(paramsMap: MutableMap<String, String>) {
        initToastRequest(
            this,
            block = {
                accIdsMessageForApp.value = mRepository.getAccIdsMessageForApp(paramsMap)
            }
        )
    }



    /**
     * 客服，获取访客消息接口
     * @param paramsMap MutableMap<String, String>
     * @param netListener BaseNetListener
     * @return Unit
     */
    val visitorServerIdInfo = MutableLiveData<ServiceData<Any>>()
    /**
     * Like getAccIdsMessageForApp, but it uses initNoStatusCallBackSuccessRequest with the
     * caller's netListener, and the result is posted to visitorServerIdInfo.
     */
    fun getVisitorServerIdInfo(
        paramsMap: MutableMap<String, String>,
        netListener: BaseNetListener
    ) {
        initNoStatusCallBackSuccessRequest(this, {
            visitorServerIdInfo.value = mRepository.getVisitorServerIdInfo(paramsMap)
        }, netListener
        )
    }
}
