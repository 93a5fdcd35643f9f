/*
 * Shows a paged table of resource statistics per employee or per department for a chosen date
 * range, and each statistic cell opens a filtered list screen. initView copies the arguments into
 * fields, sets up the listeners and builds the table header and adapter through showPersonView.
 * Each refresh or load-more sets mPageNo and calls getStaffResourceStat with the map from
 * getParams. The observer in initObserver then replaces or extends totalList and closes the
 * refresh-layout indicators. The date dialog, the custom time screen, the account search screen
 * and the department dialog each change filter fields and then start a new refresh.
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
import com.teltavia.common_core.bean.HeadUserInfo
import com.teltavia.common_core.bean.PersonResItem
import com.teltavia.common_core.bean.TopBarBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.widget.hrv.CommonAdapter
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.DashBoardEmployeeResAdapter
import com.teltavia.module_dashboard.adapter.SelectDepartmentNode
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.databinding.FragmentEmployeeResourceViewBinding
import com.teltavia.module_dashboard.dialog.SelectDateDialog
import com.teltavia.module_dashboard.dialog.SelectDepartmentDialog
import java.io.Serializable

/**
 * The filter state lives in the fields below and is read only when getParams builds a request, so
 * a changed field affects nothing until the next refresh or load-more.
 */
class EmployeeResourceFragment : BaseVmDbFragment<DashBoardViewModel, FragmentEmployeeResourceViewBinding>(){

    /**
     * When this is 1, setView disables the person selector. The value is also passed on to the
     * account search screen.
     */
    private var mPermissionType: Int =0
    /**
     * Filled from the arguments or from the account search result. The targetUserId of each entry
     * becomes part of the userIdList request value.
     */
    private var selectAccounts: MutableList<EmailRecipientData>? = null
    /**
     * Its id is sent as dimensionType. A null item counts as id "2", the employee view, here and
     * in getUserList, showPersonView and selectUser.
     */
    private var selectTopBarItem: TopBarBean? = null
    override fun getLayoutId(): Int  = R.layout.fragment_employee_resource_view

    /**
     * autoRefresh fires the onRefresh listener set in initListeners, which loads page 1 with the
     * current filters.
     */
    override fun initData() {
        super.initData()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    /**
     * startPage marks the first page: a reply for it replaces the table and any other page is
     * appended. For example, a refresh sets mPageNo to 1 and the next load-more raises it to 2. A
     * page of mPageSize (20) rows leaves load-more on.
     */
    var startPage = 1
    var mPageNo = 1
    var mPageSize = 20

    /**
     * Sent as startDate and endDate. They come from the arguments, the date dialog or the custom
     * time screen.
     */
    var startDateTime = ""
    var endDateTime = ""
    private var currency: String=""
    private var targetType: String = "1"

    /**
     * Text shown in tvDate. initView overwrites it with the showTopTime argument, or "" if that
     * argument is missing.
     */
    var showTopTime = CommonUtil.getString(com.teltavia.common_core.R.string.this_month)
    /**
     * Label for tvPerson in the employee view, while recordDepartment is the label for the
     * department view. showPersonView picks one by dimension.
     */
    private var recordPerson = resStr(R.string.all)
    private var recordDepartment = resStr(R.string.all_department)
    /**
     * Stays 0 until a department is chosen in the dialog, and is sent as departmentId.
     */
    private var departmentId: Int = 0
    /**
     * This is the list handed to the adapter. The observer changes it in place and then calls
     * notifyDataSetChanged.
     */
    var totalList: MutableList<PersonResItem> = ArrayList()
    var mAdapter: CommonAdapter<PersonResItem>? =null
    /**
     * JSON text of the selected user ids, rebuilt by getSelectUserIds before every request.
     */
    private var targetUserIdList = ""

    private fun getParams():MutableMap<String,String>{
        // Refreshes targetUserIdList from selectAccounts. When no accounts are selected the field
        // is set to an empty string.
        getSelectUserIds()
        val map = ArrayMap<String, String>()
        map["currency"]=currency
        // Falls back to "2" when no top bar item is set, the same default the other methods use.
        val dimensionType = selectTopBarItem?.id ?: "2"
        map["dimensionType"]=dimensionType
        map["startDate"]=startDateTime
        map["endDate"]=endDateTime
        map["userIdList"] = targetUserIdList
        map["departmentId"]=departmentId.toString()
        // mPageNo has already been set by the listener that triggered this request.
        map["pageNo"]=mPageNo.toString()
        map["pageSize"]=mPageSize.toString()
        return map
    }

    /**
     * Collects the targetUserId of every selected account, stores the result in targetUserIdList
     * and returns it.
     */
    private fun getSelectUserIds():String{
        val creators = ArrayList<Int>()
        selectAccounts?.let { list ->
            list.forEach {
                creators.add(it.targetUserId)
            }
        }

        // An empty or null selection sends an empty string rather than an empty JSON array.
        if (creators.size>0){
            val userIdsStr = GsonUtil.toJson(creators)
            targetUserIdList = userIdsStr
        } else {
            targetUserIdList = ""
        }
        return targetUserIdList
    }

    /**
     * Builds the users for the row at position, which must index the current totalList. The
     * employee view gives one user, whose userId becomes 0 when null. The department view gives
     * every entry of the row's userIdList, with a null fullname becoming "".
     */
    private fun getUserList(position: Int): MutableList<HeadUserInfo> {
        val data = totalList[position]
        val userList = ArrayList<HeadUserInfo>()
        val dimensionType = selectTopBarItem?.id ?: "2"
        val isSelectEmployee = TextUtils.equals(dimensionType,"2")
        if (isSelectEmployee){
            data?.let {
                userList.add(HeadUserInfo(it.userId?.toInt() ?: 0,it.userName))
            }
        }else{
            data?.userIdList?.forEach {
                val id = it.id
                val name = it.fullname ?: ""
                userList.add(HeadUserInfo(id,name))
            }
        }
        return userList
    }

    private fun initAdapter() {
        // Runs on every showPersonView call, so the adapter is rebuilt whenever the dimension
        // changes.
        mAdapter =   DashBoardEmployeeResAdapter(context,totalList,R.layout.hrv_move_layout,object : DashBoardEmployeeResAdapter.OnItemClickListener{
            override fun onItemChildClickListener(adapter: DashBoardEmployeeResAdapter, v: View,position: Int) {
                val userList = getUserList(position)
                // Each column opens a list screen for the row's users and the current date range.
                // tv_3 opens clue list type 1, tv_4 and tv_5 open customer list types 1 and 2, and
                // tv_6, tv_7 and tv_8 open inquiry list types 1, 3 and 6. Other views are ignored.
                when (v.id) {
                    R.id.tv_3 -> {
                        val bundle = Bundle()
                        bundle.putString("startDateTime",startDateTime)
                        bundle.putString("endDateTime",endDateTime)
                        RouterUtil.launchClueListActivity(1,null,userList,bundle)
                    }
                    R.id.tv_4 -> {
                        val bundle = Bundle()
                        bundle.putString("startDateTime",startDateTime)
                        bundle.putString("endDateTime",endDateTime)
                        RouterUtil.launchCustomerListActivity(1,userList,bundle)
                    }
                    R.id.tv_5 -> {
                        val bundle = Bundle()
                        bundle.putString("startDateTime",startDateTime)
                        bundle.putString("endDateTime",endDateTime)
                        RouterUtil.launchCustomerListActivity(2,userList,bundle)
                    }
                    R.id.tv_6 -> {
                        val bundle = Bundle()
                        bundle.putString("startDateTime",startDateTime)
                        bundle.putString("endDateTime",endDateTime)
                        RouterUtil.launchInquiryListActivity(1,null,userList,bundle)
                    }
                    R.id.tv_7 -> {
                        val bundle = Bundle()
                        bundle.putString("startDateTime",startDateTime)
                        bundle.putString("endDateTime",endDateTime)
                        RouterUtil.launchInquiryListActivity(3,null,userList,bundle)
                    }
                    R.id.tv_8 -> {
                        val bundle = Bundle()
                        bundle.putString("startDateTime",startDateTime)
                        bundle.putString("endDateTime",endDateTime)
                        RouterUtil.launchInquiryListActivity(6,null,userList,bundle)
                    }
                    else -> {}
                }
            }
        })
        mDataBinding.hView?.setAdapter(mAdapter)
    }

    override fun initObserver() {
        super.initObserver()
        // A success fills the table. onComplete handles replies that carry no data.
        mViewModel.getStaffResourceStatData.observeState(this){
            onSuccess { data->
                data?.let {list->
                    if (list.list.size <mPageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // The refresh indicator is closed for every successful reply, and the
                    // load-more indicator only for later pages.
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    // Page 1 replaces the list and later pages are appended. For example, a second
                    // page of 20 rows grows totalList from 20 to 40.
                    if (mPageNo==startPage){
                        totalList.clear()
                        totalList.addAll(list.list)
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    }else{
                        totalList.addAll(list.list)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            }
            // A failed or empty reply ends its own indicator, and a load-more that brought no rows
            // gives its page back, so the next load-more asks for it again.
            onComplete {
                if (it !is ApiSuccessResponse<*> || it.response == null) {
                    if (mPageNo == startPage) {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        // For example, a failed load-more of page 3 sets mPageNo back to 2, and
                        // the next load-more requests 3 again.
                        mPageNo--
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }

    private  fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The increment comes before getParams so that the request asks for the next page.
                mPageNo++
                mViewModel.getStaffResourceStat(getParams())

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to startPage makes the observer clear the table instead of appending
                // to it.
                mPageNo = startPage
                mViewModel.getStaffResourceStat(getParams())
            }

        })

        // The dialog item's startDateTime decides the action. "cancel" only closes the dialog.
        // "-1" opens the custom time screen, whose result arrives in onActivityResult under
        // request code 200. Any other item supplies its own dates and label.
        mDataBinding.llDate.setOnClickListener {
            val selectDateDialog = SelectDateDialog(requireActivity())
            selectDateDialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()
            selectDateDialog.setOnClickSelectListener(object : OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = adapter.data[position] as DashBoardDate
                    when (item.startDateTime) {
                        "cancel" -> {
                        }
                        "-1" -> {
                            // The custom time screen receives the current range and reports back
                            // to the host activity with SELECT_CUSTOMER_TIME_REQUEST.
                            com.teltavia.module_dashboard.dashboard.DashBoardCustomizeTimeActivity.toStart(
                                mActivity as BaseParentActivity,SELECT_CUSTOMER_TIME_REQUEST,startDateTime,endDateTime)
                            // Records an analytics event for the dashboard.
                            BuriedPoint.event("dashBoard", "仪表盘数据-业绩完成情况-选择自定义时间")

                        }
                        else -> {
                            startDateTime = item.startDateTime
                            endDateTime = item.endDateTime
                            showTopTime = item.name
                            mDataBinding.tvDate.text = showTopTime
                            // Triggers onRefresh, which reloads from page 1 with the new dates.
                            mDataBinding.smartRefreshLayout.autoRefresh()

                            BuriedPoint.event("dashBoard", "仪表盘数据-业绩完成情况-选择时间-${item.name}")
                        }
                    }
                    // Runs for every choice, including cancel.
                    selectDateDialog.dismiss()
                }
            })
        }

        mDataBinding.llPerson.setOnClickListener {
            selectUser()
        }
    }

    /**
     * Request codes that onActivityResult uses to tell the custom time result apart from the
     * account search result.
     */
    private val SELECT_CUSTOMER_TIME_REQUEST = 200
    private var SELECT_ACCOUNT_REQUEST = 201

    /**
     * Ends any refresh in progress, then starts an auto refresh after 500 ms. That refresh runs
     * onRefresh from page 1 with the current filters.
     */
    private  fun reRefresh() {
        mDataBinding.smartRefreshLayout.finishRefresh()
        mDataBinding.smartRefreshLayout?.postDelayed({
            mDataBinding.smartRefreshLayout.autoRefresh()
        }, 500)
    }

    override fun initView() {
        super.initView()

        // Missing arguments become empty strings, and a missing permissionType becomes 0.
        currency = arguments?.getString("currency") ?: ""
        mPermissionType = arguments?.getInt("permissionType",0) ?: 0

        startDateTime = arguments?.getString("startDateTime") ?: ""
        endDateTime = arguments?.getString("endDateTime") ?: ""
        showTopTime = arguments?.getString("showTopTime") ?: ""
        val showTopName = arguments?.getString("showTopName") ?: ""
        selectTopBarItem = arguments?.getParcelable<TopBarBean>("topBarBean")

        var topName = ""
        // An empty showTopName is replaced by the current user's orgName, or by "" when there is
        // no user info.
        topName = if (TextUtils.isEmpty(showTopName)) {
            MarketingUserManager.getInstance().userInfo?.orgName ?: ""
        } else showTopName
        recordPerson = topName

        // The serializable argument is cast to a list of EmailRecipientData and becomes the
        // preselected accounts.
        val accList = arguments?.getSerializable("selectAccounts")
        if (accList != null) {
            selectAccounts = accList as MutableList<EmailRecipientData>
        }

        // Listeners must exist before any autoRefresh. setView then builds the header and adapter
        // through showPersonView.
        initListeners()

        setView()
    }

    /**
     * Also starts a refresh, through the same onRefresh path as initData.
     */
    override fun lazyInit() {
        super.lazyInit()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    private fun setView() {
        mDataBinding?.let { db ->
            db.tvDate.text = showTopTime
            showPersonView(selectTopBarItem)
        }

        // Permission type 1 disables llPerson, so selectUser cannot be reached from it.
        mDataBinding.llPerson.isEnabled = mPermissionType != 1
    }

    /**
     * Can be called with a new top bar item to switch dimension. It updates the label and the
     * first header column, rebuilds the adapter, and reloads when needRefresh is true.
     */
    fun showPersonView(bean: TopBarBean?=null,needRefresh:Boolean=false){
        selectTopBarItem = bean
        val dimensionType = bean?.id ?: "2"
        var isSelectEmployee = TextUtils.equals(dimensionType,"2")
        var topName = if (isSelectEmployee) recordPerson else recordDepartment
        mDataBinding.tvPerson.text = topName


        val userNameHead = if (isSelectEmployee){
            resStr(R.string.employee)
        }else{
            resStr(R.string.department)
        }
        // The fixed column titles come from employee_res_str, and the first column is titled
        // employee or department.
        val headTitles =resources.getStringArray(R.array.employee_res_str)
        val mHeadTitleSubList = arrayOf(userNameHead)

        mDataBinding.hView?.setHeaderListData(headTitles,mHeadTitleSubList)

        initAdapter()
        if (needRefresh){
            reRefresh()
        }
    }

    /**
     * In the employee view this opens account search with the current selection and permission
     * type under request code 201. In the department view it opens a dialog preset to
     * departmentId, and a choice there updates the id and label and then reloads.
     */
    private  fun selectUser() {
        val dimensionType = selectTopBarItem?.id ?: "2"
        var isSelectEmployee = TextUtils.equals(dimensionType,"2")
        if (isSelectEmployee){
            //个人
            val bundle = Bundle()
            selectAccounts?.let {
                bundle.putSerializable("selectAccounts",it as Serializable)
            }
            bundle.putInt("permissionType",mPermissionType)
            RouterUtil.launchSearchAccountActivity(requireActivity(),bundle,SELECT_ACCOUNT_REQUEST)
        }else{
            val bundle = Bundle()
            bundle.putInt("deptId",departmentId)
            SelectDepartmentDialog(this@EmployeeResourceFragment,requireActivity(), bundle, object : SelectDepartmentDialog.SelectCurrentListener{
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
     * A null Intent is ignored, and both branches also require RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            if (requestCode == SELECT_CUSTOMER_TIME_REQUEST && resultCode== Activity.RESULT_OK){
                startDateTime = data.getStringExtra("startDateTime") ?: ""
                endDateTime = data.getStringExtra("endDateTime") ?: ""

                // Dashes become dots for the range text. The next lines then replace tvDate's text
                // with the custom time label.
                val startTime = startDateTime.replace("-", ".")
                val endTime = endDateTime.replace("-", ".")

                mDataBinding.tvDate.text ="$startTime-$endTime"
                showTopTime = CommonUtil.getString(R.string.customize_time)
                mDataBinding.tvDate.text = showTopTime

                reRefresh()
            }else if (requestCode ==SELECT_ACCOUNT_REQUEST && resultCode== Activity.RESULT_OK){

                // Replaces the whole selection with the list returned by account search.
                selectAccounts = data.getSerializableExtra("selectAccounts") as MutableList<EmailRecipientData>
                val totalSize = data.getIntExtra("totalSize",0)
                // If every account is selected, the label is orgName. If exactly one is selected,
                // it is marked as the current user when its id matches the user's id as a string,
                // and otherwise shows its name. Any other count uses custom_search. For example, 1
                // of 10 takes the single-user branch, while 3 of 10 uses custom_search.
                if (selectAccounts?.size == totalSize){
                    recordPerson = MarketingUserManager.getInstance().userInfo?.orgName ?: ""
                }else if (selectAccounts?.size == 1) {
                    var tempPersonData = MarketingUserManager.getInstance().userInfo?.userId ?: ""
                    val persons = selectAccounts?.get(0)
                    recordPerson = if (TextUtils.equals(persons?.targetUserId.toString(), tempPersonData)) {
                        resStr(R.string.wo) + " (" + (persons?.fullname ?: "") + ")"
                    } else {
                        persons?.fullname ?: ""
                    }
                    mDataBinding.tvPerson.text = recordPerson
                } else {
                    recordPerson = resStr(R.string.custom_search)
                }
                mDataBinding.tvPerson.text = recordPerson
                // Reloads from page 1 with the new user filter.
                reRefresh()
            }
        }
    }
}
