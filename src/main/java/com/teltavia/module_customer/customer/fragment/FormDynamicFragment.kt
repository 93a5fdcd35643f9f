/*
 * Pages through the event feed of one record, chosen by `type` ("1" to "4") and `id`, and opens a
 * detail dialog or an email screen when a row is tapped. There are two request builders. getParams
 * builds the general feed query with the stored filters, and getSearchEmailParams builds a keyword
 * query once the search view reports a non-empty string. Both read the shared pageNo, pageSize and
 * mSearchStr. A refresh resets pageNo to 1, a load-more raises it before asking, and the observer
 * of customerDynamicBean reads pageNo to decide whether to replace or append rows. Both filter
 * screens answer through onActivityResult, which stores the returned values and then triggers a
 * refresh so the next request carries them.
 */
package com.teltavia.module_customer.customer.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.collection.ArrayMap
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.FilterDynamicBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.callback.MarketIngNoResultView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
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
 * Lists the dynamic events of a company, inquiry, contact or clue.
 */
class FormDynamicFragment(private val id: String, private val type: String = "1") :
    BaseVmDbFragment<CustomerInfoViewModel, FragmentCustomerDynamicViewBinding>() {
    /**
     * Max height in pixels for every bottom dialog, set in initData to the screen height minus
     * 45dp; on a 2000px screen at density 3 this gives 2000 - 135 = 1865.
     */
    private var dialogHeight = 0
    private var dyAdapter: CustomerDynamicAdapter? = null
    private var refreshCallBack: RefreshCallBack? = null
    /**
     * Page index starting at 1; the observer treats 1 as a fresh list and any other value as a
     * page to append.
     */
    var pageNo = 1
    var pageSize = 20
    /**
     * One request code is shared by both filter screens, so onActivityResult tells them apart by
     * the "isResultType" extra rather than by this code.
     */
    private var FILTER_REQUEST = 200 //筛选
    /**
     * This and the two date fields stay empty until the filter screen returns them, and they are
     * sent empty in that case.
     */
    private var emailType = ""
    private var startDateTime = ""
    private var endDateTime = ""

    //搜索的关键字
    var mSearchStr = ""

    /**
     * Filled from the "listToString" extra of the category picker; sent as an empty string until a
     * category is picked.
     */
    private var eventCategory = ""
    override fun getLayoutId(): Int = R.layout.fragment_customer_dynamic_view

    override fun initData() {
        super.initData()
        // Asks for the first page with the current (empty) filters as soon as data loading starts.
        mViewModel.getCustomerDynamic(getParams())
        //底部弹窗高度
        dialogHeight = ArmsUtil.getScreenHeight(requireContext()) - DensityUtil.dp2px(45F)
    }

    override fun initObserver() {
        super.initObserver()
        // Handles each response for the feed; the first lambda of isResult runs on success and the
        // second on failure.
        mViewModel.customerDynamicBean?.observe(this) {
            it.isResult({
                it?.data?.let { result ->
                    if (result.size < pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // On the first page the list is replaced and the host is told through
                    // refreshCallBack, before the empty view is chosen.
                    if (pageNo == 1) {
                        refreshCallBack?.resultRefreshCallBack()
                        dyAdapter?.setNewInstance(result)
                        if (result.size == 0) {
                            // With no keyword, an empty result shows the plain empty view; with a
                            // keyword, it shows the no-result view.
                            if (mSearchStr.isEmpty()) {
                                dyAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                            } else {
                                dyAdapter?.setEmptyView(
                                    MarketIngNoResultView(
                                        requireContext()
                                    )
                                )
                            }
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        dyAdapter?.addData(result)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }, {
                // On failure the first page only ends the refresh. A later page rolls pageNo back,
                // so a failed page 3 leaves pageNo at 2 and the next load-more asks for page 3
                // again.
                if (pageNo == 1) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    pageNo--
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            })
        }
    }

    /**
     * Builds the keyword query. The record id goes under a key chosen by `type`, and an unmatched
     * type adds no id key. eventCategory is fixed to "2", and the dates, emailType and picked
     * categories are not sent.
     */
    private fun getSearchEmailParams(searchContent: String): MutableMap<String, String> {
        val params: MutableMap<String, String> = ArrayMap()
        when (type) {
            "1" -> {//客户详情
                params["companyId"] = id
            }
            "2" -> {//询盘详情
                params["inquiryId"] = id
            }
            "3" -> {//联系人详情
                params["contactsId"] = id
                params["contactsName"] = ""
            }
            "4" -> {//线索详情
                params["clueId"] = id
            }
        }
        params["searchContent"] = searchContent
        params["eventCategory"] = "2"
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        return params
    }

    /**
     * Builds the general feed query from the id key, the stored dates, category and email type,
     * and the current page. currentUserId is added only when user info is present, and the
     * remaining keys are sent as empty strings.
     */
    private fun getParams(): MutableMap<String, String> {
        val param: MutableMap<String, String> = ArrayMap()
        when (type) {
            "1" -> {//客户详情
                param["companyId"] = id
            }

            "2" -> {//询盘详情
                param["inquiryId"] = id
            }

            "3" -> {//联系人详情
                param["contactsId"] = id
                param["contactsName"] = ""
            }

            "4" -> {//线索详情
                param["clueId"] = id
            }
        }
        param["startDate"] = startDateTime
        param["endDate"] = endDateTime
        param["eventCategory"] = eventCategory
        param["pageNo"] = pageNo.toString()
        param["pageSize"] = pageSize.toString()
        param["emailType"] = emailType
        MarketingUserManager.getInstance().userInfo?.let {
            param["currentUserId"] = it.userId
        }
        param["seasFlag"] = "0"
        param["publisher"] = ""
        param["visitorId"] = ""
        param["trackRecordFlag"] = ""
        param["orderColumn"] = ""
        param["orderType"] = ""
        return param
    }

    override fun initView() {
        super.initView()
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        dyAdapter = CustomerDynamicAdapter()
        // The adapter is told the record type before any data arrives.
        dyAdapter?.setType(type)
        mDataBinding?.apply {
            recyclerView.addItemDecoration(LineItemDecoration(requireContext(), 0))
            recyclerView.adapter = dyAdapter
        }
        // Tapping a row opens a view chosen by its appEventCategory; a category not listed below,
        // or a null item, does nothing.
        dyAdapter?.setOnItemClickListener { _, _, position ->
            val item = dyAdapter?.data?.get(position)
            when (item?.appEventCategory) {
                // Website interaction: passes the visit, visitor and page url, and asks the dialog
                // to open on the message page.
                3 -> {//网站互动
                    val bundle = Bundle()
                    bundle.putString("idvisit", item.eventId)
                    bundle.putString("visitorId", item.visitorId)
                    bundle.putString("url", item.url)
                    //是跳转到留言页
                    bundle.putString("isLeaveMessage", "1")
                    WebsiteInteractionDialog(mActivity, this, bundle)
                        .setWidth(1.0f)
                        .setMaxHeight(dialogHeight)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }

                // Categories 6 and 10 share the WhatsApp chat dialog and get the same bundle; only
                // the title differs, personal letter for 6 and group for 10.
                6, 10 -> {
                    val bundle = Bundle()
                    bundle.putString("userBindWaAccount", item.userBindWaAccount)
                    bundle.putString("chatWaAccount", item.chatWaAccount)
                    bundle.putString("baseMessageId", item.baseMessageId)
                    bundle.putString("mMessageType", "WHATSAPP")
                    bundle.putString("chatWaAccount", item.chatWaAccount)
                    if (item.appEventCategory == 6) {
                        bundle.putString(
                            "title",
                            "WhatsApp ${resStr(R.string.personal_letter)}"
                        )
                    } else {
                        bundle.putString(
                            "title",
                            "WhatsApp ${resStr(R.string.group)}"
                        )
                    }
                    ChatScreenDialog(mActivity, this, bundle)
                        .setWidth(1.0f)
                        .setMaxHeight(dialogHeight)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }

                // Facebook private chat: the row's eventId is passed as the conversation id.
                4 -> {
                    val bundle = Bundle()
                    bundle.putString("conversationId", item.eventId)
                    bundle.putString("mMessageType", "FACEBOOK")
                    bundle.putString("title", "Facebook ${resStr(R.string.personal_letter)}")
                    ChatScreenDialog(mActivity, this, bundle)
                        .setWidth(1.0f)
                        .setMaxHeight(dialogHeight)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }


                // Instagram private chat: the row's eventId is passed as the thread id.
                7 -> {
                    //ins
                    val bundle = Bundle()
                    bundle.putString("threadId", item.eventId)
                    bundle.putString("mMessageType", "INS")
                    bundle.putString("title", "Instagram ${resStr(R.string.personal_letter)}")
                    ChatScreenDialog(mActivity, this, bundle)
                        .setWidth(1.0f)
                        .setMaxHeight(dialogHeight)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }


                // Categories 8 and 11 both open the public comments dialog with eventId as the
                // post id; they differ only in mMessageType, FACEBOOK or INS.
                8 -> {
                    val bundle = Bundle()
                    bundle.putString("postId", item.eventId)
                    bundle.putString("mMessageType", "FACEBOOK")
                    PublicCommentsDialog(mActivity, this, bundle)
                        .setWidth(1.0f)
                        .setMaxHeight(dialogHeight)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }

                // Facebook leads: eventId is passed as the leads id.
                9 -> {
                    val bundle = Bundle()
                    bundle.putString("leadsId", item.eventId)
                    FacebookLeadsDialog(mActivity, this, bundle)
                        .setWidth(1.0f)
                        .setMaxHeight(dialogHeight)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }

                11 -> {
                    val bundle = Bundle()
                    bundle.putString("postId", item.eventId)
                    bundle.putString("mMessageType", "INS")
                    PublicCommentsDialog(mActivity, this, bundle)
                        .setWidth(1.0f)
                        .setMaxHeight(dialogHeight)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }

                // Categories 21 and 22 leave the fragment for the email detail screen and pass
                // belongerFlag as a string plus the target user id.
                21, 22 -> {
                    //跳转邮件详情
                    val bundle = Bundle()
                    bundle.putString("targetUserId", item.targetUserId)
                    RouterUtil.launchEmailInfo(
                        item.eventId,
                        item.belongerFlag.toString(),
                        bundle
                    )
                }
            }
        }
    }

    private fun initListeners() {
        // The filter icon passes the current email type and dates to the filter screen, which
        // answers with isResultType "200".
        mDataBinding.cusSearchView.getIvFilter().setOnClickListener {
            FilterDynamicActivity.toStart(
                this,
                FILTER_REQUEST,
                emailType,
                startDateTime,
                endDateTime
            )
        }
        // The sort label opens the category picker with a bean describing this record, which
        // answers with isResultType "201".
        mDataBinding.cusSearchView.getDtvSort().setOnClickListener {
            FilterDynamicSelectPageActivity.toStart(
                this,
                getFilterDynamicParams(),
                FILTER_REQUEST
            )
        }
        mDataBinding.cusSearchView.setSearchResultCallBack(object :
            CustomerSearchView.SearchResultCallBack {
            // A new keyword resets to page 1. It picks the feed or the keyword query by whether
            // the string is empty, and then also starts the refresh animation.
            override fun callBack(searchStr: String) {
                mSearchStr = searchStr
                pageNo = 1
                if (mSearchStr.isEmpty()) {
                    mViewModel.getCustomerDynamic(getParams())
                } else {
                    mViewModel.getCustomerDynamicEmailData(getSearchEmailParams(mSearchStr))
                }
                mDataBinding?.smartRefreshLayout?.autoRefresh()
            }
        })

        mDataBinding?.apply {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                // pageNo is raised before the request; the failure branch of the observer undoes
                // this.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    pageNo++
                    if (mSearchStr.isEmpty()) {
                        mViewModel.getCustomerDynamic(getParams())
                    } else {
                        mViewModel.getCustomerDynamicEmailData(getSearchEmailParams(mSearchStr))
                    }
                }

                // Pull-to-refresh always restarts at page 1 and keeps the current keyword, so a
                // search stays active across refreshes.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    if (mSearchStr.isEmpty()) {
                        mViewModel.getCustomerDynamic(getParams())
                    } else {
                        mViewModel.getCustomerDynamicEmailData(getSearchEmailParams(mSearchStr))
                    }
                }

            })
            // Starts the first refresh as soon as the listener is set.
            smartRefreshLayout.autoRefresh()
        }
    }

    // 获取跳转信息
    private fun getFilterDynamicParams(): FilterDynamicBean {
        // Needs logged-in user info, since the `!!` throws when userInfo is null.
        val loginInfo = MarketingUserManager.getInstance().userInfo
        val bean = FilterDynamicBean(loginInfo?.userId!!)
        // The id field is chosen by `type` in the same way as the request builders, but no
        // contacts name is set here.
        when (type) {
            "1" -> {//客户详情
                bean.companyId = id
            }

            "2" -> {//询盘详情
                bean.inquiryId = id
            }

            "3" -> {//联系人详情
                bean.contactsId = id
            }

            "4" -> {//线索详情
                bean.clueId = id
            }
        }
        // Carries the current category choice so the picker can show what is already selected.
        bean.eventCategory = eventCategory
        bean.mTitle = resources.getString(R.string.customer_sx_dynamic)
        bean.mType = 102
        return bean
    }

    /**
     * Any result without an intent is ignored, even a successful one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent == null) return
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            var title = ""
            // Clearing the keyword makes the refresh below use the general feed query with the new
            // filters.
            mSearchStr = ""
            when (intent.getStringExtra("isResultType")) {
                "200" -> {//筛选
                    // Marks the filter icon as active and stores the dates and email type, using
                    // empty strings for missing extras.
                    mDataBinding.cusSearchView.getIvFilter().isSelected = true
                    startDateTime = intent.getStringExtra("startDateTime") ?: ""
                    endDateTime = intent.getStringExtra("endDateTime") ?: ""
                    emailType = intent.getStringExtra("emailType") ?: ""
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }

                "201" -> {
                    // Stores the chosen categories and builds the label from the filter title plus
                    // the "isShowCount" text. For example, a title of "Filter" and a count of
                    // "(3)" show "Filter(3)".
                    eventCategory = intent.getStringExtra("listToString") ?: ""
                    title = intent.getStringExtra("isShowCount") ?: ""
                    //筛选信息
                    val dynamic = CommonUtil.getString(R.string.customer_sx_dynamic)
                    mDataBinding?.cusSearchView?.getDtvSort()?.text = "$dynamic$title"
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Reloading goes through the same refresh path as pull-to-refresh, so it restarts at page 1.
     */
    override fun reLoad() {
        super.reLoad()
        refresh()
    }

    /**
     * Triggers the refresh layout, whose onRefresh listener sends the first-page request.
     */
    fun refresh() {
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    /**
     * The host is notified after each successful first-page load.
     */
    fun setRefreshCallBack(listener: RefreshCallBack) {
        this.refreshCallBack = listener
    }

    /**
     * Implemented by the host to react when a first page has loaded.
     */
    interface RefreshCallBack {
        fun resultRefreshCallBack()
    }
}
