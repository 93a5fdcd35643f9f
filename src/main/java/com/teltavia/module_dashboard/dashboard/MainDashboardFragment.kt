/*
 * Builds the routed dashboard screen: a header with currency, date range and staff filters, a row
 * of tabbed child dashboards, and a stack of report cards, each fed by its own view-model request.
 * Filter state lives in this fragment's fields: the start and end dates, the performance-card
 * dates, the currency code and the JSON list of user ids. Each get…Params method reads that state
 * when it is called, so any change must be written to the fields before refreshData runs. Results
 * come back through observers registered in initObserver, whose handler objects receive the
 * fragment and read or write its state. Choices made on other screens return through
 * onActivityResult, update the fields, and then reload the data.
 */
package com.teltavia.module_dashboard.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.BriefReportItem
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.bean.FocusOnInquiryData
import com.teltavia.common_core.bean.HeadUserInfo
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.TopBarBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiErrorResponse
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.DatesUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.dashboard.model.getInquiryFollowUp
import com.teltavia.module_dashboard.databinding.FragmentMainDashboardBinding
import com.teltavia.module_dashboard.dialog.SelectDateDialog
import com.teltavia.module_dashboard.util.Utils
import java.io.Serializable
import kotlin.jvm.internal.Ref

@Route(path = "/module_dashboard/mainDashboardFragment")
class MainDashboardFragment : BaseVmDbFragment<DashBoardViewModel, FragmentMainDashboardBinding>(),
    TabPagerListener {
    /**
     * Written by the tab listener and read back by initViewPager and the ranking screen launch, so
     * the tab the user last chose is kept.
     */
    private var SELECT_INDEX = 0//默认选中第一个tab
    /**
     * Holds either the id of the clicked view (tv_ycjxp or tv_wcjxp) or one of the negative
     * markers -9 and -10 from the briefing card; selectViewIdToInquiry branches on it.
     */
    private var selectViewIdType = 0//点击重点关注询盘的类型。
    var selectAccounts: MutableList<EmailRecipientData>? = null//顶部显示选择的人
    /**
     * Mirrors selectAccounts as HeadUserInfo entries; getSelectUserIds rebuilds it, and the list
     * screens receive it as the user filter.
     */
    var clueHeadUserInfo: MutableList<HeadUserInfo>? = null //顶部显示选择的人
    var mPermissionType = 0
    /**
     * Index i here always matches tab i and entry i of getTopBarList;
     * refreshChildDashBoardFragment relies on that to hand each child its own bar item.
     */
    private var fragmentList: MutableList<ChildDashBoardFragment> = mutableListOf()  //子fragment

    var startDateTime: String = "" //请求的开始时间
    var endDateTime: String = "" //请求的结束时间

    /**
     * Used only by the performance card, which has its own date filter, so it can differ from
     * startDateTime and endDateTime.
     */
    var performanceCompletionStartDateTime: String = "" //请求的开始时间
    var performanceCompletionEndDateTime: String = "" //请求的结束时间

    var showTopTime: String = CommonUtil.getString(com.teltavia.common_core.R.string.this_month) //顶部显示时间
    var showPerformanceTopTime: String =
        CommonUtil.getString(com.teltavia.common_core.R.string.this_month) //顶部显示时间
    /**
     * Starts as the first entry of the locally stored currency list; initCurrency replaces it with
     * the saved choice before any request is sent.
     */
    private var moneyTypeItem: PublicAttrBean? =
        LocalData.currencySymbol().data?.get(0) //选择的币种
    /**
     * The currency code sent in the requests; empty when no currency item is available.
     */
    private var currency: String = moneyTypeItem?.code ?: ""
    var showCompanyName: String = ""//顶部显示公司

    var followUpStatusList: MutableList<PublicAttrBean> = mutableListOf()  //询盘跟进状态

    /**
     * Remembered so that refreshData asks again for the statType last used by
     * getClueDistributionParams, not the default.
     */
    private var clueDistributionId = "1" //线索分布参数
    private var inquiryDistributionId = "1" //询盘分布参数
    var performanceCompletionTargetType = "1" //业绩完成参数
    /**
     * JSON text of the selected user ids. While it stays empty, some requests leave userIdList out
     * and others send an empty string.
     */
    private var targetUserIdList = ""  //搜索用户集合
    private var selectInquiryItem: FocusOnInquiryData? = null //重点关注询盘点击项

    /**
     * The four request codes differ from one another, and onActivityResult uses them to tell which
     * picker screen returned.
     */
    var SELECT_CUSTOMER_TIME_REQUEST: Int = 200  //选择时间
    var SELECT_CUSTOMER_PERFORMANCE_TIME_REQUEST: Int = 201  //选择时间
    private var SINGLE_SELECT_REQUEST: Int = 202  //选择币种
    private var SELECT_ACCOUNT_REQUEST: Int = 203  //选择人员

    //弹出时间选择框
    internal fun customerTime(isYearMonth: Boolean = false) {
        // isYearMonth is true only from the performance card's date filter. The top date filter
        // passes false.
        SelectDateDialog(requireActivity(), isYearMonth).also {
            // Width factor 1 with bottom gravity makes the dialog a full-width sheet at the bottom
            // of the screen.
            it.setWidth(1f)
            it.setGravity(Gravity.BOTTOM)
            it.show()
            // The dialog goes into a Ref holder so the listener object can reach the dialog that
            // opened it; isYearMonth tells the listener which date filter is being set.
            it.setOnClickSelectListener(CustomerTimeItemClickListener(isYearMonth, this, Ref.ObjectRef<SelectDateDialog>().also { ref -> ref.element = it }))
        }
    }

    //简报参数
    private fun getBriefReportParams(): Map<String, Any> {
        // Like the other param builders, it reads the current fields every time it is called, so
        // it always reflects the latest filter choices.
        val map = ArrayMap<String, Any>()
        map["startDate"] = startDateTime
        map["endDate"] = endDateTime
        // The user filter is sent only after getSelectUserIds has stored a non-empty list;
        // otherwise the key is left out of the request.
        if (!TextUtils.isEmpty(targetUserIdList)) {
            map["userIdList"] = targetUserIdList
        }
        map["currency"] = currency
        map["targetType"] = "1"
        return map
    }

    //线索分布参数
    internal fun getClueDistributionParams(clueDistributionId: String = "1"): Map<String, Any> {
        // Saves the requested statType before building the map, so a later refreshData repeats it.
        // For example, a call with "2" keeps "2" until another value is passed.
        this.clueDistributionId = clueDistributionId
        val map = ArrayMap<String, Any>()
        map["startDate"] = startDateTime
        map["endDate"] = endDateTime
        map["statType"] = this.clueDistributionId
        if (!TextUtils.isEmpty(targetUserIdList)) {
            map["userIdList"] = targetUserIdList
        }
        return map
    }

    //询盘分布参数
    internal fun getInquiryDistributionParams(inquiryDistributionId: String = "1"): Map<String, Any> {
        // Same caching as the clue distribution: the last statType stays in inquiryDistributionId
        // for later refreshes.
        this.inquiryDistributionId = inquiryDistributionId
        val map = ArrayMap<String, Any>()
        map["startDate"] = startDateTime
        map["endDate"] = endDateTime
        map["statType"] = this.inquiryDistributionId
        if (!TextUtils.isEmpty(targetUserIdList)) {
            map["userIdList"] = targetUserIdList
        }
        return map
    }

    //线索询盘转化漏斗参数
    private fun getClueInquiryParams(): Map<String, Any> {
        val map = ArrayMap<String, Any>()
        map["startDate"] = startDateTime
        map["endDate"] = endDateTime
        if (!TextUtils.isEmpty(targetUserIdList)) {
            map["userIdList"] = targetUserIdList
        }
        return map
    }


    //客户跟进情况参数
    private fun getCustomerFollowupParams(): Map<String, Any> {
        val map = ArrayMap<String, Any>()
        map["startDate"] = startDateTime
        map["endDate"] = endDateTime
        // Only the first page of five rows is asked for, since the card shows a short preview.
        map["pageNo"] = "1"
        map["pageSize"] = "5"
        if (!TextUtils.isEmpty(targetUserIdList)) {
            map["userIdList"] = targetUserIdList
        }
        return map
    }

    //重点关注询盘参数
    private fun getFocusOnInquiryParams(): Map<String, String> {
        // Unlike the briefing and distribution builders, this map always carries userIdList, even
        // when it is empty.
        val map = ArrayMap<String, String>()
        map["currency"] = currency
        map["dimensionType"] = "2"
        map["startDate"] = startDateTime
        map["endDate"] = endDateTime
        map["pageNo"] = "1"
        map["pageSize"] = "5"
        map["targetType"] = "1"
        map["userIdList"] = targetUserIdList
        return map
    }

    //业绩完成情况参数
    internal fun getPerformanceCompletionParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        map["currency"] = currency
        map["dimensionType"] = "2"
        // Takes the performance card's own date pair, not the header range, so the top date filter
        // does not change this card.
        map["startDate"] = performanceCompletionStartDateTime
        map["endDate"] = performanceCompletionEndDateTime
        map["targetType"] = performanceCompletionTargetType
        map["userIdList"] = targetUserIdList
        return map
    }

    // 获取选择的 用户ids
    private fun getSelectUserIds(): String {
        // Builds the id list and the header list in one pass over the selected accounts, so both
        // keep the same order.
        val ids = mutableListOf<Int>()
        val clueHeadUserInfo = mutableListOf<HeadUserInfo>()
        selectAccounts?.forEach {
            clueHeadUserInfo.add(HeadUserInfo((it.targetUserId), it.fullname.orEmpty()))
            ids.add(it.targetUserId)
        }
        // An empty selection leaves the previous targetUserIdList in place rather than clearing
        // it.
        if (ids.size > 0) {
            targetUserIdList = GsonUtil.toJson(ids)
        }
        // The header list is replaced even when it is empty, then shown on the funnel and the two
        // distribution charts through setHeads.
        this.clueHeadUserInfo = clueHeadUserInfo
        setHeads(clueHeadUserInfo)
        return targetUserIdList
    }

    /**
     * Same keys as the focus-on inquiry params: first page of five, current currency, and the user
     * list always present.
     */
    private fun getStaffResourceParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        map["currency"] = currency
        map["dimensionType"] = "2"
        map["startDate"] = startDateTime
        map["endDate"] = endDateTime
        map["pageNo"] = "1"
        map["pageSize"] = "5"
        map["targetType"] = "1"
        map["userIdList"] = targetUserIdList
        return map
    }

    //tabBar数据
    private fun getTopBarList(): MutableList<TopBarBean> {
        // The codes "1", "2" and "3" give each tab's item a distinct type. Every item carries the
        // current header date range, so this method must be called again whenever the dates
        // change.
        val list = mutableListOf<TopBarBean>()
        list.add(
            TopBarBean(
                resStr(R.string.follow_up_number),
                "1", startDateTime, endDateTime
            )
        )
        list.add(
            TopBarBean(
                resStr(R.string.follow_up_with_customers),
                "2", startDateTime, endDateTime
            )
        )
        list.add(
            TopBarBean(
                resStr(R.string.clinch_deal),
                "3", startDateTime, endDateTime
            )
        )
        return list
    }

    //ws报表参数
    private fun getWhatsAppStatementsParams(): Map<String, String> {
        // The WhatsApp report uses its own key names and paging keys, and it sends neither
        // currency nor user filter.
        val map = ArrayMap<String, String>()
        map["createTimeStart"] = startDateTime
        map["createTimeEnd"] = endDateTime
        map["page"] = "1"
        map["size"] = "5"
        return map
    }

    private fun initCurrency() {
        moneyTypeItem = Utils.getSelectCurrency()
        currency = moneyTypeItem?.code ?: ""
        // With no saved currency, the header falls back to the ￥ symbol while currency becomes an
        // empty string.
        mDataBinding.topView.tvMoneyView?.text = moneyTypeItem?.symbol ?: "￥"
    }

    //添加各种view的点击点击事件
    private fun initListeners() {
        //选择币种
        mDataBinding.topView.lLMoneyView?.setOnClickListener {
            // Type 100 and the current symbol tell the single-select screen what to list and which
            // entry to mark. The result comes back under SINGLE_SELECT_REQUEST.
            val map = HashMap<String, Any>()
            map["title"] = CommonUtil.getString(R.string.select_symbol)
            map["type"] = 100
            map["moneySymbols"] = moneyTypeItem?.symbol ?: ""
            RouterUtil.launchSingleSelectActivity(requireActivity(), map, SINGLE_SELECT_REQUEST)
        }
        //业绩完成里面的时间筛选
        mDataBinding.boardPerformanceView.lLDateView?.setOnClickListener(DebouncedClickListener(150L, this))
        //顶部时间筛选
        mDataBinding.topView.lLNextView?.setOnClickListener { customerTime() }
        // Pull-to-refresh passes false, so besides the cards, the child tab fragments are also
        // given fresh dates and currency.
        mDataBinding.smartRefreshLayout.setOnRefreshListener {
            refreshData(false)
        }
        //点击头像跳转个人中心
        mDataBinding.cvHead?.setOnClickListener { RouterUtil.launchPersonalCenter() }
        //点击简报item
        mDataBinding.boardBriefingView.mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as BriefReportItem
            // Items that are not flagged as jumpable ignore the tap.
            if (!item.jump) {
                return@setOnItemClickListener
            }
            // Codes 3 to 8 each open a clue, customer or inquiry list with the header date range
            // and the selected users. Codes 9 and 10 need the follow-up status list first.
            when (item.relationObjType) {
                //跳转到新增线索列表
                3 -> {
                    val bundle = Bundle()
                    bundle.putString("startDateTime", startDateTime)
                    bundle.putString("endDateTime", endDateTime)
                    RouterUtil.launchClueListActivity(1, null, clueHeadUserInfo, bundle)
                }
                //跳转到跟进线索列表
                4 -> {
                    val bundle = Bundle()
                    bundle.putString("startDateTime", startDateTime)
                    bundle.putString("endDateTime", endDateTime)
                    RouterUtil.launchClueListActivity(5, null, clueHeadUserInfo, bundle)
                }
                //跳转到新增客户数列表
                5 -> {
                    val bundle = Bundle()
                    bundle.putString("startDateTime", startDateTime)
                    bundle.putString("endDateTime", endDateTime)
                    RouterUtil.launchCustomerListActivity(1, clueHeadUserInfo, bundle)
                }
                //跳转到跟进客户数列表
                6 -> {
                    val bundle = Bundle()
                    bundle.putString("startDateTime", startDateTime)
                    bundle.putString("endDateTime", endDateTime)
                    RouterUtil.launchCustomerListActivity(5, clueHeadUserInfo, bundle)
                }
                //跳转到新增询盘列表
                7 -> {
                    val bundle = Bundle()
                    bundle.putString("startDateTime", startDateTime)
                    bundle.putString("endDateTime", endDateTime)
                    RouterUtil.launchInquiryListActivity(1, null, clueHeadUserInfo, bundle)
                }
                //点击跳转到跟进询盘列表
                8 -> {
                    val bundle = Bundle()
                    bundle.putString("startDateTime", startDateTime)
                    bundle.putString("endDateTime", endDateTime)
                    RouterUtil.launchInquiryListActivity(6, null, clueHeadUserInfo, bundle)
                }

                //点击已重组询盘跳转到跟进询盘列表
                9 -> {
                    // If the follow-up statuses have not been loaded, public attribute type 7 is
                    // fetched instead. Its handlers are registered in initObserver and see the -9
                    // marker stored here.
                    selectViewIdType = -9
                    if (followUpStatusList.size > 0) {
                        selectViewIdToInquiry()
                    } else {
                        mViewModel.getPublicAttrData(7)
                    }
                }
                //点击未重组询盘跳转到跟进询盘列表
                10 -> {
                    selectViewIdType = -10
                    if (followUpStatusList.size > 0) {
                        selectViewIdToInquiry()
                    } else {
                        mViewModel.getPublicAttrData(7)
                    }
                }
            }
        }
        //点击排行榜更多
        mDataBinding.dtvAllRanking.setOnClickListener {
            // Passes the header range, the selected tab index and the currency so the ranking
            // screen opens on the same view.
            val intent = Intent(requireActivity(), DashBoardMoreRankingActivity::class.java)
            intent.putExtra("startDta", startDateTime)
            intent.putExtra("endDate", endDateTime)
            intent.putExtra("select_index", SELECT_INDEX)//点的哪个tab过去的
            intent.putExtra("currency", currency)
            startActivity(intent)
            BuriedPoint.event(
                "dashBoard",
                "仪表盘数据-排行榜-查看全部排行"
            )
        }
        //点击顶部搜索框进入搜索人
        mDataBinding.llCompanyName.setOnClickListener {
            // Staff search can open only after showCompanyName has been filled in; until then,
            // taps on the company bar do nothing.
            if (!TextUtils.isEmpty(showCompanyName)) {
                val bundle = Bundle()
                // The current selection is passed so the search screen can preselect it; the reply
                // arrives under SELECT_ACCOUNT_REQUEST.
                selectAccounts?.run {
                    bundle.putSerializable("selectAccounts", this as Serializable)
                }
                bundle.putInt("permissionType", mPermissionType)
                RouterUtil.launchSearchAccountActivity(
                    requireActivity(),
                    bundle,
                    SELECT_ACCOUNT_REQUEST
                )
            }
        }
        //点击whatsApp更多
        mDataBinding.boardWhatsAppView.llAll?.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    WhatsappStatementsActivity::class.java
                ).putExtra("startDateTime", startDateTime)
                    .putExtra("endDateTime", endDateTime)
                    .putExtra("showTopTime", showTopTime)
            )
            BuriedPoint.event(
                "dashBoard",
                "仪表盘-whatsApp-whatsApp报表"
            )
        }
        //点击重点关注询盘更多
        mDataBinding.boardInquiryView.lLMoreView?.setOnClickListener {
            val intent = Intent(requireContext(), FocusOnInquiryActivity::class.java)
            intent.putExtra("currency", currency)
            intent.putExtra("permissionType", mPermissionType)
            intent.putExtra("startDateTime", startDateTime)
                .putExtra("endDateTime", endDateTime)
                .putExtra("showTopTime", showTopTime)//过去的时间
                .putExtra("showTopName", mDataBinding.tvCompanyName.text.trim())//过去查询人名称
            selectAccounts?.run {
                intent.putExtra("selectAccounts", this as Serializable)
            }
            startActivity(intent)
            BuriedPoint.event(
                "dashBoard",
                "仪表盘数据-重点关注询盘"
            )
        }
        //点击重点关注询盘列表item
        mDataBinding.boardInquiryView.mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            selectInquiryItem = adapter.data[position] as FocusOnInquiryData
            selectViewIdType = view.id
            if (followUpStatusList.size > 0) {
                selectViewIdToInquiry()
            } else {
                mViewModel.getPublicAttrData(7)
            }
        }
        //业绩完成更多
        mDataBinding.boardPerformanceView.lLMoreView?.setOnClickListener {
            val intent = Intent(requireContext(), PerformanceCompletionActivity::class.java)
            intent.putExtra("currency", currency)
            intent.putExtra("permissionType", mPermissionType)
            // The performance detail opens with the performance card's own dates and label, not
            // the header range.
            intent.putExtra("startDateTime", performanceCompletionStartDateTime)
                .putExtra("endDateTime", performanceCompletionEndDateTime)
                .putExtra("showTopTime", showPerformanceTopTime)//过去的时间
                .putExtra("showTopName", mDataBinding.tvCompanyName.text.trim())//过去查询人名称
            selectAccounts?.run {
                intent.putExtra("selectAccounts", this as Serializable)
            }
            startActivity(intent)
            BuriedPoint.event(
                "dashBoard",
                "仪表盘数据-业绩完成情况"
            )
        }
        //员工资源统计表
        mDataBinding.boardEmployeeResView.llAll?.setOnClickListener {
            val intent = Intent(requireContext(), EmployeeResourceActivity::class.java)
            intent.putExtra("currency", currency)
            intent.putExtra("permissionType", mPermissionType)
            intent.putExtra("startDateTime", startDateTime)
                .putExtra("endDateTime", endDateTime)
                .putExtra("showTopTime", showTopTime)//过去的时间
                .putExtra("showTopName", mDataBinding.tvCompanyName.text.trim())//过去查询人名称
            selectAccounts?.run {
                intent.putExtra("selectAccounts", this as Serializable)
            }
            startActivity(intent)
            BuriedPoint.event(
                "dashBoard",
                "仪表盘数据-员工资源统计表"
            )
        }
    }

    //初始化开始时间
    private fun initStartDate() {
        // The header starts with the current month up to today. The last two characters of the day
        // string are replaced with 01, so a value ending in -17 becomes the same year and month
        // ending in -01.
        endDateTime = DateUtils.yearMonthDay(System.currentTimeMillis())
        startDateTime =
            StringBuffer().append(endDateTime.subSequence(0, endDateTime.length - 2)).append("01")
                .toString()

        // The performance card instead covers the whole current month, from the first day to the
        // month's last day.
        performanceCompletionEndDateTime = DateUtils.yearMonthDay(DatesUtil.getEndDayOfMonth())
        performanceCompletionStartDateTime = startDateTime

    }

    //初始化fragment
    private fun initViewPager() {
        // Clearing both lists first keeps tabs and child fragments one-to-one if this method runs
        // again.
        fragmentList.clear()
        mDataBinding.tabLayout.removeAllTabs()
        val barList = getTopBarList()
        // With more than four tabs the layout scrolls; the three items built here fit in fixed
        // mode.
        if (barList.size > 4) {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        barList.forEach { item ->
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().also {
                it.text = item.name
            })
            fragmentList.add(ChildDashBoardFragment().also {
                val bundle = Bundle()
                // Each child gets its bar item and the currency at creation. Later changes reach
                // it through refreshChildDashBoardFragment, not through these arguments.
                bundle.putParcelable("item", item)
                bundle.putString("currency", currency)
                it.arguments = bundle
            })
        }
        val vpAdapter = VpAdapterMain(childFragmentManager)
        vpAdapter.setListener(this)
        // The limit equals the number of pages, so the pager keeps every child fragment alive and
        // each keeps its loaded state.
        mDataBinding.customViewPager.offscreenPageLimit = fragmentList.size
        mDataBinding.customViewPager.adapter = vpAdapter
        mDataBinding.customViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swiping selects the matching tab, which then runs the tab listener below, so swipe
            // and tap share one code path.
            override fun onPageSelected(position: Int) {
                val tabAt = mDataBinding.tabLayout.getTabAt(position)
                tabAt?.let {
                    tabAt.select()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        //设置tablayout滑动
        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Records the index, moves the pager and calls lazyInit on the shown child so its data
            // loads when it becomes visible.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                SELECT_INDEX = tab.position
                mDataBinding.customViewPager.currentItem = tab.position
                fragmentList[tab.position].lazyInit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // Restores the last chosen tab, or the first on initial setup.
        mDataBinding.customViewPager.currentItem = SELECT_INDEX
        val tabAt = mDataBinding.tabLayout.getTabAt(SELECT_INDEX)
        tabAt?.let {
            tabAt.select()
        }
    }

    //刷新tab bar里面数据
    private fun refreshChildDashBoardFragment() {
        // getTopBarList is rebuilt on each pass so every child receives an item with the current
        // dates; index i relies on fragmentList and the bar list having the same order.
        fragmentList.forEachIndexed { index, fragment ->
            fragment.item = getTopBarList()[index]
            fragment.currency = currency
            fragment.lazyInit()
        }
    }

    /**
     * With the default true, only the cards reload. False also updates the child tab fragments,
     * which is the path for pull-to-refresh and for new filter results.
     */
    private fun refreshData(isLoading: Boolean = true) {
        //刷新简报
        mViewModel.getBriefReport(getBriefReportParams(),
            object : BaseNetErrorListener {
                // Only the briefing request's error ends the pull-to-refresh animation here.
                override fun resultError(result: ApiErrorResponse<Any>) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                }
            })
        //刷新客户跟进
        mViewModel.getCustomerFollowupOverview(getCustomerFollowupParams())
        //线索跟进转化漏斗
        mViewModel.getClueInquiryConversionFunnel(getClueInquiryParams())
        //线索分布图表
        mViewModel.getClueDistribution(getClueDistributionParams(clueDistributionId))
        //询盘等级图表
        mViewModel.getInquiryDistribution(getInquiryDistributionParams(inquiryDistributionId))
        //whatsApp报表
        mViewModel.getWhatsAppStatements(getWhatsAppStatementsParams())
        //业绩完成
        mViewModel.getPerformanceTargetsNew(getPerformanceCompletionParams())
        //重点关注询盘
        mViewModel.getInquiryMarker(getFocusOnInquiryParams())
        //刷新员工统计表
        mViewModel.getStaffResourceStat(getStaffResourceParams())
        //刷新人员
        if (selectAccounts == null) {
            // The user list is requested only until the search screen has returned a selection.
            mViewModel.getUsersMsgForApp()
        }
        if (!isLoading) {
            refreshChildDashBoardFragment()
        }
    }


    //根据点击的类型跳转到询盘列表
    internal fun selectViewIdToInquiry() {
        // Both briefing markers open the inquiry list with the follow-up status from
        // getInquiryFollowUp(true). -9 opens list type 2 and -10 opens list type 7, with the
        // header dates and the selected users.
        if (selectViewIdType == -9) {
            val bundle = Bundle()
            bundle.putString("startDateTime", startDateTime)
            bundle.putString("endDateTime", endDateTime)
            followUpStatusList.getInquiryFollowUp(true)?.let {
                bundle.putSerializable("followUp", it)
            }
            RouterUtil.launchInquiryListActivity(2, null, clueHeadUserInfo, bundle)
        } else if (selectViewIdType == -10) {
            val bundle = Bundle()
            bundle.putString("startDateTime", startDateTime)
            bundle.putString("endDateTime", endDateTime)
            followUpStatusList.getInquiryFollowUp(true)?.let {
                bundle.putSerializable("followUp", it)
            }
            RouterUtil.launchInquiryListActivity(7, null, clueHeadUserInfo, bundle)
        } else if (selectViewIdType == R.id.tv_ycjxp || selectViewIdType == R.id.tv_wcjxp) {
            // Row clicks narrow the list to the row's own user. A missing userId becomes 0, and
            // nothing opens when no row has been stored.
            selectInquiryItem?.let { entity ->
                val nameList = mutableListOf<HeadUserInfo>()
                nameList.add(HeadUserInfo((entity.userId?.toInt() ?: 0), entity.fullname))
                val bundle = Bundle()
                var type = 0
                when (selectViewIdType) {
                    R.id.tv_ycjxp -> {   //询盘已跟进
                        type = 8
                        // tv_ycjxp opens list type 8 with getInquiryFollowUp() at its default
                        // argument; tv_wcjxp opens type 9 with true.
                        followUpStatusList.getInquiryFollowUp()?.let {
                            bundle.putSerializable("followUp", it)
                        }
                    }
                    R.id.tv_wcjxp -> {   ///未成交
                        type = 9
                        followUpStatusList.getInquiryFollowUp(true)?.let {
                            bundle.putSerializable("followUp", it)
                        }
                    }
                }
                bundle.putString("startDateTime", startDateTime)
                bundle.putString("endDateTime", endDateTime)
                RouterUtil.launchInquiryListActivity(type, null, nameList, bundle)
            }
        }
    }

    /**
     * Internal so that observer handlers can also push the selected users to the funnel and both
     * distribution charts.
     */
    internal fun setHeads(clueHeadUserInfo: MutableList<HeadUserInfo>?) {
        mDataBinding.boardFunnelView.setClueHeads(clueHeadUserInfo)
        mDataBinding.boardClueChatView.setClueHeads(clueHeadUserInfo)
        mDataBinding.boardInquiryChatView.setClueHeads(clueHeadUserInfo)
    }

    //顶部显示用户头像
    private fun showHeadPic() {
        mDataBinding.cvHead?.let {
            val userInfo = MarketingUserManager.getInstance().userInfo
            // Runs on every resume, so a new avatar shows when the user returns from the personal
            // center.
            ImageLoader.getInstance().loadImage(userInfo?.userAvatar ?: "", it)
        }
    }

    /**
     * count and getFragment are the TabPagerListener callbacks that VpAdapterMain uses after
     * setListener(this) to size and fill the pager from fragmentList.
     */
    override fun count(): Int {
        return fragmentList.size
    }

    override fun everyClickTabInit() {
        super.everyClickTabInit()
        // The online dot follows the chat online flag each time this runs, which includes every
        // lazyInit of this fragment.
        if (MarketingUserManager.getInstance().chatIsOnLine) {
            mDataBinding.ivOnline?.visibility = View.VISIBLE
        } else {
            mDataBinding.ivOnline?.visibility = View.GONE
        }
    }

    override fun getFragment(index: Int): Fragment {
        return fragmentList[index]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_dashboard
    }

    /**
     * LiveData results go through isResult with separate success and error handlers. State streams
     * use observeState, and their handlers get this fragment so they can update its fields and
     * views.
     */
    override fun initObserver() {
        super.initObserver()
        //首页简报
        mViewModel.briefReportData?.observe(this) {
            it.isResult(BriefReportSuccessHandler(it, this), BriefReportErrorHandler)
        }
        //首页客户跟进情况
        mViewModel.customerFollowupOverviewData?.observe(this) {
            it.isResult(
                CustomerFollowupSuccessHandler(it, this),
                CustomerFollowupErrorHandler
            )
        }
        //线索跟进转化漏斗
        mViewModel.clueInquiryConversionFunnelData?.observe(this) {
            it.isResult(ConversionFunnelSuccessHandler(it, this), ConversionFunnelErrorHandler)
        }
        //线索分布图表
        mViewModel.clueDistributionData?.observe(this) {
            it.isResult(
                ClueDistributionSuccessHandler(it, this),
                ClueDistributionNoOpAction
            )
        }
        //询盘等级图表
        mViewModel.inquiryDistributionData?.observe(this) {
            it.isResult(
                InquiryDistributionUpdate(it, this),
                NoOpLambda
            )
        }

        mViewModel.getHeadsUserInfo?.observeState(this) {
            onSuccess(HeadsUserInfoSuccessHandler(this@MainDashboardFragment))
        }
        //ws报表
        mViewModel.getWhatsAppStatementsData?.observeState(this) {
            onSuccess(WhatsAppStatementsSuccessHandler(this@MainDashboardFragment))
        }
        //重点关注询盘
        mViewModel.getInquiryMarkerData?.observeState(this) {
            onSuccess(InquiryMarkerSuccessHandler(this@MainDashboardFragment))
        }
        //业绩完成情况
        mViewModel.getPerformanceTargetsNewData?.observeState(this) {
            onSuccess(PerformanceListHandler(this@MainDashboardFragment))
        }
        //询盘跟进状态
        mViewModel.publicAttrData?.observeState(this) {
            // Loading and completion are handled for the follow-up status fetch, which is the
            // request that the inquiry jumps wait on.
            onShowLoading(PublicAttrLoadingHandler(this@MainDashboardFragment))
            onComplete(PublicAttrCompleteHandler(this@MainDashboardFragment))
            onSuccess(PublicAttrSuccessHandler(this@MainDashboardFragment))
        }

        //员工资源统计表
        mViewModel.getStaffResourceStatData?.observeState(this) {
            onSuccess(StaffResourceSuccessHandler(this@MainDashboardFragment))
        }
    }

    /**
     * Order matters: currency and dates must be set before the tabs are built, because each child
     * fragment copies them, and before refreshData builds its params.
     */
    override fun initView() {
        super.initView()
        initCurrency()
        initStartDate()
        initViewPager()
        initListeners()
        refreshData()
    }


    override fun lazyInit() {
        super.lazyInit()
        everyClickTabInit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.run {
            // Dates arrive as dash-separated text. The dashes become dots and the two dates are
            // joined by a single dash for the label, and the label switches to the custom-time
            // text.
            if (requestCode == SELECT_CUSTOMER_TIME_REQUEST && resultCode == Activity.RESULT_OK) {
                startDateTime = getStringExtra("startDateTime") ?: ""
                endDateTime = getStringExtra("endDateTime") ?: ""
                val showStart = startDateTime.replace("-", ".")
                val showEnd = endDateTime.replace("-", ".")
                mDataBinding.topView.tvDateView?.text = "$showStart-$showEnd"
                showTopTime = CommonUtil.getString(R.string.customize_time)
                refreshData(false)
            } else if (requestCode == SELECT_CUSTOMER_PERFORMANCE_TIME_REQUEST && resultCode == Activity.RESULT_OK) {
                performanceCompletionStartDateTime = getStringExtra("startDateTime") ?: ""
                performanceCompletionEndDateTime = getStringExtra("endDateTime") ?: ""
                showPerformanceTopTime = CommonUtil.getString(R.string.customize_time)
                mDataBinding.boardPerformanceView.tvDate?.text = showPerformanceTopTime
                mViewModel.getPerformanceTargetsNew(getPerformanceCompletionParams())
            } else if (requestCode == SELECT_ACCOUNT_REQUEST && resultCode == Activity.RESULT_OK) {
                // getSelectUserIds runs before the label logic, so the user id JSON and the chart
                // headers are updated before refreshData(false) sends them.
                selectAccounts = getSerializableExtra("selectAccounts") as MutableList<EmailRecipientData>
                val size = getIntExtra("totalSize", 0)
                getSelectUserIds()
                // The size check comes first: selecting every user shows the company name, even
                // when there is only one user in total. Otherwise one user shows their name,
                // prefixed with the wo label when it is the signed-in user, and larger selections
                // show the custom-search label.
                if (selectAccounts?.size == size) {
                    mDataBinding.tvCompanyName.text = showCompanyName
                } else if (selectAccounts?.size == 1) {  //选中一个判断是否是自己
                    val userInfo = MarketingUserManager.getInstance().userInfo
                    val userId = userInfo?.userId ?: ""
                    val bean = selectAccounts?.get(0)
                    if (TextUtils.equals("${bean?.targetUserId}", userId)) {
                        mDataBinding.tvCompanyName.text = "${resStr(R.string.wo)} (${bean?.fullname ?: ""})"
                    } else {
                        mDataBinding.tvCompanyName.text = bean?.fullname ?: ""
                    }
                } else {
                    mDataBinding.tvCompanyName.text = resStr(R.string.custom_search)
                }
                refreshData(false)
            } else if (requestCode == SINGLE_SELECT_REQUEST && resultCode == Activity.RESULT_OK) {
                moneyTypeItem = getSerializableExtra("SingleSelectItemType") as PublicAttrBean
                moneyTypeItem?.let {
                    // The choice is saved through Utils, the same store initCurrency reads, so it
                    // is still in effect when the view is created again.
                    Utils.recordSelectCurrency(it)
                    currency = it.code
                    mDataBinding.topView.tvMoneyView?.text = it.symbol
                }
                // The reload runs through the refresh layout rather than a direct refreshData
                // call, so the pull-to-refresh indicator shows while it runs.
                mDataBinding.smartRefreshLayout.autoRefresh()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        showHeadPic()
    }

    override fun reLoad() {
        // A reload requests every card again with the current filters but leaves the child tab
        // fragments alone, because the default isLoading is true.
        super.reLoad()
        refreshData()
    }
}
