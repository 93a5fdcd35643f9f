/*
 * Shows a paged list of inquiry statistics on the dashboard, filtered by a date range, a currency,
 * and either a set of members or one department, depending on the selected top-bar tab. The filter
 * state is kept in fields. getParams copies it into a request map that both pull-to-refresh and
 * load-more send through DashBoardViewModel.getInquiryMarker, and the getInquiryMarkerData
 * observer replaces or appends rows depending on whether mPageNo equals startPage. The date,
 * member and department pickers update those fields and then refresh; member choices and custom
 * date ranges come back through onActivityResult. Tapping a count in a row opens the inquiry list,
 * after first fetching follow-up status attributes (type 7) if none are cached.
 */
package com.teltavia.module_dashboard.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.DashBoardDate
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.bean.FocusOnInquiryData
import com.teltavia.common_core.bean.HeadUserInfo
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.TopBarBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.FocusOnInquiryAdapter
import com.teltavia.module_dashboard.adapter.SelectDepartmentNode
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.dashboard.model.getInquiryFollowUp
import com.teltavia.module_dashboard.databinding.FragmentFocusOnInquiryViewBinding
import com.teltavia.module_dashboard.dialog.SelectDateDialog
import com.teltavia.module_dashboard.dialog.SelectDepartmentDialog
import java.io.Serializable

/**
 * 描述：关注寻盘数据
 */
class FocusOnInquiryFragment(var item: TopBarBean) :
    BaseVmDbFragment<DashBoardViewModel, FragmentFocusOnInquiryViewBinding>() {
    /**
     * Created in initAdapter; it stays null until initView runs.
     */
    var mAdapter: FocusOnInquiryAdapter? = null

    /**
     * startPage is the first page number, mPageNo is the page being requested, and mPageSize is
     * the number of rows asked for; a response shorter than mPageSize ends load-more.
     */
    var startPage = 1
    var mPageNo = 1
    var mPageSize = 20

    /**
     * Date range sent as startDate/endDate; seeded from arguments, then replaced by the date
     * dialog or by the custom-time result.
     */
    var startDateTime = ""
    var endDateTime = ""
    private var currency = ""

    //默认使用部门id
    private var departmentId = 0

    /**
     * Sent as targetType; nothing in this class reassigns it.
     */
    private var targetType = "1"

    //时间
    var showTopTime = resStr(R.string.this_month)

    //人员名称
    private var recordPerson = resStr(R.string.all)

    //部门名称
    private var recordDepartment = resStr(R.string.all_department)
    /**
     * Its id picks the dimension ("1" department, "2" member); a null item is treated as "2"
     * everywhere it is read.
     */
    private var selectTopBarItem: TopBarBean? = item
    /**
     * Cached follow-up status attributes; while it is empty, a row tap fetches them before
     * navigating.
     */
    var followUpStatusList = mutableListOf<PublicAttrBean>()
    /**
     * Serialized id list sent as userIdList; it is only overwritten when the current selection is
     * non-empty, so a null or empty selection keeps the previous value.
     */
    private var targetUserIdList = ""
    private var selectAccounts: MutableList<EmailRecipientData>? = null

    /**
     * Calls getSelectUserIds first for its side effect of updating targetUserIdList; every value
     * is a string, e.g. mPageNo 3 becomes pageNo "3".
     */
    private fun getParams(): Map<String, String> {
        getSelectUserIds()
        val map = ArrayMap<String, String>()
        map["currency"] = currency
        map["dimensionType"] = selectTopBarItem?.id ?: "2"//1部门2成员
        map["startDate"] = startDateTime
        map["endDate"] = endDateTime
        map["targetType"] = targetType
        map["userIdList"] = targetUserIdList
        map["departmentId"] = departmentId.toString()
        map["pageNo"] = mPageNo.toString()
        map["pageSize"] = mPageSize.toString()
        return map
    }

    /**
     * Collects targetUserId from each selected account and serializes the list with
     * GsonUtil.toJson; returns the possibly unchanged field.
     */
    private fun getSelectUserIds(): String {
        val userIdList: MutableList<Int?> = ArrayList()
        if (selectAccounts != null) {
            for (filterDataBean in selectAccounts!!) {
                userIdList.add(filterDataBean.targetUserId)
            }
        }
        if (userIdList.size > 0) {
            targetUserIdList = GsonUtil.toJson(userIdList)
        }
        return targetUserIdList
    }

    private fun initAdapter() {
        mAdapter = FocusOnInquiryAdapter()
        mAdapter?.setType(1)
        mDataBinding.recyclerView.adapter = mAdapter
    }

    /**
     * 刷新 点击
     */
    private fun initListeners() {
        // Refresh resets mPageNo to startPage before requesting; load-more increments it first, so
        // after page 1 the next request asks for page 2.
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPageNo += 1
                mViewModel.getInquiryMarker(getParams())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageNo = startPage
                mViewModel.getInquiryMarker(getParams())
            }
        })
        mDataBinding.llDate.setOnClickListener {
            val selectDateDialog = SelectDateDialog(requireActivity())
            selectDateDialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()
            selectDateDialog.setOnClickSelectListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val mDateItem = adapter.data[position] as DashBoardDate
                    // The item's startDateTime acts as a marker: "cancel" only closes the dialog,
                    // "-1" opens the custom-time screen (its result arrives in onActivityResult),
                    // and any other value is a real range applied at once with autoRefresh.
                    when (mDateItem.startDateTime) {
                        "cancel" -> {

                        }
                        "-1" -> {
                            DashBoardCustomizeTimeActivity.toStart(
                                mActivity as BaseParentActivity,
                                SELECT_CUSTOMER_TIME_REQUEST,
                                startDateTime,
                                endDateTime
                            )
                            BuriedPoint.event("dashBoard", "仪表盘数据-业绩完成情况-选择自定义时间")
                        }
                        else -> {
                            startDateTime = mDateItem.startDateTime
                            endDateTime = mDateItem.endDateTime
                            showTopTime = mDateItem.name
                            mDataBinding.tvDate.text = showTopTime
                            mDataBinding.smartRefreshLayout.autoRefresh()

                            BuriedPoint.event("dashBoard", "仪表盘数据-业绩完成情况-选择时间-${mDateItem.name}")
                        }
                    }
                    // Runs for every branch, including cancel.
                    selectDateDialog.dismiss()
                }

            })
        }
        mDataBinding.llPerson.setOnClickListener {
            selectUser()
        }
        // Stores the row and the tapped view id so that selectViewIdToInquiry can read them later,
        // possibly only after the asynchronous attribute fetch returns through the publicAttrData
        // observer.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            selectInquiryItem = adapter.getItem(position) as FocusOnInquiryData
            selectViewIdType = view.id
            if (followUpStatusList.size > 0) {
                selectViewIdToInquiry()
            } else {
                mViewModel.getPublicAttrData(7)
            }
        }
    }

    private var mPermissionType = 0
    /**
     * Stops any running refresh, then starts a new one 500 ms later; used after each filter change
     * made outside the date dialog.
     */
    private fun reRefresh() {
        mDataBinding.smartRefreshLayout.finishRefresh()
        mDataBinding.smartRefreshLayout.postDelayed({
            mDataBinding.smartRefreshLayout.autoRefresh()
        }, 500)
    }

    /**
     * Request code for the account search screen, matched in onActivityResult.
     */
    private var SELECT_ACCOUNT_REQUEST = 201
    private fun selectUser() {
        // Member tab: opens the account search screen with the current selection and permission
        // type. Department tab: opens a dialog seeded with the current deptId, whose choice
        // updates the label and refreshes immediately.
        if (TextUtils.equals(selectTopBarItem?.id ?: "2", "2")) {
            val bundle = Bundle()
            if (selectAccounts != null) {
                bundle.putSerializable("selectAccounts", selectAccounts as Serializable)
            }
            bundle.putInt("permissionType", mPermissionType)
            RouterUtil.launchSearchAccountActivity(
                requireActivity(),
                bundle,
                SELECT_ACCOUNT_REQUEST
            )
        } else {
            val bundle = Bundle()
            bundle.putInt("deptId", departmentId)
            SelectDepartmentDialog(
                this,
                requireActivity(),
                bundle,
                object : SelectDepartmentDialog.SelectCurrentListener {
                    override fun resultCurrentItem(item: SelectDepartmentNode) {
                        departmentId = item.item.deptId
                        mDataBinding.tvPerson.text = item.item.name
                        recordDepartment = item.item.name
                        reRefresh()
                    }
                }).setGravity(Gravity.BOTTOM).setHeight(0.8f).show()
        }
    }

    private var selectViewIdType = 0
    private var selectInquiryItem: FocusOnInquiryData? = null

    /**
     * 点击跳转
     */
    fun selectViewIdToInquiry(){
        val mHeadUserInfo: MutableList<HeadUserInfo> = ArrayList()
        val stateId =  selectTopBarItem?.id ?: "2"//1部门2成员
        val isEmployee: Boolean = TextUtils.equals(stateId, "2")
        if (isEmployee) {
            selectInquiryItem?.let {
                mHeadUserInfo.add(HeadUserInfo(it.userId?.toInt()?:0, it.fullname))
            }
        } else {
            selectInquiryItem?.userIdList?.forEach {
                mHeadUserInfo.add(HeadUserInfo(it.id, it.fullname?:""))
            }
        }
        // Remains 0 when the tapped view is neither count column.
        var type = 0

        val bundle = Bundle()
        if (selectViewIdType == R.id.tv_ycjxp) {
            val followUp = getInquiryFollowUp(followUpStatusList)
            if (followUp != null) {
                bundle.putSerializable("followUp", followUp)
            }
            type = 8
        } else if (selectViewIdType == R.id.tv_wcjxp) {
            type = 9
            val inquiryFollowUp = getInquiryFollowUp(followUpStatusList, true)
            if (inquiryFollowUp != null) {
                bundle.putSerializable("followUp", inquiryFollowUp)
            }
        }
        bundle.putString("startDateTime", startDateTime)
        bundle.putString("endDateTime", endDateTime)
        RouterUtil.launchInquiryListActivity(type, null, mHeadUserInfo, bundle)
    }

    /**
     * Shows the date label and applies the tab labels; permission type 1 disables the person
     * selector.
     */
    private fun setView() {
        mDataBinding.tvDate.text = showTopTime
        showPersonView(item = item)
        if (mPermissionType == 1) { //没有权限
            mDataBinding.llPerson.isEnabled = false
        } else {
            mDataBinding.llPerson.isEnabled = true
        }
    }

    override fun getLayoutId() = R.layout.fragment_focus_on_inquiry_view

    override fun initData() {
        super.initData()
        // initData and lazyInit both start a refresh, which loads page startPage.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun initObserver() {
        super.initObserver()
        // With mPageSize 20, a first page of 12 rows replaces the list and disables further
        // loading; a later page of 20 is appended and more can load. An empty first page shows
        // MarketIngEmptyView.
        mViewModel.getInquiryMarkerData.observeState(this) {
            onSuccess {
                if (it == null) return@onSuccess
                if (it.list.size < mPageSize) {
                    mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (mPageNo == startPage) {
                    mAdapter?.setNewInstance(it.list)
                    if (it.list.size == 0) {
                        mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                    }
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    mAdapter?.addData(it.list)
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
        // Replaces the attribute cache with the result (left empty on null), then finishes the
        // pending row navigation.
        mViewModel.publicAttrData.observeState(this) {
            onShowLoading {
                showProgress()
            }
            onComplete {
                hideProgress()
            }
            onSuccess {
                followUpStatusList.clear()
                if (it != null) {
                    followUpStatusList.addAll(it)
                }
                selectViewIdToInquiry()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Missing arguments fall back to empty strings and permission type 0.
        currency = arguments?.getString("currency") ?: ""
        mPermissionType = arguments?.getInt("permissionType", 0) ?: 0
        startDateTime = arguments?.getString("startDateTime") ?: ""
        endDateTime = arguments?.getString("endDateTime") ?: ""
        showTopTime = arguments?.getString("showTopTime") ?: ""
        val showTopName = arguments?.getString("showTopName") ?: ""
        // With no name passed in, the person label defaults to the user's orgName.
        if (TextUtils.isEmpty(showTopName)) {
            recordPerson = MarketingUserManager.getInstance().userInfo?.orgName ?: ""//默认为自己
        } else {
            recordPerson = showTopName
        }

        // The selection passed in becomes the initial member filter used by getParams.
        val selectAccounts = arguments?.getSerializable("selectAccounts")
        if (selectAccounts != null) {
            this.selectAccounts = selectAccounts as MutableList<EmailRecipientData>
        }

        // The adapter must exist before initListeners, because the child-click listener is
        // attached through mAdapter?. and would be skipped while it is null.
        initAdapter()
        initListeners()
        setView()
    }

    override fun lazyInit() {
        super.lazyInit()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }


    /**
     * Request code passed to DashBoardCustomizeTimeActivity.toStart and matched below.
     */
    var SELECT_CUSTOMER_TIME_REQUEST = 200
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == SELECT_CUSTOMER_TIME_REQUEST && resultCode == Activity.RESULT_OK) {
                startDateTime = data.getStringExtra("startDateTime") ?: ""
                endDateTime = data.getStringExtra("endDateTime") ?: ""
                var startTime = startDateTime.replace("-", ".")
                var endTime = endDateTime.replace("-", ".")
                mDataBinding.tvDate.text = "$startTime-$endTime"
                // The shown label becomes the customize_time string; startDateTime and endDateTime
                // keep the returned range for requests.
                showTopTime = CommonUtil.getString(R.string.customize_time)
                mDataBinding.tvDate.text = showTopTime
                reRefresh()
            } else if (requestCode == SELECT_ACCOUNT_REQUEST && resultCode == Activity.RESULT_OK) {
                // If fewer than totalSize accounts are chosen: any count other than 1 shows
                // custom_search; exactly 1 shows the wo string plus the name in parentheses when
                // it is the current user, otherwise just the name. If all totalSize accounts are
                // chosen, orgName is shown.
                selectAccounts =
                    data.getSerializableExtra("selectAccounts") as MutableList<EmailRecipientData>
                val totalSize = data.getIntExtra("totalSize", 0)
                // A null selection also takes this branch and gets the custom_search label.
                if (selectAccounts?.size == null || selectAccounts?.size != totalSize) {
                    if (selectAccounts?.size == null || selectAccounts?.size != 1) {
                        recordPerson = resStr(R.string.custom_search)
                    } else { //判断是否是自己
                        val userId: String = MarketingUserManager.getInstance().userInfo?.userId ?: ""
                        val selectAccount: EmailRecipientData? = selectAccounts?.get(0)
                        recordPerson = if (TextUtils.equals(
                                selectAccount?.targetUserId.toString(),
                                userId
                            )
                        ) {
                            resStr(R.string.wo) + " (" + (selectAccount?.fullname ?: "") + ")"
                        } else {
                            selectAccount?.fullname ?: ""
                        }
                        mDataBinding.tvPerson.text = recordPerson
                    }
                } else {
                    recordPerson = MarketingUserManager.getInstance().userInfo?.orgName ?: ""
                }
                mDataBinding.tvPerson.text = recordPerson
                reRefresh()
            }
        }
    }

    /**
     * 点击tab切换个人或部门
     * @param item 当前切换的tab
     * @param isRefresh 是否刷新
     */
    fun showPersonView(item: TopBarBean? = null, isRefresh: Boolean = false) {
        // Replaces the stored tab, so getParams and selectUser follow the new dimension; the label
        // switches between the saved member and department names, and the list reloads only when
        // isRefresh is true.
        selectTopBarItem = item
        val isEmployee: Boolean = TextUtils.equals(selectTopBarItem?.id ?: "2", "2")
        mDataBinding.tvPerson.text = if (isEmployee) recordPerson else recordDepartment

        mDataBinding.tvName.text =
            if (isEmployee) resStr(R.string.employee) else resStr(R.string.department)
        if (isRefresh) {
            reRefresh()
        }
    }
}
