/*
 * Shows a paged, pull-to-refresh list of inquiries with a top dropdown for the list type, a sort
 * popup, a filter screen and a draggable add button. Each refresh goes back to page 1 and shows
 * progress. It then asks the view model for the permission data and for the dropdown entries. The
 * permission observer requests the list page that getParams builds, and the list observer fills or
 * extends the adapter, while load-more requests the next page directly. The dropdown, the sort
 * popup and the filter screen only change shared fields (query strings, listType, sort item,
 * custom search item) and then trigger a refresh, so getParams reads all of them at request time.
 * A result from the detail screen patches one row in place instead of reloading.
 */
package com.teltavia.module_customer.inquiry.inquriyfragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.HomeFilterDialogItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MainInquiryAdapter
import com.teltavia.module_customer.customer.NewAddCustomerActivity
import com.teltavia.module_customer.customer.util.filterCustomerId
import com.teltavia.module_customer.databinding.FragmentMainInquiryBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.filterResValue
import com.teltavia.module_customer.filter.CrmFilterActivity
import com.teltavia.module_customer.inquiry.model.InquiryInfoViewModel
import com.teltavia.module_customer.util.CrmMapFilter
import java.text.DecimalFormat

/**
 * Registered with ARouter under this path so other modules can open it by route.
 */
@Route(path = "/module_customer/MainInquiryListFragment")
class  MainInquiryListFragment : BaseVmDbFragment<InquiryInfoViewModel, FragmentMainInquiryBinding>() {
    /**
     * Created in initAdapter and null before that, so listeners attached through mAdapter?. any
     * earlier would be silently skipped.
     */
    internal var mAdapter: MainInquiryAdapter? = null
    /**
     * A 1-based page index sent as pageNo. onRefresh resets it to 1, onLoadMore raises it and the
     * list observer lowers it again when a later page fails.
     */
    internal var pageNo  = 1//页码
    /**
     * Also the full-page threshold: a reply shorter than this ends load-more.
     */
    internal var pageSize  = 20
    /**
     * Set on each row click and read back in onActivityResult to find the row to patch, so it must
     * still point at the same row when the detail screen returns.
     */
    private var selectPosition = 0//点击item的position
    /**
     * Null means getParams falls back to sorting by update_time, descending.
     */
    internal var homeFilterDialogItem : HomeFilterDialogItem?=null//更多排序（目前只有询盘的排序）
    private var CUSTOOMER_REQUEST_CODE  = 100//本页面跳转详情页面请求code，返回用于讲询盘跟进状态加入，自定义客户状态更新
    private var ADD_CUSTOMER_REQUEST  = 200//本页面跳转添加客户询盘页面返回页面需要刷新
    private var FILTER_REQUEST   = 1//筛选页面请求code

    /**
     * Passed to the filter screen so it opens with the previous selection, and replaced by
     * whatever that screen returns.
     */
    private var filterItem : CrmFilterBean?=null//筛选跳转：过滤完成跳转回来用于记录之前
    private var subUserIds : String = "" //子级别业务
    internal var currentPagerName = resStr(R.string.inquiry)//顶部筛选展示名字：我的询盘，所有询盘等
    internal var currentPagerId : String = ""//顶部筛选展示id
    internal var filterMapToJson = "" //抽屉过滤出来的结果
    internal var commonSearchStr = "" //顶部筛选动态获取的搜索条件
    /**
     * Sent as "query". It is rebuilt with CrmMapFilter.getQueryStr whenever either of its two
     * parts changes.
     */
    internal var filterMapToServerJson = "" //抽屉过滤出来的结果 + 顶部筛选动态获取的搜索条件
    private var isFromGoogleIds = ""  //询盘来源,跟筛选同数据结构
    internal var highseasGroupId = ""  //公海分组id
    /**
     * Sent as listType; "3" is the default both here and in onArgumentAction.
     */
    internal var gh_customer = "3"  //当前选中的顶部筛选类型
    private var filterCustomerType: String = ""//询盘类型

    /**
     * Filled by the commonSearchListData observer and handed to the dropdown popup each time the
     * title is tapped.
     */
    var topViewCommonSearchList : MutableList<EmailCommonSearchItem> = mutableListOf() //顶部下拉类型数据
    /**
     * Only a custom (searchType "4") choice sets this. getParams then adds that item's optional
     * sub-user and department keys to the request.
     */
    internal var recordEmailCommonSearchItem: EmailCommonSearchItem? = null//选中的自定义筛选项，用于请求参数

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_inquiry
    }

    override fun initObserver() {
        super.initObserver()

        // The same observer handles first pages and load-more pages, and pageNo tells which one a
        // reply belongs to.
        mViewModel.inquiryListData.observeState(this) {
            onComplete {
                it?.isResult({//成功
                    val list = it?.data
                    if (list == null) {
                            // A null payload shows the empty view and ends the refresh header
                            // without touching the adapter data.
                            mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        val inquiryList = list.list
                        // A short page means nothing follows. For example, 12 items with pageSize
                        // 20 stops further load-more. The check runs before the page-1/later
                        // split, so it applies to both.
                        if (inquiryList.size < pageSize) {
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        if (pageNo == 1) {
                            // Page 1 replaces the adapter data, and later pages are appended to
                            // it.
                            mAdapter?.setNewInstance(inquiryList)
                            if (inquiryList.size == 0) {
                                mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                            }
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            mAdapter?.addData(inquiryList)
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    }
                    // Closes the progress dialog that onRefresh opened, whichever branch ran.
                    hideProgress()
                }, {
                    // The progress dialog is only shown for a refresh, so only a failed page 1
                    // hides it. A failed later page steps pageNo back and ends load-more.
                    if(pageNo == 1){
                        hideProgress()
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    }else{
                        pageNo--
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                })
            }
        }

        // 顶部筛选下拉数据
        mViewModel?.commonSearchListData?.observeState(this) {
            // Fires on every refresh, since onRefresh calls getCommonlyData each time.
            onSuccess {
                it?.let { list ->
                    topViewCommonSearchList.clear()
                    topViewCommonSearchList.addAll(list)
                    topViewCommonSearchList.filterResValue(mapOf("1" to R.string.all_inquiry, "2" to R.string.i_created))
                }
            }
        }

        // The first step of a refresh: the permission data is stored before the list is requested.
        mViewModel.moreDialogBtnData?.observe(this){
            it.isResult({
                it.data?.let { bean ->
                    bean.listInquiryForNew?.let {
                        MarketingUserManager.getInstance().setPermissionsAttribute(bean)
                        // The add button is shown only when filterCustomerId returns true for this
                        // id on the returned list.
                        if(it.filterCustomerId(10802)){
                            mDataBinding.dragview.visibility = View.VISIBLE
                        }else{
                            mDataBinding.dragview.visibility = View.GONE
                        }

                        // This is where a refresh fetches the list. pageNo is already 1 when it
                        // comes from onRefresh. A reply without listInquiryForNew, or a failed
                        // one, fetches it below as well, so the progress is closed by the list.
                        val params = getParams(pageNo)
                        params?.run {
                            mViewModel.getHomeInquiryList(this)
                        }
                    }
                }
                if (it.data?.listInquiryForNew == null) {
                    getParams(pageNo)?.let { params -> mViewModel.getHomeInquiryList(params) }
                }
            }, {
                getParams(pageNo)?.let { params -> mViewModel.getHomeInquiryList(params) }
            })
        }
    }

    /**
     * 设置页面点击事件
     */
    private fun initListeners() {
        mDragViewLogic()
        // This works only because initView runs initAdapter first, so mAdapter exists when the
        // click listener is attached.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            val inquiryItem = mAdapter?.data?.get(position)
            val inquiryId = inquiryItem?.inquiryId ?: ""
            val companyName = inquiryItem?.companyName ?: ""
            val companyId = inquiryItem?.companyId ?: ""
            val isGongHai = inquiryItem?.isGongHai ?: ""
            // A row without an inquiryId opens nothing and logs no event.
            if(TextUtils.isEmpty(inquiryId))return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putString("inquiryId",inquiryId)
            bundle.putString("companyName",companyName)
            bundle.putString("companyId",companyId)
            bundle.putString("highSeas",isGongHai)
            bundle.putBoolean("isInquiryList",true)
            // The request code brings the follow-status result back into onActivityResult.
            RouterUtil.launchInquiryInfoActivity(requireActivity(), bundle, CUSTOOMER_REQUEST_CODE)
            BuriedPoint.event("inquiryInfo", "点击询盘列表Item")
        }

        mDataBinding.llSort.setOnClickListener {//更多排序（目前只有询盘的排序）
            // Only a HomeFilterDialogItem choice is applied. It updates the sort label and icon,
            // then refreshes, so getParams sends its key and asc as orderColumn and orderType from
            // page 1.
            PopuWindowUtil.initCustomerUpdateTimePopuWindow(
                requireContext(), mDataBinding.llSort,
                homeFilterDialogItem, LocalData.getHomeInquiryFilterTimeData(),
                3,object : PopuWindowUtil.SelectCallBack{
                    override fun selectPosition(obj: Any) {
                        if(obj is HomeFilterDialogItem){
                            homeFilterDialogItem = obj
                            mDataBinding.apply {
                                tvSortName.text = obj.value
                                tvSortName.isSelected = true
                                ivSort.setImageResource(obj.res)
                                ivSort.isSelected = true
                                smartRefreshLayout.autoRefresh()
                            }
                        }
                    }
                }
            )
        }

        mDataBinding.llFilter.setOnClickListener {
            // Opens the filter screen with the stored filterItem, and its result comes back under
            // FILTER_REQUEST.
            CrmFilterActivity.toStart(this, "3", filterItem, FILTER_REQUEST)
        }

    }

    /**
     * 设置页面顶部定制化view 该处用于下拉框，具体实现请看popuWindowUtil#initAllCustomerPopuWindow
     */
    private fun addTopTitle(){
        // Sets the filter indicator from the current filter fields before the title view is built.
        isShowFilterView()
        val customizationTopView = LayoutInflater.from(activity).inflate(R.layout.top_arrow_title_view, null)
        val tvTitleView = customizationTopView.findViewById<TextView>(R.id.tv_title)
        val ivArrowView = customizationTopView.findViewById<AppCompatImageView>(R.id.iv_arrow)
        tvTitleView.text = currentPagerName
        // The host must be a BaseParentActivity for this cast to succeed.
        val activity = activity as BaseParentActivity

        customizationTopView.setOnClickListener {
            PopuWindowUtil.initAllCustomerPopuWindow(activity, mDataBinding.topBar, ivArrowView,
                currentPagerName, currentPagerId, topViewCommonSearchList,
                object : PopuWindowUtil.ClickCommonSearchListener {
                    override fun clickCommonSearchListener(emailCommonSearchItem: EmailCommonSearchItem, position: Int) {
                        // Cleared for every choice, so only the custom branch below leaves custom
                        // keys for getParams.
                        recordEmailCommonSearchItem = null
                        //  webCommon公用类型：3 (公海):gh_customer 1
                        // webCommon公用类型：1 (全部):gh_customer 3
                        // webCommon公用类型：2 (我创建的), gh_customer 2
                        // webCommon公用类型：4 (自定义):commonSearchStr + gh_customer 3
                        when (emailCommonSearchItem.searchType) {
                            "1" -> {//所有询盘
                                commonSearchStr = ""
                                filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                highseasGroupId = ""
                                gh_customer = "3"

                            }
                            "2" -> {//我创建的
                                commonSearchStr = ""
                                filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                highseasGroupId = ""
                                gh_customer = "2"
                            }
                            "3" -> {//公海
                                gh_customer = "1"
                                commonSearchStr = ""
                                filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                // The public-pool choice takes its group id from the item, and the
                                // !! requires the item to carry one.
                                highseasGroupId = emailCommonSearchItem.id!!
                            }
                            "4" -> {//自定义类型
                                recordEmailCommonSearchItem = emailCommonSearchItem
                                gh_customer = "3"
                                highseasGroupId = ""
                                // For a custom choice, searchContent becomes commonSearchStr and
                                // is merged with the drawer filter into the server query.
                                commonSearchStr = emailCommonSearchItem.searchContent!!
                                filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                            }
                        }

                        // Runs for every searchType, even one with no matching branch. The title
                        // changes and autoRefresh restarts from page 1 with the updated fields.
                        currentPagerName = emailCommonSearchItem.searchName!!
                        currentPagerId = emailCommonSearchItem.id
                        tvTitleView.text = currentPagerName
                        mDataBinding.smartRefreshLayout.autoRefresh()

                    }
                })
        }
        mDataBinding.topBar.addCenterView(customizationTopView)
    }

    private fun getCommonlyData() {
        val map: MutableMap<String, String> = ArrayMap<String, String>()
        map["type"] = "3"
        mViewModel?.getCommonSearchList(map)
    }


    /**
     * 获取询盘请求参数信息
     */
    internal fun getParams(pageNo: Int) : Map<String, String> {
        // The map is built fresh for each request from the shared fields, so any change made
        // before a refresh or load-more is picked up.
        val map: MutableMap<String, String> = ArrayMap<String, String>()
        map["query"] =  filterMapToServerJson
        map["subUserIds"] =  subUserIds
        map["pageNo"] =  pageNo.toString()
        map["pageSize"] =  pageSize.toString()
        map["googleField"] =  isFromGoogleIds

        // With no sort chosen, the request carries orderColumn update_time and orderType desc.
        if(homeFilterDialogItem != null){
            map["orderColumn"] =  homeFilterDialogItem!!.key!!
            map["orderType"] =  homeFilterDialogItem!!.asc!!
        }else{
            map["orderColumn"] =  "update_time"
            map["orderType"] =  "desc"
        }

        map["listType"] = gh_customer

        // Each of the six custom fields is added only when it is non-empty, so a missing field is
        // left out rather than sent blank.
        recordEmailCommonSearchItem?.let {//如果选择的是自定义的列表
            if (!TextUtils.isEmpty(it.subUserOptTypeValue)) {
                map["subUserOptTypeValue"] = it.subUserOptTypeValue ?: ""
            }
            if (!TextUtils.isEmpty(it.departmentOptTypeValue)) {
                map["departmentOptTypeValue"] = it.departmentOptTypeValue ?: ""
            }
            if (!TextUtils.isEmpty(it.subUserOptTypeBeforeValue)) {
                map["subUserOptTypeBeforeValue"] = it!!.subUserOptTypeBeforeValue ?: ""
            }
            if (!TextUtils.isEmpty(it.subUserOptTypeName)) {
                map["subUserOptTypeName"] = it.subUserOptTypeName ?: ""
            }
            if (!TextUtils.isEmpty(it.departmentOptTypeName)) {
                map["departmentOptTypeName"] = it.departmentOptTypeName ?: ""
            }
            if (!TextUtils.isEmpty(it.subUserOptTypeBeforeName)) {
                map["subUserOptTypeBeforeName"] = it.subUserOptTypeBeforeName ?: ""
            }
        }

        return  map
    }

    /**
     * 小蓝点拖动点击触发新增页面
     */
    private fun mDragViewLogic() {
        mDataBinding.dragview.setOnDragViewClickListener {
            // The result returns under ADD_CUSTOMER_REQUEST, which scrolls to the top and
            // refreshes the list.
            NewAddCustomerActivity.fragmentToStart(this, "", "2",ADD_CUSTOMER_REQUEST)
        }
    }

    /**
     * adapter设置
     */
    private fun initAdapter() {
        mAdapter = MainInquiryAdapter()
        mDataBinding.apply {
            val CrmListLayoutManager = LinearLayoutManager(requireContext())
            CrmListLayoutManager.orientation = LinearLayoutManager.VERTICAL
            mDataBinding.recyclerView.apply {
                layoutManager = CrmListLayoutManager
                adapter = mAdapter
            }

            // One listener serves both gestures. Load-more goes straight to the list request,
            // while refresh goes through getMoreBtnDialog first.
            smartRefreshLayout.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // pageNo is raised before the request. If that page fails, the list observer
                    // steps it back, so the next load-more asks for the same page again.
                    pageNo++
                    val params = getParams(pageNo)
                    if (params != null) {
                        mViewModel.getHomeInquiryList(params)
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    // The pull header closes at once and the progress dialog takes over; the list
                    // observer closes that dialog later.
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    showProgress()
                    mViewModel.getMoreBtnDialog()//拿写权限后跳page获取数据
                    getCommonlyData()
                }
            })

            // Starts the first load as soon as the adapter and listener are in place.
            smartRefreshLayout.autoRefresh();
        }

    }

    override fun initView() {
        super.initView()
        // Order matters: initAdapter creates the mAdapter that initListeners attaches its click
        // handler to.
        initAdapter()
        addTopTitle()
        initListeners()
    }
    override fun lazyInit() {
        super.lazyInit()
        mDataBinding.recyclerView.smoothCloseMenu()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Patches the tapped row's follow-up text locally instead of reloading the whole list.
        if(requestCode == CUSTOOMER_REQUEST_CODE && resultCode == Activity.RESULT_OK){//跟进状态逻辑更新
            data?.let {
                val modifyFollowStatusBean = it.getParcelableExtra<ModifyFollowStatusBean>("upDateStatus")
                modifyFollowStatusBean?.run {
                    val inquiryItem = mAdapter?.data?.get(selectPosition)
                    val inquiryList = MarketingUserManager.getInstance().modifyFollowStatusList
                    inquiryList?.let {
                        // The closed status is matched by its localized name and is shown without
                        // a percentage.
                        if(TextUtils.equals(modifyFollowStatusBean.attrName, resStr(R.string.closed_xun_pan))){//关闭询盘（特殊逻辑，因为该状态单独在别的表中）
                            inquiryItem?.followUp = modifyFollowStatusBean.attrName ?: ""
                        }else{//其他
                            var index = 0.0
                            // Finds the 1-based position of the returned attrId in the stored
                            // status list. If several entries match, the last one wins; if none
                            // match, index stays 0.0.
                            it.withIndex().forEach { (indexValue, value) ->
                                if(value.attrId == modifyFollowStatusBean.attrId){//当前挑中id（注意同接口index从接口1开始，indexValue从0开始，需要+1
                                    index = (indexValue + 1).toDouble()
                                }
                            }
                            // For example, a match at list position 2 of 4 statuses gives index
                            // 3.0 and 3*100/4 = 75.0. That is formatted as "75.00", so the row
                            // reads "<name> 75.00%".
                            val percent = index *100/ it.size
                            val msg = DecimalFormat("#########.00").format(percent)
                            inquiryItem?.followUp = "${modifyFollowStatusBean.attrName} $msg%"
                        }
                    }

                }
                // Redraws the row even when no status bean came back.
                mAdapter?.notifyItemChanged(selectPosition)
            }
        }else if(requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK){
            // The returned bean supplies the drawer filter, the sub-user ids and the source ids,
            // and the server query is then rebuilt from them.
            filterItem = data?.getSerializableExtra("filterItem") as CrmFilterBean
            filterMapToJson = filterItem?.filterMapToJson ?: ""
            subUserIds = filterItem?.currentPagerHeadIds ?: ""
            isFromGoogleIds = filterItem?.fromGoogleIds ?: ""
            filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr,filterMapToJson)

            if(TextUtils.isEmpty(filterMapToJson) && !TextUtils.equals(filterCustomerType, "12")){//没点过询盘客户，其余清空
                filterCustomerType = ""
            }
            // Updates the filter indicator to match the new fields.
            isShowFilterView()

            // Ends any refresh that is running, then starts a new one 400 ms later, which resets
            // pageNo to 1 through onRefresh.
            mDataBinding.smartRefreshLayout.finishRefresh()
            Handler().postDelayed(Runnable {
                mDataBinding.smartRefreshLayout.autoRefresh()
            }, 400)
        }else if(requestCode == ADD_CUSTOMER_REQUEST && resultCode == Activity.RESULT_OK){//添加客户页面返回页面需要刷新
            mDataBinding.smartRefreshLayout.finishRefresh()
            Handler().postDelayed(Runnable {
                mDataBinding.smartRefreshLayout.autoRefresh()
            }, 400)
            // Besides the delayed refresh, the list scrolls back to its first row.
            mDataBinding.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * 过滤筛选小红点是否展示
     */
    private fun isShowFilterView(){
        // The indicator is on when any of the three filter fields is non-empty.
        mDataBinding.ivFilter.isSelected = !TextUtils.isEmpty(filterMapToJson) || !TextUtils.isEmpty(subUserIds) || !TextUtils.isEmpty(isFromGoogleIds)
        mDataBinding.tvFilterSlect.isSelected = !TextUtils.isEmpty(filterMapToJson) || !TextUtils.isEmpty(subUserIds) || !TextUtils.isEmpty(isFromGoogleIds)
    }

    override fun onArgumentAction(arguments: Bundle?) {
        super.onArgumentAction(arguments)
        // When present, inquiryName replaces the default title; otherwise currentPagerName keeps
        // the inquiry string.
        val inquiryName = arguments?.getString("inquiryName")

        val filterFromGoogle = arguments?.getString("filterMapToJson") ?: ""
        filterMapToJson = filterFromGoogle
        // Rebuilt here because filterMapToJson may now come from the arguments.
        filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr,filterMapToJson)

        gh_customer = arguments?.getString("gh_customer") ?: "3"
        // Without a filterItem argument an empty CrmFilterBean is used, so the filter screen
        // always receives one.
        filterItem = arguments?.getSerializable("filterItem") as CrmFilterBean? ?: CrmFilterBean("")
        filterItem?.filterCustomerType = filterCustomerType
        // The sub-user ids come from whichever filterItem was chosen above.
        subUserIds = filterItem?.currentPagerHeadIds ?: ""

        if (inquiryName != null) {
            currentPagerName = inquiryName
        }
    }

    override fun reLoad() {
        super.reLoad()
        // Reloads through the same permission-then-list path as a refresh. It keeps the current
        // pageNo and shows no progress dialog.
        mViewModel.getMoreBtnDialog()//拿写权限后跳page获取数据
    }
}
