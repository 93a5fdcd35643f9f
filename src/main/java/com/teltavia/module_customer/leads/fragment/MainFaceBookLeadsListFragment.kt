/*
 * Shows a paged, pull-to-refresh list of leave-message items and lets the user sort it, filter it,
 * open an item, or change an item's status. Refresh and load-more both build a request map from
 * the current page, filter, sub-user and sort state and pass it to the view model. The list
 * observer then replaces or extends the adapter data and closes the matching indicator, depending
 * on pageNo. selectPosition links a tapped row to a later status change, whether that change comes
 * from the view model observer or from the detail screen's result.
 */
package com.teltavia.module_customer.leads.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.HomeFilterDialogItem
import com.teltavia.common_core.bean.LeaveMessageItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MainFaceBookLeadsAdapter
import com.teltavia.module_customer.databinding.FragmentMainFacebookLeadsBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.ShowSingleSelectDialog
import com.teltavia.module_customer.filter.CrmFilterActivity
import com.teltavia.module_customer.leads.model.FaceBookLeadsViewModel
import com.teltavia.module_customer.util.CrmMapFilter

/**
 * 首页FaceBook留言列表
 */
@Route(path = "/module_customer/mainFaceBookLeadsListFragment")
class MainFaceBookLeadsListFragment :
    BaseVmDbFragment<FaceBookLeadsViewModel, FragmentMainFacebookLeadsBinding>() {

    /**
     * Created in initAdapter; every use goes through a safe call.
     */
    var mAdapter: MainFaceBookLeadsAdapter? = null
    /**
     * Index of the last tapped row or status view. It is read only later, when a status update
     * succeeds or the detail screen returns.
     */
    var selectPosition = 0
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private var LEARVE_MESSAGE_REQUEST_CODE = 100
    private var filterItem: CrmFilterBean? = null // 设置筛选条件
    /**
     * Request code for the filter screen, matched in onActivityResult.
     */
    private var FILTER_REQUEST = 1
    /**
     * Status picked in the dialog. It is written into the row only after the update call succeeds.
     */
    var selectStatus: String = ""

    /**
     * One-based page number; 1 marks a refresh. It goes up before each load-more and back down
     * when a load-more fails.
     */
    var pageNo = 1
    /**
     * Also the end-of-data threshold: a page with fewer than 20 rows stops further loading.
     */
    var pageSize = 20
    /**
     * Sent to the server even when empty.
     */
    private var subUserIds = "" // 下级销售选择项
    /**
     * Sent under "query" only when non-empty.
     */
    private var filterMapToJson = "" // 筛选条件

    /**
     * While null, requests sort by creation time, descending.
     */
    var homeFilterDialogItem: HomeFilterDialogItem? = null //通用的筛选排序条件

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_facebook_leads
    }

    override fun initObserver() {
        super.initObserver()
        // pageNo as it stands when the reply arrives decides whether rows replace or extend the
        // list.
        getMViewModel()?.getHomeFbLeadsListData?.observeState(this) {
            onComplete { serviceData ->
                if (serviceData != null) {
                    serviceData.isResult({
                        val result = serviceData.data
                        if (result == null) {
                            // A reply with no data shows the empty view and closes the running
                            // indicator.
                            mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                            if (pageNo == 1) mDataBinding.smartRefreshLayout.finishRefresh() else mDataBinding.smartRefreshLayout.finishLoadMore()
                        } else {
                            val list = result.list.toMutableList()
                            // For example, with 20 requested and 7 returned, loading ends; a full
                            // page of 20 keeps load-more on, even if the next page turns out
                            // empty.
                            if (list.size < pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            if (pageNo == 1) {
                                // The first page replaces all existing rows.
                                mAdapter?.setNewInstance(list)
                                if (list.size == 0) {
                                    mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                // Later pages are appended after the rows already shown.
                                mAdapter?.addData(list)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        }
                    }, {})
                    // On failure, an error answer or none (no connection), close only the
                    // indicator that matches the request, so a failed load-more does not end a
                    // refresh and vice versa; a failed load-more gives its page back.
                    if (serviceData !is ApiSuccessResponse<*>) {
                        if (pageNo == 1) {
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            // Steps back so the next swipe asks for the same page again; a failed
                            // page 3 leaves pageNo at 2, and the next load-more requests 3.
                            pageNo--
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }
        /**
         * 留言状态更新成功后刷新对应条目
         */
        getMViewModel().updateColumnValueStatusData.observeState(this) {
            onSuccess {
                // Writes the chosen status into the row at selectPosition as it stands when the
                // success arrives.
                mAdapter?.data?.get(selectPosition)?.status = selectStatus
                mAdapter?.notifyItemChanged(selectPosition)
            }
        }
    }

    /**
     * Always returns the map it builds, so the callers' let blocks always run.
     */
    private fun getParams(pageNo: Int): Map<String, String>? {
        val maps = ArrayMap<String, String>()
        if (!filterMapToJson.isEmpty()) {
            maps["query"] = filterMapToJson
        }
        maps["subUserIds"] = subUserIds
        maps["pageNo"] = pageNo.toString()
        maps["pageSize"] = pageSize.toString()

        if(null != homeFilterDialogItem) {
            homeFilterDialogItem?.let {
                // The chosen item's key and asc become the sort column and direction.
                maps["orderColumn"] = it.key
                maps["orderType"] = it.asc
            }
        }else {
            maps["orderColumn"] = "create_time"  //默认按照创建时间降序
            maps["orderType"] = "desc"
        }
        return maps
    }


    override fun initView() {
        super.initView()
        // The adapter must exist before initListeners attaches its click handlers.
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        mAdapter = MainFaceBookLeadsAdapter()
        mDataBinding?.let {
            val llm = LinearLayoutManager(requireContext())
            llm.orientation = LinearLayoutManager.VERTICAL
            mDataBinding.recyclerView?.layoutManager = llm
            mDataBinding.recyclerView?.adapter = mAdapter
            mDataBinding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request, so the observer sees pageNo > 1 and appends.
                    pageNo += 1
                    getParams(pageNo)?.let { getMViewModel().getHomeFbLeadsList(it) }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Reset to 1 so the observer replaces the list and closes the refresh
                    // indicator.
                    pageNo = 1
                    getParams(pageNo)?.let { getMViewModel().getHomeFbLeadsList(it) }
                }
            })
            // Starts the first load through onRefresh rather than by calling the view model
            // directly.
            mDataBinding?.smartRefreshLayout?.autoRefresh()

        }
    }

    private fun initListeners() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            val item: LeaveMessageItem? = mAdapter?.data?.get(position)
            // Missing ids are sent as empty strings.
            val id = item?.id ?: ""
            val leadsId = item?.leadsId ?: ""
            val bundle = Bundle().apply {
                putString("leadsId", leadsId)
                putString("id", id)
            }
            // Started with a request code, so the returned status reaches onActivityResult and
            // updates the row at selectPosition.
            RouterUtil.launchFaceBookLeadsInfoActivity(
                requireActivity(),
                bundle,
                LEARVE_MESSAGE_REQUEST_CODE
            )
        }

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_status) {
                selectPosition = position
                val item: LeaveMessageItem = mAdapter?.data?.get(position) ?: return@setOnItemChildClickListener
                val currentStatus = item.status
                // Maps the status code to the label preselected in the dialog; unknown codes give
                // an empty label.
                val selectName = when (currentStatus) {
                    "1" -> resStr(R.string.untreated)
                    "100" -> resStr(R.string.irrespective_of)
                    "101" -> resStr(R.string.clue)
                    "102" -> resStr(R.string.customer)
                    "103" -> resStr(R.string.secondary_consultation)
                    else -> {
                        ""
                    }
                }
                // Only statuses 1, 100 and 103 can be changed; tapping rows in status 101 or 102
                // does nothing.
                if (currentStatus == "1" || currentStatus == "100" || currentStatus == "103") {
                    // Highlights the row while the dialog is open; the dismiss listener clears it
                    // again.
                    item.customSelect = true
                    val bundle = Bundle().apply {
                        putString("title", resStr(R.string.modifying_message_status))
                        putString("selectName", selectName)
                        putString("selectType", "leaveMessage")
                    }
                    ShowSingleSelectDialog(
                        requireActivity(),
                        bundle,
                        object : ShowSingleSelectDialog.SelectCurrentListener {
                            override fun resultCurrentItem(bean: PublicAttrBean) {
                                // The picked attribute id becomes the new status code.
                                selectStatus = bean.attrId.toString()
                                val maps = ArrayMap<String, String>().apply {
                                    // The request uses the captured item's id, while the success
                                    // observer updates the row at selectPosition.
                                    put("id", item.id ?: "")
                                    put("status", selectStatus)
                                }
                                getMViewModel().updateColumnValueStatus(maps)
                            }
                        }).apply {
                        this.setGravity(Gravity.BOTTOM)
                        this.show()
                        //view 恢复未选中状态
                        setOnDismissListener {
                            item.customSelect = false
                            mAdapter?.notifyItemChanged(position)
                        }
                    }

                    // Redraws the row so the highlight shows while the dialog is open.
                    mAdapter?.notifyItemChanged(position)
                }

            }
        }

        mDataBinding?.llSort?.setOnClickListener {
            // The current choice is passed in so the popup can mark it.
            PopuWindowUtil.initCustomerUpdateTimePopuWindow(
                requireContext(),
                mDataBinding.llSort,
                homeFilterDialogItem,
                LocalData.getHomeFaceBookLeadsFilterTimeData(),
                1,
                object : PopuWindowUtil.SelectCallBack {
                    override fun selectPosition(select: Any) {
                        if (select is HomeFilterDialogItem) {
                            homeFilterDialogItem = select

                            mDataBinding.tvSortName.text = select.value
                            mDataBinding.tvSortName.isSelected = true
                            mDataBinding.ivSort.setImageResource(select.res)
                            mDataBinding.ivSort.isSelected = true
                            // Reloads from page 1 with the new order.
                            mDataBinding.smartRefreshLayout.autoRefresh()
                        }
                    }
                })
        }
        mDataBinding?.llFilter?.setOnClickListener {
            // Passes the current filterItem so the filter screen opens with the active choices.
            CrmFilterActivity.toStart(
                this@MainFaceBookLeadsListFragment,
                "102",
                this.filterItem,
                FILTER_REQUEST
            )
        }
    }

    /**
     * 是否显示筛选view
     * subUserIds 下级销售选择项
     * filterMapToJson 筛选选项
     */
    private fun isShowFilterView() {
        // The filter icon and label look selected whenever a query or a sub-user choice is set.
        mDataBinding.ivFilter.isSelected =
            !TextUtils.isEmpty(filterMapToJson) || !TextUtils.isEmpty(subUserIds)
        mDataBinding.tvFilterSlect.isSelected =
            !TextUtils.isEmpty(filterMapToJson) || !TextUtils.isEmpty(subUserIds)
    }


    override fun reLoad() {
        super.reLoad()
        // Reloads through the refresh listener, starting again at page 1.
        mDataBinding?.smartRefreshLayout?.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LEARVE_MESSAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            // Skips the update when the list is empty, so get is never called on an empty list.
            if ((mAdapter?.data?.size ?: 0) > 0) {
                val info: LeaveMessageItem? = mAdapter?.data?.get(selectPosition)
                val status = data.getStringExtra("status")
                // A missing status extra becomes an empty string.
                info?.status = status ?: ""
                mAdapter?.notifyItemChanged(selectPosition)
            }
        } else if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            this.filterItem = data?.getSerializableExtra("filterItem") as CrmFilterBean

            // 下级销售选择
            this.subUserIds = this.filterItem?.currentPagerHeadIds ?: ""

            // 拼接筛选条件
            this.filterMapToJson = CrmMapFilter.getQueryStr(
                "", this.filterItem?.filterMapToJson ?: ""
            )
            // Runs after subUserIds and filterMapToJson are updated from the returned filter.
            isShowFilterView()
            // Ends any refresh still running so autoRefresh can start a new one with the new
            // filter.
            mDataBinding.smartRefreshLayout.finishRefresh()
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        // Missing arguments become empty strings, so getParams leaves out the query.
        filterMapToJson = bundle?.getString("filterMapToJson") ?: ""
        this.subUserIds = bundle?.getString("subUserIds") ?: ""
        // A missing filterItem becomes a new CrmFilterBean(""), so the filter screen always
        // receives an object.
        this.filterItem =
            bundle?.getSerializable("filterItem") as CrmFilterBean? ?: CrmFilterBean("")
        // Copies the sub-user choice into filterItem so the filter screen opened from llFilter
        // shows it.
        filterItem?.currentPagerHeadIds = subUserIds

        isShowFilterView()
    }
}
