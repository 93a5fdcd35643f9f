package com.teltavia.module_workbench.workbench

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.tencent.could.ocrdemo.model.ResultItem
import com.tencent.could.ocrdemo.utils.ISdkOcrResultListener
import com.tencent.could.ocrdemo.utils.OcrSdkUtil
import com.teltavia.common_core.bean.ChatMessageData
import com.teltavia.common_core.bean.ChatMessageItem
import com.teltavia.common_core.bean.Credentials
import com.teltavia.common_core.bean.CustomerMoreDialogBtnItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.OnLineItem
import com.teltavia.common_core.bean.ScanCodeData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiErrorResponse
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DatesUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.event.ChatEventData
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.RefreshChatUnReadEvent
import com.teltavia.common_core.utils.event.RefreshWhatsappSubordinateEvent
import com.teltavia.common_core.utils.event.WorkBenchToDoEvent
import com.teltavia.common_core.utils.isAppTestAccount
import com.teltavia.common_core.utils.isMarketingStationVersion
import com.teltavia.common_im.chatroom.doIMLogin
import com.teltavia.common_im.chatroom.doImLogout
import com.teltavia.common_im.chatroom.isOnLineState
import com.teltavia.module_workbench.R
import com.teltavia.module_workbench.databinding.FragmentMainWorkbenchBinding
import com.teltavia.module_workbench.dialog.ChatLogOutDialogActivity
import com.teltavia.module_workbench.dialog.NewAddCustomerAndClueDialog
import com.teltavia.module_workbench.widget.WorkbenchChatRemindView
import com.teltavia.module_workbench.workbench.common.ClickCurrentPosition
import com.teltavia.module_workbench.workbench.model.WorkBenchViewModel
import com.teltavia.module_workbench.workbench.ui.OcrResultCardActivity
import java.io.Serializable

@Route(path = "/module_workbench/mainWorkBenchFragment")
class MainWorkBenchFragment : BaseVmDbFragment<WorkBenchViewModel, FragmentMainWorkbenchBinding>() {

    private var items: MutableList<RecentContact>? = null
    private var loadedRecents: List<RecentContact>? = null
    var recordResultContact = false
    private var currentIsOnLine = false
    private var isShowNearBy = false
    private var isSuccessMoveDetailPrivilege = false
    private var isSuperAdmin = false
    private var isBusinessCardValid = false
    private var maxTimeMillis = 28800000L
    private var webFormType = "1"

    private var totalRecents: MutableList<RecentContact>? = arrayListOf()

    // The forever and online-status observers, kept so onDestroy removes the same instances.
    private var initContactListObserver: Observer<List<RecentContact>>? = null
    private var accIdsMessageForAppObserver: Observer<ServiceData<ChatMessageData>>? = null
    private var onLineStatusObserver: com.netease.nimlib.sdk.Observer<StatusCode>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_workbench
    }

    override fun initData() {
        super.initData()
        items = mutableListOf()
        mViewModel?.registerObservers(true) {
            recordResultContact = true
        }
        onLineStatusObserver = com.netease.nimlib.sdk.Observer {
            // The kick-out dialog opens only while the fragment is the visible page; other
            // statuses are ignored here.
            if ((it == StatusCode.KICKOUT || it == StatusCode.KICK_BY_OTHER_CLIENT) && isCallUserVisibleHint) {
                ChatLogOutDialogActivity.start(
                    requireActivity(),
                    resStr(R.string.current_account_online_another_device_show_offline_desc)
                )
            }
        }
        mViewModel?.registerOnLineObservers(true, onLineStatusObserver!!)
    }

    override fun initObserver() {
        super.initObserver()
        // 工作台顶部更新
        mViewModel.workbenchData.observe(this) {
            isResult(it, {
                mDataBinding.smartRefreshLayout.finishRefresh()
                it.data?.let { dataContent ->
                    mDataBinding.topTagView.setdata(dataContent)
                }
            }, {
            })
        }

        mViewModel.workbenchToDoData.observe(this) {
            isResult(it, {
                mDataBinding.smartRefreshLayout.finishRefresh()
                it.data?.let { dataContent ->
                    mDataBinding.benchTodoView.setdata(dataContent)
                }
            }, {
            })
        }

        // On success the IM state follows the value last sent to the server. On failure only the
        // progress shown by the online dialog is hidden.
        mViewModel.updateEnterpriseidServiceOnlineStatusNewData.observe(this) {
            isResult(it, {
                isOnLine(currentIsOnLine)
            }, {
                hideProgress()
            })
        }
        mViewModel.moreDialogBtnData?.observe(this) { data ->
            isResult(data, {
                data.data?.let { value ->
                    val listCompanyForNewAndGH = data.data?.listCompanyForNewAndGH
                    val listClue = data.data?.listClue
                    val listCrm = data.data?.listCrm
                    //设置权限属性
                    MarketingUserManager.getInstance().setPermissionsAttribute(value)
                    //判断营销版
                    if (isMarketingStationVersion()) {
                        mDataBinding.workBenchDragview.visibility = View.GONE
                    } else {
                        // If both lists are null, the drag view keeps whatever visibility it
                        // already had.
                        if (listCompanyForNewAndGH != null || listClue != null) {
                            val filterNewCustomer = listCompanyForNewAndGH?.let {
                                filterCustomerId(it, 10741)
                            } ?: false

                            val filterNewClue = listClue?.let {
                                filterCustomerId(it, 10687)
                            } ?: false
                            val filterNewClueGB = listClue?.let {
                                filterCustomerId(it, 10702)
                            } ?: false
                            // The drag view (new customer/clue entry) shows if any one of the
                            // three ids is found.
                            if (filterNewCustomer || filterNewClue || filterNewClueGB) {
                                mDataBinding.workBenchDragview.visibility = View.VISIBLE
                            } else {
                                mDataBinding.workBenchDragview.visibility = View.GONE
                            }
                        }
                    }
                    // isBusinessCardValid changes only when listCrm is present; otherwise the
                    // previous value stays.
                    listCrm?.let {
                        isBusinessCardValid = filterCustomerId(it, 11069)
                    }
                    EventBusUtil.sendEvent(
                        RefreshWhatsappSubordinateEvent(
                            "whatsapp_is_show_history_account", "0"
                        )
                    )
                }
            }, {})
        }
        // Rebuilds totalRecents from scratch on every emission. A contact is kept if it was active
        // within maxTimeMillis, or if it is older but isOnLineState still reports it online. The
        // kept contacts go to onRecentContactChanged as a JSON list of ChatMessageItem.
        initContactListObserver = Observer {
            val currentTime = System.currentTimeMillis()
            val items = mutableListOf<ChatMessageItem>()
            totalRecents?.clear()
            if (it != null) {
                for (item in it) {
                    //是否在指定时间内有活动
                    if (currentTime - item.time <= maxTimeMillis) {
                        val chatMessageItem = ChatMessageItem(
                            item.time.toString(), item.contactId
                        )
                        chatMessageItem.lastMsg = item.content
                        items.add(chatMessageItem)
                        totalRecents?.add(item)
                        // Skips the online check so a recent contact is never added twice to items
                        // or totalRecents.
                        continue
                    }
                    //超过指定时间未活动但仍在线
                    if (isOnLineState(item.contactId)) {
                        val chatMessageItem = ChatMessageItem(
                            item.time.toString(), item.contactId
                        )
                        chatMessageItem.lastMsg = item.content
                        items.add(chatMessageItem)
                        totalRecents?.add(item)
                    }
                }
            }
            val gsonString = GsonUtil.GsonString(items)
            mViewModel.onRecentContactChanged(gsonString)
        }
        mViewModel.initContactList.observeForever(initContactListObserver!!)
        // receptionList narrows totalRecents to the contacts it matches against listServer.
        // onRecentContactsLoaded runs on every success, even when data or the narrowed list is
        // null, so the unread-count event is always sent.
        accIdsMessageForAppObserver = Observer { data ->
            isResult(data, {
                data.data?.let { accIdData ->
                    mViewModel.receptionList(accIdData.listServer, totalRecents)?.let { list ->
                        loadedRecents = list
                    }
                }
                onRecentContactsLoaded()
            }, {}, false)
        }
        mViewModel.accIdsMessageForApp.observeForever(accIdsMessageForAppObserver!!)

        // Reached from onResume when NIM is not logged in. A successful answer is treated as
        // "server says online", which pushes online=true and so triggers IM login.
        mViewModel.isMyselfOnlineByAccid.observe(this) { res ->
            isResult(res, {
                isOnLineToServer(true)
            }, {
            })
        }
        mViewModel.getMenuData.observeState(this) {
            onComplete {
                it?.data?.menuList?.let {
                    MarketingUserManager.getInstance().setPermissionsMenu(it)
                    // The application view needs both the menu and the detail privilege. Whichever
                    // of this observer and getMoveDetailPrivilegeData arrives last refreshes it.
                    if (isSuccessMoveDetailPrivilege) {
                        mDataBinding.applicationView.refreshData(
                            isShowNearBy, isSuperAdmin
                        )
                    }
                    // Unprocessed form counts are fetched only after the menu permissions are
                    // stored.
                    mViewModel.getUnprocessedFormValue(ArrayMap())
                }
            }
        }
        mViewModel.unprocessedFormValueData.observeState(this) {
            onSuccess {
                if (it != null) mDataBinding.benchTodoView.setFormData(it)
            }
        }
        mViewModel?.webFormList?.observeState(this) {
            onComplete { hideProgress() }
            onSuccess {
                // The same screen opens either way; formList is added only when there is at least
                // one form.
                if (it != null && it.size > 0) {
                    val bundle = Bundle().apply {
                        putString("title", resStr(R.string.website_message))
                        putString("type", webFormType)
                        putSerializable("formList", it as Serializable)
                    }
                    RouterUtil.launchLeaveMessageListActivity(requireActivity(), bundle, 0)
                } else {
                    val bundle = Bundle().apply {
                        putString("title", resStr(R.string.website_message))
                        putString("type", webFormType)
                    }
                    RouterUtil.launchLeaveMessageListActivity(requireActivity(), bundle, 0)

                }
            }
        }
        mViewModel.isShowLocationData.observeState(this) {
            onSuccess {
                // The privilege request is chained from here, so it runs only when the location
                // answer is non-null.
                if (it != null) {
                    //判断是否有详情移除权限
                    mViewModel.getMoveDetailPrivilege()
                    isShowNearBy = it.isShow
                }
            }
        }
        mViewModel.getMoveDetailPrivilegeData.observeState(this) {
            onSuccess {
                isSuccessMoveDetailPrivilege = true
                isSuperAdmin = it?.superAdmin ?: false
                mDataBinding.applicationView.refreshData(
                    isShowNearBy, isSuperAdmin
                )
            }
        }
        // An empty or null count becomes 0 remaining. The dialog is still opened in OCR mode, and
        // choosing scan then shows the recharge toast.
        mViewModel.getBusinessCardValidNumberData.observeState(this) {
            onSuccess {
                if (!TextUtils.isEmpty(it)) {
                    showNewAddCustomerAndClueDialog(it?.toInt() ?: 0, true)
                } else {
                    showNewAddCustomerAndClueDialog(0, true)
                }
            }
        }

        mViewModel.getBusinessCardCredentialData.observeState(this) {
            onSuccess {
                if (it != null) {
                    GsonUtil.GsonToBean(
                        it, ScanCodeData::class.java
                    )?.let { scanCode ->
                        startBusinessCardPress(scanCode.credentials)
                    }
                }
            }
        }
    }


    override fun initView() {
        super.initView()
        initListeners()
        initAiView()
    }

    /**
     * 根据是否是测试账号显示ai
     */
    private fun initAiView() {
        // Test accounts never see the AI entry.
        if (isAppTestAccount()) {
            mDataBinding.aiView.visibility = View.GONE
        } else {
            mDataBinding.aiView.visibility = View.VISIBLE
        }
    }


    private fun initListeners() {
        mDataBinding?.run {
            //新增入口
            workBenchDragview.setOnDragViewClickListener {
                // With scanning allowed, the remaining count is fetched first and the dialog opens
                // from its observer. Otherwise it opens at once without the scan limit.
                if (isBusinessCardValid) {
                    mViewModel.getBusinessCardValidNumber()
                } else {
                    showNewAddCustomerAndClueDialog(0, false)
                }

            }
            smartRefreshLayout.setOnRefreshListener {
                refreshData()
                // The location switch is asked for until the privilege request succeeds once.
                // Nothing shown resets the flag, so later refreshes skip it.
                if (!isSuccessMoveDetailPrivilege) {
                    //判断是否有可以更新详情位置开关
                    mViewModel.isShowLocation(ArrayMap())
                }
            }
            //上线状态及未接入人数
            remindView.setOnLineListener(object :
                WorkbenchChatRemindView.SelectCallBack {
                override fun clickChatItemListener() {
                    val nimStatus = NIMClient.getStatus()
                    if (nimStatus == StatusCode.LOGINED) {
                        //打开聊天窗口
                        RouterUtil.launchChatList(0)
                    } else if (nimStatus == StatusCode.LOGINED) {
                        //打开聊天窗口
                        RouterUtil.launchChatList(0)
                    } else {
                        showOnLineDialog()
                    }
                    BuriedPoint.event("chatList", "工作台进入聊天列表")
                }

                override fun selectPosition(item: OnLineItem) {
                    val nimStatus = NIMClient.getStatus()
                    when (item.id) {
                        "1" -> {
                            if (nimStatus == StatusCode.LOGINED) {
                                ToastUtils.show(resStr(R.string.you_are_currently_online))
                            } else {
                                //切换为在线
                                showOnLineDialog(1)
                            }
                        }

                        "2" -> {
                            //切换为下线
                            if (nimStatus != StatusCode.LOGINED) {
                                ToastUtils.show(resStr(R.string.you_are_currently_offline))
                            } else {
                                showOnLineDialog(2)
                            }
                        }
                    }
                }
            })
            //点击待办
            benchTodoView.setOnSelectCurrentPosition(object : ClickCurrentPosition {
                override fun selectCurrentPosition(position: Int, value: Int) {
                    when (position) {
                        R.id.ll_dcl_email -> {
                            EventBusUtil.sendEvent(
                                WorkBenchToDoEvent(
                                    "workbench_to_do", "dcl_email"
                                )
                            )
                        }

                        R.id.ll_dcl_clue -> {
                            RouterUtil.launchClueListActivity(13, null, null, null)
                        }

                        R.id.ll_dcl_customer -> {
                            RouterUtil.launchCustomerListActivity(13, null, null)
                        }

                        // Follow-up range from the start of today to the end given by
                        // getEndDayOfSeven, both formatted by LocalData.getDate.
                        R.id.ll_gh -> {
                            val bundle = Bundle()
                            val currentDay = DatesUtil.getDayBegin()
                            val startStr = LocalData.getDate(currentDay)
                            val endDayOfSeven = DatesUtil.getEndDayOfSeven()
                            val endStr = LocalData.getDate(endDayOfSeven)
                            bundle.run {
                                putString("startDateTime", startStr)
                                putString("endDateTime", endStr)
                            }
                            RouterUtil.launchCustomerListActivity(14, null, bundle)
                        }

                        R.id.ll_wgj -> {
                            RouterUtil.launchCustomerListActivity(15, null, null)
                        }
                        //留言
                        R.id.tv_leave_message_number -> {
                            // "1" marks the to-do entry, and "0" below the application entry. The
                            // webFormList observer reads this when it opens the list, and its
                            // onComplete hides this progress.
                            webFormType = "1"
                            showProgress("")
                            mViewModel?.getWebFormTemplateSortedList(ArrayMap())
                        }
                        //FB线索
                        R.id.tv_facebook_leads_number -> {
                            val bundle = Bundle().apply {
                                putString("type", "1")
                            }
                            RouterUtil.launchFaceBookLeadsListActivity(
                                requireActivity(),
                                bundle, 0
                            )
                        }
                    }
                }
            })

            //点击便民
            applicationView.setOnSelectCurrentPosition(object : ClickCurrentPosition {
                override fun selectCurrentPosition(position: Int, value: Int) {
                    when (position) {
                        //留言
                        R.id.tv_leave_message_number -> {
                            webFormType = "0"
                            showProgress("")
                            mViewModel?.getWebFormTemplateSortedList(ArrayMap())
                        }
                        //FB线索
                        R.id.tv_facebook_leads_number -> {
                            val bundle = Bundle().apply {
                                putString("type", "0")
                            }
                            RouterUtil.launchFaceBookLeadsListActivity(
                                requireActivity(),
                                bundle, 0
                            )
                        }
                    }
                }
            })
            //点击客户复核
            llSearch.setOnClickListener {
                RouterUtil.launchCustomerRechecking()

            }

        }
    }

    /**
     * true when any element has the given id. A null or empty list gives false.
     */
    private fun filterCustomerId(
        list: List<CustomerMoreDialogBtnItem>?,
        id: Int
    ): Boolean {
        var isReturn = false
        list?.forEach {
            if (it.id == id) {
                isReturn = true
            }
        }
        return isReturn
    }

    /**
     * The first load goes through autoRefresh, which fires the refresh listener and so
     * refreshData.
     */
    override fun lazyInit() {
        super.lazyInit()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        //移除观察者并注销监听
        initContactListObserver?.let { mViewModel?.initContactList?.removeObserver(it) }
        accIdsMessageForAppObserver?.let { mViewModel?.accIdsMessageForApp?.removeObserver(it) }
        mViewModel?.registerObservers(false) {}
        onLineStatusObserver?.let { mViewModel?.registerOnLineObservers(false, it) }
    }

    //加载完成前台人员accId
    private fun onRecentContactsLoaded() {
        // items is rebuilt, not appended to. loadedRecents is nulled once copied, so a later call
        // with no new list leaves items empty and reports an unread total of 0.
        items?.clear()
        items?.let {
            loadedRecents?.let { it1 ->
                it.addAll(it1)
                this.loadedRecents = null
            }
            refreshMessages(true)
        }
    }

    private fun refreshMessages(unreadChanged: Boolean) {
        // 未读数变化时，发送未读数更新事件
        val items = items
        if (items != null && unreadChanged) {
            // Total unread across the kept contacts, e.g. 2 + 0 + 5 = 7, sent as one
            // RefreshChatUnReadEvent.
            val unreadTotal = items.sumBy { it.unreadCount }
            val data = ChatEventData(1)
            data.unReadCount = unreadTotal
            EventBusUtil.sendEvent(
                RefreshChatUnReadEvent(
                    "chat_message_unread_count", data
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // When NIM is not logged in, the server is asked for this account's online state. The
        // error callback does nothing, so the view just stays offline.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            mDataBinding.remindView.showOnLineStatus(true)
        } else {
            mViewModel.getMyselfOnlineByAccid(getOnLineParams(),
                object : BaseNetErrorListener {
                    override fun resultError(it: ApiErrorResponse<Any?>) {
                        it.error?.message
                    }
                })
            mDataBinding.remindView.showOnLineStatus(false)
        }
    }

    override fun reLoad() {
        super.reLoad()
        // Reload uses the same path as a pull-to-refresh.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }


    /**
     * 刷新顶部及待办数据
     */
    private fun refreshData() {
        // Only this request has an error listener that stops the refresh animation; both success
        // observers also call finishRefresh.
        mViewModel.workbenchData(getBenchParams(), object : BaseNetErrorListener {
            override fun resultError(it: ApiErrorResponse<Any?>) {
                mDataBinding.smartRefreshLayout.finishRefresh()
            }
        })
        mViewModel.workbenchToDoData(getBenchParams())
        refreshAuthority()

    }

    /**
     * 刷新权限
     */
    fun refreshAuthority() {
        mViewModel.getMoreBtnDialog()
        mViewModel.getMenu()
    }


    /**
     * A new empty map on each call, shared by both workbench requests.
     */
    private fun getBenchParams(): Map<String, Any> {
        return ArrayMap()
    }

    fun setChatNumberData(count: Int) {
        mDataBinding?.run {
            this.remindView?.setData(count)
        }
    }


    /**
     * true logs in to IM; the callback hides progress, shows the actual login result and then
     * requests messages. false logs out and shows offline straight away.
     */
    private fun isOnLine(online: Boolean) {
        if (online) {
            doIMLogin {
                hideProgress()
                mDataBinding.remindView.showOnLineStatus(it)
                //获取聊天列表数据
                mViewModel.requestMessages {}
            }
        } else {
            //退出im
            imLogoOut()
            mDataBinding.remindView.showOnLineStatus(online)

        }
    }

    /**
     * 退出IM
     */
    fun imLogoOut() {
        doImLogout()
    }

    fun isOnLineToServer(online: Boolean) {
        // With no accId, nothing is sent and currentIsOnLine keeps its old value.
        val userAccid = MarketingUserManager.getInstance().userInfo?.accId ?: ""
        if (TextUtils.isEmpty(userAccid)) {
            ToastUtils.show(resStr(R.string.please_login_again_you_can_enter_this_function))
            return
        }
        // Must be set before the request, because the success observer of
        // updateEnterpriseidServiceOnlineStatusNewData reads currentIsOnLine to decide between IM
        // login and logout.
        currentIsOnLine = online
        mViewModel.updateEnterpriseidServiceOnlineStatusNew(getOnLineParams(online, userAccid))

    }

    private fun getOnLineParams(online: Boolean, userAccid: String): Map<String, String> {
        // appOnlineFlag: 1=在线, 0=不在线
        val onLineStatus = (if (online) "1" else "0")
        val map = ArrayMap<String, String>()
        map["accId"] = userAccid
        map["operateSource"] = "app-front-end-chat"
        map["appOnlineFlag"] = onLineStatus
        return map
    }


    /**
     * Used only for the online-state query. With no userInfo the map is empty. Its keys ("accid",
     * "isApp") are not those of the other overload.
     */
    private fun getOnLineParams(): Map<String, String> {
        val userInfo = MarketingUserManager.getInstance().userInfo
        val map = ArrayMap<String, String>()
        userInfo?.let {
            map["accid"] = it.accId
            map["isApp"] = "1"
        }
        return map
    }

    /**
     * 0 当前离线提示上线  1 切换为在线  2 切换为下线
     */
    private fun showOnLineDialog(status: Int = 0) {
        val dialog = object : BaseStyle2Dialog(requireContext()) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(view: View?) {
            }
        }
        dialog.setWidth(0.8f).show()
        dialog.titleView.visibility = View.GONE
        val tvMessage = dialog.tvMessage
        tvMessage.visibility = View.VISIBLE
        var message: CharSequence = ""
        var rightText = ""
        var leftText = ""
        when (status) {
            0 -> {
                message = resStr(R.string.current_offline_is_toggle_online)
                rightText = resStr(R.string.ok)
                leftText = resStr(R.string.cancel)
                tvMessage.gravity = Gravity.CENTER_VERTICAL
            }

            1 -> {
                message = toDialogSpannable(
                    "${resStr(R.string.is_toggle_online)}\n\n",
                    resStr(R.string.can_receive_website_visitors_online)
                )
                rightText = resStr(R.string.ok)
                leftText = resStr(R.string.cancel)
                tvMessage.gravity = Gravity.CENTER
            }

            2 -> {
                message = toDialogSpannable(
                    "${resStr(R.string.is_toggle_offline)}\n\n",
                    resStr(R.string.not_receive_website_visitors_offline)
                )
                rightText = resStr(R.string.ok)
                leftText = resStr(R.string.cancel)
                tvMessage.gravity = Gravity.CENTER
            }
        }
        tvMessage.text = message
        dialog.setLeftBtnText(leftText)
        dialog.setRightBtnText(rightText)
        dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun rightBtnListener() {
                when (status) {
                    0 -> {
                        // The progress is hidden by the IM login callback in isOnLine or by the
                        // error branch of the status-update observer.
                        showProgress()
                        isOnLineToServer(true)
                    }

                    1 -> {
                        showProgress()
                        isOnLineToServer(true)
                    }

                    2 -> {
                        isOnLineToServer(false)
                    }
                }
            }

            override fun leftBtnListener() {
            }
        })

    }

    private fun toDialogSpannable(
        title: String, content: String
    ): CharSequence {
        return SpannableBuilder.create(context)
            .append(title, R.dimen.sp_15, R.color.clo_333333)
            .append(content, R.dimen.sp_12, R.color.clo_999999).build()
    }

    @SuppressLint("ResourceType")
    private fun showNewAddCustomerAndClueDialog(
        remaining: Int, isOcr: Boolean
    ) {
        val newAddCustomerAndClueDialog = NewAddCustomerAndClueDialog(requireContext())
        newAddCustomerAndClueDialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()
        if (isOcr) {
            newAddCustomerAndClueDialog.setOcrType(remaining)
        } else {
            newAddCustomerAndClueDialog.setType()
        }
        // Items are matched by their displayed text against the string resources, so labels must
        // equal those strings exactly.
        newAddCustomerAndClueDialog.setOnClickSelectListener { adapter, _, position ->
            when (adapter.data[position]) {
                resStr(com.teltavia.common_core.R.string.new_clue) -> {
                    val bundle = Bundle()
                    bundle.putString("isAddClue", "2")
                    RouterUtil.launchNewAddClueActivity(requireActivity(), bundle, 0)
                    BuriedPoint.event(
                        "addClue", "工作台新建线索"
                    )

                }

                resStr(com.teltavia.common_core.R.string.new_customer) -> {
                    RouterUtil.launchNewAddCustomerActivity("")
                    BuriedPoint.event(
                        "addCustomer", "工作台新建客户"
                    )
                }

                else -> {
                    BuriedPoint.event(
                        "scanCard", "扫描名片剩余次数=$remaining"
                    )
                    //启动名片
                    if (remaining > 0) {
                        // A positive count alone is not enough; the item text must also contain
                        // the scan label.
                        if (adapter.data[position].toString()
                                .contains(CommonUtil.getString(com.teltavia.common_core.R.string.scan_business_cards))
                        ) {
                            // The SDK is initialised before the credentials are requested. Their
                            // observer parses ScanCodeData and calls startBusinessCardPress.
                            OcrSdkUtil.initSdk()
                            mViewModel.getBusinessCardCredential()
                        }
                    } else {
                        ToastUtils.show(resStr(R.string.scanning_times_insufficient_please_recharge))
                    }
                }
            }
            // The dialog closes after any item, including when the scan is refused.
            newAddCustomerAndClueDialog.dismiss()
        }
    }


    /**
     * The temporary credentials are handed to the OCR SDK before scanning starts. Both outcomes
     * release the SDK.
     */
    fun startBusinessCardPress(credentials: Credentials) {
        OcrSdkUtil.updateFederationToken(
            credentials.tmpSecretId,
            credentials.tmpSecretKey,
            credentials.sessionToken
        )
        OcrSdkUtil.startBusinessCardPress(requireActivity(), object : ISdkOcrResultListener {
            override fun onProcessFailed(errorCode: String, message: String) {
                BuriedPoint.event(
                    "scanCard", "扫描名片失败message=$message"
                )
                OcrSdkUtil.release()
                ToastUtils.show(message)
            }

            override fun onProcessSucceed(resultList: ArrayList<ResultItem>) {
                BuriedPoint.event("scanCard", "扫描名片成功")
                // The server-side scan count is lowered only on success. The results are passed to
                // OcrResultCardActivity as JSON under "listStr".
                mViewModel.getBusinessCardDecreaseNumber()
                //释放资源
                OcrSdkUtil.release()
                startActivity(
                    Intent(
                        requireActivity(), OcrResultCardActivity::class.java
                    ).putExtra(
                        "listStr", GsonUtil.toJson(resultList)
                    )
                )
            }
        })
    }


}
