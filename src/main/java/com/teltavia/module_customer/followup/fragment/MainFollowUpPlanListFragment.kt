/*
 * Shows a paged, pull-to-refresh list of follow-up plans under a title that switches between saved
 * search filters. A refresh first asks the view model for button permissions. Their observer sets
 * the add button's visibility and then requests a page, and the list observer fills or appends to
 * the adapter and closes the matching indicator. Saved search entries, loaded in initData and
 * again on reLoad, feed the title popup, and picking one stores its searchContent as queryType and
 * refreshes. Results from the detail and add screens remove, patch or reload rows using the
 * remembered clicked position.
 */
package com.teltavia.module_customer.followup.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.FollowupPlanItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MainFollowUpPlanListAdapter
import com.teltavia.module_customer.customer.util.filterCustomerId
import com.teltavia.module_customer.databinding.FragmentMainFollowUpPlanViewBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.filterResContentValue
import com.teltavia.module_customer.followup.model.FollowUpViewModel

class MainFollowUpPlanListFragment : BaseVmDbFragment<FollowUpViewModel, FragmentMainFollowUpPlanViewBinding>() {
    /**
     * The page being requested: onLoadMore raises it before asking, a failed load-more lowers it
     * again, and onRefresh resets it to 1.
     */
    var pageNo = 1

    /**
     * Sent with each request and also used to spot the last page: a reply shorter than this ends
     * load-more, e.g. 13 rows on page 2 means no page 3 is offered.
     */
    var pageSize = 20

    var mAdapter: MainFollowUpPlanListAdapter? = null

    /**
     * 点击的哪条数据
     */
    private var selectPosition = 0

    /**
     * Request code for the detail screen; onActivityResult uses it to delete or patch the row at
     * selectPosition.
     */
    private var FOLLOW_UP_PLAN_INFO_REQUEST_CODE = 100

    /**
     * Request code for the add screen, whose OK result schedules a full refresh.
     */
    private var ADD_FOLLOW_UP_PLAN_REQUEST_CODE = 101

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_follow_up_plan_view
    }

    /**
     * Title text in the top bar; starts as the full-list label and takes the searchName of the
     * entry picked in the popup.
     */
    var currentPagerName = resStr(R.string.full_follow_up_plan)

    /**
     * "0" is the key that searchTitleRes pairs with full_follow_up_plan, matching the default title.
     */
    var searchContent = "0"

    /**
     * Cleared and refilled in place rather than replaced, so the list passed to the popup on each
     * title click holds the latest entries.
     */
    var topViewCommonSearchList: MutableList<EmailCommonSearchItem> = mutableListOf()

    override fun initData() {
        super.initData()
        getCommonlyData()
    }

    /**
     * Builds the center title with an arrow. A click opens the common-search popup anchored on the
     * top bar; the callback changes the title, stores the entry's searchContent for the next
     * getParams call and starts a refresh, so the new filter loads from page 1.
     */
    private fun addTopTitle() {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.top_arrow_title_view, null)
        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
        val ivArrow = inflate.findViewById<AppCompatImageView>(R.id.iv_arrow)
        tvTitle.text = currentPagerName
        val baseActivity = activity as BaseParentActivity

        inflate.setOnClickListener {
            PopuWindowUtil.initAllCustomerPopuWindow(
                baseActivity,
                mDataBinding.topBar,
                ivArrow,
                currentPagerName,
                currentPagerId,
                topViewCommonSearchList,
                object : PopuWindowUtil.ClickCommonSearchListener {
                    override fun clickCommonSearchListener(item: EmailCommonSearchItem, position: Int) {
                        currentPagerName = item.searchName
                        tvTitle.text = currentPagerName
                        searchContent = item.searchContent
                        mDataBinding.smartRefreshLayout.autoRefresh()
                    }
                }
            )
        }
        mDataBinding.topBar.addCenterView(inflate)
    }

    /**
     * Passed to the popup along with currentPagerName; nothing in this class assigns it after its
     * empty start value.
     */
    private var currentPagerId = ""

    /**
     * Requests the saved search entries with type "14"; the answer arrives through
     * commonSearchListData.
     */
    private fun getCommonlyData() {
        val params = ArrayMap<String, String>()
        params["type"] = "14"
        mViewModel?.getCommonSearchList(params)
    }

    override fun initObserver() {
        super.initObserver()
        // Handles each page reply; the success path runs inside isResult, and the check after it
        // closes the indicator for any reply that is not an ApiSuccessResponse.
        mViewModel?.getFollowUpPlanListData?.observeState(this) {
            onComplete {
                it?.isResult({
                    val listData = it.data?.list
                    // A null list shows the empty view and ends the running indicator.
                    if (listData == null) {
                        mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        if (pageNo == 1) mDataBinding.smartRefreshLayout.finishRefresh() else mDataBinding.smartRefreshLayout.finishLoadMore()
                        return@isResult
                    }
                    // A short page marks the end, so later pulls up no longer call onLoadMore;
                    // e.g. 20 rows keeps it open, 7 rows closes it.
                    if (listData.size < pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Page 1 replaces all rows, as after a refresh or a new filter; later pages
                    // are appended.
                    if (pageNo == 1) {
                        mAdapter?.setNewInstance(listData)
                        if (listData.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mAdapter?.addData(listData)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }, {})
                // On failure, an error answer or none (no connection), the indicator matching the
                // current page is closed; a failed load-more steps pageNo back so the page is
                // asked for again.
                if (it !is ApiSuccessResponse<*>) {
                    if (pageNo == 1) mDataBinding.smartRefreshLayout.finishRefresh()
                    else {
                        pageNo--
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }
        }

        // Second step of a refresh: the permissions are stored globally in MarketingUserManager,
        // and only then is the list for the current pageNo requested. The error branch of isResult
        // also ends the refresh.
        mViewModel.moreDialogBtnData?.observe(this) {
            it.isResult({
                val btnData = it.data
                // When data or followUpPlan is null, no list request is made after the permission
                // fetch, and the refresh is ended.
                if (btnData?.followUpPlan == null) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    return@isResult
                }
                btnData.followUpPlan?.let { list ->
                    //设置权限
                    MarketingUserManager.getInstance().setPermissionsAttribute(btnData)
                    // The add button is shown only when filterCustomerId finds 11089 in
                    // followUpPlan, and hidden otherwise.
                    val existId = filterCustomerId(list, 11089)
                    if (existId) {
                        mDataBinding.dragview.visibility = View.VISIBLE
                    } else {
                        mDataBinding.dragview.visibility = View.GONE
                    }
                    getParams(pageNo)?.let { reSetParams ->
                        mViewModel.getFollowUpPlanList(reSetParams)
                    }
                }
            }, {
                mDataBinding.smartRefreshLayout.finishRefresh()
            })
        }

        // On success the saved entries replace topViewCommonSearchList, and filterResContentValue
        // is applied with a map from searchContent keys "0" to "3" to title string resources.
        mViewModel?.commonSearchListData?.observeState(this) {
            onSuccess {
                if (it != null) {
                    topViewCommonSearchList.clear()
                    topViewCommonSearchList.addAll(it)
                    val searchTitleRes =
                        mapOf("0" to R.string.full_follow_up_plan, "1" to R.string.i_execute, "2" to R.string.subexecutive, "3" to R.string.i_created)
                    topViewCommonSearchList.filterResContentValue(searchTitleRes)
                }
            }
        }
    }

    /**
     * Builds the list request from page number, page size, the current user id (empty when no user
     * info is set) and queryType from the selected search; a new map is made on every call.
     */
    fun getParams(pageNo: Int): MutableMap<String, String>? {
        val parameter = ArrayMap<String, String>()
        parameter["pageNo"] = pageNo.toString()
        parameter["pageSize"] = pageSize.toString()
        parameter["createUserId"] = MarketingUserManager.getInstance().userInfo?.userId.orEmpty()
        parameter["queryType"] = searchContent
        return parameter
    }

    /**
     * Order matters: initAdapter creates mAdapter before initListeners attaches the item click
     * listener, and its autoRefresh starts the first load.
     */
    override fun initView() {
        super.initView()
        initAdapter()
        addTopTitle()
        initDragView()

        initListeners()
    }

    private fun initAdapter() {
        mAdapter = MainFollowUpPlanListAdapter()
        mDataBinding?.run {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView?.run {
                addItemDecoration(LineItemDecoration(requireActivity()))
                layoutManager = linearLayoutManager
                adapter = mAdapter
            }

            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Raised before the request; the list observer steps it back if this request
                    // fails.
                    pageNo++
                    getParams(pageNo)?.let {
                        mViewModel.getFollowUpPlanList(it)
                    }
                }

                // Refresh only resets the page and fetches the button permissions; the list itself
                // is requested from the moreDialogBtnData observer once those arrive. A permission
                // request that gets no answer ends the refresh here.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    mViewModel.getMoreBtnDialog(BaseNetErrorListener {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    })
                }
            })
            // Runs onRefresh as soon as the list is set up, which starts the permission fetch and
            // then the first page.
            smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * The add button opens the add-plan screen with isAddPlan set to "2", expecting a result under
     * ADD_FOLLOW_UP_PLAN_REQUEST_CODE.
     */
    private fun initDragView() {
        mDataBinding.dragview.setOnDragViewClickListener { v ->
            val bundle = Bundle()
            bundle.putString("isAddPlan", "2")
            RouterUtil.launchAddFollowUpPlanActivity(mActivity, bundle, ADD_FOLLOW_UP_PLAN_REQUEST_CODE)
        }
    }

    private fun initListeners() {
        // Stores the clicked position so onActivityResult can find the same row, then opens the
        // detail screen with that plan's followupPlanId.
        mAdapter?.setOnItemClickListener({ adapter, view, position ->
            selectPosition = position
            val followupPlanInfo = mAdapter?.data?.get(position) as FollowupPlanItem
            val bundle = Bundle()
            bundle.putString("followupPlanId", followupPlanInfo.followupPlanId)

            RouterUtil.launchFollowUpPlanInfoActivity(requireActivity(), bundle, FOLLOW_UP_PLAN_INFO_REQUEST_CODE)

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FOLLOW_UP_PLAN_INFO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A non-empty deletePlan extra means removal; otherwise currentFollowUpPlanData
                // carries the edited plan.
                if(!TextUtils.isEmpty(data.getStringExtra("deletePlan"))){
                    //删除
                    mAdapter?.removeAt(selectPosition)
                }else{
                    //更新
                    val returnData: FollowupPlanItem = data.getSerializableExtra("currentFollowUpPlanData") as FollowupPlanItem
                    // Four fields are copied into the existing row instead of replacing it, nulls
                    // becoming empty strings, and only that row is redrawn.
                    val currentPlanInfo = mAdapter?.data?.get(selectPosition)
                    currentPlanInfo?.run {
                        followupPlanContent = returnData.followupPlanContent ?: ""
                        followupCustomerStatus = returnData.followupCustomerStatus ?: ""
                        followupPlanName = returnData.followupPlanName ?: ""
                        followupPlanNumber = returnData.followupPlanNumber ?: ""

                    }
                    mAdapter?.notifyItemChanged(selectPosition)
                }

            }


        } else if (requestCode == ADD_FOLLOW_UP_PLAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // Any running refresh is closed before a new one is scheduled.
            mDataBinding.smartRefreshLayout.finishRefresh()
            //模拟下拉刷新
            if (data != null) {
                // The refresh is posted on the layout 300 ms later, and only when the add screen
                // returned data.
                mDataBinding.smartRefreshLayout?.postDelayed(Runnable {
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }, 300)
            }
        }
    }

    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
    }

    /**
     * Refreshes the list from page 1 and fetches the saved search entries again.
     */
    override fun reLoad() {
        super.reLoad()
        mDataBinding.smartRefreshLayout.autoRefresh()
        getCommonlyData()
    }
}
