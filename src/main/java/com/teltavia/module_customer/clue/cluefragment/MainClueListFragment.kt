/*
 * Shows a paged list of clue records with pull-to-refresh, load-more, sorting, filtering,
 * saved-search views and a swipe action that claims a row. A refresh first asks the view model for
 * permission data, and the moreDialogBtnData observer then requests the list. This sets flags such
 * as isfilterBatchClaimPermission before rows are bound and their swipe menus are built. The query
 * state lives in mutable fields that the title popup, the sort popup, the filter screen result and
 * the fragment arguments update before calling autoRefresh. Replies from the detail, filter and
 * add screens come back through onActivityResult, which edits or removes the selected row or
 * refetches.
 */
package com.teltavia.module_customer.clue.cluefragment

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.ClueItem
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.HomeFilterDialogItem
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.isMarketingStationVersion
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MainClueAdapter
import com.teltavia.module_customer.clue.model.ClueInfoViewModel
import com.teltavia.module_customer.customer.util.filterCustomerId
import com.teltavia.module_customer.databinding.FragmentMainClueBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.filterResClueValue
import com.teltavia.module_customer.filter.CrmFilterActivity
import com.teltavia.module_customer.util.CrmMapFilter
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

/**
 * 线索列表
 */
@Route(path = "/module_customer/MainClueListFragment")
class MainClueListFragment : BaseVmDbFragment<ClueInfoViewModel, FragmentMainClueBinding>() {

    /**
     * Created in initAdapter. It is null before initView, so the menu creator and listeners reach
     * it through safe calls.
     */
    var clueAdapter: MainClueAdapter? = null
    /**
     * Last filter bean. It is passed back into CrmFilterActivity, set from the arguments
     * (defaulting to CrmFilterBean("")) and replaced by the filter screen result.
     */
    private var filterItem: CrmFilterBean? = null
    /**
     * Chosen sort option. While it is null, getParams sends orderColumn edit_time with orderType
     * desc.
     */
    var homeFilterDialogItem: HomeFilterDialogItem? = null
    private var isTopArrow: Boolean = false
    /**
     * Set from the permission reply. While it is false the swipe menu creator adds no items, so no
     * row offers the claim action.
     */
    private var isfilterBatchClaimPermission = false
    /**
     * Adapter position of the last tapped row, used when the detail screen returns to update or
     * remove that row.
     */
    private var selectPosition = 0
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private var CUSTOOMER_REQUEST_CODE = 100
    /**
     * One-based page index. Load-more increments it, refresh resets it to 1 and a failed load-more
     * decrements it. The list observer uses pageNo == 1 to choose between replacing and appending
     * rows.
     */
    var pageNo = 1
    /**
     * A reply shorter than this ends load-more with no more data.
     */
    var pageSize = 20
    /**
     * Request code for the filter screen. On OK the filters are applied and the list is refetched
     * after a delay.
     */
    private var FILTER_REQUEST = 1
    /**
     * Request code for the add-clue screen. On OK the list is refetched and scrolled to the top.
     */
    private var ADD_CLUE_REQUEST = 200
    /**
     * Sent as subUserIds. A non-empty value also highlights the filter control through
     * isShowFilterView.
     */
    private var subUserIds = ""
    /**
     * Top bar title. It is replaced by the chosen saved-search name or by the clueName argument.
     */
    var currentPagerName = resStr(R.string.clue)
    var currentPagerId = ""
    /**
     * Filter conditions from the filter screen or the arguments, combined with commonSearchStr by
     * CrmMapFilter.getQueryStr.
     */
    var filterMapToJson = ""
    /**
     * Only saved-search type "4" sets this. Every other type clears it.
     */
    var commonSearchStr = ""
    /**
     * Sent as the query parameter. Each code path that changes filterMapToJson or commonSearchStr
     * recomputes this from both.
     */
    var filterMapToServerJson = ""
    /**
     * Sent as highseasGroupId. Saved-search types "3" and "5" set it, and types "1", "2" and "4"
     * clear it.
     */
    var highseasGroupId: String = ""
    /**
     * Sent as listType. It defaults to "3" when the argument is absent.
     */
    var gh_customer = ""
    /**
     * Copy of the gh_customer argument, kept so that saved-search type "4" can choose listType "1"
     * or "3".
     */
    var isGhFlag = ""
    /**
     * The value "12" switches the saved-search request to type "6" and the filter screen to mode
     * "6". It also makes a detail result with highSeas "0" remove the row.
     */
    private var filterCustomerType = ""
    /**
     * Filled in place by the commonSearchListData observer and handed to the title popup each time
     * the title is tapped.
     */
    var topViewCommonSearchList = mutableListOf<EmailCommonSearchItem>()


    /**
     * Runs for each row. The right menu gets a single claim item only when the permission flag is
     * set and the row has no sale owner, or its owner equals the public-seas label. Otherwise the
     * menu stays empty.
     */
    private val mSwipeMenuCreator: SwipeMenuCreator =
        SwipeMenuCreator { _: SwipeMenu, rightMenu: SwipeMenu, position: Int ->
            if (isfilterBatchClaimPermission) {
                val data = clueAdapter?.data
                if (data != null && data.size > 0) {
                    // The position indexes the adapter data directly.
                    val item = data[position] as ClueItem?
                    if (item != null) {
                        val width = resources.getDimensionPixelSize(R.dimen.dp_81)
                        // For example, saleName "" gets the menu, a saleName equal to the
                        // localized public-seas text gets the menu, and any other name gets none.
                        if (TextUtils.isEmpty(item.saleName) || TextUtils.equals(item.saleName, resStr(R.string.customer_public_seas))) {
                            rightMenu.addMenuItem(SwipeMenuItem(context)
                                .setBackground(R.color.clo_436ef6)
                                .setText(resStr(R.string.claim)) // 文字。
                                .setTextColor(CommonUtil.getColor(requireContext(), R.color.white)) // 文字颜色。
                                .setWidth(width) // 宽度。
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            )// 高度。
                        }
                    }
                }

            }
        }
    /**
     * Row whose claim menu was tapped. It is removed after the claim request succeeds, and it
     * stays -1 until a menu is tapped.
     */
    var selectCurrentPosition = -1
    private val mItemMenuClickListener = OnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->
        menuBridge.closeMenu()
        val direction = menuBridge.direction // 左侧还是右侧菜单。
        val menuPosition = menuBridge.position // 菜单在RecyclerView的Item中的Position。
        if (direction == -1) { // 右侧菜单
            selectCurrentPosition = position
            val item = clueAdapter?.data?.get(position)
            // Only rows with isHighSeas "1" open the confirm dialog. For other rows the menu
            // closes with no further action.
            if (TextUtils.equals(item?.isHighSeas, "1")) {
                showMarkDialog(item)
            }

        }
    }

    /**
     * 加载title
     */
    private fun addTopTitle() {
        // Syncs the filter highlight with the current filters before the title is added.
        isShowFilterView()
        val addClueTopTitleView = LayoutInflater.from(activity).inflate(R.layout.top_arrow_title_view, null)
        val arrowTvTitle: TextView = addClueTopTitleView.findViewById(R.id.tv_title)
        val arrowIvArrow: AppCompatImageView = addClueTopTitleView.findViewById(R.id.iv_arrow)
        arrowTvTitle.text = currentPagerName
        // The host activity must be a BaseParentActivity, or this cast throws.
        val baseParentActivity = activity as BaseParentActivity
        addClueTopTitleView.setOnClickListener {
            PopuWindowUtil.initAllCustomerPopuWindow(baseParentActivity, mDataBinding.topBar, arrowIvArrow, currentPagerName, currentPagerId, topViewCommonSearchList,
                object :
                    PopuWindowUtil.ClickCommonSearchListener {
                    override fun clickCommonSearchListener(item: EmailCommonSearchItem, selectNum: Int) {
                        // Types "1" and "2" fix listType to "3" and "2". Type "3" selects listType
                        // "1" with the item's group. Type "4" applies the item's saved text. Type
                        // "5" takes both listType and group from the item. Any other type leaves
                        // the query as it was but still renames the title and refreshes.
                        when (item.searchType) {
                            "1" -> {
                                this@MainClueListFragment.commonSearchStr = ""
                                // commonSearchStr is cleared first, so the query is rebuilt from
                                // the filters alone.
                                this@MainClueListFragment.filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                this@MainClueListFragment.highseasGroupId = ""
                                this@MainClueListFragment.gh_customer = "3"
                            }

                            "2" -> {
                                this@MainClueListFragment.commonSearchStr = ""
                                this@MainClueListFragment.filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                this@MainClueListFragment.highseasGroupId = ""
                                this@MainClueListFragment.gh_customer = "2"
                            }

                            "3" -> {
                                this@MainClueListFragment.gh_customer = "1"
                                this@MainClueListFragment.commonSearchStr = ""
                                this@MainClueListFragment.filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                this@MainClueListFragment.highseasGroupId = item.id
                            }

                            "4" -> {
                                // For example, isGhFlag "1" gives "1", and any other value, such
                                // as "3" or "2", gives "3".
                                this@MainClueListFragment.gh_customer = if (TextUtils.equals(isGhFlag, "1")) "1" else "3"
                                this@MainClueListFragment.highseasGroupId = ""
                                this@MainClueListFragment.commonSearchStr = item.searchContent
                                this@MainClueListFragment.filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                            }

                            "5" -> {
                                this@MainClueListFragment.gh_customer = item.listType
                                this@MainClueListFragment.commonSearchStr = ""
                                this@MainClueListFragment.filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
                                this@MainClueListFragment.highseasGroupId = item.id
                            }
                        }
                        this@MainClueListFragment.currentPagerName = item.searchName
                        this@MainClueListFragment.currentPagerId = item.id
                        arrowTvTitle.text = currentPagerName
                        // This triggers onRefresh, which resets pageNo to 1 before the new query
                        // is fetched.
                        mDataBinding.smartRefreshLayout.autoRefresh()
                    }
                })
        }


        mDataBinding.topBar.addCenterView(addClueTopTitleView)

    }

    private fun getCommonlyData() {
        // For example, filterCustomerType "12" requests type "6", and "" or any other value
        // requests "5".
        val type = if (!TextUtils.equals(filterCustomerType, "12")) "5" else "6"
        val collection: MutableMap<String, String> = ArrayMap()
        collection["type"] = type
        // The reply arrives in the commonSearchListData observer.
        mViewModel.getCommonSearchList(collection)
    }

    /**
     * 获取参数
     */
    internal fun getParams(pageNo: Int): Map<String, String> {
        // Uses the pageNo argument, not the field, so callers choose the page. Every key is always
        // present, and empty fields are sent as empty strings.
        val querys: MutableMap<String, String> = ArrayMap()
        querys["query"] = filterMapToServerJson
        querys["subUserIds"] = subUserIds
        querys["pageNo"] = pageNo.toString()
        querys["pageSize"] = pageSize.toString()
        querys["highseasGroupId"] = highseasGroupId
        // A chosen sort supplies its key and asc values as the column and direction.
        if (homeFilterDialogItem != null) {
            homeFilterDialogItem?.let {
                querys["orderColumn"] = it.key // 排序字段
                querys["orderType"] = it.asc // 排序方式

            }
        } else {
            querys["orderColumn"] = "edit_time"
            querys["orderType"] = "desc"
        }
        querys["listType"] = gh_customer
        return querys
    }

    private fun initAdapter() {

        // Must run before initListeners, which attaches the item click listener to this adapter.
        clueAdapter = MainClueAdapter()
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The creator reads the permission flag when each row is bound, so rows bound after the
        // permission reply show the right menu.
        mDataBinding.recyclerView.setSwipeMenuCreator(mSwipeMenuCreator)// 菜单创建器。
        mDataBinding.recyclerView.setOnItemMenuClickListener(mItemMenuClickListener)// Item的Menu点击监听。
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        mDataBinding.recyclerView.adapter = clueAdapter
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, and the list observer's failure branch
                // steps it back.
                pageNo++
                val mParams = getParams(pageNo)
                mViewModel.getHomeClueList(mParams)
            }

            // A refresh does not fetch the list directly. It resets to page 1, ends the pull
            // animation at once and shows the progress dialog instead, then asks for permissions.
            // The moreDialogBtnData observer requests page 1 once that reply arrives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mDataBinding.smartRefreshLayout.finishRefresh()
                showProgress()
                mViewModel.getMoreBtnDialog()
                getCommonlyData()
            }

        })
        // Starts the first load through onRefresh.
        mDataBinding.smartRefreshLayout.autoRefresh()

    }

    private fun initDragView() {
        // Opens the add-clue screen, whose OK result triggers a delayed refresh.
        mDataBinding.dragview.setOnDragViewClickListener {
            BuriedPoint.event("addClue", "线索列表新增线索")
            val bundle = Bundle()
            bundle.putString("isAddClue", "2")
            RouterUtil.launchNewAddClueActivity(requireActivity(), bundle, ADD_CLUE_REQUEST)
        }
    }

    private fun initListeners() {
        initDragView()
        clueAdapter?.setOnItemClickListener { _, view, position ->
            selectPosition = position
            val item = clueAdapter?.data?.get(position)
            val id = item?.id ?: ""
            // Rows with a null or empty id do not open the detail screen.
            if (!TextUtils.isEmpty(id)) {
                val bundle = Bundle()
                bundle.putString("clueId", id)
                RouterUtil.launchClueInfoActivity(requireActivity(), bundle, CUSTOOMER_REQUEST_CODE)
            }

        }
        mDataBinding.llSort.setOnClickListener {

            // The chosen option is stored, shown in the sort bar and applied by a refresh.
            PopuWindowUtil.initCustomerUpdateTimePopuWindow(
                requireContext(), mDataBinding.llSort, homeFilterDialogItem, LocalData.getHomeClueFilterTimeData(), 3,
                object : PopuWindowUtil.SelectCallBack {
                    override fun selectPosition(item: Any) {
                        // Selections of any other type are ignored.
                        if (item is HomeFilterDialogItem) {
                            homeFilterDialogItem = (item)
                            mDataBinding.tvSortName.text = item.value
                            mDataBinding.tvSortName.isSelected = true
                            mDataBinding.ivSort.setImageResource(item.res)
                            mDataBinding.ivSort.isSelected = true
                            mDataBinding.smartRefreshLayout.autoRefresh()
                        }
                    }

                })
        }
        mDataBinding.llFilter.setOnClickListener {
            // Mode "6" for filterCustomerType "12", otherwise "5", matching getCommonlyData.
            if (!TextUtils.equals(filterCustomerType, "12")) {
                CrmFilterActivity.toStart(this, "5", filterItem, FILTER_REQUEST)
            } else {
                CrmFilterActivity.toStart(this, "6", filterItem, FILTER_REQUEST)
            }


        }

    }

    /**
     * 显示filterView
     */
    private fun isShowFilterView() {
        // Only the filter JSON and subUserIds count, and a saved text search does not highlight
        // the control.
        val isSelected = !TextUtils.isEmpty(filterMapToJson) || !TextUtils.isEmpty(subUserIds)
        mDataBinding.ivFilter.isSelected = isSelected
        mDataBinding.tvFilterSlect.isSelected = isSelected
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_main_clue
    }

    /**
     * initAdapter comes first because initListeners uses clueAdapter. initAdapter also starts the
     * first refresh.
     */
    override fun initView() {
        super.initView()
        initAdapter()
        addTopTitle()
        initListeners()

    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.clueListData.observeState(this) {
            onComplete { result ->
                result?.run {
                    isResult({
                        val baseData = result.data
                        // A null payload shows the empty view. hideProgress below runs for both
                        // branches.
                        if (baseData == null) {
                            clueAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            val list = baseData.list
                            // With pageSize 20, a reply of 7 rows ends load-more. A reply of
                            // exactly 20 keeps it open, so the next page may come back empty.
                            if (list.size < pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            // Page 1 replaces the rows and shows the empty view when none arrive.
                            // Later pages append.
                            if (pageNo == 1) {
                                clueAdapter?.setNewInstance(list)
                                if (list.size == 0) {
                                    clueAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                clueAdapter?.addData(list)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }

                        }
                        hideProgress()

                    }, {
                        // On failure only the matching indicator is ended: refresh and progress
                        // for page 1, load-more otherwise. A failed load-more steps pageNo back so
                        // the same page is requested again.
                        if (pageNo == 1) {
                            hideProgress()
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            pageNo--
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    })
                }
            }
        }
        // Every outcome requests the list at the current pageNo: data present, data null, or
        // failure. The list therefore loads even if the permission request fails.
        mViewModel.moreDialogBtnData?.observe(this) {
            it.isResult({
                val baseData = it.data
                baseData?.run {
                    MarketingUserManager.getInstance().setPermissionsAttribute(baseData)
                    /**
                     * 营销站版本隐藏拖拽按钮
                     */
                    if (isMarketingStationVersion()) {
                        mDataBinding.dragview.visibility = View.GONE
                    } else {
                        var permission = false
                        var permission1 = false
                        // When listClue is null, the claim flag and the drag view visibility keep
                        // their previous values.
                        baseData.listClue?.run {
                            isfilterBatchClaimPermission = filterCustomerId(this, 10720)
                            permission = filterCustomerId(this, 10687)
                            permission1 = filterCustomerId(this, 10702)

                            // The drag view is shown when either of the two codes is present.
                            if (permission || permission1) {
                                mDataBinding.dragview.visibility = View.VISIBLE
                            } else {
                                mDataBinding.dragview.visibility = View.GONE
                            }
                        }
                    }

                    // pageNo is 1 here after a refresh, so this loads the first page.
                    mViewModel.getHomeClueList(getParams(pageNo))

                }
                if (baseData == null) {
                    mViewModel.getHomeClueList(getParams(pageNo))
                }
            }, {
                mViewModel.getHomeClueList(getParams(pageNo))
            })
        }
        mViewModel.batchClaimClueData.observeState(this) {
            onSuccess {
                ToastUtils.show(resStr(R.string.claim_successfully))
                // Removes the row recorded when its claim menu was tapped.
                removeCurrentPosition(selectCurrentPosition)
            }
            onFailed {
                ToastUtils.show(it)
            }
        }
        mViewModel.commonSearchListData?.observeState(this) {
            onSuccess { it ->
                it?.run {
                    // The list is cleared and refilled rather than replaced, so the title popup
                    // keeps the same list instance.
                    topViewCommonSearchList.clear()
                    topViewCommonSearchList.addAll(it)

                    // Saved-search ids paired with string resources, passed with the list to
                    // filterResClueValue.
                    val idToResIdMap = mapOf(
                        "-1" to R.string.all_high_seas_clue,
                        "3" to R.string.all_clue,
                        "5" to R.string.i_created,
                        "2" to R.string.i_charge,
                        "6" to R.string.i_created_and_to_converted,
                        "4" to R.string.i_charge_and_to_converted,
                    )
                    topViewCommonSearchList.filterResClueValue(idToResIdMap)
                }
            }
        }
    }

    /**
     * Removes the row at the given adapter position and shows the empty view once no rows remain.
     * The position must still be in range.
     */
    internal fun removeCurrentPosition(selectPosition: Int) {
        clueAdapter?.removeAt(selectPosition)
        val size = clueAdapter?.data?.size
        if (size == 0) {
            clueAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
        }
    }

    /**
     * A null item shows no dialog.
     */
    private fun showMarkDialog(item: ClueItem?) {
        item?.run {
            val baseStyle2Dialog: BaseStyle2Dialog = object : BaseStyle2Dialog(requireContext()) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(view: View?) {
                }
            }
            baseStyle2Dialog.setWidth(0.8f)
            baseStyle2Dialog.show()
            baseStyle2Dialog.setLeftBtnText(resStr(R.string.cancel))
            baseStyle2Dialog.setRightBtnText(resStr(R.string.ok))
            baseStyle2Dialog.titleView.text = resStr(R.string.claim_customer)
            baseStyle2Dialog.tvMessage.gravity = Gravity.LEFT
            baseStyle2Dialog.setTextMessage(resStr(R.string.are_you_sure_you_want_to_claim_this_client))
            baseStyle2Dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                // Builds the claim request with the current user as both sale owner and editor,
                // using empty strings when no user info exists. ids is added only when the clue id
                // is non-null.
                override fun rightBtnListener() {
                    val hashMap: MutableMap<String, Any> = ArrayMap()
                    val userInfo = MarketingUserManager.getInstance().userInfo
                    val userId = userInfo?.userId ?: ""
                    val userName = userInfo?.fullName ?: ""
                    hashMap["saleName"] = userName
                    hashMap["saleId"] = userId
                    hashMap["editUser"] = userInfo?.fullName ?: ""
                    hashMap["editUserId"] = userId
                    // The label is needed because plain this here is the dialog listener, not the
                    // clue.
                    this@run.id?.run {
                        hashMap["ids"] = this
                    }
                    hashMap["form-data"] = "form-data"
                    mViewModel.getBatchClaimClue(hashMap)
                }

                override fun leftBtnListener() {
                }
            })
        }


    }

    /**
     * Closes any swipe menu left open when the fragment is lazily initialised.
     */
    override fun lazyInit() {
        super.lazyInit()
        //关闭侧滑菜单
        mDataBinding.recyclerView.smoothCloseMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CUSTOOMER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // A non-empty backInGhSuccess value removes the tapped row.
                val backInGhSuccess = data?.getStringExtra("backInGhSuccess")
                if (!TextUtils.isEmpty(backInGhSuccess)) {
                    removeCurrentPosition(selectPosition)
                } else {
                    data?.run {
                        val highSeas = getStringExtra("highSeas") ?: ""
                        // Any exception from these extras is caught below and only printed, so the
                        // row stays unchanged.
                        val currentClueTopData = data.getSerializableExtra("currentClueTopData") as ClueItem
                        // For example, filterCustomerType "12" with highSeas "0" removes the row.
                        // Any other combination copies six fields from the returned item, and null
                        // fields become "".
                        if (filterCustomerType == "12" && TextUtils.equals(highSeas, "0")) {
                            removeCurrentPosition(selectPosition)
                        } else {
                            val item = clueAdapter?.data?.get(selectPosition)
                            item?.run {
                                this.name = currentClueTopData?.name ?: ""
                                this.saleName = currentClueTopData?.saleName ?: ""
                                this.seqNumber = currentClueTopData?.seqNumber ?: ""
                                this.sourceName = currentClueTopData?.sourceName ?: ""
                                this.sourceWay = currentClueTopData?.sourceWay ?: ""
                                this.status = currentClueTopData?.status ?: ""
                            }
                            // Rebinds only the edited row.
                            clueAdapter?.notifyItemChanged(selectPosition)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            filterItem = data?.getSerializableExtra("filterItem") as CrmFilterBean
            // Missing values fall back to "", which clears that filter.
            filterMapToJson = filterItem?.filterMapToJson ?: ""
            subUserIds = filterItem?.currentPagerHeadIds ?: ""
            filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
            // An empty filter resets filterCustomerType to "" unless it is "12", so "12" is kept
            // across filter changes.
            if (TextUtils.isEmpty(filterMapToJson) && !TextUtils.equals(filterCustomerType, "12")) {
                filterCustomerType = ""
            }
            isShowFilterView()
            // Any running refresh is ended first. A new refresh starts 400 ms later and goes
            // through onRefresh, resetting pageNo.
            mDataBinding.smartRefreshLayout.finishRefresh()
            Handler().postDelayed({ mDataBinding.smartRefreshLayout.autoRefresh() }, 400)
        } else if (requestCode == ADD_CLUE_REQUEST && resultCode == Activity.RESULT_OK) {
            mDataBinding.smartRefreshLayout.finishRefresh()
            Handler().postDelayed({ mDataBinding.smartRefreshLayout.autoRefresh() }, 400)
            // Scrolls to the top, where the refreshed first page appears.
            mDataBinding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        val clueName = bundle?.getString("clueName")
        // Missing arguments fall back to "", except gh_customer, which falls back to "3".
        filterCustomerType = bundle?.getString("filterCustomerType") ?: ""
        filterMapToJson = bundle?.getString("filterMapToJson") ?: ""
        // commonSearchStr is normally still "" here, so the query reflects the filter argument
        // alone.
        filterMapToServerJson = CrmMapFilter.getQueryStr(commonSearchStr, filterMapToJson)
        gh_customer = bundle?.getString("gh_customer") ?: "3"
        // Both fields come from the same gh_customer argument.
        isGhFlag = bundle?.getString("gh_customer") ?: "3"
        subUserIds = bundle?.getString("subUserIds") ?: ""
        filterItem = (bundle?.getSerializable("filterItem") as CrmFilterBean?)
            ?: CrmFilterBean("")
        // The bean is never null at this point, thanks to the default above, and it carries
        // filterCustomerType to the filter screen.
        filterItem?.filterCustomerType = filterCustomerType
        if (TextUtils.isEmpty(subUserIds)) {
            // subUserIds falls back to the bean's currentPagerHeadIds when the argument gives
            // none.
            subUserIds = filterItem?.currentPagerHeadIds ?: ""
        }
        if (clueName != null) {
            currentPagerName = clueName
        }
    }

    /**
     * Re-requests the permission data. Its observer then fetches the list at the current pageNo.
     */
    override fun reLoad() {
        super.reLoad()
        mViewModel.getMoreBtnDialog()
    }
}
