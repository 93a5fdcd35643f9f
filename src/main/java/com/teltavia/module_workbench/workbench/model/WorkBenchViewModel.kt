/*
 * Backs the workbench screen with LiveData and StateLiveData fields for views to observe; they are
 * filled either by assigning a repository result inside a base-class request helper or by handing
 * the StateLiveData to the repository to fill. It also links to the IM SDK: registerObservers
 * attaches three observers kept as fields, and both registration and any recent-contact change go
 * through requestMessages. That method waits for the main-process init result and then publishes
 * the recent contacts to initContactList. receptionList keeps only the contacts that match server
 * reception items and tags each with its item, while onRecentContactChanged asks the server about
 * a set of visitor ids.
 */
package com.teltavia.module_workbench.workbench.model

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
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
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.FormOrderNumberData
import com.teltavia.common_core.bean.FormTemplateSortedData
import com.teltavia.common_core.bean.LocationShowData
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.bean.WorkbenchData
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusCallBackRequest
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastCallBackRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.widget.CollectionExt
import com.teltavia.common_im.chatroom.NetStateCode
import com.teltavia.common_im.chatroom.onlinestaus.OnlineState
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateCode
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateEventCache
import com.teltavia.module_workbench.workbench.repository.WorkBenchRepository

/**
 * 工作台模块ViewModel
 */
class WorkBenchViewModel : BaseViewModel<WorkBenchRepository>() {

    /**
     * 企业设置顶部模块
     */
    val workbenchData = MutableLiveData<ServiceData<WorkbenchData>>()

    /**
     * 企业设置中部待办事项
     */
    val workbenchToDoData = MutableLiveData<ServiceData<WorkbenchData>>()

    /**
     * 是否在线
     */
    val updateEnterpriseidServiceOnlineStatusNewData = MutableLiveData<ServiceData<Any>>()

    /**
     * 客服自身状态
     */
    val isMyselfOnlineByAccid = MutableLiveData<ServiceData<Any>>()

    /**
     * 弹窗内容
     */
    val moreDialogBtnData: MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>? = MutableLiveData()

    /**
     * 最近联系人列表
     */
    val initContactList: MutableLiveData<List<RecentContact>> = MutableLiveData<List<RecentContact>>()

    /**
     * 消息状态变更
     */
    val changeItemMessage = MutableLiveData<IMMessage>()

    /**
     * 获取服务器排班状态
     */
    val accIdsMessageForApp = MutableLiveData<ServiceData<ChatMessageData>>()

    //接待列表的map
    var receptionMap: MutableMap<String, Any> = ArrayMap()

    //临时存接待信息id的数组
    var receptionStringList: MutableList<String> = ArrayList()

    //获取营销菜单
    val getMenuData = StateLiveData<MarketingMenuData>()

    //待处理表单
    val unprocessedFormValueData = StateLiveData<FormOrderNumberData>()

    //获取所有排序过的表单模板
    val webFormList = StateLiveData<List<FormTemplateSortedData>>()

    //获取表单是否展示经纬度
    val isShowLocationData = StateLiveData<LocationShowData>()

    //获取流转资料详情卡片权限
    val getMoveDetailPrivilegeData = StateLiveData<UserInfo>()

    //获取商务名片凭证
    val getBusinessCardCredentialData = StateLiveData<String>()

    //减少商务名片凭证
    val getBusinessCardDecreaseNumberData = StateLiveData<Any>()

    //获取商务名片剩余次数
    val getBusinessCardValidNumberData = StateLiveData<String>()

    /**
     * 自定义通知的监听，id为101时创建空会话
     */
    private val commandObserver: Observer<CustomNotification> = Observer { message ->
        val bean =
            GsonUtil.GsonToBean(message.content, ChatCustomerMessageBean::class.java)
        // The content is parsed on every notification; any other id is ignored.
        if (bean.id == 101) {
            createEmptyMessage(message)
        }
    }

    /**
     * 创建空会话
     */
    fun createEmptyMessage(message: CustomNotification) {
        // The sender's account becomes the P2P session target, so the empty contact appears as a
        // conversation with whoever sent the notification.
        val target = message.fromAccount
        val service = NIMClient.getService(MsgService::class.java)
        // The contact is stamped with the current time; the literal flags are passed as they
        // stand.
        val contact = service.createEmptyRecentContact(
            target,
            SessionTypeEnum.P2P,
            0,
            System.currentTimeMillis(),
            true,
            true
        )
        // Handing the contact to updateRecentAndNotify lets recent-contact listeners, such as
        // messageObserver here, learn of it and refresh the list.
        service.updateRecentAndNotify(contact)
        // Caches an online state for the new contact right away, so any reader of
        // OnlineStateEventCache sees the sender as online without waiting for a state event.
        OnlineStateEventCache.cacheOnlineState(target, OnlineState(16, NetStateCode.Unkown, OnlineStateCode.Online))
    }

    /**
     * The changed contacts passed in are ignored: any change triggers a full re-query through
     * requestMessages with a no-op callback, so only initContactList is updated.
     */
    private var messageObserver: Observer<List<RecentContact>> = Observer<List<RecentContact>> {
        requestMessages {}
    }

    /**
     * 消息状态变更观察者
     */
    private val statusObserver: Observer<IMMessage> = Observer<IMMessage> { message ->
        if (message == null) return@Observer
        // Uses setValue rather than postValue, so this must run on the main thread.
        changeItemMessage.setValue(message)
    }

    /*企业设置顶部部分模块
    *
    * */
    fun workbenchData(paramsMap: Map<String, Any>, l: BaseNetErrorListener) {
        // Inside the block, workbenchData.value resolves to the property, not to this same-named
        // function; the caller's listener l is passed to the helper for error handling.
        initToastCallBackRequest({
            workbenchData.value = mRepository.getWorkbenchData(paramsMap)
        }, l)
    }

    /*企业设置中部，待办事项
    *
    * */
    fun workbenchToDoData(paramsMap: Map<String, Any>) {
        // Takes no error listener, unlike workbenchData(), so the helper alone decides how
        // failures surface.
        initNoStatusRequest({
            workbenchToDoData.value = mRepository.workbenchToDoData(paramsMap)
        })
    }

    /*查询当前用户在线状态
    *
    * */
    fun getMyselfOnlineByAccid(paramsMap: Map<String, String>, l: BaseNetErrorListener) {
        initNoStatusCallBackRequest({
            isMyselfOnlineByAccid.value = mRepository.isMyselfOnlineByAccid(paramsMap)
        }, l)
    }

    /*更新客服在线状态
    *
    * */
    fun updateEnterpriseidServiceOnlineStatusNew(paramsMap: Map<String, String>) {
        initNoStatusRequest({
            updateEnterpriseidServiceOnlineStatusNewData.value = mRepository.updateEnterpriseidServiceOnlineStatusNew(paramsMap)
        })
    }

    //更多弹窗
    fun getMoreBtnDialog() {

        initToastRequest({
            // The property is a val set at construction, so the safe call always goes on to
            // assign.
            moreDialogBtnData?.value = mRepository.getMoreBtnDialog()
        })

    }

    /**
     * Called by onRecentContactChanged with the currentAccid and visitorAccIds parameters.
     */
    fun getAccIdsMessageForApp(paramsMap: Map<String, String>) {
        initNoStatusRequest({
            accIdsMessageForApp.value = mRepository.getAccIdsMessageForApp(paramsMap)
        })
    }

    /**
     * 获取接待列表信息
     */
    fun receptionList(listServer: List<ChatMessageItem>, list: List<RecentContact>?): List<RecentContact> {
        // Example: contacts [A, B, C] and server items [C, A] give [A, C], in contact order; B has
        // no server item and is dropped, and A and C are appended to receptionStringList. Empty or
        // null input on either side returns an empty list.
        val finalList: MutableList<RecentContact> = ArrayList()
        //empty 判断
        if (!listServer.isNullOrEmpty() && CollectionExt.isNotNullAndEmpty(list) && list != null) {
            for (recent in list) {
                for (itemServer in listServer) {
                    if (TextUtils.equals(recent.contactId, itemServer.visitorAccId)) {
                        // receptionStringList is appended to here and never cleared in this class,
                        // so ids add up across calls.
                        receptionStringList.add(itemServer.visitorAccId)
                        finalList.add(recent)
                        // Each contact gets its own copy of the map, holding only its server
                        // item, stored as JSON under serverContact.
                        receptionMap.clear();
                        receptionMap["serverContact"] = GsonUtil.toJson(itemServer);
                        recent.setExtension(receptionMap.toMutableMap())
                        // Only the first matching server item is used per contact; later items
                        // with the same visitorAccId are skipped.
                        break
                    }
                }
            }
        }
        return finalList
    }

    /**
     * 向云信APP获取排班状态和当前接待人数
     */
    fun onRecentContactChanged(json: String) {
        // The json string is passed through unchanged as visitorAccIds.
        val map: MutableMap<String, String> = ArrayMap()
        // A missing user or accId becomes an empty string, so the map never holds null.
        map["currentAccid"] = MarketingUserManager.instance.userInfo?.accId ?: ""
        map["visitorAccIds"] = json
        getAccIdsMessageForApp(map)
    }

    /**
     * 设置消息监听
     */
    fun registerObservers(register: Boolean, resultContact: () -> Unit) {
        // The same register flag applies to all three observers; since they are fields of this
        // instance, a later call with false detaches exactly what was attached.
        val msgService = NIMClient.getService(MsgServiceObserve::class.java)
        msgService.observeRecentContact(messageObserver, register)
        msgService.observeMsgStatus(statusObserver, register)
        msgService.observeCustomNotification(commandObserver, register)
        // Only registration queries the list; unregistering never calls resultContact.
        if (register) {
            requestMessages(resultContact)
        }
    }

    /**
     * The caller owns the observer and must pass the same instance with false to detach it.
     */
    fun registerOnLineObservers(register: Boolean, observer: Observer<StatusCode>) {
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(observer, register)
    }

    /**
     * 监听app主进程初始化的结果，完成后查询最近联系人
     */
    fun requestMessages(resultContact: () -> Unit) {
        // Each call registers a new one-shot observer for the main-process init result.
        NIMClient.getService(SdkLifecycleObserver::class.java)
            .observeMainProcessInitCompleteResult(object : Observer<Boolean> {
                // The success value is not checked, so the query runs after any init result.
                override fun onEvent(success: Boolean?) {
                    // The observer removes itself first, so it handles only one init event.
                    NIMClient.getService(SdkLifecycleObserver::class.java)
                        .observeMainProcessInitCompleteResult(this, false)
                    // 查询最近联系人列表，通常在初始化成功后调用
                    NIMClient.getService(MsgService::class.java)
                        .queryRecentContacts()
                        .setCallback(object : RequestCallbackWrapper<List<RecentContact>?>() {
                            override fun onResult(
                                code: Int,
                                result: List<RecentContact>?,
                                exception: Throwable?
                            ) {
                                // On a failed code or a null result, neither initContactList nor
                                // resultContact is touched, so the caller gets no callback.
                                if (code == ResponseCode.RES_SUCCESS.toInt() && result != null) {
                                    initContactList.value = result
                                    resultContact()
                                }
                            }
                        })
                }
            }, true)

    }

    /**
     * 获得营销菜单
     */
    fun getMenu() {
        // Here the repository fills getMenuData itself rather than returning a value to assign.
        initRequest({
            mRepository.getMenu(getMenuData)
        })
    }

    /**
     * The caller's params are forwarded unchanged; the result lands in unprocessedFormValueData.
     */
    fun getUnprocessedFormValue(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.getUnprocessedFormValue(unprocessedFormValueData, paramsMap)
        })
    }

    //获取所有排序过的表单模板
    fun getWebFormTemplateSortedList(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.getWebFormTemplateSortedList(webFormList, paramsMap)
        })
    }

    //获取表单是否展示经纬度
    fun isShowLocation(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.isShowLocation(isShowLocationData, paramsMap)
        })
    }

    //获取流转资料详情卡片权限
    fun getMoveDetailPrivilege() {
        // A fresh map is built per call, so concurrent requests do not share parameters.
        val paramsMap = ArrayMap<String, String>()
        var userId = MarketingUserManager.instance.userInfo?.userId
        // A missing user or userId is sent as an empty id rather than left out.
        if (userId == null) {
            userId = ""
        }
        paramsMap["id"] = userId
        initRequest({
            mRepository.getMoveDetailPrivilege(getMoveDetailPrivilegeData, paramsMap)
        })
    }

    //获取商务名片凭证
    fun getBusinessCardCredential() {
        // The three business-card calls each send the same single fixed entry and differ only in
        // the repository method and target field.
        val paramsMap = ArrayMap<String, String>()
        paramsMap["form-data"] = "form-data"
        initRequest({
            mRepository.getBusinessCardCredential(getBusinessCardCredentialData, paramsMap)
        })
    }

    //减少商务名片凭证
    fun getBusinessCardDecreaseNumber() {
        // Same parameters as getBusinessCardCredential; the result goes to
        // getBusinessCardDecreaseNumberData.
        val paramsMap = ArrayMap<String, String>()
        paramsMap["form-data"] = "form-data"
        initRequest({
            mRepository.getBusinessCardDecreaseNumber(getBusinessCardDecreaseNumberData, paramsMap)
        })
    }

    //获取商务名片剩余次数
    fun getBusinessCardValidNumber() {
        // Same parameters again; the remaining count lands in getBusinessCardValidNumberData as a
        // String.
        val paramsMap = ArrayMap<String, String>()
        paramsMap["form-data"] = "form-data"
        initRequest({
            mRepository.getBusinessCardValidNumber(getBusinessCardValidNumberData, paramsMap)
        })
    }

}
