/*
 * Shows a paged, pull-to-refresh list of website messages for one form template, with sorting,
 * filtering and changes to each message's status. Arguments choose the starting template and
 * filter, and initView then sets up the adapter, the title and the listeners, ending with
 * autoRefresh, which runs onRefresh. Every load builds its request from shared state in getParams:
 * pageNo, templateId, the sort item, subUserIds and the server filter string. Results come back
 * through the observers in initObserver to handleResult, which replaces or appends rows.
 * selectPosition and selectStatus carry the tapped row between the click handlers, the
 * status-update observer and onActivityResult.
 */
package com.teltavia.module_customer.webmessage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.FormTemplateSortedData
import com.teltavia.common_core.bean.HomeFilterDialogItem
import com.teltavia.common_core.bean.LeaveMessageData
import com.teltavia.common_core.bean.LeaveMessageItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MainLeaveMessageAdapter
import com.teltavia.module_customer.databinding.FragmentMainLeaveViewBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.ShowSingleSelectDialog
import com.teltavia.module_customer.filter.CrmFilterActivity
import com.teltavia.module_customer.util.CrmMapFilter
import com.teltavia.module_customer.webmessage.model.LeaveMessageViewModel

/**
 * 网站留言列表
 *
 */

@Route(path = "/module_customer/mainLeaveMessageListFragment")
class MainLeaveMessageListFragment : BaseVmDbFragment<LeaveMessageViewModel, FragmentMainLeaveViewBinding>() {

    override fun getLayoutId(): Int =
        R.layout.fragment_main_leave_view

    /**
     * Request code for the message detail screen; onActivityResult uses it to copy the returned
     * status into the row at selectPosition.
     */
    private var LEARVE_MESSAGE_REQUEST_CODE = 100
    private var firstFormItem: FormTemplateSortedData? = null
    /**
     * Index of the last tapped row, set by the item click and the status click, and read later
     * when an asynchronous result arrives.
     */
    private var selectPosition = 0
    /**
     * attrId of the status chosen in the dialog; updateItemStatus writes it into the row only
     * after the update request succeeds.
     */
    private var selectStatus: String = ""
    /**
     * Sort chosen in the sort popup; while it is null, getParams sends the default create_time
     * desc order.
     */
    private var homeFilterDialogItem: HomeFilterDialogItem? = null
    var tvTitle: TextView? = null
    var ivArrow: AppCompatImageView? = null
    /**
     * Current page: reset to 1 on refresh, raised before each load-more request, and lowered again
     * by handleResult when a load-more does not succeed.
     */
    private var pageNo = 1
    private var pageSize = 20
    private var mAdapter: MainLeaveMessageAdapter? = null
    /**
     * Form templates shown in the title popup; taken from the arguments and refilled by
     * showFormPopup.
     */
    var topViewList: MutableList<FormTemplateSortedData>? = null
    private var FILTER_REQUEST = 1
    private var subUserIds = ""
    private var currentPagerName = resStr(R.string.website_message)
    var templateId = ""
    private var filterItem: CrmFilterBean? = null
    private var filterMapToJson = ""
    private var commonSearchStr = ""
    /**
     * Query sent to the server; when it is non-empty it goes out as "query" and the filter
     * indicator is shown as selected.
     */
    private var filterMapToServerJson = ""

    /** 添加顶部标题 */
    private fun addTopTitle() {
        // Runs first so the filter indicator already reflects any filter passed in through the
        // arguments.
        isShowFilterView()
        val titleView = LayoutInflater.from(activity).inflate(R.layout.top_arrow_title_view, null)
        tvTitle = titleView.findViewById(R.id.tv_title)
        ivArrow = titleView.findViewById(R.id.iv_arrow)
        tvTitle?.text = currentPagerName
        // Tapping the title fetches the template list; the progress indicator is hidden in
        // showFormPopup on success, or by the webFormList observer otherwise.
        titleView.setOnClickListener {
            showProgress()
            getCommonlyData()
        }
        mDataBinding.topBar.addCenterView(titleView)
    }

    /** 获取顶部表单列表 */
    private fun getCommonlyData() {
        val param = ArrayMap<String, String>()
        mViewModel?.getWebFormTemplateSortedList(param)
    }

    /**
     * Builds the list request. For example, page 2 with no sort chosen and no filter gives
     * pageNo=2, pageSize=20, orderColumn=create_time, orderType=desc, an empty subUserIds and the
     * current templateId. "query" is sent only when a filter exists.
     */
    private fun getParams(i: Int): Map<String, String> {
        val params = ArrayMap<String, String>()
        // The query key is left out entirely when no filter is set, not sent empty.
        if (!TextUtils.isEmpty(filterMapToServerJson)) {
            params["query"] = filterMapToServerJson
        }
        params["subUserIds"] = subUserIds
        params["pageNo"] = i.toString()
        params["pageSize"] = pageSize.toString()
        // The sort item supplies both the column key and the direction string.
        if (homeFilterDialogItem != null) {
            params["orderColumn"] = homeFilterDialogItem!!.key
            params["orderType"] = homeFilterDialogItem!!.asc
        } else {
            params["orderColumn"] = "create_time"
            params["orderType"] = "desc"
        }
        params["templateId"] = templateId
        return params
    }


    private fun initAdapter() {
        // The adapter is created before the binding check, so initListeners still has an adapter
        // to attach to.
        mAdapter = MainLeaveMessageAdapter()
        if (mDataBinding == null) {
            return
        }
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerView?.apply {
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }

        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request; if the load fails, handleResult lowers it back so the
                // next load-more asks for the same page.
                pageNo++
                var params = getParams(pageNo)
                mViewModel?.getHomeLeaveMessageList(params)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh always restarts at page 1, which makes handleResult replace the list
                // rather than append to it.
                pageNo = 1
                var params = getParams(pageNo)
                mViewModel?.getHomeLeaveMessageList(params)
            }
        })
        // Starts the first load, through onRefresh, as soon as the list is set up.
        mDataBinding.smartRefreshLayout.autoRefresh()

    }

    private fun initListeners() {
        // Remembers the row so the status returned from the detail screen can be written back to
        // it.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            val info = mAdapter?.data?.get(position)
            val guestId = info?.guestId ?: ""
            val id = info?.id ?: ""
            val bundle = Bundle()
            bundle.putString("guestId", guestId)
            bundle.putString("id", id)
            RouterUtil.launchLeaveMessageInfoActivity(
                requireActivity(),
                bundle,
                LEARVE_MESSAGE_REQUEST_CODE
            )
            BuriedPoint.event("leaveMessageInfo", "点击Item")
        }

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view?.id == R.id.tv_status) {
                selectPosition = position
                val item = mAdapter?.data?.get(position)
                val status = item?.status
                var title = ""
                // Maps the status code to the label preselected in the dialog; for any other code
                // the title stays empty.
                if (status == "100") {
                    title = resStr(R.string.irrespective_of)
                } else if (status == "1") {
                    title = resStr(R.string.untreated)
                } else if (status == "101") {
                    title = resStr(R.string.clue)
                } else if (status == "102") {
                    title = resStr(R.string.customer)
                } else if (status == "103") {
                    title = resStr(R.string.secondary_consultation)
                }

                // 只有这几种状态允许修改
                if (status == "1" || status == "100" || status == "103") {
                    val bundle = Bundle()
                    // Marks the row while the dialog is open; the dismiss listener clears the mark
                    // and redraws the row. For example, tapping a row with status "1" preselects
                    // the untreated label.
                    item?.customSelect = true
                    bundle.putString("title", resStr(R.string.modifying_message_status))
                    bundle.putString("selectName", title)
                    bundle.putString("selectType", "leaveMessage")
                    val selectDialog = ShowSingleSelectDialog(requireActivity(), bundle,
                        object : ShowSingleSelectDialog.SelectCurrentListener {
                            override fun resultCurrentItem(bean: PublicAttrBean) {
                                // Stored for updateItemStatus, because the request below only
                                // reports back through the updateColumnValueStatusData observer.
                                selectStatus = bean.attrId.toString()
                                var param = ArrayMap<String, String>()
                                param["id"] = item?.id ?: ""
                                param["status"] = selectStatus
                                mViewModel?.updateColumnValueStatus(param)
                            }

                        })
                    selectDialog.setOnDismissListener { dialog ->
                        item?.customSelect = false
                        mAdapter?.notifyItemChanged(position)
                    }
                    selectDialog.setGravity(Gravity.BOTTOM)
                    selectDialog.show()
                    // Redraws the row at once so the customSelect mark is visible while the dialog
                    // is open.
                    mAdapter?.notifyItemChanged(position)
                }
            }
        }

        mDataBinding?.apply {
            llSort.setOnClickListener {
                // Picking a sort stores it, marks the sort label and icon as selected, and reloads
                // page 1 with the new orderColumn and orderType.
                PopuWindowUtil.initCustomerUpdateTimePopuWindow(requireContext(), llSort,
                    homeFilterDialogItem,
                    LocalData.getHomeLeaveMessageFilterTimeData(),
                    1,
                    object : PopuWindowUtil.SelectCallBack {
                        override fun selectPosition(itemInfo: Any) {
                            if (itemInfo is HomeFilterDialogItem) {
                                val item = itemInfo
                                homeFilterDialogItem = item
                                tvSortName.text = item.value
                                tvSortName.isSelected = true
                                ivSort.setImageResource(item.res)
                                ivSort.isSelected = true
                                smartRefreshLayout.autoRefresh()
                            }
                        }
                    })
            }


            llFilter.setOnClickListener {
                // Copies the current template into the filter bean before the filter screen opens;
                // its result returns under FILTER_REQUEST.
                filterItem?.templateId = templateId
                CrmFilterActivity.toStart(this@MainLeaveMessageListFragment, "101", filterItem, FILTER_REQUEST)
            }

        }
    }

    private fun isShowFilterView() {
        // The indicator counts as active when either a server query or a subUserIds value is
        // present.
        mDataBinding.ivFilter.isSelected =
            !TextUtils.isEmpty(filterMapToServerJson) || !TextUtils.isEmpty(subUserIds)
        mDataBinding.tvFilterSlect.isSelected =
            !TextUtils.isEmpty(filterMapToServerJson) || !TextUtils.isEmpty(subUserIds)

    }

    override fun initObserver() {
        super.initObserver()
        // Success opens the template popup, which hides the progress indicator itself; any other
        // completion hides it here instead.
        mViewModel?.webFormList?.observeState(this) {
            onSuccess {
                showFormPopup(it)
            }
            onComplete { if (it !is ApiSuccessResponse<*>) hideProgress() }
        }

        mViewModel?.getHomeLeaveMessageListData?.observeState(this) {
            // Every completion of a list load, whatever its result, goes to handleResult so the
            // refresh or load-more spinner is always finished.
            onComplete {
                handleResult(it)
            }
        }

        // Only a successful update changes the row; on failure the row keeps its old status.
        mViewModel.updateColumnValueStatusData.observeState(this) {
            onSuccess {
                updateItemStatus(it)

            }
        }
    }

    /**
     * Finishes the refresh or load-more that pageNo describes: page 1 replaces the adapter data
     * and later pages append to it.
     */
    private fun handleResult(data: ServiceData<LeaveMessageData>?) {
        data?.isResult({
            var listData = data.data
            if (listData == null) {
                // With no data, the empty view is set; page 1 also clears any rows still shown
                // from before.
                mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                if (pageNo == 1) {
                    mAdapter?.setNewInstance(null)
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            } else {
                val serverList = listData.list.toMutableList()
                // A short page marks the end of the list. With pageSize 20, a reply of 7 rows
                // disables load-more, while a full 20 leaves it on, and the next page may then
                // come back empty.
                if (serverList.size < pageSize) {
                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (pageNo == 1) {
                    mAdapter?.setNewInstance(serverList)
                    // The empty view is set only when page 1 is empty; an empty later page leaves
                    // the existing rows on screen.
                    if (serverList.size == 0) {
                        mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                    }
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    mAdapter?.addData(serverList)
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        }, {
            // In the second lambda, a page 1 attempt just stops the spinner and keeps the current
            // rows.
            if (pageNo == 1) {
                mDataBinding.smartRefreshLayout.finishRefresh()
            } else {
                // Undoes the increment made in onLoadMore, so a retry requests the same page
                // again.
                pageNo--
                mDataBinding.smartRefreshLayout.finishLoadMore()
            }
        })
    }

    private fun updateItemStatus(any: Any?) {
        // Applies the status picked in the dialog to the row chosen when the dialog opened.
        var item = mAdapter?.data?.get(selectPosition)
        item?.status = selectStatus
        mAdapter?.notifyItemChanged(selectPosition)
    }

    private fun showFormPopup(list: List<FormTemplateSortedData>?) {
        // Hides the progress indicator that was shown when the title was tapped.
        hideProgress()
        list?.let {
            // Refills the shared list in place, so the popup receives the latest templates.
            topViewList?.clear()
            topViewList?.addAll(list)
            PopuWindowUtil.initLeaveMessageFormPopuWindow(
                activity as BaseParentActivity, mDataBinding.topBar, ivArrow!!, currentPagerName, topViewList,
                object : PopuWindowUtil.ClickFormListener {
                    override fun clickLeaveMessageFormListener(
                        item: FormTemplateSortedData,
                        position: Int
                    ) {
                        // Choosing a form switches the template used by getParams, renames the
                        // title, and reloads page 1.
                        templateId = item.id
                        currentPagerName = item.cname
                        tvTitle?.text = currentPagerName
                        mDataBinding.smartRefreshLayout.autoRefresh()
                    }

                })
        }

    }


    /**
     * initAdapter must run before initListeners, because the listeners attach to mAdapter through
     * safe calls and would quietly do nothing if it were still null.
     */
    override fun initView() {
        super.initView()
        initAdapter()
        addTopTitle()
        initListeners()
    }


    /**
     * Reads the starting filter, the list of forms, the opening mode and subUserIds, and picks the
     * form shown first.
     */
    override fun onArgumentAction(arguments: Bundle?) {
        super.onArgumentAction(arguments)
        val filterMapToJson = arguments?.getString("filterMapToJson")
        filterMapToServerJson = filterMapToJson ?: ""

        val type = arguments?.getString("type")
        // The workbench leaves formList out when the server has no forms.
        val formList = arguments?.getSerializable("formList") as MutableList<FormTemplateSortedData>? ?: mutableListOf()
        topViewList = formList
        // When type is "1", the first form with a positive count wins. For example, counts "",
        // "0", "3" select the third form. Otherwise, and when no form has a count, an already
        // chosen form is kept and the first form is used only if none was set.
        if (type != "1") {
            if (firstFormItem == null) {
                firstFormItem = formList.firstOrNull()
            }
        } else {
            val formItem =
                formList.firstOrNull { !TextUtils.isEmpty(it.count) && it.count.toInt() > 0 }
            if (formItem != null) {
                firstFormItem = formItem
            } else {
                if (firstFormItem == null) {
                    firstFormItem = formList.firstOrNull()
                }
            }
        }

        subUserIds = arguments?.getString("subUserIds") ?: ""
        // With no filter bean passed in, an empty one is created; it carries subUserIds to the
        // filter screen as currentPagerHeadIds.
        filterItem = arguments?.getSerializable("filterItem") as CrmFilterBean? ?: CrmFilterBean("")
        filterItem?.currentPagerHeadIds = subUserIds
        // With no forms at all, the default title and an empty templateId stay in place.
        if (firstFormItem != null) {
            currentPagerName = firstFormItem!!.cname
            templateId = firstFormItem?.id ?: ""
        }


    }

    override fun reLoad() {
        super.reLoad()
        // Reloads from page 1 with the current criteria.
        mDataBinding.smartRefreshLayout.autoRefresh()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LEARVE_MESSAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val size = mAdapter?.data?.size ?: 0
                // The size check keeps a list that has shrunk since the tap from being indexed
                // past its end.
                if (size > selectPosition) {
                    var item: LeaveMessageItem = mAdapter!!.data[selectPosition]
                    val status = data.getStringExtra("status") ?: ""
                    item.status = status
                    mAdapter?.notifyItemChanged(selectPosition)
                }
            }
        } else if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            // Takes the returned bean as the new filter and rebuilds the server query from
            // commonSearchStr and the bean's filter JSON through CrmMapFilter.
            val item: CrmFilterBean = data?.getSerializableExtra("filterItem") as CrmFilterBean
            filterItem = item
            filterMapToJson = item.filterMapToJson ?: ""
            subUserIds = filterItem?.currentPagerHeadIds ?: ""
            filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
            isShowFilterView()
            // Ends any refresh still running, so that autoRefresh starts from an idle state and
            // reloads page 1 with the new filter.
            mDataBinding.smartRefreshLayout.finishRefresh()
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }
}
