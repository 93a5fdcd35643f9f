/*
 * Shows a list of performance-target completion rows for either the employee or the department
 * dimension. The list is filtered by date range, currency, target type, and either selected
 * accounts or a department. Filter state lives in this fragment's fields. Each picker writes those
 * fields and then starts a pull-to-refresh, and the refresh listener builds the request map in
 * getParams and calls the view model. The observer stamps every returned row with the current
 * display mode and hands the list to the adapter. The refresh listener is installed in initView,
 * so the autoRefresh in lazyInit depends on initView having run first.
 */
package com.teltavia.module_dashboard.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.ClueAndInquiryItem
import com.teltavia.common_core.bean.DashBoardDate
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.bean.TopBarBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.popu.BasePopupWindow
import com.teltavia.common_core.dialog.popu.ListPopup
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.PerformanceCompletionAdapter
import com.teltavia.module_dashboard.adapter.SelectDepartmentNode
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.databinding.FragmentPerformanceCompletionLayoutBinding
import com.teltavia.module_dashboard.dialog.SelectDateDialog
import com.teltavia.module_dashboard.dialog.SelectDepartmentDialog
import com.teltavia.module_dashboard.widget.PerformanceCompletionSelectView
import java.io.Serializable

/**
 * The item passed in sets the starting dimension; showPersonView replaces it later through
 * selectTopBarItem.
 */
class PerformanceCompletionFragment(var item: TopBarBean) :
            BaseVmDbFragment<DashBoardViewModel, FragmentPerformanceCompletionLayoutBinding>() {
    private var startPage = 1
    /**
     * Sent as startDate; it comes from the arguments, a preset in the date dialog, or the custom
     * range result.
     */
    var startDateTime = ""
    /**
     * Sent as endDate and always updated together with startDateTime.
     */
    var endDateTime = ""
    /**
     * Read once from the arguments and sent unchanged in every request.
     */
    private var currency = ""
    /**
     * Holds "1" or "2", matching the ids built in getMoneyList; it becomes empty if the popup
     * reports a null item.
     */
    var targetType = "1"//业绩页面默认查询成交金额的数据
    /**
     * Text shown in tvDate for the chosen range; it is overwritten from the arguments in initView.
     */
    var showTopTime = CommonUtil.getString(com.teltavia.common_core.R.string.this_month)
    /**
     * Decides fieldType on each row: 1 when true, 2 when false. It is applied both on toggle and
     * to newly loaded rows, so they match.
     */
    var isProgressStatus = true//是否进度展示，默认是
    var mAdapter: PerformanceCompletionAdapter? = null
    /**
     * Kept apart from recordDepartment so switching dimension can restore the label of each side.
     */
    private var recordPerson = resStr(R.string.all)//员工维度下显示的筛选名称
    private var recordDepartment = resStr(R.string.all_department)//部门维度下显示的部门名称
    /**
     * A null item is treated the same as id "2", the personal dimension.
     */
    private var selectTopBarItem: TopBarBean? = item//业绩顶部维度tab记录：id=2为个人维度，否则为部门维度
    /**
     * Comes from the arguments or the account search result; getSelectUserIds turns it into
     * userIdList.
     */
    private var selectAccounts: MutableList<EmailRecipientData>? = null
    /**
     * Stays 0 until a department is picked, and is sent as its string form.
     */
    private var departmentId = 0
    /**
     * When it is 1, setView disables the person selector.
     */
    private var mPermissionType = 0 //权限类型

    /**
     * Builds the two target-type options, whose ids "1" and "2" feed targetType. If tvMoney
     * already shows a label, the option with the same name is marked selected. An empty label
     * keeps the default, where the first option is selected.
     */
    private fun getMoneyList(): MutableList<ClueAndInquiryItem> {
        val moneyList = mutableListOf<ClueAndInquiryItem>()
        moneyList.add(ClueAndInquiryItem(resStr(R.string.transaction_amount), "1", true))
        moneyList.add(ClueAndInquiryItem(resStr(R.string.transaction_inquiry), "2", false))
        val tvMoney = mDataBinding.tvMoney
        val currentValue = tvMoney?.text.toString()
        if (!TextUtils.isEmpty(currentValue)) {
            moneyList.forEach {
                it.isSelect = TextUtils.equals(it.name, currentValue)
            }
        }
        return moneyList
    }

    /**
     * JSON text of the selected user ids, written by getSelectUserIds; it stays an empty string
     * until at least one id is collected.
     */
    private var targetUserIdList = ""
    /**
     * A fresh map is built on every call, so each refresh or load-more reads the current filter
     * fields. For example, in the department dimension with department 12, it sends dimensionType
     * from the tab id and departmentId "12".
     */
    private fun getParams(): MutableMap<String, String> {
        val userIds = getSelectUserIds()
        val map = ArrayMap<String, String>().apply {
            put("currency", currency)
            put("dimensionType", selectTopBarItem?.id ?: "2") //2个人，默认是个人
            put("startDate", startDateTime) //开始时间
            put("endDate", endDateTime) //结束时间
            put("targetType", targetType) //业绩页面默认查询成交金额的数据
            put("userIdList", userIds) //员工id集合
            put("departmentId", departmentId.toString()) //部门id
        }
        return map
    }

    /**
     * Collects targetUserId from each selected account. The cached JSON is overwritten only when
     * the collected list is non-empty.
     */
    private fun getSelectUserIds(): String {
        val userIds = mutableListOf<Int>()
        selectAccounts?.forEach {
            userIds.add(it.targetUserId)
        }
        if (userIds.size > 0) {
            targetUserIdList = GsonUtil.toJson(userIds)
        }
        return targetUserIdList
    }

    /**
     * Must run before data arrives; the observer and the toggle reach the adapter only through the
     * nullable mAdapter.
     */
    private fun initAdapter() {
        mAdapter = PerformanceCompletionAdapter()
        mDataBinding.recyclerView.adapter = mAdapter
    }

    private fun initListeners() {
        // Refresh and load-more send the same parameters without a page number. The observer
        // replaces the whole list and finishes both indicators.
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.getPerformanceTargetsNew(getParams())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getPerformanceTargetsNew(getParams())
            }
        })

        // Switches between progress mode (fieldType 1, colour legend shown) and the other mode
        // (fieldType 2, tips shown). It rewrites the rows already loaded and redraws them all
        // without a new request.
        mDataBinding.selectView.setSelectViewListener(object : PerformanceCompletionSelectView.SelectView {
            override fun showSelectListener(selectStatus: Boolean) {
                isProgressStatus = selectStatus
                if (selectStatus) {
                    mDataBinding.llListColorTip.visibility = View.VISIBLE
                    mDataBinding.csWgTips.visibility = View.GONE
                    mAdapter?.data?.forEach {
                        it.fieldType = 1
                    }
                    mAdapter?.notifyDataSetChanged()
                } else {
                    mDataBinding.llListColorTip.visibility = View.GONE
                    mDataBinding.csWgTips.visibility = View.VISIBLE
                    mAdapter?.data?.forEach {
                        it.fieldType = 2
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            }
        })

        mDataBinding.llDate.setOnClickListener {
            SelectDateDialog(requireActivity(), true).apply {
                setWidth(1f).setGravity(Gravity.BOTTOM).show()
                setOnClickSelectListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        val item = adapter.data[position] as DashBoardDate
                        // The dialog marks special rows through startDateTime: "cancel" closes the
                        // dialog, "-1" opens the custom range screen, and any other value is a
                        // real range.
                        when (item.startDateTime) {
                            "cancel" -> {
                                dismiss()
                            }

                            "-1" -> {
                                // Passes the current range as the starting point; the result
                                // returns to onActivityResult under SELECT_CUSTOMER_TIME_REQUEST.
                                CustomizeYearMonthActivity.toStart(this@PerformanceCompletionFragment, SELECT_CUSTOMER_TIME_REQUEST, startDateTime, endDateTime, 2)
                                BuriedPoint.event("dashBoard", "仪表盘数据-业绩完成情况-选择自定义时间")
                                dismiss()
                            }

                            else -> {
                                // The fields are set before autoRefresh so that getParams reads
                                // the new range.
                                startDateTime = item.startDateTime
                                endDateTime = item.endDateTime
                                showTopTime = item.name
                                mDataBinding.tvDate.text = showTopTime
                                mDataBinding.smartRefreshLayout.autoRefresh()
                                BuriedPoint.event("dashBoard", "仪表盘数据-业绩完成情况-选择时间-${item.name}")
                                dismiss()
                            }
                        }
                    }
                })
            }
        }

        mDataBinding.llPerson.setOnClickListener {
            selectUser()
        }

        mDataBinding.llMoney.setOnClickListener {
            ListPopup.Builder(activity, object : ListPopup.OnListener<ClueAndInquiryItem> {
                override fun onSelected(popupWindow: BasePopupWindow?, position: Int, item: ClueAndInquiryItem?) {
                    // Updating tvMoney also fixes which option getMoneyList marks selected the
                    // next time the popup opens.
                    mDataBinding.tvMoney?.text = item?.name ?: ""
                    targetType = item?.id ?: ""
                    reRefresh()
                }

                override fun showView(view: TextView?, leftLabel: LinearLayout?, item: ClueAndInquiryItem?) {
                    view?.text = item?.name
                    leftLabel?.isSelected = item?.isSelect ?: false
                }
            }, Gravity.CENTER).addOnShowListener {
                // Rotates the arrow icon while the popup is open and turns it back on dismiss.
                mDataBinding.ivMoney?.animate()?.setDuration(150)?.rotation(180f)?.start()
            }.addOnDismissListener {
                mDataBinding.ivMoney?.animate()?.setDuration(150)?.rotation(0f)?.start()
            }.setList(getMoneyList()).setBackgroundDimAmount(0.45f).setYOffset(-DensityUtil.dp2px(8f))
                .setGravity(Gravity.CENTER).showAsDropDown(mDataBinding.llMoney)
        }
    }

    /**
     * Ends any refresh in progress, then starts a new automatic refresh 500 ms later so it begins
     * from a finished state. Every filter change except the preset date path goes through here.
     */
    fun reRefresh() {
        mDataBinding.smartRefreshLayout.finishRefresh()
        mDataBinding.smartRefreshLayout?.postDelayed({
            mDataBinding.smartRefreshLayout.autoRefresh()
        }, 500)
    }

    /**
     * In the personal dimension it opens account search with the current selection and permission
     * type, and the result returns under SELECT_ACCOUNT_REQUEST. Otherwise it opens the department
     * dialog seeded with departmentId, and the choice updates the id and label before refreshing.
     */
    private fun selectUser() {
        if (TextUtils.equals(selectTopBarItem?.id ?: "2", "2")) {
            val bundle = Bundle()
            selectAccounts?.let {
                bundle.putSerializable("selectAccounts", it as Serializable)
            }
            bundle.putInt("permissionType",mPermissionType)
            RouterUtil.launchSearchAccountActivity(requireActivity(), bundle, SELECT_ACCOUNT_REQUEST)
        } else {
            val bundle = Bundle()
            bundle.putInt("deptId", departmentId)
            SelectDepartmentDialog(this, requireActivity(), bundle, object : SelectDepartmentDialog.SelectCurrentListener {
                override fun resultCurrentItem(item: SelectDepartmentNode) {
                    departmentId = item.item.deptId
                    mDataBinding.tvPerson.text = item.item.name
                    recordDepartment = item.item.name
                    reRefresh()
                }
            }).setGravity(Gravity.BOTTOM).setHeight(0.8f).show()
        }
    }

    /**
     * Applies the starting date label and dimension; no request is sent here because the first
     * load comes from lazyInit.
     */
    private fun setView() {
        mDataBinding?.apply {
            tvDate.text = showTopTime
            showPersonView(item)
        }
        // Permission type 1 locks the person or department selector.
        mDataBinding.llPerson.isEnabled = mPermissionType != 1
    }

    override fun getLayoutId() = R.layout.fragment_performance_completion_layout

    override fun initData() {
        super.initData()
    }

    override fun initObserver() {
        super.initObserver()
        // Only the success state is handled here; a null payload changes nothing.
        mViewModel.getPerformanceTargetsNewData.observeState(this) {
            onSuccess {
                if (it != null) {
                    it.list?.forEach { data ->
                        data.fieldType = if (isProgressStatus) 1 else 2
                    }
                    mAdapter?.setNewInstance(it.list)
                    // The empty view is set only for a list of size 0; a null list skips it.
                    if (it.list?.size == 0) {
                        mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                    }
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
    }

    /**
     * Reads the filter state from the arguments before wiring the views. An empty showTopName
     * falls back to the user's orgName, or an empty string if there is no user info.
     */
    override fun initView() {
        super.initView()
        currency = arguments?.getString("currency") ?: ""
        mPermissionType = arguments?.getInt("permissionType", 0) ?: 0
        startDateTime = arguments?.getString("startDateTime") ?: ""
        endDateTime = arguments?.getString("endDateTime") ?: ""
        showTopTime = arguments?.getString("showTopTime") ?: ""
        val name = arguments?.getString("showTopName") ?: ""
        recordPerson = if (TextUtils.isEmpty(name)) (MarketingUserManager.getInstance().getUserInfo()?.orgName ?: "") else name
        // The selection passed in is restored, so the first request already carries those user
        // ids.
        arguments?.getSerializable("selectAccounts")?.let {
            @Suppress("UNCHECKED_CAST")
            selectAccounts = it as MutableList<EmailRecipientData>
        }
        initAdapter()
        initListeners()
        setView()
    }

    /**
     * Triggers the first load through the refresh listener installed in initView.
     */
    override fun lazyInit() {
        super.lazyInit()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    /**
     * These request codes tell the custom-range result apart from the account-search result in
     * onActivityResult.
     */
    val SELECT_CUSTOMER_TIME_REQUEST: Int = 200
    private val SELECT_ACCOUNT_REQUEST = 201

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without result data nothing changes, even when the result code is RESULT_OK.
        if (data == null) return
        if (requestCode == SELECT_CUSTOMER_TIME_REQUEST && resultCode == Activity.RESULT_OK) {
            // The hyphenated dates are kept as-is for the request; only the label is reformatted.
            startDateTime = data.getStringExtra("startDateTime") ?: ""
            endDateTime = data.getStringExtra("endDateTime") ?: ""
            val start = startDateTime.replace("-", ".")
            val end = endDateTime.replace("-", ".")
            mDataBinding.tvDate.text = "$start-$end"
            // The final text in tvDate is the custom-time label.
            showTopTime = CommonUtil.getString(R.string.customize_time)
            mDataBinding.tvDate.text = showTopTime
            reRefresh()
        } else if (requestCode == SELECT_ACCOUNT_REQUEST && resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            selectAccounts = data.getSerializableExtra("selectAccounts") as MutableList<EmailRecipientData>
            // The label is chosen by selection size. If all totalSize accounts are chosen, the org
            // name is shown. If exactly one is chosen, it shows the "wo" text plus the name when
            // that account is the signed-in user, or just the full name otherwise. Any other count
            // shows the custom search label. For example, with totalSize 1 and one account
            // selected, the first branch wins.
            val totalSize = data.getIntExtra("totalSize", 0)
            if (selectAccounts?.size == totalSize) {
                recordPerson = MarketingUserManager.getInstance().getUserInfo()?.orgName ?: ""
            } else if (selectAccounts?.size == 1) {
                val userId = MarketingUserManager.getInstance().getUserInfo()?.userId ?: ""
                val selectAccount = selectAccounts?.get(0)
                // Ids are compared as strings because the stored userId is a string while
                // targetUserId is an Int.
                recordPerson = if (TextUtils.equals(
                        selectAccount?.targetUserId.toString(), userId
                    )
                ) "${resStr(R.string.wo)} (${selectAccount?.fullname ?: ""})" else selectAccount?.fullname ?: ""
                mDataBinding.tvPerson.text = recordPerson
            } else {
                recordPerson = resStr(R.string.custom_search)
            }
            mDataBinding.tvPerson.text = recordPerson
            reRefresh()
        }
    }

    /**
     * Switches the dimension and its labels. A null item means the personal dimension. dataChange
     * true also refetches through reRefresh, while setView passes false.
     */
    fun showPersonView(item: TopBarBean? = null, dataChange: Boolean = false) {
        selectTopBarItem = item
        val isPerson = TextUtils.equals(selectTopBarItem?.id ?: "2", "2")
        mDataBinding.tvPerson.text = if (isPerson) recordPerson else recordDepartment
        mDataBinding.tvName.text = if (isPerson) resStr(R.string.employee) else resStr(R.string.department)
        if (dataChange) reRefresh()
    }
}
