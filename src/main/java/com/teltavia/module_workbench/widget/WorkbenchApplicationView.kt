/*
 * Shows the workbench module icons as a paged banner. refreshData is the entry point: it writes
 * the superAdmin flag into the shared user info and rebuilds the pager. initData builds the entry
 * list from the given flags and a CRM permission, and getMyData splits it into pages of
 * pageMaxSize. Taps come back from WorkbenchMoreApplicationAdapter into clickListeners, which
 * routes by entry type. Types 7 and 8 are handed to the ClickCurrentPosition listener set through
 * setOnSelectCurrentPosition.
 */
package com.teltavia.module_workbench.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.WorkbenchApplicationEntity
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.marketing.permissions.FunctionPermissions
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.isMarketingStationVersion
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_workbench.R
import com.teltavia.module_workbench.adapter.WorkbenchMoreApplicationAdapter
import com.teltavia.module_workbench.workbench.WhatsAppMoveTheDetailActivity
import com.teltavia.module_workbench.workbench.common.ClickCurrentPosition
import com.teltavia.module_workbench.workbench.common.WorkBenchApplicationSelectPosition
import com.zhpan.bannerview.BannerViewPager

/**
 * 首页轮播
 */
class WorkbenchApplicationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init, so it is set before refreshData can use it.
     */
    private lateinit var mViewPager: BannerViewPager<MutableList<WorkbenchApplicationEntity>>
    private var mContext: Context? = null
    /**
     * Number of icons per banner page; getMyData starts a new page at each multiple of this index.
     */
    private var pageMaxSize = 10
    /**
     * Null until setOnSelectCurrentPosition is called. Until then, taps on types 7 and 8 have no
     * effect.
     */
    private var selectCurrentPosition: ClickCurrentPosition? = null

    init {
        this.mContext = context
        val mInflateView =LayoutInflater.from(context).inflate(R.layout.view_work_bench_application_view, this)
        mViewPager =mInflateView.findViewById(R.id.banner_view)

    }


    /**
     * 首页流所有首页图标
     * isSuperAdmin true超级管理员显示所有图标
     */
    private fun getMyData(
        haveWabContent: Boolean,
        isSuperAdmin: Boolean
    ): MutableList<MutableList<WorkbenchApplicationEntity>> {
        // initData always returns a list, so this branch runs. Example: 11 entries give indices
        // 0–9 on page one, and index 10 starts page two holding one entry.
        initData(haveWabContent, isSuperAdmin)?.let {
            val list = mutableListOf<MutableList<WorkbenchApplicationEntity>>()
            var adminItem = mutableListOf<WorkbenchApplicationEntity>()
            it.forEachIndexed { index, workbenchApplicationEntity ->
                if (index > 0 && index % pageMaxSize == 0) {
                    list.add(adminItem)
                    adminItem = mutableListOf<WorkbenchApplicationEntity>()
                }
                adminItem.add(workbenchApplicationEntity)
            }
            // Adds the last, possibly partial page. An empty entry list yields no pages.
            if (adminItem.size > 0) list.add(adminItem)
            return list
        }
        return mutableListOf()
    }

    /**
     * 本地显示所有模块图标首页流+添加
     */
    private fun initData(
        haveWabContent: Boolean,
        isSuperAdmin: Boolean
    ): MutableList<WorkbenchApplicationEntity>? { //所有模块
        // Insertion order is display order, so itemL (type 12) appears right after itemD. There
        // are eight fixed entries plus up to three conditional ones, giving one page of 8–10 or
        // two pages when all 11 are present.
        val datas = mutableListOf<WorkbenchApplicationEntity>()
        val itemA = WorkbenchApplicationEntity(R.drawable.icon_work_allclue, resStr(R.string.all_clue), 1)
        val itemB = WorkbenchApplicationEntity(R.drawable.icon_work_allclient, resStr(R.string.all_customer), 2)
        val itemC = WorkbenchApplicationEntity(R.drawable.icon_work_mon, resStr(R.string.all_inquiry), 3)
        val itemD = WorkbenchApplicationEntity(R.drawable.icon_work_follow, resStr(R.string.follow_up_record), 4)
        val itemE = WorkbenchApplicationEntity(R.drawable.icon_work_near_by_location, resStr(R.string.nearby_customers), 5)
        val itemF = WorkbenchApplicationEntity(R.drawable.icon_work_check, resStr(R.string.customer_review), 6)
        val itemG = WorkbenchApplicationEntity(R.drawable.icon_work_webword, resStr(R.string.website_msg), 7)
        val itemH = WorkbenchApplicationEntity(R.drawable.icon_work_leeads, resStr(R.string.leads_management), 8)
        val itemI = WorkbenchApplicationEntity(R.drawable.icon_work_database, resStr(R.string.zlk_file_str), 9)
        val itemJ =  WorkbenchApplicationEntity(R.drawable.icon_work_wa,resStr(R.string.initiate_wa), 10)
        val itemK = WorkbenchApplicationEntity(R.drawable.icon_work_reminder, resStr(R.string.transaction_detail), 11)
        val itemL = WorkbenchApplicationEntity(R.drawable.icon_work_follow_up_plan,resStr(R.string.follow_up_plan),12)
        datas.add(itemA)
        datas.add(itemB)
        datas.add(itemC)
        datas.add(itemD)
        datas.add(itemL)
        // The nearby-customers entry is included only when haveWabContent is true.
        if (haveWabContent) {
            datas.add(itemE)
        }
        // The customer-review entry depends on the crm/customerCheck menu permission held in
        // LocalData.
        if (LocalData.filterMenuPermission("crm",
                "customerCheck")
        ) {
            datas.add(itemF)
        }
        datas.add(itemG)
        datas.add(itemH)
        datas.add(itemI)
        //超级管理员显示所有
        if (isSuperAdmin) {
            // The transaction-detail entry (type 11) is shown only to super admins.
            datas.add(itemK)
        }
        return datas
    }


    /**
     * 初始化所有轮播
     */

    private fun initViewPager(haveWabContent: Boolean, isSuperAdmin: Boolean) {
        with(mViewPager) {
            setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(9f))
            setIndicatorSliderWidth(DensityUtil.dp2px(6f))
            setIndicatorSliderGap(DensityUtil.dp2px(5f))
            // The adapter's selection callback is the only path from an icon tap to
            // clickListeners.
            setAdapter(
                WorkbenchMoreApplicationAdapter(mContext,
                    object : WorkBenchApplicationSelectPosition {
                        override fun selectCurrentPosition(item: WorkbenchApplicationEntity) {
                            clickListeners(item)
                        }
                    }))
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Rebinds the newly selected page's item when the user swipes to it.
                    adapter?.notifyItemChanged(position)
                }
            })
            mContext?.apply {
                if (this is BaseParentActivity) {
                    // Ties the banner to the host activity's lifecycle. Any other context leaves
                    // it without one.
                    setLifecycleRegistry(this.lifecycle)
                }
            }
            // Builds the pages from the current flags; each refreshData call recomputes them.
            create(getMyData(haveWabContent, isSuperAdmin))
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData(
        haveWabContent: Boolean,
        isSuperAdmin: Boolean
    ) {
        // Updates the shared user info as a side effect; nothing is written when userInfo is null.
        MarketingUserManager.instance.userInfo?.superAdmin = isSuperAdmin
        initViewPager(haveWabContent, isSuperAdmin)
    }

    /**
     * 点击相应模块
     *
     */
    private fun clickListeners(item: WorkbenchApplicationEntity?) {
        // A null item, or a type with no branch here (such as 10), does nothing.
        when (item?.type) {
            1 -> { //全部线索
                RouterUtil.launchClueListActivity(16, null, null, null)
            }
            2 -> { //全部客户
                RouterUtil.launchCustomerListActivity(16, null, null)
            }
            3 -> { //全部询盘
                RouterUtil.launchInquiryListActivity(16, null, null, null)
            }
            4 -> { //全部跟进记录
                RouterUtil.launchFollowUpListActivity(null, Bundle(), 0)
            }
            5 -> {//附近客户
                RouterUtil.launchNearByCustomerLocationActivity(null, Bundle(), 0)
            }
            6 -> { //客户审核
                RouterUtil.launchCustomerRechecking()
            }
            7 -> {//网站交互
                // Forwards the leave-message counter's view id and 5 to the listener, but only
                // when the web-interaction permission check returns true.
                if (FunctionPermissions.webSiteInteraction(true)) {
                    selectCurrentPosition?.selectCurrentPosition(R.id.tv_leave_message_number,
                        5)
                }
            }
            8 -> {//leeds
                FunctionPermissions.facebookLeadsManager(true).apply {
                    if (this) {
                        // Forwards the leads counter's view id and 6 when the leads permission
                        // check passes.
                        selectCurrentPosition?.selectCurrentPosition(R.id.tv_facebook_leads_number,
                            6)
                    }
                }
            }
            9 -> {  //知了库
                RouterUtil.launchDataBaseFile(null, "10", 0)
            }
            11 ->{
                // Marketing-station builds only get a toast. Otherwise a tracking event is logged
                // before the detail screen opens.
                if (isMarketingStationVersion()) {
                    ToastUtils.show(resStr(R.string.you_no_transaction_detail_form_access_and_cannot_view_it))
                } else {
                    BuriedPoint.event("WhatsAppSession", "WhatsApp异动明细")
                    context?.startActivity(
                        Intent(context,WhatsAppMoveTheDetailActivity::class.java
                        )
                    )
                }
            }

            12->{
                RouterUtil.launchFollowUpPlanListActivity(null, Bundle(), 0)
            }
        }
    }

    /**
     * 获取选中状态
     */
    fun setOnSelectCurrentPosition(selectCurrentPosition: ClickCurrentPosition) {
        // Replaces any earlier listener; it is read only when a type 7 or 8 entry is tapped.
        this.selectCurrentPosition = selectCurrentPosition
    }
}
