/*
 * Shows a paged list of WhatsApp chats for one bound account of a subordinate, with read and reply
 * filters. The account, display name, tag and target user and organisation arrive as intent
 * extras. They go, with the page number and filters, into each chat-list request. Each load has
 * two steps: a chat page is fetched, then contact statuses for its accounts are requested. The
 * page is shown only when that second reply succeeds, replacing the list on page 1 or appended
 * after it. Both observers and the refresh listeners share pageNo and currentList.
 */
package com.teltavia.module_chat.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.WhatsAppBean
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.bean.WhatsAppCustomerStatus
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_chat.R
import com.teltavia.module_chat.adapter.WhatsAppCheckSubordinateAdapter
import com.teltavia.module_chat.databinding.ActivityCheckSubordinateWhatsAppBinding
import com.teltavia.module_chat.model.ChatViewModel

class CheckSubordinateWhatsAppActivity : BaseVmDbActivity<ChatViewModel, ActivityCheckSubordinateWhatsAppBinding>() {

    private var userBindWaAccount = ""
    private var whatsappName = ""
    private var tag = ""
    var sessionAdapter: WhatsAppCheckSubordinateAdapter? = null
    /**
     * Page to request next, or the one last requested. onRefresh resets it to 1 and onLoadMore
     * raises it before asking, so pageNo == 1 is how both observers tell a refresh from a
     * load-more.
     */
    var pageNo = 1
    private var pageSize = 20
    /**
     * Request code for the filter screen; onActivityResult applies filter results only when they
     * come back under this code.
     */
    private val TO_FILTER_TARGET_TYPE = 3001 //去筛选页面
    private var filterItem: CrmFilterBean? = null
    /**
     * Empty means no read filter, and getWhatsAppListParams then leaves the isRead key out.
     * filterIsReply and isReply work the same way.
     */
    private var filterIsRead = ""
    private var filterIsReply = ""
    private var targetUserId = ""
    private var targetOrgId = ""

    /**
     * Last non-empty chat page, held between the chat-list reply and the contact-status reply that
     * decides when it is shown.
     */
    private var currentList: MutableList<WhatsAppContentData>? = null


    /**
     * Builds the chat-list query from the current state, with page and size sent as strings.
     * Example: pageNo 2, no read filter and reply filter "1" give page "2", size "20", isReply "1"
     * and no isRead key. tag, userId and orgId are sent even when empty.
     */
    private fun getWhatsAppListParams(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap()
        params["page"] = pageNo.toString()
        params["size"] = pageSize.toString()
        params["userBindWaAccount"] = userBindWaAccount
        if(!TextUtils.isEmpty(filterIsRead)){
            params["isRead"] = filterIsRead
        }
        if(!TextUtils.isEmpty(filterIsReply)){
            params["isReply"] = filterIsReply
        }
        params["tag"] = tag
        params["userId"] = targetUserId
        params["orgId"] = targetOrgId
        return params
    }

    private fun initAdapter() {
        sessionAdapter = WhatsAppCheckSubordinateAdapter(arrayListOf())
        mDataBinding.recyclerView.run {
            addItemDecoration(LineItemDecorationLeftRight(this@CheckSubordinateWhatsAppActivity))
            layoutManager = LinearLayoutManager(this@CheckSubordinateWhatsAppActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = sessionAdapter
        }

        // Marks the tapped item as a subordinate's chat before opening it. The mark is set on the
        // item object taken from the adapter's data.
        sessionAdapter?.setOnItemClickListener { _, _, position ->
            val item = sessionAdapter?.data?.get(position)
            item?.whatsAppAccountType = "UNDERLING"
            BuriedPoint.event("WhatsAppImChatInfo", "WhatsApp查看下属列表进入的WhatsApp聊天页面")
            RouterUtil.launchWhatsAppImChatActivity(this, item, 3000, false)

        }
    }

    /**
     * First step of loading a page. A non-empty page is not displayed here: it is kept in
     * currentList, and a status request for its accounts follows. If content is null or the
     * request fails, the indicator is ended and a load-more page number is restored.
     */
    private inner class ChatListObserver : (StateLiveData<WhatsAppBean>.ListenerBuilder) -> Unit {
        /**
         * Set by onSuccess when content is present, then read and cleared by onComplete so the
         * next request starts unhandled. This keeps onComplete from ending the indicator or
         * stepping pageNo back once onSuccess has dealt with the reply.
         */
        private var listHandled = false
        override operator fun invoke(listenerBuilder: StateLiveData<WhatsAppBean>.ListenerBuilder) {
            listenerBuilder.onComplete {
                if (!listHandled) {
                    if (pageNo == 1) {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        // Example: load-more moved pageNo from 2 to 3; with no content it goes
                        // back to 2, so the next load-more asks for page 3 again.
                        pageNo--
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
                listHandled = false
            }
            listenerBuilder.onSuccess { whatsAppBean ->
                listHandled = whatsAppBean?.content != null
                if (whatsAppBean?.content != null) {
                    // An empty page still counts as handled, so the indicator is ended here. On
                    // page 1 the list is cleared and the empty view is shown. On a later page,
                    // load-more is closed with no more data and pageNo keeps the empty page's
                    // number.
                    if (whatsAppBean.content!!.size > 0) {
                        currentList = whatsAppBean.content
                        val waList = ArrayList<String>()
                        currentList?.forEach {
                            // A null account is sent as an empty string, so the list keeps one
                            // entry per chat, in page order.
                            waList.add(it.chatWaAccount ?: "")
                        }
                        val map = ArrayMap<String, Any>()
                        map["contactWaAccountList"] = waList
                        mViewModel.contactWaAccountList(map)
                    } else {
                        if (pageNo == 1) {
                            mDataBinding.smartRefreshLayout.finishRefresh()
                            sessionAdapter?.setNewInstance(null)
                            sessionAdapter?.setEmptyView(MarketIngEmptyView(this@CheckSubordinateWhatsAppActivity))
                        }else{
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
        }
    }

    private inner class ContactStatusObserver : (StateLiveData<List<WhatsAppCustomerStatus>>.ListenerBuilder) -> Unit {
        override operator fun invoke(listenerBuilder: StateLiveData<List<WhatsAppCustomerStatus>>.ListenerBuilder) {
            listenerBuilder.onSuccess { statusList ->
                currentList?.let {
                    // Called with the held page and the returned statuses before the page is
                    // handed to the adapter.
                    mViewModel.checkWaAccountList(it, statusList, null)
                    if(it.size <= 0){
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    if (pageNo == 1) {
                        // A refresh replaces the whole list and scrolls back to the top; a
                        // load-more appends the page after the rows already shown.
                        sessionAdapter?.setNewInstance(it)
                        if(it.size == 0){
                            sessionAdapter?.setEmptyView(MarketIngEmptyView(this@CheckSubordinateWhatsAppActivity))
                        }
                        mDataBinding.recyclerView.smoothScrollToPosition(0)
                    } else {
                        sessionAdapter?.addData(it)
                    }
                }
            }
            // Ends whichever indicator started the request. pageNo is still 1 only for a refresh.
            // A failed load-more gives its page back, so the next load-more asks for it again.
            listenerBuilder.onComplete {
                if (pageNo == 1) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                    if (it !is ApiSuccessResponse<*>) pageNo--
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.run {
            // Each registration gets its own observer object, so the listHandled flag belongs to
            // the chat-list stream alone.
            whatsappChatListData.observeState(this@CheckSubordinateWhatsAppActivity, ChatListObserver())
            contactWaAccountListData.observeState(this@CheckSubordinateWhatsAppActivity, ContactStatusObserver())
        }
    }

    private fun initListeners(){
        mDataBinding?.run {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more sends a request only when rows are already shown. With an empty or
                    // missing list it just closes the indicator and leaves pageNo unchanged.
                    val sessionListSize = if(sessionAdapter == null || sessionAdapter!!.data == null) 0 else sessionAdapter!!.data.size
                    if (sessionListSize > 0) {
                        pageNo ++
                        mViewModel.whatsappChatList(getWhatsAppListParams())
                    } else {
                        smartRefreshLayout.finishLoadMore()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always starts from page 1 and uses the filters and intent values
                    // in force at that moment.
                    pageNo = 1
                    mViewModel.whatsappChatList(getWhatsAppListParams())
                }
            })

            // Copies the target user, organisation and bound account, plus the UNDERLING type,
            // into the filter bean for the filter screen. The bean is created once and then
            // reused, so values set in it by earlier returns are passed again.
            topBar.iv_right?.setOnClickListener {
                if(filterItem == null){
                    filterItem = CrmFilterBean("")
                }
                filterItem?.targetUserId = targetUserId
                filterItem?.targetOrgId = targetOrgId
                filterItem?.userBindWaAccount = userBindWaAccount
                filterItem?.whatsAppAccountType = "UNDERLING"
                RouterUtil.launchCrmFilterActivity(this@CheckSubordinateWhatsAppActivity,"301",filterItem,TO_FILTER_TARGET_TYPE)
                BuriedPoint.event("WhatsAppImChatList", "WhatsApp查看下属筛选")
            }
        }
    }

    private fun initChildViews() {
        mDataBinding.run {
            // Falls back to the bound account when no display name was passed.
            topBar.tv_title?.text = if(TextUtils.isEmpty(whatsappName)) userBindWaAccount else whatsappName
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_check_subordinate_whats_app
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra becomes an empty string, so later requests and the title never see null.
        userBindWaAccount = intent.getStringExtra("userBindWaAccount") ?: ""
        whatsappName = intent.getStringExtra("whatsappName") ?: ""
        tag = intent.getStringExtra("tag") ?: ""
        targetUserId = intent.getStringExtra("targetUserId") ?: ""
        targetOrgId = intent.getStringExtra("targetOrgId") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
        initChildViews()
    }

    override fun initData() {
        super.initData()
        mDataBinding.run {
            // autoRefresh starts the load through the refresh listener, which sets pageNo to 1 and
            // asks for the chat list.
            smartRefreshLayout.autoRefresh()
        }
    }

    override fun reLoad() {
        super.reLoad()
        // Reloading reuses the same auto-refresh path as the first load.
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data changes neither the filters nor the list.
        if(data != null){
            when(requestCode){
                TO_FILTER_TARGET_TYPE -> {
                    filterIsRead = data.getStringExtra("filterIsRead") ?: ""
                    filterIsReply = data.getStringExtra("filterIsReply") ?: ""
                    filterItem = data.getSerializableExtra("filterItem") as CrmFilterBean
                    // The new filters take effect through a full refresh, which restarts at page
                    // 1.
                    mDataBinding?.smartRefreshLayout?.autoRefresh()
                }
            }
        }
    }

}
