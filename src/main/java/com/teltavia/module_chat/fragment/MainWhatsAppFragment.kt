/*
 * Shows the session list of one logged-in chat account, with refresh and paging, an account
 * switcher, a filter, a create-session dialog and an entry to subordinates' accounts. initData
 * asks the view model for the user's online accounts, and the observer picks one. selectAccount
 * then connects the socket and refreshes. Each page takes two requests, the chat list held in
 * currentList and then the contacts' status, before it reaches the adapter. Socket messages come
 * in through mRefHandleMessage, and the chat and filter pages report back through
 * onActivityResult. pageNo is shared by all of these paths and decides whether a result replaces
 * the list or adds to it.
 */
package com.teltavia.module_chat.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.WhatsAppBean
import com.teltavia.common_core.bean.WhatsAppChangeRemarkData
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.bean.WhatsAppCustomerStatus
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.api.ApiHost
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.network.ws.WsDataManager
import com.teltavia.common_core.network.ws.WsManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_chat.R
import com.teltavia.module_chat.adapter.WhatsAppChatSessionAdapter
import com.teltavia.module_chat.databinding.FragmentMainWhatsappBinding
import com.teltavia.module_chat.dialog.CreateWhatsAppSessionDialog
import com.teltavia.module_chat.dialog.PoPuWindowChatUtil
import com.teltavia.module_chat.model.ChatViewModel
import com.teltavia.module_chat.ui.WhatsAppHistoricalAccountActivity
import com.teltavia.module_chat.util.WhatsAppChatCountUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * WhatsApp tab of the main screen: the chat sessions of one logged-in WhatsApp account, kept up to
 * date by the WhatsApp WebSocket.
 */
@Route(path = "/module_chat/mainWhatsappFragment")
class MainWhatsAppFragment : BaseVmDbFragment<ChatViewModel, FragmentMainWhatsappBinding>() {

    /**
     * Request codes passed to RouterUtil; onActivityResult tells the two returns apart by them.
     */
    private val TO_CHAT_TYPE = 3000 //去聊天页面
    private val TO_FILTER_TARGET_TYPE = 3001 //去筛选页面

    var sessionAdapter: WhatsAppChatSessionAdapter? = null
    /**
     * Counts from 1. onLoadMore raises it before the request and failLoading lowers it on failure,
     * so it holds the last page asked for.
     */
    var pageNo = 1
    /**
     * Also the end-of-data test: a page with fewer than 20 items stops load-more.
     */
    private var pageSize = 20

    /**
     * The account whose sessions are listed; null while no account is logged in.
     */
    private var currentItem: WhatsAppOnLineItem? = null
    /**
     * Last account list from the server. The account switcher needs it, and a click fetches it
     * again when it is null or empty.
     */
    private var onlineList: List<WhatsAppOnLineItem>? = null

    /**
     * A page waits here for the contacts' customer/clue status before it is shown.
     */
    private var currentList: MutableList<WhatsAppContentData>? = null

    /**
     * Kept between filter visits so the filter page shows the earlier choices, and cleared when a
     * different account is selected.
     */
    private var filterItem: CrmFilterBean? = null
    private var filterIsRead = ""
    private var filterIsReply = ""

    private var resultDataCallBack: FragmentResultDataCallBack? = null
    /**
     * Makes initResultDataSuccess fire only after the first account fetch, not after later ones.
     */
    private var isResultDataInit = false

    /**
     * Socket messages reach the list through this handler; it lets go of the fragment once it is
     * gone.
     */
    private val wsHandler by lazy { BaseParentFragment.WeakReferenceHandler(this) }

    interface FragmentResultDataCallBack {
        /**
         * The logged-in accounts are known, so a chat page can be opened.
         */
        fun initResultDataSuccess()
    }

    /**
     * The callback fires once, so it must be set before the first account fetch completes or it is
     * missed.
     */
    fun setFragmentResultDataCallBack(callBack: FragmentResultDataCallBack) {
        this.resultDataCallBack = callBack
    }

    override fun isUserFragmentOwner(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_whatsapp
    }

    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
    }

    override fun initData() {
        super.initData()
        // Starts the chain: the account list comes back through getOnlineWhatsappData in
        // initObserver.
        mViewModel.getOnlineWhatsapp(getOnLineParams())
    }

    private fun getOnLineParams(): Map<String, Any> {
        val paramsMap = ArrayMap<String, Any>()
        val userInfo = MarketingUserManager.getInstance().userInfo
        // userId and orgId are left out, rather than sent empty, when no user info is stored.
        userInfo?.userId?.let { paramsMap["userId"] = it }
        userInfo?.orgId?.let { paramsMap["orgId"] = it }
        paramsMap["osType"] = "2"
        return paramsMap
    }

    /**
     * page and size go as strings; isRead and isReply only when the filter set them.
     */
    private fun getWhatsAppListParams(): MutableMap<String, Any> {
        val userInfo = MarketingUserManager.getInstance().userInfo
        val params: MutableMap<String, Any> = ArrayMap()
        params["page"] = pageNo.toString()
        params["size"] = pageSize.toString()
        // Without an account this field goes as an empty string, but onRefresh and onLoadMore ask
        // for lists only while currentItem is set.
        params["userBindWaAccount"] = currentItem?.whatsappAccount ?: ""
        if (!TextUtils.isEmpty(filterIsRead)) {
            params["isRead"] = filterIsRead
        }
        if (!TextUtils.isEmpty(filterIsReply)) {
            params["isReply"] = filterIsReply
        }
        params["tag"] = currentItem?.tag ?: ""
        params["userId"] = userInfo?.userId ?: ""
        params["orgId"] = userInfo?.orgId ?: ""
        return params
    }

    private fun initAdapter() {
        sessionAdapter = WhatsAppChatSessionAdapter(arrayListOf())
        mDataBinding.recyclerView.run {
            addItemDecoration(LineItemDecorationLeftRight(requireContext()))
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = sessionAdapter
        }
        sessionAdapter?.setOnItemClickListener { _, _, position ->
            val item = sessionAdapter?.data?.get(position) ?: return@setOnItemClickListener
            BuriedPoint.event("WhatsAppImChatInfo", "WhatsApp列表进入的WhatsApp聊天页面")
            // The tapped item comes from adapter.data at the clicked position, and the chat page
            // reports back with TO_CHAT_TYPE.
            RouterUtil.launchWhatsAppImChatActivity(requireActivity(), item, TO_CHAT_TYPE, false)
        }
    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Paging goes on only once something is listed and an account is chosen.
                if ((sessionAdapter?.data?.size ?: 0) > 0 && currentItem != null) {
                    // A pageNo above 1 makes both observers add the page to the list and stop
                    // load-more rather than refresh.
                    pageNo++
                    mViewModel.whatsappChatList(getWhatsAppListParams())
                } else {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes the observers replace the list. Without an account the spinner
                // stops at once and the account list is fetched instead.
                pageNo = 1
                if (currentItem == null) {
                    refreshLayout.finishRefresh()
                    mViewModel.getOnlineWhatsapp(getOnLineParams())
                } else {
                    mViewModel.whatsappChatList(getWhatsAppListParams())
                }
            }
        })

        mDataBinding.llAccount.setOnClickListener {
            val list = onlineList
            // With no accounts known, the click only fetches them again; the popup opens on a
            // later click.
            if (list.isNullOrEmpty()) {
                mViewModel.getOnlineWhatsapp(getOnLineParams())
                return@setOnClickListener
            }
            // Opening the switcher clears the badge that is set when another account gets a
            // message.
            mDataBinding.vRedDot.visibility = View.GONE
            PoPuWindowChatUtil.initChatPoPuWindow(
                requireActivity(),
                mDataBinding.llTop,
                mDataBinding.ivArrow,
                currentItem,
                list,
                object : PoPuWindowChatUtil.SelectCallBack {
                    override fun selectPosition(data: WhatsAppOnLineItem) {
                        // Only a logged-in account can be listed.
                        if (data.loginStatus == 1) {
                            selectAccount(data)
                        } else {
                            ToastUtils.show(resStr(R.string.in_pc_please_scan_whatsapp_chat_desc))
                        }
                    }
                })
            BuriedPoint.event("WhatsAppImChatList", "WhatsApp切换账号")
        }

        mDataBinding.ivFilter.setOnClickListener {
            // Filter and create-session both need an account, so these clicks do nothing while
            // none is logged in.
            val item = currentItem ?: return@setOnClickListener
            // The same filterItem comes back so the filter page shows the earlier choices.
            if (filterItem == null) {
                filterItem = CrmFilterBean("")
            }
            filterItem?.userBindWaAccount = item.whatsappAccount
            filterItem?.whatsAppAccountType = item.tag ?: ""
            // The filter page reports back with TO_FILTER_TARGET_TYPE, and onActivityResult stores
            // the choices and refreshes.
            RouterUtil.launchCrmFilterActivity(requireActivity(), "301", filterItem, TO_FILTER_TARGET_TYPE)
            BuriedPoint.event("WhatsAppImChatList", "WhatsApp筛选")
        }

        mDataBinding.ivAdd.setOnClickListener {
            val item = currentItem ?: return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("whatsappAccount", item.whatsappAccount)
            bundle.putString("whatsAppAccountType", item.tag ?: "")
            // The dialog gets the account and its tag in the bundle, and a created session opens
            // the chat page the same way a list click does.
            val dialog = CreateWhatsAppSessionDialog(requireActivity(), this, bundle,
                object : CreateWhatsAppSessionDialog.ResultCallBackData {
                    override fun resultData(data: WhatsAppContentData) {
                        BuriedPoint.event("WhatsAppImChatInfo", "WhatsApp新建会话进入的WhatsApp聊天页面")
                        RouterUtil.launchWhatsAppImChatActivity(requireActivity(), data, TO_CHAT_TYPE, false)
                    }
                })
            dialog.setWidth(0.8f)
            dialog.show()
        }

        mDataBinding.ivLeft.setOnClickListener {
            // Started without a result, so nothing here reacts when that page closes.
            startActivity(Intent(requireActivity(), WhatsAppHistoricalAccountActivity::class.java))
            BuriedPoint.event("WhatsAppImChatList", "WhatsApp查看下属")
        }
    }

    /**
     * Lists the sessions of this account, which the socket now reports on.
     */
    private fun selectAccount(item: WhatsAppOnLineItem) {
        // Compared before currentItem is replaced, so selecting the same account again keeps its
        // filters.
        val changed = !TextUtils.equals(currentItem?.whatsappAccount, item.whatsappAccount)
        currentItem = item
        mDataBinding.tvNoLogin.visibility = View.GONE
        mDataBinding.smartRefreshLayout.visibility = View.VISIBLE
        mDataBinding.tvTitle.text = if (TextUtils.isEmpty(item.whatsappName)) item.whatsappAccount else item.whatsappName
        // Done on every selection, even when the account is unchanged; whatever the socket
        // delivers reaches wsHandler.
        WsManager.setCurrentWhatsAppAccount(item.whatsappAccount)
        WsManager.connect(webSocketUrl(), wsHandler)
        WsManager.sendInitRoomMessage()
        if (changed) {
            // Filters belong to the account they were chosen for.
            filterItem = null
            filterIsRead = ""
            filterIsReply = ""
        }
        // autoRefresh runs onRefresh, which loads page 1 now that currentItem is set.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    /**
     * No account is logged in: the list gives way to the hint to log in on the computer.
     */
    private fun showNoLogin() {
        // With currentItem null, paging, filter, create-session and socket list updates all stop
        // until an account is selected.
        currentItem = null
        WsManager.setCurrentWhatsAppAccount("")
        // Drops any page still waiting for statuses, so a late status reply is ignored.
        currentList = null
        sessionAdapter?.setNewInstance(null)
        mDataBinding.tvTitle.text = resStr(R.string.not_logged_in)
        mDataBinding.tvNoLogin.visibility = View.VISIBLE
        mDataBinding.smartRefreshLayout.visibility = View.GONE
        WhatsAppChatCountUtil.setUnreadNumber(0)
    }

    /**
     * The socket address is the server of ApiHost.baseUrl with ws/wss for http/https, e.g.
     * "http://127.0.0.1:8080/" gives "ws://127.0.0.1:8080/whatsapp/websocket?apptoken=…&userId=…".
     */
    private fun webSocketUrl(): String {
        val baseUrl = ApiHost.baseUrl
        val host = when {
            // Only the scheme is swapped; a base URL with neither prefix is used as it is.
            baseUrl.startsWith("https://") -> "wss://" + baseUrl.substring("https://".length)
            baseUrl.startsWith("http://") -> "ws://" + baseUrl.substring("http://".length)
            else -> baseUrl
        }
        val userInfo = MarketingUserManager.getInstance().userInfo
        return host.trimEnd('/') + "/whatsapp/websocket?apptoken=" + (userInfo?.appToken ?: "") +
                "&userId=" + (userInfo?.userId ?: "")
    }

    /**
     * Notifications are held back in the foreground while the message switch is off.
     */
    private fun isDisturb(): Boolean {
        // With no notification settings stored, messageDisturb counts as true, so this returns
        // false.
        return !(MarketingUserManager.getInstance().getAppNotification()?.messageDisturb ?: true)
    }

    override fun mRefHandleMessage(msg: Message) {
        super.mRefHandleMessage(msg)
        // Returns before touching mDataBinding while isBindInitialized is false.
        if (!isBindInitialized) return
        try {
            when (msg.what) {
                WsDataManager.LOGIN_STATUS_CODE -> handleLoginStatus(msg.obj?.toString() ?: "")
                WsDataManager.SERVER_ERROR -> {}
                else -> {
                    // List messages are dropped while no account is selected.
                    val account = currentItem?.whatsappAccount ?: return
                    // The view model applies the message to the adapter itself and returns a code
                    // and a number that decide what the view does next.
                    val result = mViewModel.handlerListMessage(msg, sessionAdapter, account, isDisturb())
                    // Codes other than "003" and "3" need no further change to the view.
                    if (result.first == "003") {
                        // Another of the user's accounts got a message.
                        if (result.second > 0) mDataBinding.vRedDot.visibility = View.VISIBLE
                    } else if (result.first == "3" && result.second < 0) {
                        // A chat not listed yet: the first page is loaded again.
                        mDataBinding.smartRefreshLayout.autoRefresh()
                    } else if (result.first == "3") {
                        mDataBinding.recyclerView.scrollToPosition(0)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while handling one message is printed and dropped, so later messages are
            // still handled.
            e.printStackTrace()
        }
    }

    /**
     * A JSON body carries whatsAppAccountLoginStatus ("1" online, "2" and "3" offline) and the
     * account; a bare type ("1" or "2") means an account was taken over or expired, so the accounts
     * are fetched again.
     */
    private fun handleLoginStatus(body: String) {
        // A body that is not a JSON object lands in the catch and is handled like the bare type.
        val json = try {
            JSONObject(body)
        } catch (e: JSONException) {
            null
        }
        if (json == null) {
            mViewModel.getOnlineWhatsapp(getOnLineParams())
            return
        }
        val loginStatus = json.optString("whatsAppAccountLoginStatus")
        val loginWhatsappAccount = json.optString("loginWhatsappAccount")
        // Any other status value is ignored.
        when (loginStatus) {
            "1" -> mViewModel.getOnlineWhatsapp(getOnLineParams())
            "2", "3" -> {
                WhatsAppChatCountUtil.removeOnlineAccount(loginWhatsappAccount)
                // Only the current account going offline prompts the user; any other account is
                // just removed from the online count.
                if (TextUtils.equals(loginWhatsappAccount, currentItem?.whatsappAccount)) {
                    val dialog = PoPuWindowChatUtil.showAccountOfflineReminderDialog(
                        requireActivity(),
                        loginWhatsappAccount
                    ) {
                        mViewModel.getOnlineWhatsapp(getOnLineParams())
                    }
                    // Without the popup (a chat page shows its own) the accounts are fetched now.
                    if (dialog == null) mViewModel.getOnlineWhatsapp(getOnLineParams())
                }
            }
        }
    }

    /**
     * pageNo is lowered only after finishLoading has used it to choose the spinner. A failed page
     * 3 stops load-more and leaves pageNo at 2, so the next load-more asks for page 3 again.
     */
    private fun failLoading() {
        finishLoading()
        if (pageNo > 1) pageNo--
    }

    private fun finishLoading() {
        // Page 1 means a refresh is running; any other page means a load-more.
        if (pageNo == 1) {
            mDataBinding.smartRefreshLayout.finishRefresh()
        } else {
            mDataBinding.smartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * First step of a page: a non-empty page waits in currentList for the contacts' status.
     */
    private inner class ChatListObserver : (StateLiveData<WhatsAppBean>.ListenerBuilder) -> Unit {
        override operator fun invoke(listenerBuilder: StateLiveData<WhatsAppBean>.ListenerBuilder) {
            listenerBuilder.onSuccess { whatsAppBean ->
                val content = whatsAppBean?.content
                // Both null and empty content fall to the two branches below.
                if (!content.isNullOrEmpty()) {
                    currentList = content
                    val waList = ArrayList<String>()
                    // One account per session, in page order, with duplicates kept.
                    content.forEach { waList.add(it.chatWaAccount) }
                    val map = ArrayMap<String, Any>()
                    map["contactWaAccountList"] = waList
                    mViewModel.contactWaAccountList(map)
                } else if (pageNo == 1) {
                    // An empty first page clears the list, shows the empty view and sets the tab's
                    // unread count to zero.
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    sessionAdapter?.setNewInstance(null)
                    sessionAdapter?.setEmptyView(MarketIngEmptyView(requireActivity()))
                    WhatsAppChatCountUtil.setUnreadNumber(0)
                } else {
                    // An empty later page ends paging, and pageNo is not lowered here.
                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Success with items stops no spinner here; ContactStatusObserver's onComplete does
            // that.
            listenerBuilder.onFailed { failLoading() }
            listenerBuilder.onException { failLoading() }
        }
    }

    /**
     * Second step: the statuses are merged in and the page is shown; page 1 also sets the unread
     * total of the tab.
     */
    private inner class ContactStatusObserver :
        (StateLiveData<List<WhatsAppCustomerStatus>>.ListenerBuilder) -> Unit {
        override operator fun invoke(listenerBuilder: StateLiveData<List<WhatsAppCustomerStatus>>.ListenerBuilder) {
            // A status reply with no page waiting, for example after showNoLogin, changes nothing.
            listenerBuilder.onSuccess { statusList ->
                val list = currentList ?: return@onSuccess
                // Cleared first, so one page is shown only once.
                currentList = null
                // Called before the items reach the adapter; its return value is not used.
                mViewModel.checkWaAccountList(list, statusList, currentItem)
                if (pageNo == 1) {
                    sessionAdapter?.setNewInstance(list)
                    mDataBinding.recyclerView.scrollToPosition(0)
                } else {
                    sessionAdapter?.addData(list)
                }
                // Summed over every loaded item, so after two pages of 20 the total covers 40
                // sessions.
                WhatsAppChatCountUtil.setUnreadNumber(sessionAdapter?.data?.sumOf { it.unread } ?: 0)
                // 12 items with pageSize 20 ends load-more. Exactly 20 leaves it on, and the next
                // empty page then ends it in ChatListObserver.
                if (list.size < pageSize) {
                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            listenerBuilder.onFailed { failLoading() }
            listenerBuilder.onException { failLoading() }
            // Stops whichever spinner pageNo points to; on failure failLoading has already called
            // finishLoading before lowering pageNo.
            listenerBuilder.onComplete { finishLoading() }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // The account list drives everything else: its result decides between the hint, a new
        // account and keeping the current one.
        mViewModel.getOnlineWhatsappData.observeState(this) {
            onSuccess { list ->
                onlineList = list
                WhatsAppChatCountUtil.setOnlineWhatsappData(list)
                // The account chosen before stays while it is logged in; otherwise the first
                // logged-in one is taken.
                val selected = list?.firstOrNull {
                    it.loginStatus == 1 && it.whatsappAccount == WsManager.getSelectCurrentWhatsAppAccount()
                } ?: mViewModel.checkLoginItem(list?.toMutableList())
                // With no match here and no logged-in account found by the view model, the
                // fragment switches to the hint.
                if (selected == null) {
                    showNoLogin()
                } else if (!TextUtils.equals(selected.whatsappAccount, currentItem?.whatsappAccount)) {
                    selectAccount(selected)
                } else {
                    // The same account keeps its list and socket; only the fresh item replaces the
                    // old one, without a reload or a new title.
                    currentItem = selected
                }
            }
            onComplete {
                if (!isResultDataInit) {
                    isResultDataInit = true
                    resultDataCallBack?.initResultDataSuccess()
                }
            }
        }
        mViewModel.whatsappChatListData.observeState(this, ChatListObserver())
        mViewModel.contactWaAccountListData.observeState(this, ContactStatusObserver())
        mViewModel.getWaDepartmentMemberData.observeState(this) {
            onSuccess { list ->
                // Shown when the department has WhatsApp members other than the user.
                val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
                // A null list, or one that holds only the user, hides the entry.
                val hasOthers = list?.any { !TextUtils.equals(it.userId, userId) } ?: false
                mDataBinding.ivLeft.visibility = if (hasOthers) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The tab was chosen: without a logged-in account the accounts are asked for again.
     */
    fun noLoginWhatsAppRefreshData() {
        if (!isBindInitialized) return
        if (currentItem == null) {
            mViewModel.getOnlineWhatsapp(getOnLineParams())
        }
    }

    /**
     * The workbench has loaded the menus: the entry to the subordinates' accounts shows if there
     * are any.
     */
    fun showLeftView() {
        if (!isBindInitialized) return
        // The result comes back through getWaDepartmentMemberData, which sets ivLeft.
        mViewModel.getWaDepartmentMember()
    }

    /**
     * A chat page was read or its remark changed.
     */
    fun clearMessageNumber(data: WhatsAppChangeRemarkData) {
        // Matched by chat account; only the given unread count and remark change.
        updateSession(data.chatWaAccount) {
            it.unread = data.unread
            it.remark = data.remark
        }
    }

    /**
     * A chat opened from elsewhere was closed: its session goes to the top of the list.
     */
    fun addNewMessage(data: WhatsAppContentData) {
        if (!isBindInitialized) return
        // Sessions that belong to another account are ignored.
        if (!TextUtils.equals(data.userBindWaAccount, currentItem?.whatsappAccount)) return
        val adapter = sessionAdapter ?: return
        // An existing row for the same chat is removed first so the session appears once, at the
        // top; a session at index 5 moves to 0.
        val index = adapter.data.indexOfFirst { TextUtils.equals(it.chatWaAccount, data.chatWaAccount) }
        if (index >= 0) {
            adapter.removeAt(index)
        }
        adapter.addData(0, data)
        mDataBinding.recyclerView.scrollToPosition(0)
        WhatsAppChatCountUtil.isAddUnreadNumber(0)
    }

    private fun updateSession(chatWaAccount: String, change: (WhatsAppContentData) -> Unit) {
        if (!isBindInitialized) return
        val adapter = sessionAdapter ?: return
        // Every matching row changes, not just the first.
        adapter.data.forEachIndexed { index, item ->
            if (TextUtils.equals(item.chatWaAccount, chatWaAccount)) {
                change(item)
                // Adapter positions count header views, so the data index is shifted by
                // headerLayoutCount.
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            }
        }
        // The total has already been lowered by the chat page; the badge shows it now.
        WhatsAppChatCountUtil.isAddUnreadNumber(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A page closed without a result Intent changes nothing, whatever the request code.
        if (data == null) return
        when (requestCode) {
            TO_FILTER_TARGET_TYPE -> {
                filterIsRead = data.getStringExtra("filterIsRead") ?: ""
                filterIsReply = data.getStringExtra("filterIsReply") ?: ""
                // A missing extra leaves filterItem null. The read and reply filters take effect
                // through getWhatsAppListParams on the refresh below.
                filterItem = data.getSerializableExtra("filterItem") as CrmFilterBean?
                mDataBinding.smartRefreshLayout.autoRefresh()
            }

            TO_CHAT_TYPE -> {
                // A type of 0 or a missing extra does nothing.
                when (data.getIntExtra("type", 0)) {
                    // Back from a chat: read, with the remark and status it ended with.
                    1 -> updateSession(data.getStringExtra("chatWaAccount") ?: "") {
                        it.unread = 0
                        it.remark = data.getStringExtra("remark") ?: ""
                        data.getStringExtra("leadscloudStatus")?.let { status -> it.leadscloudStatus = status }
                    }
                    // Shielded or unshielded.
                    -1 -> mDataBinding.smartRefreshLayout.autoRefresh()
                    // The bound account went offline.
                    2 -> mViewModel.getOnlineWhatsapp(getOnLineParams())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket opened in selectAccount is closed together with the fragment.
        WsManager.close()
    }
}
