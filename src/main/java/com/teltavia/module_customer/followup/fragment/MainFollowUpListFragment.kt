/*
 * Shows a paged list of follow-up records with pull-to-refresh and load-more. A refresh first asks
 * for permission data, and only the moreDialogBtnData observer then requests the list through
 * getParams; the followUpListData observer replaces or appends records and closes the running
 * indicator. Saved-search, sort and filter choices write shared fields (subUserIds, gh_customer,
 * accessory, relevanceClientNames, filterMapToJson, homeFilterDialogItem) and then call
 * autoRefresh, so the next request reads them. pageNo is shared between load-more, refresh and the
 * result observer.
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
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.FollowUpListData
import com.teltavia.common_core.bean.HomeFilterDialogItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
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
import com.teltavia.module_customer.adapter.MainFollowUpListAdapter
import com.teltavia.module_customer.customer.util.filterCustomerId
import com.teltavia.module_customer.databinding.FragmentMainFollowUpViewBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.filterResValue
import com.teltavia.module_customer.filter.CrmFilterActivity
import com.teltavia.module_customer.followup.model.FollowUpViewModel
import com.teltavia.module_customer.util.CrmMapFilter

class MainFollowUpListFragment : BaseVmDbFragment<FollowUpViewModel, FragmentMainFollowUpViewBinding>() {

    // 声明一个MainFollowUpListAdapter类型的变量mAdapter，可以为空
    var mAdapter: MainFollowUpListAdapter? = null

    // 声明一个表示选择位置的变量，初始值为0
    private var selectPosition = 0

    // 声明一个表示跟进信息请求代码的变量，初始值为100
    private var FOLLOW_UP_INFO_REQUEST_CODE = 100

    // 声明一个整型变量pageNo，用于表示当前页数
    var pageNo = 1

    // 声明一个整型变量pageSize，用于表示每页大小
    var pageSize = 20

    // 声明一个表示筛选意图请求代码的变量，初始值为1
    private var FILTER_REQUEST = 1

    /**
     * Last filter selection, passed back to CrmFilterActivity so it reopens with it;
     * onArgumentAction gives an empty CrmFilterBean when none arrives, and its currentPagerHeadIds
     * supply subUserIds when a saved search other than type "2" is picked.
     */
    var filterItem: CrmFilterBean? = null

    /**
     * Sent as createUserId in every list request; written from the arguments, a saved-search
     * choice or a filter result.
     */
    var subUserIds: String = ""

    // 声明一个字符串类型的变量relevanceClientNames，用于表示相关客户名称
    private var relevanceClientNames: String = ""

    // 声明一个字符串类型的变量filterMapToJson，用于表示过滤条件转换为JSON字符串
    private var filterMapToJson: String = ""

    /**
     * Starting sort, updateTime descending; getParams sends the same pair when
     * homeFilterDialogItem is null.
     */
    val defaultSortItem = HomeFilterDialogItem(
        CommonUtil.getString(com.teltavia.common_core.R.string.home_filter_update_time),
        "updateTime",
        "desc",
        false,
        4,
        com.teltavia.common_core.R.drawable.updata_time_down_select
    )

    // 声明一个HomeFilterDialogItem类型的变量homeFilterDialogItem，用于排序
    var homeFilterDialogItem: HomeFilterDialogItem? = defaultSortItem

    // 声明一个字符串类型的变量currentPagerName，用于表示当前页面名称
    var currentPagerName = resStr(R.string.all_follow_up_records)

    // 声明一个EmailCommonSearchItem类型的列表topViewCommonSearchList，用于顶部常用搜索
    var topViewCommonSearchList = mutableListOf<EmailCommonSearchItem>()

    // 声明一个字符串类型的变量currentPagerId，用于表示当前页面ID
    private var currentPagerId: String = ""

    // 声明一个字符串类型的变量accessory，用于表示附件
    private var accessory: String = ""

    // 声明一个字符串类型的变量gh_customer，默认为"3"
    var gh_customer = "3"

    // 声明一个字符串类型的变量searchType，默认为"1"
    var searchType = "1"

    // 声明一个字符串类型的变量mUserId，用于表示用户ID
    var mUserId = ""

    /**
     * Read only by isShowFilterView; holds the head ids from the last filter result so the filter
     * icon stays highlighted while they are set.
     */
    private var subUserFilterIds: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_follow_up_view
    }

    /**
     * initAdapter runs first so mAdapter exists before initListeners attaches its item click
     * listener; it also starts the first autoRefresh.
     */
    override fun initView() {
        super.initView()
        initAdapter()
        addTopTitle()
        initDragView()
        initListeners()
    }

    override fun initData() {
        super.initData()
        getCommonlyData()
    }

    private fun addTopTitle() {
        // 是否展示过虑
        isShowFilterView()
        val topTitleView = LayoutInflater.from(activity).inflate(R.layout.top_arrow_title_view, null)
        val tvTitle = topTitleView.findViewById<TextView>(R.id.tv_title)
        val iv_arrow = topTitleView.findViewById<AppCompatImageView>(R.id.iv_arrow)
        tvTitle.text = currentPagerName

        val parentActivity = activity as BaseParentActivity
        // Tapping the title opens the saved-search popup anchored to the top bar, listing
        // topViewCommonSearchList with the current name and id.
        topTitleView.setOnClickListener {
            PopuWindowUtil.initAllCustomerPopuWindow(
                parentActivity,
                mDataBinding.topBar,
                iv_arrow,
                currentPagerName,
                currentPagerId,
                topViewCommonSearchList,
                object : PopuWindowUtil.ClickCommonSearchListener {
                    override fun clickCommonSearchListener(
                        item: EmailCommonSearchItem, position: Int
                    ) {
                        // A saved search switches the list type and search type for the next
                        // request.
                        gh_customer = item.listType ?: ""
                        searchType = item.searchType
                        // Type "2" uses the item's own user id and keeps it in mUserId, so a later
                        // filter result with no heads can fall back to it; other types reuse the
                        // filter's head ids.
                        if (searchType == "2") {
                            mUserId = item.userId ?: ""
                            subUserIds = mUserId
                        } else {
                            subUserIds = filterItem?.currentPagerHeadIds ?: ""
                        }
                        currentPagerName = item.searchName
                        tvTitle.text = currentPagerName

                        // autoRefresh triggers onRefresh, which restarts at page 1 with the new
                        // fields.
                        mDataBinding.smartRefreshLayout.autoRefresh()
                    }
                })
        }
        mDataBinding.topBar.addCenterView(topTitleView)
    }

    /**
     * The answer arrives in the commonSearchListData observer, which refills
     * topViewCommonSearchList.
     */
    private fun getCommonlyData() {
        val map = ArrayMap<String, String>()
        // 模块类型：7 跟进
        map["type"] = "7"
        mViewModel?.getCommonSearchList(map)
    }

    // 根据页码获取列表请求参数
    internal fun getParams(pageNo: Int): Map<String, String>? {
        val map = ArrayMap<String, String>()
        if (!TextUtils.isEmpty(filterMapToJson)) {
            map["query"] = filterMapToJson
        }
        map["pageNo"] = pageNo.toString() //页码
        map["pageSize"] = this.pageSize.toString()
        // 添加排序key 正序 倒序
        if (homeFilterDialogItem != null) {
            // The chosen sort item's key and asc fields become orderColumn and orderType.
            homeFilterDialogItem?.let {
                map["orderColumn"] = it.key
                map["orderType"] = it.asc
            }
        } else {
            map["orderColumn"] = "updateTime"
            map["orderType"] = "desc"
        }
        map["createUserId"] = subUserIds
        map["accessory"] = accessory
        map["companyName"] = relevanceClientNames
        map["listType"] = gh_customer
        return map
    }

    private fun initAdapter() {
        mAdapter = MainFollowUpListAdapter()
        mDataBinding?.run {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.run {
                //创建布局管理
                addItemDecoration(LineItemDecoration(requireActivity()))
                layoutManager = linearLayoutManager
                adapter = mAdapter
            }
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                //加载更多
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request; the failure branch of the followUpListData
                    // observer steps it back.
                    pageNo++
                    val params = getParams(pageNo)
                    params?.let { mViewModel?.getMainFollowUpList(it) }
                }

                //刷新
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    // Refresh first fetches permissions; the list request is only sent from the
                    // moreDialogBtnData observer, so a permission response without data or
                    // followUp leaves the list unrequested. A permission request that gets no
                    // answer ends the refresh here.
                    mViewModel?.getMoreBtnDialog(BaseNetErrorListener {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    })// 获取权限接口，再请求下面列表数据
                }
            })
            // Starts the first load at once, which goes through onRefresh and the permission
            // request.
            smartRefreshLayout.autoRefresh()
        }
    }

    private fun initDragView() {
        mDataBinding.dragview.setOnDragViewClickListener {
            // 跳转新增跟进页面
            // 使用RouterUtil类的方法跳转到AddFollowUpActivity页面
            val bundle = Bundle()
            bundle.putString("targetType", "5")
            RouterUtil.launchAddFollowUpActivity(mActivity, bundle, 200)
        }
    }

    private fun initListeners() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            // 刷新选中条目
            selectPosition = position
            // The cast expects every adapter item to be a FollowUpListData.
            val item = mAdapter?.data?.get(position) as FollowUpListData
            // 跳转详情页
            val bundle = Bundle()
            bundle.putString("followUpId", item.id)
            RouterUtil.launchFollowUpInfoActivity(requireActivity(), bundle, FOLLOW_UP_INFO_REQUEST_CODE)
        }

        mDataBinding.run {
            llSort.setOnClickListener {
                PopuWindowUtil.initCustomerUpdateTimePopuWindow(requireContext(),
                    llSort,
                    homeFilterDialogItem,
                    LocalData.getHomeFollowUpFilterTimeData(),
                    1,
                    object : PopuWindowUtil.SelectCallBack {
                        // Only HomeFilterDialogItem selections change the sort; the label and icon
                        // are marked selected and the list reloads from page 1.
                        override fun selectPosition(item: Any) {
                            if (item is HomeFilterDialogItem) {
                                homeFilterDialogItem = item
                                tvSortName.text = item.value
                                tvSortName.isSelected = true
                                ivSort.setImageResource(item.res)
                                ivSort.isSelected = true
                                mDataBinding.smartRefreshLayout.autoRefresh()
                            }
                        }

                    })
            }

            // 过滤点击
            llFilter.setOnClickListener {
                // The result comes back under FILTER_REQUEST and is read in onActivityResult.
                CrmFilterActivity.toStart(
                    this@MainFollowUpListFragment, "7", filterItem, FILTER_REQUEST
                )
            }
        }
    }

    /**
     * The filter icon and label are highlighted when any filter field is non-empty.
     */
    private fun isShowFilterView() {
        val isShowFilterView =
            filterMapToJson.isNotEmpty() || subUserFilterIds.isNotEmpty() || relevanceClientNames.isNotEmpty() || relevanceClientNames.isNotEmpty() || accessory.isNotEmpty()
        mDataBinding.ivFilter.isSelected = isShowFilterView
        mDataBinding.tvFilterSlect.isSelected = isShowFilterView
    }

    override fun initObserver() {
        super.initObserver()
        // Handles every list answer, first page or later; pageNo tells which indicator to close.
        mViewModel?.followUpListData?.observeState(this) {
            onComplete { serviceData ->
                // 处理回调成功的逻辑
                serviceData?.isResult({
                    val records = serviceData.data?.list
                    // A null list is treated as empty: the empty view is set and the running
                    // indicator is closed.
                    if (records == null) {
                        mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        if (pageNo == 1) mDataBinding.smartRefreshLayout.finishRefresh() else mDataBinding.smartRefreshLayout.finishLoadMore()
                        return@isResult
                    }
                    // 返回条数少于每页条数，说明数据已全部加载
                    if (records.size < pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Page 1 replaces the adapter's data, so a refresh drops rows loaded by
                    // earlier pages.
                    if (pageNo == 1) {
                        // 第一页：替换数据
                        mAdapter?.setNewInstance(records)
                        if (records.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        // 不是第一页：追加数据
                        mAdapter?.addData(records)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }, {})
                // On failure, an error answer or none (no connection), the running indicator is
                // closed; a failed load-more gives its page back.
                if (serviceData !is ApiSuccessResponse<*>) {
                    if (pageNo == 1) {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        // Example: load-more for page 3 fails, pageNo drops back to 2, and the
                        // next load-more asks for page 3 again.
                        pageNo--
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }
        }
        // Permissions are stored before the list request, so the list is only fetched after they
        // arrive.
        mViewModel?.moreDialogBtnData?.observe(this) { callback ->
            // 处理回调成功的逻辑
            callback.isResult({
                val data = callback.data
                val followUp = callback.data?.followUp
                if (data != null && followUp != null) {
                    MarketingUserManager.getInstance().setPermissionsAttribute(data)
                    // The add button shows only when filterCustomerId accepts followUp with 11041.
                    if (filterCustomerId(followUp, 11041)) {
                        mDataBinding.dragview.visibility = View.VISIBLE
                    } else {
                        mDataBinding.dragview.visibility = View.GONE
                    }

                    // Uses the current pageNo, which onRefresh has just set to 1.
                    val params = getParams(pageNo)
                    params?.let { mViewModel?.getMainFollowUpList(it) }
                } else {
                    // Missing data or followUp ends the refresh without requesting the list.
                    mDataBinding.smartRefreshLayout.finishRefresh()
                }
            }, {
                // A failed permission answer also ends the refresh without a list request.
                mDataBinding.smartRefreshLayout.finishRefresh()
            })
        }
        mViewModel?.commonSearchListData?.observeState(this) {
            onSuccess {
                // The list is cleared and refilled in place, so the popup reads the same list
                // object each time it opens.
                it?.run {
                    topViewCommonSearchList.clear()
                    topViewCommonSearchList.addAll(this)
                    // Maps saved-search types to label strings, applied to the list by
                    // filterResValue.
                    val map = mapOf(
                        "1" to R.string.all_follow_up_records,
                        "2" to R.string.i_created,
                        "4" to R.string.subordinate_created,
                        "5" to R.string.follow_up_z_d
                    )
                    topViewCommonSearchList.filterResValue(map)
                }
            }
        }
    }

    /**
     * Two results are handled: the detail page, which redraws the tapped row, and the filter page,
     * which rebuilds all filter fields and reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FOLLOW_UP_INFO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 处理返回的数据
            if (data != null) {
                val item = mAdapter?.data?.get(selectPosition)
                val status = data.getStringExtra("status")
                // 刷新状态
                // 使用 mAdapter 对象的 notifyItemChanged 方法，用于刷新特定条目的显示
                mAdapter?.notifyItemChanged(selectPosition)
            }
        } else if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            // 筛选条件
            val filterItem = data?.getSerializableExtra("filterItem") as CrmFilterBean
            // Stored so the filter page reopens with this selection.
            this.filterItem = filterItem
            subUserFilterIds = filterItem.currentPagerHeadIds ?: ""
            // For type "2" an empty head list falls back to mUserId, so the chosen person stays in
            // the request; other types take the heads as they are.
            if (searchType == "2") {
                val currentPagerHeadIds = filterItem?.currentPagerHeadIds ?: ""
                subUserIds = if (TextUtils.isEmpty(currentPagerHeadIds)) mUserId else currentPagerHeadIds
            } else {
                subUserIds = filterItem?.currentPagerHeadIds ?: ""
            }
            // 获取筛选后的数据
            accessory = filterItem.accessory ?: ""
            // Only a single accessory value is sent; "1" is kept, while "1,2" or empty becomes "".
            accessory = if (TextUtils.isEmpty(accessory) || accessory.split(",").size > 1) {
                ""
            } else {
                accessory
            }
            relevanceClientNames = filterItem.relevanceClientName ?: ""
            // The filter's JSON is turned into the "query" string by CrmMapFilter.getQueryStr with
            // an empty first argument.
            filterMapToJson = CrmMapFilter.getQueryStr(
                "", filterItem.filterMapToJson ?: ""
            )
            // 是否展示过虑
            isShowFilterView()
            // Any refresh still showing is ended first, so the following autoRefresh starts from
            // an idle layout.
            mDataBinding.smartRefreshLayout.finishRefresh()
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Callers can preset the filter string, the creator ids and the original filter bean.
     */
    override fun onArgumentAction(arguments: Bundle?) {
        super.onArgumentAction(arguments)
        // 获取过滤条件
        filterMapToJson = arguments?.getString("filterMapToJson") ?: ""
        subUserIds = arguments?.getString("subUserIds") ?: ""
        //获取原始过滤条件
        val filterItem = arguments?.getSerializable("filterItem") ?: null
        // A missing filterItem becomes an empty CrmFilterBean, and its head ids are set to
        // subUserIds so a later saved-search switch keeps them.
        this.filterItem = filterItem as CrmFilterBean? ?: CrmFilterBean("")
        this.filterItem?.currentPagerHeadIds = subUserIds
        // Highlights the filter icon when the arguments carried filter values.
        isShowFilterView()
    }

    /**
     * Reloads both the list, from page 1 through the permission request, and the saved-search
     * list.
     */
    override fun reLoad() {
        super.reLoad()
        mDataBinding.smartRefreshLayout.autoRefresh()
        getCommonlyData()
    }

}
