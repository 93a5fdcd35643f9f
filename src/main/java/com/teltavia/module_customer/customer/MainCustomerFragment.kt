/*
 * Shows a paged, sortable and filterable customer list whose rows can be claimed, marked or
 * unmarked from a swipe menu. initView wires the RecyclerView and pull-to-refresh. Each refresh
 * resets pageNo to 1 and asks the view model for permissions and common searches; the permission
 * observer then requests the first page built by getParams. The mutable fields form the shared
 * query state that the title popup, sort popup, filter screen and bundle arguments change before a
 * refresh. Results from the detail, filter and add screens patch a row in place, remove it or
 * reload the list.
 */
package com.teltavia.module_customer.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.common_core.bean.HomeFilterDialogItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MainCustomerAdapter
import com.teltavia.module_customer.customer.model.CustomerViewModel
import com.teltavia.module_customer.customer.util.filterCustomerId
import com.teltavia.module_customer.databinding.FragmentMainCustomerBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.filterResValue
import com.teltavia.module_customer.filter.CrmFilterActivity
import com.teltavia.module_customer.search.SearchCustomerActivity
import com.teltavia.module_customer.util.CrmMapFilter
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

@Route(path = "/module_customer/mainCustomerFragment")
class MainCustomerFragment :
    BaseVmDbFragment<CustomerViewModel, FragmentMainCustomerBinding>() {

    var customerAdapter: MainCustomerAdapter? = null
    var homeFilterDialogItem: HomeFilterDialogItem? = null
    private var isTopArrow = false
    var isfilterBatchClaimPermission =
        false      //当为true的时候，说明有修改是否关注的权限，当为false的时候，说明没有关注客户标注的权限，隐藏此按钮
    var recordEmailCommonSearchItem: EmailCommonSearchItem? = null
    private var selectPosition = 0 //单页面修改的位置
    private var CUSTOOMER_REQUEST_CODE = 100 //进入客户详情页面的标志
    /**
     * Page number of the last list request. The list observer reads it: 1 replaces the rows, any
     * higher value appends them.
     */
    var pageNo = 1
    /**
     * A page shorter than this tells the refresh layout there is no more data to load.
     */
    var pageSize = 20
    private var FILTER_REQUEST = 1
    private var ADD_CUSTOMER_REQUEST = 200
    /**
     * Passed to the filter screen and replaced by the bean that screen returns; onArgumentAction
     * always leaves it non-null.
     */
    private var filterItem: CrmFilterBean? = null
    /**
     * Sent as subUserIds. A non-empty value alone is enough to show the filter button as selected.
     */
    private var currentPagerCustomerId = ""
    /**
     * Title shown in the top bar and handed to the title popup together with currentPagerId, so
     * the popup can show the current choice.
     */
    var currentPagerName: String = resStr(R.string.customer)
    var currentPagerId = ""
    var filterMapToJson = "" //筛选条件对应的JSON
    var commonSearchStr = ""
    /**
     * Query actually sent to the server. It is always rebuilt with CrmMapFilter.getQueryStr from
     * commonSearchStr and filterMapToJson whenever either of them changes.
     */
    var filterMapToServerJson = ""
    /**
     * Sent as listType. The title popup sets it to "3", "2" or "1" for popup types "1", "2" and
     * "3", and copies the type itself for "5".
     */
    var gh_customer = ""
    /**
     * Keeps the bundle's gh_customer value, so popup type "4" can still choose listType "1" or "3"
     * after gh_customer has been changed.
     */
    var isGhFlag = ""
    var highseasGroupId = ""      //公海客户组id
    /**
     * "12" switches the common-search type and filter screen mode to "4". "11" removes rows that
     * end up unmarked. Other values need no special handling.
     */
    var filterCustomerType = ""
    /**
     * The same list object is passed to the title popup and refilled in place, so the popup always
     * shows the latest common searches.
     */
    var topViewCommonSearchList = mutableListOf<EmailCommonSearchItem>()
    private var departmentIds = ""//部门ID
    /**
     * Chosen in onArgumentAction from isGhFlag and applied to each fresh common-search list
     * through filterResValue.
     */
    var topViewMap: Map<String, Int> = ArrayMap() //key -- value 相对应 绑定服务器数据和本地textView


    /**
     * Builds the tappable title with its arrow and hangs it in the center of the top bar. Picking
     * a common search in the popup rewrites the query state, renames the title and triggers a
     * refresh, which goes through onRefresh.
     */
    private fun addTopTitle() {
        // Syncs the filter button's selected state with the state taken from the arguments before
        // the title is shown.
        isShowFilterView()
        val leftView = LayoutInflater.from(activity).inflate(R.layout.top_arrow_title_view, null)
        val tvTitle = leftView.findViewById<TextView>(R.id.tv_title)
        val ivArrow = leftView.findViewById<AppCompatImageView>(R.id.iv_arrow)
        tvTitle.text = currentPagerName

        // Assumes the host activity is a BaseParentActivity, because the popup needs it.
        val parentActivity = activity as BaseParentActivity
        leftView.setOnClickListener {
            PopuWindowUtil.initAllCustomerPopuWindow(
                parentActivity,
                mDataBinding.topBar,
                ivArrow,
                currentPagerName,
                currentPagerId,
                topViewCommonSearchList,
                object : PopuWindowUtil.ClickCommonSearchListener {
                    override fun clickCommonSearchListener(
                        item: EmailCommonSearchItem,
                        position: Int
                    ) {
                        // Cleared first so that only type "4" keeps its extra sub-user and
                        // department values in getParams; every other choice drops them.
                        recordEmailCommonSearchItem = null
                        // Each branch sets listType, the high-seas group and the common-search
                        // text. An unknown searchType leaves the query unchanged but still renames
                        // the title and refreshes.
                        when (item.searchType) {
                            "1" -> {//所有客户（私海）
                                commonSearchStr = ""
                                filterMapToServerJson =
                                    CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                highseasGroupId = ""
                                gh_customer = "3"
                            }
                            "2" -> {//员工客户
                                commonSearchStr = ""
                                filterMapToServerJson =
                                    CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                highseasGroupId = ""
                                gh_customer = "2"
                            }
                            "3" -> {//公海客户
                                gh_customer = "1"
                                commonSearchStr = ""
                                filterMapToServerJson =
                                    CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                highseasGroupId = item.id
                            }
                            "4" -> {//系统自带 searchType == 4
                                recordEmailCommonSearchItem = item
                                // Stays within the list family the fragment was opened with: a
                                // high-seas launch (isGhFlag "1") gives listType "1", anything
                                // else gives "3".
                                gh_customer = if (TextUtils.equals(isGhFlag, "1")) "1" else "3"
                                highseasGroupId = ""
                                commonSearchStr = item.searchContent
                                filterMapToServerJson =
                                    CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                            }
                            "5" -> { //私有客户
                                // item.searchType is "5" in this branch, so listType becomes "5".
                                gh_customer = item.searchType
                                highseasGroupId = ""
                                commonSearchStr = item.searchContent
                                filterMapToServerJson =
                                    CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                            }
                        }
                        currentPagerName = item.searchName
                        currentPagerId = item.id
                        tvTitle.text = currentPagerName
                        // Runs onRefresh, which starts again from page 1 with the new query.
                        mDataBinding.smartRefreshLayout.autoRefresh()
                    }
                })
        }
        mDataBinding.topBar.addCenterView(leftView)
    }

    /**
     * Requests the common searches for the title popup; the commonSearchListData observer stores
     * the reply.
     */
    private fun getCommonlyData() {
        // For example, filterCustomerType "12" sends type "4", while "" or "11" sends type "1".
        val customerType = if (TextUtils.equals(filterCustomerType, "12")) {
            "4"
        } else {
            "1"
        }
        mViewModel.getCommonSearchList(
            arrayMapOf(
                "type" to customerType
            )
        )
    }

    /**
     * Builds the list request from the current query state plus the given page. With no sort
     * chosen it adds orderColumn cpUpdateTime and orderType desc, for example. The optional values
     * from the recorded common search are added only when non-empty, so blank values are never
     * sent.
     */
    fun getParams(pageNo: Int): MutableMap<String, String> {
        val params = arrayMapOf(
            "query" to filterMapToServerJson,//筛选条件
            "subUserIds" to currentPagerCustomerId,//筛选条件
            "pageNo" to pageNo.toString(),
            "pageSize" to pageSize.toString(),
            "highseasGroupId" to highseasGroupId,//哪个公海的组id
            "departmentIds" to departmentIds
        )
        // The sort item from the sort popup supplies the column and direction.
        homeFilterDialogItem?.let {
            params["orderColumn"] = it.key
            params["orderType"] = it.asc //asc 升序 desc 降序
        } ?: run {
            params["orderColumn"] = "cpUpdateTime"
            params["orderType"] = "desc"
        }
        params["listType"] = gh_customer
        // Set only by title popup type "4"; otherwise none of the keys below are sent.
        recordEmailCommonSearchItem?.let {
            if (!TextUtils.isEmpty(recordEmailCommonSearchItem?.subUserOptTypeValue)) {
                params["subUserOptTypeValue"] =
                    recordEmailCommonSearchItem?.subUserOptTypeValue!!
            }

            if (!TextUtils.isEmpty(recordEmailCommonSearchItem?.departmentOptTypeValue)) {
                params["departmentOptTypeValue"] =
                    recordEmailCommonSearchItem?.departmentOptTypeValue!!
            }

            if (!TextUtils.isEmpty(recordEmailCommonSearchItem?.subUserOptTypeBeforeValue)) {
                params["subUserOptTypeBeforeValue"] =
                    recordEmailCommonSearchItem?.subUserOptTypeBeforeValue!!
            }

            if (!TextUtils.isEmpty(recordEmailCommonSearchItem?.subUserOptTypeName)) {
                params["subUserOptTypeName"] = recordEmailCommonSearchItem?.subUserOptTypeName!!
            }

            if (!TextUtils.isEmpty(recordEmailCommonSearchItem?.departmentOptTypeName)) {
                params["departmentOptTypeName"] =
                    recordEmailCommonSearchItem?.departmentOptTypeName!!
            }

            if (!TextUtils.isEmpty(recordEmailCommonSearchItem?.subUserOptTypeBeforeName)) {
                params["subUserOptTypeBeforeName"] =
                    recordEmailCommonSearchItem?.subUserOptTypeBeforeName!!
            }

        }

        return params
    }


    /**
     * Creates the adapter, attaches the swipe menu creator and menu click listener, and starts the
     * first refresh at once.
     */
    private fun initAdapter() {
        customerAdapter = MainCustomerAdapter()
        mDataBinding.run {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.run {
                // The creator runs for each row and reads isfilterBatchClaimPermission, so rows
                // built before permissions arrive have no swipe menu.
                setSwipeMenuCreator(mSwipeMenuCreator)
                setOnItemMenuClickListener(mItemMenuClickListener)
                setLayoutManager(layoutManager)
                adapter = customerAdapter
            }

            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // pageNo is raised before the request, and the list observer reads it to
                    // decide between append and replace. A failed load-more lowers it again, so
                    // the next load-more asks for the same page.
                    pageNo++
                    val params = getParams(pageNo)
                    params?.let {
                        mViewModel.getHomeCustomerList(it)
                    }
                }

                // A refresh does not request the list directly. getMoreBtnDialog's observer
                // requests page 1 after permissions are stored, so the swipe menu and add button
                // follow the latest permissions.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    // The pull animation ends at once; the progress dialog shown next tracks the
                    // request and is hidden by the list observer.
                    smartRefreshLayout.finishRefresh()
                    showProgress()
                    mViewModel.getMoreBtnDialog()
                    getCommonlyData()
                }
            })
            // Fires onRefresh, which loads the first page.
            smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Row touched in the swipe menu. The marker and claim observers read it to update or remove
     * that row; -1 means no row has been touched yet.
     */
    var selectCurrentPosition = -1
    /**
     * Handles swipe menu taps. Unclaimed customers and marked ones ask for confirmation first. An
     * unmarked, claimed customer is marked at once.
     */
    private val mItemMenuClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
        menuBridge.closeMenu()
        val direction = menuBridge.direction // 左侧还是右侧菜单。
        val menuPosition = menuBridge.position // 菜单在RecyclerView的Item中的Position。
        // Only direction -1 is handled; mSwipeMenuCreator adds items only to the right menu.
        if (direction == -1) {
            selectCurrentPosition = adapterPosition
            val item = customerAdapter?.data?.get(adapterPosition)

            // An empty companyManagers means the customer has no manager yet, so the dialog offers
            // to claim it.
            if (TextUtils.isEmpty(item?.companyManagers)) {
                showMarkDialog(item)
            } else if (item?.marker == 1) {
                showMarkDialog(item)
            } else {
                val map = arrayMapOf<String, String>()
                item?.let {
                    map["id"] = it.companyId.toString()
                }//id
                // The row's marker is changed before the request. The isMarker observer then
                // redraws the row, or removes it in the "11" list.
                item?.marker = 1
                map["marker"] = item?.marker.toString()//客户的关注状态
                map["form-data"] = "form-data"
                mViewModel.marketCustomer(
                    map
                )
            }
        }
    }

    /**
     * Asks the user to confirm a claim or an unmark. On OK it sends getBatchClaim, whose success
     * removes the row, or it sets marker 2 and sends marketCustomer. Cancel only closes the
     * dialog.
     */
    private fun showMarkDialog(item: HomeCustomerItem?) {
        item?.let {
            var tittle = ""
            var message = ""

            // The same rule as the swipe menu: no manager means claim, otherwise only marker 1
            // gets a title and message.
            if (TextUtils.isEmpty(item.companyManagers)) {
                tittle = resStr(R.string.claim_customer)
                message = resStr(R.string.are_you_sure_you_want_to_claim_this_client)
            } else {
                // Any marker other than 1 leaves the title and message empty.
                when (item.marker) {
                    1 -> {
                        tittle = resStr(R.string.cancel_emphasis_markers)
                        message = resStr(R.string.are_you_sure_to_unhighlight_this_customer)
                    }
                    else -> {

                    }
                }
            }

            // Layout id 0 means no extra child view; only the dialog's built-in title, message and
            // buttons are used.
            val markDialog = object : BaseStyle2Dialog(requireContext()) {
                override fun getChildInflater(): Int = 0

                override fun initChildView(view: View?) {

                }

            }
            // The texts are set after show(), so they are written into views that already exist.
            markDialog.setWidth(0.8f)
            markDialog.show()
            markDialog.setLeftBtnText(resStr(R.string.cancel))
            markDialog.setRightBtnText(resStr(R.string.ok))
            markDialog.getTitleView().text = tittle
            markDialog.getTvMessage().gravity = Gravity.LEFT
            markDialog.setTextMessage(message)
            markDialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun leftBtnListener() {

                }

                override fun rightBtnListener() {
                    if (TextUtils.isEmpty(item.companyManagers)) {
                        val map = arrayMapOf<String, String>()
                        // Missing user info or missing fields are sent as empty strings instead of
                        // failing.
                        val userInfo = MarketingUserManager.getInstance().userInfo
                        val fullName: String =
                            if (userInfo?.fullName == null) "" else userInfo?.fullName!!
                        val userId: String =
                            if (userInfo?.userId == null) "" else userInfo?.userId!!
                        map["operateUserName"] = fullName//当前操作人名字
                        map["operateUserId"] = userId//当前操作人ID
                        map["companyId"] = item.companyId.toString()
                        map["form-data"] = "form-data"
                        mViewModel.getBatchClaim(
                            map
                        )
                    } else {
                        val map = arrayMapOf<String, String>()
                        item.let {
                            map["id"] = it.companyId.toString()
                        }//id
                        // Like the swipe path, the row is changed first and the isMarker observer
                        // then updates or removes it.
                        item.marker = 2
                        map["marker"] =
                            item.marker.toString()//客户的关注状态
                        map["form-data"] = "form-data"
                        mViewModel.marketCustomer(
                            map
                        )
                    }
                }
            })
        }

    }


    /**
     * The floating add button opens the add screen for ADD_CUSTOMER_REQUEST; its result reloads
     * the list in onActivityResult.
     */
    private fun initDragView() {
        mDataBinding.dragview.setOnDragViewClickListener { view ->
            NewAddCustomerActivity.fragmentToStart(this, "", "2", ADD_CUSTOMER_REQUEST)
            BuriedPoint.event("addCustomer", "客户列表-新建客户")
        }
    }

    /**
     * Wires row taps, search, sort and filter. Runs after initAdapter, because customerAdapter
     * must already exist.
     */
    private fun initListeners() {
        initDragView()
        // The tapped position is kept in selectPosition so the detail screen's result can patch or
        // remove that row.
        customerAdapter?.setOnItemClickListener { adapter, view, pos ->
            selectPosition = pos
            var item = adapter.data[pos] as HomeCustomerItem
            CustomerInfoActivity.toStart(
                this,
                item.companyId.toString(),
                item.marker,
                CUSTOOMER_REQUEST_CODE
            )
        }
        mDataBinding.run {
            topBar.iv_right.setOnClickListener {
                startActivity(Intent(activity, SearchCustomerActivity::class.java))
            }

            // Choosing a sort item keeps it in homeFilterDialogItem for getParams, marks the sort
            // header as selected and refreshes the list.
            llSort.setOnClickListener {
                PopuWindowUtil.initCustomerUpdateTimePopuWindow(requireContext(),
                    llSort,
                    homeFilterDialogItem,
                    LocalData.getHomeFilterTimeData(),
                    3,
                    object : PopuWindowUtil.SelectCallBack {
                        override fun selectPosition(item: Any) {
                            if (item is HomeFilterDialogItem) {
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

            // The filter screen is opened in mode "1" for ordinary lists and "4" for type "12",
            // and gets the current filterItem so it can show the current choices.
            llFilter.setOnClickListener {
                if (!TextUtils.equals(filterCustomerType, "12")) {
                    CrmFilterActivity.toStart(this@MainCustomerFragment, "1", filterItem, FILTER_REQUEST)
                } else {
                    CrmFilterActivity.toStart(
                        this@MainCustomerFragment,
                        "4",
                        filterItem,
                        FILTER_REQUEST
                    )//公海客户
                }
            }
        }
    }

    /**
     * The filter icon and label count as active when there is either a filter JSON or a sub-user
     * selection.
     */
    private fun isShowFilterView() {
        mDataBinding.ivFilter.isSelected = (!TextUtils.isEmpty(filterMapToJson) || !TextUtils.isEmpty(
            currentPagerCustomerId
        ))
        mDataBinding.tvFilterSlect.isSelected = (!TextUtils.isEmpty(filterMapToJson) || !TextUtils.isEmpty(
            currentPagerCustomerId
        ))
    }


    /**
     * 删除当前Poistion的Item
     */
    fun removeCurrentPosition(selectCurrentPosition: Int) {
        // An index outside the adapter data is passed straight to the adapter. When the last row
        // goes, the empty view is shown.
        customerAdapter?.removeAt(selectCurrentPosition)
        val itemCount = customerAdapter?.data?.size
        if (itemCount == 0) {
            customerAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
        }
    }

    //创建菜单：
    private val mSwipeMenuCreator: SwipeMenuCreator =
        SwipeMenuCreator { leftMenu, rightMenu, position ->
            if (!isfilterBatchClaimPermission) {
                return@SwipeMenuCreator
            }

            customerAdapter?.data?.let {
                if (it.size > 0) {
                    // Position is the adapter position of the row being built, so the button text
                    // follows that row's current state.
                    val item = (it[position]) as HomeCustomerItem?
                    item?.let {
                        val width = resources.getDimensionPixelSize(R.dimen.dp_81)
                        // Claim when there is no manager, "cancel emphasis" when marker is 1,
                        // otherwise "mark".
                        val title = if (TextUtils.isEmpty(item.companyManagers)) {
                            resStr(R.string.claim)
                        } else {
                            if (item.marker == 1) {
                                resStr(R.string.cancel_emphasis_markers_n)
                            } else {
                                resStr(R.string.markers_customer_n)
                            }
                        }
                        // 添加右侧的，如果不添加，则右侧不会出现菜单。
                        val menuItemTrue = SwipeMenuItem(context).setBackground(R.color.clo_436ef6)
                            .setText(title).setTextColor(
                                CommonUtil.getColor(requireContext(), R.color.white)
                            ) // 文字颜色。
                            .setWidth(width) // 宽度。
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        rightMenu.addMenuItem(menuItemTrue) // 添加一个按钮到右侧菜单。
                    }
                }
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_main_customer

    /**
     * Connects view model results to the list, the swipe actions and the title popup.
     */
    override fun initObserver() {
        super.initObserver()
        mViewModel.customerList.observe(this) { result ->
            result.isResult({
                result.data?.let {
                    val records = it.list
                    // For example, with pageSize 20 a reply of 13 records stops further load-more;
                    // exactly 20 leaves it enabled.
                    if (records.size < pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // The total count label is shown only when the server reports at least one
                    // customer.
                    if (it.totalSize > 0) { //客户总数
                        mDataBinding.tvTotalNum.text =
                            resStr(R.string.total_individual_client, it.totalSize.toString())
                        mDataBinding.tvTotalNum.visibility = View.VISIBLE
                    } else {
                        mDataBinding.tvTotalNum.visibility = View.GONE
                    }
                    // pageNo 1 replaces the data, so a refresh drops earlier pages; later pages
                    // are appended.
                    when (pageNo) {
                        1 -> {
                            customerAdapter?.setNewInstance(records)
                            if (records.size == 0) {
                                customerAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                            }
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        }
                        else -> {
                            customerAdapter?.addData(records)
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    }
                }
                hideProgress()
            }, {
                // Only a first-page failure had a progress dialog to close. A later-page failure
                // rolls back the page counter.
                if (pageNo == 1) {
                    hideProgress()
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    pageNo--
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
            })
        }

        // A successful mark or unmark either redraws the touched row or, in the "11" list, removes
        // a row that is no longer marked.
        mViewModel.isMarker()?.observe(this) { result ->
            result.isResult({
                if (result.data == true) {
                    // The row's marker was already changed before the request, so it shows the new
                    // state.
                    if (filterCustomerType == "11") {
                        val itemFlag =
                            customerAdapter?.data?.get(selectCurrentPosition)
                        if (itemFlag?.marker != 1) {
                            removeCurrentPosition(selectCurrentPosition)
                        }
                    } else {
                        customerAdapter?.notifyItemChanged(selectCurrentPosition)
                    }
                }
            }, {})
        }

        // Stores the permission set, switches the add button and the swipe menu permission, then
        // requests the current page.
        mViewModel.moreDialogBtnData?.observe(this) { data ->
            data.isResult({
                data.data?.let { btnBean ->
                    val dataBean = data.data?.listCompanyForNewAndGH
                    if (dataBean != null) {
                        MarketingUserManager.getInstance().setPermissionsAttribute(btnBean)//记录该用户的权限
                        val isShowDialog = filterCustomerId(dataBean, 10741)   //判断有没有客户权限，有的话显示添加客户按钮
                        isfilterBatchClaimPermission =
                            filterCustomerId(dataBean, 10767)  //判断有没有修改是否关注的权限
                        if (isShowDialog) {
                            mDataBinding.dragview.visibility = View.VISIBLE
                        } else {
                            mDataBinding.dragview.visibility = View.GONE
                        }
                        // This is where the list is requested on refresh. A reply without
                        // listCompanyForNewAndGH, or a failed one, requests it below as well, so
                        // the progress shown in onRefresh is closed by the list result.
                        val params = getParams(pageNo)
                        params?.let {
                            mViewModel.getHomeCustomerList(it)
                        }
                    }
                }
                // Covers a successful reply without listCompanyForNewAndGH; the block above does
                // not request the list in that case.
                if (data.data?.listCompanyForNewAndGH == null) {
                    getParams(pageNo)?.let { mViewModel.getHomeCustomerList(it) }
                }
            }, {
                // A failed permission call still loads the list with the last known permissions.
                getParams(pageNo)?.let { mViewModel.getHomeCustomerList(it) }
            })
        }

        mViewModel?.batchClaim?.observeState(this) {
            /**批量领取时，成功的回调*/
            onSuccess {
                // The claimed row is removed from this list.
                removeCurrentPosition(selectCurrentPosition)
            }

            onFailed {
                ToastUtils.show(it)
            }
        }

        /**################ 顶部 pop 列表中展示的常用搜索数据 ################*/
        mViewModel?.commonSearchListData?.observeState(this) {
            // The whole list is replaced in place, and titles for the known search types come from
            // topViewMap.
            onSuccess {
                it?.let {
                    topViewCommonSearchList.clear()
                    topViewCommonSearchList.addAll(it)
                    topViewCommonSearchList.filterResValue(topViewMap)
                }
            }
        }
    }

    /**
     * Adapter first, because initListeners attaches the item click to it and addTopTitle reads the
     * state set by onArgumentAction.
     */
    override fun initView() {
        super.initView()
        initAdapter() //初始化RecyclerView以及下拉刷新控件
        addTopTitle()
        initListeners() //初始化监听器
    }

    /**
     * Closes any open swipe menu when lazy initialization runs.
     */
    override fun lazyInit() {
        super.lazyInit()
        mDataBinding.recyclerView.smoothCloseMenu()  //取消RecyclerView的item的侧滑
    }

    /**
     * Handles three results: the detail screen patches or removes the selected row, the filter
     * screen replaces the filter state and reloads, and the add screen reloads and scrolls to the
     * top.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CUSTOOMER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {      //客户页面返回 只关注相关客户列表更新部分小数据+关注客户
            // A non-empty backInGhSuccess extra means the customer left this list, so the row is
            // simply removed.
            if (!TextUtils.isEmpty(data?.getStringExtra("backInGhSuccess"))) {
                removeCurrentPosition(selectPosition)
            } else if (data != null) {                                              //返回消息
                // Missing extras fall back to "" or 0, so fields the detail screen does not send
                // are cleared on the row.
                val highSeas = data.getStringExtra("highSeas") ?: ""
                val marker = data.getIntExtra("marker", 0)
                val companyName = data.getStringExtra("companyName") ?: ""//客户名称
                val countryArea = data.getStringExtra("countryArea") ?: ""//客户地区
                val clientType = data.getStringExtra("clientType") ?: ""//客户等级
                val shortName = data.getStringExtra("shortName") ?: ""//客户简称
                val companyManagers = data.getStringExtra("companyManagers") ?: ""//客户经理
                val touchCount = data.getIntExtra("touchCount", 0)
                val dynamic = data.getStringExtra("dynamic") ?: ""
                val lastFollowUpTime = data.getLongExtra("lastFollowUpTime", 0L)
                val dynamicType = data.getStringExtra("dynamicType") ?: ""

                // selectPosition is the row last opened from a row tap.
                val item = customerAdapter?.data?.get(selectPosition)
                item?.let {
                    it.marker = marker//关注与否
                    it.companyName = companyName//客户名称
                    it.countryArea = countryArea//客户地区
                    it.clientType = clientType//客户等级
                    it.shortName = shortName//客户简称
                    it.companyManagers = companyManagers//客户经理
                    it.touchCount = touchCount//多少联系人
                    it.dynamic = dynamic//动态内容
                    it.lastFollowUpTime = lastFollowUpTime//动态时间
                    it.dynamicType = dynamicType//动态类型
                }
                customerAdapter?.notifyItemChanged(selectPosition)
                /** 当在公海页面的客户详情页修改了自己领取过了公海客户时，该公海客户应该直接消失 */
                if (filterCustomerType == "12") {
                    if (TextUtils.equals(highSeas, "0")) {
                        removeCurrentPosition(selectPosition)
                    }
                } else if (filterCustomerType == "11") {
                    val itemFlag =
                        customerAdapter?.data?.get(selectPosition)
                    if (itemFlag?.marker != 1) {
                        /** 当多选栏选择 “只看关注客户” 时，需要将该条数据从列表中移除掉 */
                        removeCurrentPosition(selectPosition)
                    }
                }
            }
        } else if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {//筛选回来
            // The filter bean replaces the filter JSON, sub-user ids and department ids, and the
            // server query is rebuilt with the current common-search text.
            filterItem = data?.getSerializableExtra("filterItem") as CrmFilterBean
            filterItem?.filterMapToJson.let {
                filterMapToJson = filterItem?.filterMapToJson ?: ""
            }
            currentPagerCustomerId = filterItem?.currentPagerHeadIds ?: ""
            filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
            departmentIds = filterItem?.departmentIds ?: ""
            // An empty filter clears filterCustomerType, except for "12", which keeps the
            // high-seas behavior.
            if (TextUtils.isEmpty(filterMapToJson) && !TextUtils.equals(filterCustomerType, "12")) {
                filterCustomerType = ""
            }
            isShowFilterView() //设置筛选按钮的选中状态
            // Ends any running refresh, triggers a refresh at once and schedules another after 400
            // ms on the main thread.
            mDataBinding?.smartRefreshLayout?.finishRefresh()
            Handler().postDelayed({ mDataBinding?.smartRefreshLayout?.autoRefresh() }, 400L)
            mDataBinding.smartRefreshLayout.autoRefresh()
        } else if (requestCode == ADD_CUSTOMER_REQUEST && resultCode == Activity.RESULT_OK) {
            // Reloads after the 400 ms delay and scrolls back to the top.
            mDataBinding?.smartRefreshLayout?.finishRefresh()
            Handler().postDelayed({ mDataBinding?.smartRefreshLayout?.autoRefresh() }, 400L)
            mDataBinding?.recyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Reads the launch arguments that set up the list mode and the initial filter. Runs before
     * initView, since addTopTitle and the first refresh use these values.
     */
    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        val customerName = bundle?.getString("customerName")
        filterCustomerType = bundle?.getString("filterCustomerType") ?: ""
        filterMapToJson = bundle?.getString("filterMapToJson") ?: ""
        filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
        // Both fields come from the same gh_customer argument, defaulting to "3", but only
        // gh_customer is changed later by the title popup.
        gh_customer = bundle?.getString("gh_customer") ?: "3"
        isGhFlag = bundle?.getString("gh_customer") ?: "3"
        currentPagerCustomerId = bundle?.getString("subUserIds") ?: ""
        // A missing filterItem becomes a new CrmFilterBean(""), so the filter screen always gets a
        // bean.
        filterItem = bundle?.getSerializable("filterItem") as CrmFilterBean? ?: CrmFilterBean("")
        // Explicit subUserIds win. Otherwise the sub-user selection stored in the filter bean is
        // used.
        if (TextUtils.isEmpty(currentPagerCustomerId)) {
            currentPagerCustomerId = filterItem?.currentPagerHeadIds ?: ""
        }
        filterItem?.filterCustomerType = filterCustomerType
        customerName?.let {
            currentPagerName = it
        }
        // The high-seas launch ("1") shows the all-high-seas title for type "1"; any other launch
        // shows the all-customers title.
        topViewMap = when {
            TextUtils.equals(isGhFlag, "1") -> mapOf(
                "1" to R.string.all_high_seas_customers,
                "2" to R.string.i_created,
                "5" to R.string.seven_days_will_withdraw_high_seas_customers
            )
            else -> mapOf(
                "1" to R.string.all_customer,
                "2" to R.string.i_created,
                "5" to R.string.seven_days_will_withdraw_high_seas_customers
            )
        }

    }

    /**
     * Reloading asks for permissions again, and their observer then requests the list with the
     * current pageNo.
     */
    override fun reLoad() {
        super.reLoad()
        mViewModel.getMoreBtnDialog()
    }

}
