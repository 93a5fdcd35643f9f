/*
 * Shows a paged list of activity events for one record, whose id and kind ("1" to "4") come from
 * the constructor, and opens a detail screen or bottom dialog when an event is tapped. initView
 * builds the adapter and listeners, and initData makes the first request directly. After that,
 * every pull-to-refresh or load-more goes through the SmartRefreshLayout listener, which picks the
 * general event query or the email search query depending on whether mSearchStr is empty. The
 * observer on customerDynamicBean uses the shared pageNo to decide whether to replace or append
 * rows. Results from the two filter screens arrive in onActivityResult, which updates the filter
 * fields and triggers an autoRefresh.
 */
package com.teltavia.module_customer.customer.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.collection.ArrayMap
import com.luck.lib.camerax.utils.DoubleUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.FilterDynamicBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.callback.MarketIngNoResultView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_im.chat.dialog.ChatScreenDialog
import com.teltavia.common_im.chat.dialog.FacebookLeadsDialog
import com.teltavia.common_im.chat.dialog.PublicCommentsDialog
import com.teltavia.common_im.chat.dialog.WebsiteInteractionDialog
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CustomerDynamicAdapter
import com.teltavia.module_customer.customer.model.CustomerInfoViewModel
import com.teltavia.module_customer.databinding.FragmentCustomerDynamicViewBinding
import com.teltavia.module_customer.filter.FilterDynamicActivity
import com.teltavia.module_customer.widget.CustomerSearchView
import com.teltavia.module_customer.xunpan.FilterDynamicSelectPageActivity

/**
 * 动态界面
 */
class CustomerDynamicFragment(private val id: String, private val type: String = "1", private val status: String = "") : BaseVmDbFragment<CustomerInfoViewModel, FragmentCustomerDynamicViewBinding>() {

    /**
     * Maximum height in pixels for the bottom dialogs opened on item click. It stays 0 until
     * initData computes it.
     */
    private var dialogHeight: Int = 0
    private var dyAdapter: CustomerDynamicAdapter? = null
    /**
     * Implemented by the host. resultRefreshCallBack fires on every successful first-page result,
     * before the adapter receives the new rows.
     */
    interface RefreshCallBack {
        fun resultRefreshCallBack()
    }

    /**
     * Set through setRefreshCallBack. While it is null, first-page results notify no one.
     */
    private var refreshCallBack: RefreshCallBack? = null

    /**
     * 1-based page index shared by both query builders. Refresh resets it to 1, load-more
     * increments it, and a failed later page steps it back. The observer reads it to decide
     * between replacing and appending.
     */
    private var pageNo = 1
    /**
     * A response with fewer rows than this is taken as the last page.
     */
    private var pageSize = 20
    /**
     * Both filter screens use this request code, so onActivityResult tells their results apart by
     * the "isResultType" extra.
     */
    private var FILTER_REQUEST = 200
    /**
     * Passed when launching follow-up details, but onActivityResult only reacts to FILTER_REQUEST.
     */
    private var FOLLOW_UP_INFO_REQUEST_CODE = 100
    /**
     * emailType and the two dates below are filled from a "200" filter result and go into
     * getParams unchanged; the email search query does not use them.
     */
    private var emailType = ""
    private var startDateTime = ""
    private var endDateTime = ""
    /**
     * Text from the search view. When it is non-empty, refresh and load-more switch to the email
     * search query. A filter result clears it.
     */
    private var mSearchStr = ""
    /**
     * Set from a "201" result and sent as eventCategory by getParams and getFilterDynamicParams.
     */
    private var eventCategory = ""
    /**
     * Starts as the constructor status and can be changed by setHighSeasStatus. It is sent as
     * seasFlag and passed to the website-interaction dialog.
     */
    private var highSeas = status

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_dynamic_view
    }

    /**
     * Reloading just triggers a normal pull-to-refresh, so pageNo resets to 1 and the active query
     * mode is kept.
     */
    override fun reLoad() {
        super.reLoad()
        refresh()
    }

    fun refresh() {
        // Guards against calls that arrive before the binding exists. autoRefresh runs the
        // onRefresh listener set up in initListeners.
        if (isBindInitialized) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * 获取动态界面的参数
     */
    private fun getParams(): MutableMap<String, String> {
        // The record's id goes under a key chosen by type. For example, type "3" sends
        // contactsId=id plus an empty contactsName, while a type outside "1" to "4" sends no id
        // key at all.
        val paramsMap: MutableMap<String, String> = ArrayMap()
        when (type) {
            "1" -> { //客户
                paramsMap["companyId"] = id
            }
            "2" -> { //询盘
                paramsMap["inquiryId"] = id
            }
            "3" -> { //联系人
                paramsMap["contactsId"] = id
                paramsMap["contactsName"] = ""
            }
            "4" -> { //线索
                paramsMap["clueId"] = id
            }
        }
        // Filter and paging values are always present. For example, on the second load-more pageNo
        // is 3, so pageNo="3" and pageSize="20" are sent.
        paramsMap["startDate"] = startDateTime
        paramsMap["endDate"] = endDateTime
        paramsMap["eventCategory"] = eventCategory
        paramsMap["pageNo"] = pageNo.toString()
        paramsMap["pageSize"] = pageSize.toString()
        paramsMap["emailType"] = emailType
        val userInfo = MarketingUserManager.getInstance().userInfo
        // currentUserId is only added when user info exists; otherwise the key is left out.
        userInfo?.let {
            paramsMap["currentUserId"] = it.userId
        }
        paramsMap["seasFlag"] = highSeas
        paramsMap["publisher"] = ""
        paramsMap["visitorId"] = ""
        paramsMap["trackRecordFlag"] = ""
        paramsMap["orderColumn"] = ""
        paramsMap["orderType"] = ""

        return paramsMap
    }

    /**
     * 获取邮件详情展开的search 所需要的参数
     */
    private fun getSearchEmailParams(searchStr: String): MutableMap<String, String> {
        // Same id mapping as getParams, but with the search text, a fixed eventCategory of "2" and
        // no date or emailType filters. Paging shares pageNo with the general query.
        val paramsMap: MutableMap<String, String> = ArrayMap()
        when (type) {
            "1" -> { //客户
                paramsMap["companyId"] = id
            }
            "2" -> { //询盘
                paramsMap["inquiryId"] = id
            }
            "3" -> { //联系人
                paramsMap["contactsId"] = id
                paramsMap["contactsName"] = ""
            }
            "4" -> { //线索
                paramsMap["clueId"] = id
            }
        }
        paramsMap["searchContent"] = searchStr
        paramsMap["eventCategory"] = "2"
        paramsMap["pageNo"] = pageNo.toString()
        paramsMap["pageSize"] = pageSize.toString()
        return paramsMap
    }

    /**
     * 获取动态界面的参数---转成筛选 model用的
     */
    private fun getFilterDynamicParams(): FilterDynamicBean {
        // Requires user info to be present: if userInfo is null, the !! throws before the bean is
        // built.
        val userInfo = MarketingUserManager.getInstance().userInfo
        val filterDynamic = FilterDynamicBean(userInfo?.userId!!)
        when (type) {
            "1" -> { //客户
                filterDynamic.companyId = id
            }
            "2" -> { //询盘
                filterDynamic.inquiryId = id
            }
            "3" -> { //联系人
                filterDynamic.contactsId = id
            }
            "4" -> { //线索
                filterDynamic.clueId = id
            }
        }
        // Carries the current category selection, title and mType into the selection screen opened
        // from the sort view.
        filterDynamic.eventCategory = eventCategory
        filterDynamic.mTitle = resources.getString(R.string.customer_sx_dynamic)
        filterDynamic.mType = 102
        return filterDynamic
    }


    private fun initAdapter() {
        // setType is called right away so the adapter knows the record kind before any rows
        // arrive.
        dyAdapter = CustomerDynamicAdapter()
        dyAdapter!!.setType(type)
        mDataBinding?.let {
            it.recyclerView.addItemDecoration(LineItemDecoration(requireContext(), 0))
            it.recyclerView.adapter = dyAdapter
        }

        // Quick repeated taps are dropped by the early return, which also skips the analytics
        // event below. Categories with no branch in the when open nothing.
        dyAdapter?.setOnItemClickListener { _, _, position ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnItemClickListener
            val dynamicItem = dyAdapter?.data?.get(position)
            dynamicItem?.let {
                when (it.appEventCategory) {
                    1 -> { // 跟进记录（全部）
                        // Under a clue (type "4"), follow-up records do not navigate.
                        if (!TextUtils.equals(type, "4")) {//线索下面 不跳转
                            val bundle = Bundle().apply {
                                putString("followUpId", it.followUpId)
                            }
                            RouterUtil.launchFollowUpInfoActivity(requireActivity(), bundle, FOLLOW_UP_INFO_REQUEST_CODE)
                        }

                    }
                    3 -> {  //来源 网站互动
                        val bundle = Bundle().apply {
                            putString("idvisit", it.eventId)
                            putString("visitorId", it.visitorId)
                            putString("url", it.url)
                            putString("highSeas", highSeas)
                        }
                        // Every dialog in this listener is full width, anchored at the bottom and
                        // capped at dialogHeight.
                        WebsiteInteractionDialog(mActivity, this@CustomerDynamicFragment, bundle)
                            .setWidth(1.0f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()
                    }
                    4 -> { //来源 facebook个人消息
                        val bundle = Bundle().apply {
                            putString("conversationId", it.eventId)
                            putString("mMessageType", "FACEBOOK")
                            putString("title", "Facebook ${resStr(R.string.personal_letter)}")
                        }
                        ChatScreenDialog(mActivity, this@CustomerDynamicFragment, bundle)
                            .setWidth(1.0f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()
                    }
                    7 -> { //来源 ins个人消息
                        val bundle = Bundle().apply {
                            putString("threadId", it.eventId)
                            putString("mMessageType", "INS")
                            putString("title", "Instagram ${resStr(R.string.personal_letter)}")
                        }
                        ChatScreenDialog(mActivity, this@CustomerDynamicFragment, bundle)
                            .setWidth(1.0f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()
                    }
                    21, //发送邮件 点击去邮件详情
                    22 -> { //收到邮件 点击去邮件详情
                        val bundle = Bundle().apply {
                            putString("targetUserId", it.targetUserId)
                        }
                        // The belonger flag is sent as a string alongside the event id; the target
                        // user travels in the bundle.
                        RouterUtil.launchEmailInfo(it.eventId, it.belongerFlag.toString(), bundle)
                    }
                    6, 10 -> { // 6： whatsapp个人消息  10： whatsapp群组消息
                        val bundle = Bundle().apply {
                            putString("userBindWaAccount", it.userBindWaAccount)
                            putString("chatWaAccount", it.chatWaAccount)
                            putString("baseMessageId", it.baseMessageId)
                            putString("mMessageType", "WHATSAPP")
                            putString("chatWaAccount", it.chatWaAccount)
                        }
                        ChatScreenDialog(mActivity, this@CustomerDynamicFragment, bundle)
                            .setWidth(1.0f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()
                    }
                    9 -> { //来源 facebookLeads
                        val bundle = Bundle().apply {
                            putString("leadsId", it.eventId)
                        }
                        FacebookLeadsDialog(mActivity, this@CustomerDynamicFragment, bundle)
                            .setWidth(1.0f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()
                    }

                    8 -> { //来源 Facebook评论
                        val bundle = Bundle().apply {
                            putString("postId", it.eventId)
                            putString("mMessageType", "FACEBOOK")
                        }
                        PublicCommentsDialog(mActivity, this@CustomerDynamicFragment, bundle)
                            .setWidth(1.0f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()
                    }
                    11 -> { //来源 Ins评论
                        val bundle = Bundle().apply {
                            putString("postId", it.eventId)
                            putString("mMessageType", "INS")
                        }
                        PublicCommentsDialog(mActivity, this@CustomerDynamicFragment, bundle)
                            .setWidth(1.0f)
                            .setMaxHeight(dialogHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show()
                    }
                }
            }

            // Label for the analytics event. Category 5 has a label even though it opens nothing,
            // and a null item or an unlisted category falls to the "点击Item" default.
            val value = when (dynamicItem?.appEventCategory) {
                1 -> "跟进记录"
                3 -> "网站交互"
                4 -> "Facebook交互"
                5 -> "来源"
                6 -> "WhatsApp私信"
                10 -> "WhatsApp群组对"
                7 -> "Instagram"
                9 -> "FacebookLeads"
                8 -> "facebook评论"
                11 -> "Ins评论"
                21 -> "发送邮件"
                22 -> "收到邮件"
                else -> "点击Item"
            }
            //友盟统计埋点
            BuriedPoint.event("customer_dynamic_Click_item", value)
        }
    }

    private fun initListeners() {
        // Opens the date/email-type filter, passing the current values. Its result comes back as
        // type "200".
        mDataBinding.cusSearchView.getIvFilter().setOnClickListener {
            FilterDynamicActivity.toStart(this, FILTER_REQUEST, emailType, startDateTime, endDateTime)
        }

        mDataBinding.cusSearchView.getDtvSort().setOnClickListener {
            // Opens the event-type selection with a FilterDynamicBean. Its result comes back as
            // type "201" under the same request code.
            FilterDynamicSelectPageActivity.toStart(this, getFilterDynamicParams(), FILTER_REQUEST)
        }

        mDataBinding.cusSearchView.setSearchResultCallBack(object : CustomerSearchView.SearchResultCallBack {
            override fun callBack(searchStr: String) {
                // The search text is stored before autoRefresh so that onRefresh sees it and
                // switches to the email search query.
                mSearchStr = searchStr
                mDataBinding?.let {
                    it.smartRefreshLayout?.let { it1 -> it1.autoRefresh() }
                }
            }
        })

        mDataBinding?.let {
            mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // pageNo is advanced before the params are built, so the request asks for the
                    // next page. A failure steps it back in the observer.
                    pageNo += 1
                    if (mSearchStr.isNullOrEmpty()) mViewModel.getCustomerDynamic(getParams())
                    else mViewModel.getCustomerDynamicEmailData(getSearchEmailParams(mSearchStr))
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting to 1 makes the observer replace the list rather than append to it.
                    pageNo = 1
                    if (mSearchStr.isNullOrEmpty()) mViewModel.getCustomerDynamic(getParams())
                    else mViewModel.getCustomerDynamicEmailData(getSearchEmailParams(mSearchStr))
                }
            })
        }
    }

    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
    }

    override fun initData() {
        super.initData()
        // The first load calls the view model directly without the refresh spinner. pageNo is
        // still 1, so the observer treats it as a first page.
        mViewModel.getCustomerDynamic(getParams())
        //弹窗的最大高度：屏幕高度减去45dp
        dialogHeight = ArmsUtil.getScreenHeight(requireContext()) - DensityUtil.dp2px(45f)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent ends handling even when the result is RESULT_OK.
        if (data == null) return
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            // Clearing the search text makes the next refresh use the general query with the new
            // filters.
            mSearchStr = ""
            // This local type shadows the constructor's type within this method.
            val type = data.getStringExtra("isResultType")
            when (type) {
                //来自筛选的数据
                "200" -> {
                    // Highlights the filter icon to show that a date or email filter is active.
                    mDataBinding.cusSearchView.getIvFilter().isSelected = true
                    startDateTime = data.getStringExtra("startDateTime") ?: ""
                    endDateTime = data.getStringExtra("endDateTime") ?: ""
                    emailType = data.getStringExtra("emailType") ?: ""
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }
                //来自动态类型选择的数据
                "201" -> {
                    // The selected categories arrive as one string and are sent unchanged as
                    // eventCategory.
                    eventCategory = data.getStringExtra("listToString") ?: ""
                    val isShowCount = data.getStringExtra("isShowCount") ?: ""
                    val string = CommonUtil.getString(R.string.customer_sx_dynamic)
                    mDataBinding?.let {
                        // The count text is appended to the title. For example, an isShowCount of
                        // "(3)" yields the title followed by "(3)".
                        it.cusSearchView.getDtvSort().text = "$string$isShowCount"
                    }
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.customerDynamicBean?.let { it1 ->
            it1.observe(this) { data ->
                data.isResult({
                    data.data?.let {
                        // This check runs before the page branch. A first page of 7 rows when 20
                        // were requested also disables further load-more.
                        if (it.size < pageSize) mDataBinding?.let { it1 -> it1.smartRefreshLayout.finishLoadMoreWithNoMoreData() }
                        (when (pageNo) {
                            1 -> {
                                // The host hears about every successful first page, including one
                                // that comes back empty.
                                refreshCallBack?.resultRefreshCallBack()

                                dyAdapter?.setNewInstance(it)
                                // An empty first page shows the plain empty view in normal mode
                                // and the no-result view while a search is active.
                                if (it.size == 0) {
                                    if (mSearchStr.isNullOrEmpty()) dyAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                                    else dyAdapter?.setEmptyView(MarketIngNoResultView(requireContext()))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            }
                            else -> {
                                // Later pages are appended to the existing rows.
                                dyAdapter?.addData(it)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        })



                    }
                }, {
                    // On failure only the spinner matching the current page is closed. After a
                    // failed load-more pageNo steps back, so the next load-more asks for the same
                    // page again.
                    when (pageNo) {
                        1 -> {
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        }
                        else -> {
                            pageNo -= 1
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    }
                })
            }
        }
    }


    /**
     * The new status is not fetched right away. It takes effect on the next request and the next
     * website dialog.
     */
    fun setHighSeasStatus(status: String) {
        this.highSeas = status
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setRefreshCallBack(listener: RefreshCallBack) {
        refreshCallBack = listener
    }

}
