/*
 * Shows one follow-up plan's details and lets the user open its route screen, start navigation
 * through its customers, or delete it. The id read from the launching intent drives everything:
 * initData requests the plan, and the observer fills the header and then fetches the more-menu
 * items. The three pager fragments receive the same id. Deleting returns the id under "deletePlan"
 * and finishes. A result for request code 200 marks the plan as changed and reloads the header and
 * all three fragments, and on leaving, a changed plan is handed back as currentFollowUpPlanData.
 */
package com.teltavia.module_customer.followup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.CustomerMoreDialogBtnItem
import com.teltavia.common_core.bean.FollowupPlanItem
import com.teltavia.common_core.bean.PlanRouteLatLng
import com.teltavia.common_core.bean.PlanRouteLatLngData
import com.teltavia.common_core.bean.filterCustomerId
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_customer.R
import com.teltavia.module_customer.customer.fragment.CustomerCompanyLogFragment
import com.teltavia.module_customer.databinding.ActivityFollowUpPlanInfoBinding
import com.teltavia.module_customer.dialog.CustomerMoreDialog
import com.teltavia.module_customer.dialog.ShowMapTypeDialog
import com.teltavia.module_customer.followup.fragment.FollowUpPlanAttachCustomerFragment
import com.teltavia.module_customer.followup.fragment.FollowUpPlanFollowUpRecordFragment
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * Registered with ARouter under this path so other modules can open it by path instead of by
 * class.
 */
@Route(path = "/module_customer/FollowUpPlanInfoActivity")
class FollowUpPlanInfoActivity : BaseVmDbActivity<FollowUpViewModel, ActivityFollowUpPlanInfoBinding>(),
    TabPagerListener {

    /**
     * Index of the tab and page shown first; nothing here changes it, so the screen always opens
     * on the first tab.
     */
    private var SELECT_INDEX = 0
    /**
     * Filled in initViewPager before the adapter is attached; getFragment dereferences it with !!,
     * so pages must not be requested before that.
     */
    private var fragmentList: MutableList<BaseParentFragment>? = null
    /**
     * Fragment references are kept so onActivityResult can refresh them and the plan-route button
     * can read the attached customers.
     */
    private var followUpPlanFollowUpRecord: FollowUpPlanFollowUpRecordFragment? = null
    private var attachCustomerFragment: FollowUpPlanAttachCustomerFragment? = null
    private var customerCompanyLogFragment: CustomerCompanyLogFragment? = null
    var followupPlanId: String = "" //跟进计划id

    //跟进计划详情
    var currentFollowUpPlanData: FollowupPlanItem? = null
    /**
     * Replaced wholesale on each more-button response and handed to CustomerMoreDialog when the
     * right icon is tapped.
     */
    var moreDialogList: MutableList<CustomerMoreDialogBtnItem>? = mutableListOf()

    var isDeletePlanInfo = false//标记是否删除计划页面

    override fun initObserver() {
        super.initObserver()
        // Only the first item of the returned list is used; a null or empty list leaves the header
        // untouched and skips the more-button request.
        mViewModel?.getFollowUpPlanInfoData?.observeState(this) {
            onComplete { hideProgress() }
            onSuccess { list ->
                val first = list?.firstOrNull()
                if (first != null) {
                    currentFollowUpPlanData = first
                    mDataBinding.tvName.text = first.followupPlanName
                    // The time line reads as the start time, the R.string.zhi text between spaces,
                    // then the end time.
                    toSpannable(
                        CommonUtil.getString(R.string.follow_up_plan_time) + ":",
                        mDataBinding.tvQzTime,
                        first.followupPlanStartTime + " " + CommonUtil.getString(R.string.zhi) + " " + first.followupPlanEndTime)

                    toSpannable(
                        CommonUtil.getString(R.string.create_time) + ":",
                        mDataBinding.tvCreateTime,
                        first.createTime
                    )
                    toSpannable(
                        CommonUtil.getString(R.string.create_user) + ":",
                        mDataBinding.tvCreateUser,
                        toGang(first.createUser)
                    )
                    toSpannable(
                        CommonUtil.getString(R.string.executor) + ":",
                        mDataBinding.tvExecutor,
                        toGang(first.operator)
                    )
                    mDataBinding.expandView.text = toGang(first.followupPlanContent)
                    // The more-menu items are fetched only after the plan details loaded, so the
                    // right icon keeps its initView visibility until a load succeeds.
                    mViewModel.getMoreBtnDialog()
                }
            }
        }

        mViewModel.moreDialogBtnData?.observe(this) { data ->
            data.isResult({
                val bean = data.data
                if (bean != null) {
                    val followUpPlan = data.data?.followUpPlan
                    // The whole response is stored as permission attributes first, even when
                    // followUpPlan turns out to be null.
                    MarketingUserManager.getInstance().setPermissionsAttribute(bean)
                    if (followUpPlan != null) {
                        // Clearing before adding keeps repeated responses from piling up duplicate
                        // menu items.
                        moreDialogList?.clear()
                        moreDialogList?.addAll(followUpPlan)

                        // The right icon stays only if filterCustomerId matches 11090 or 11091 in
                        // the list; otherwise it is hidden, overriding the VISIBLE set in
                        // initView.
                        val isShowRight = followUpPlan.filterCustomerId(11090) || followUpPlan.filterCustomerId(11091)
                         if (isShowRight) {
                             mDataBinding.topBar.iv_right.setVisibility(View.VISIBLE)
                             mDataBinding.topBar.iv_right.setImageResource(R.drawable.chat_more)
                         }else {
                             mDataBinding.topBar.iv_right.setVisibility(View.GONE)
                         }
                    }
                }
            }, {
            })
        }

        mViewModel.followupPlanDeletePlanData.observeState(this) {
            onSuccess {
                isDeletePlanInfo = true
                val intent = Intent()
                // The caller gets the deleted plan's id under "deletePlan"; the flag set above
                // stops onKeyDown from touching this result afterwards.
                intent.putExtra("deletePlan", followupPlanId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun initViewPager() {
        fragmentList = mutableListOf<BaseParentFragment>()
        val tabTitles = resources.getStringArray(R.array.follow_up_plan_top_title)

        tabTitles.forEach {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().apply { text = it })
        }
        // One bundle is shared by two fragments and captures followupPlanId as it is now, so the
        // id must already have been read from the intent.
        val bundle = Bundle().apply {
            putString("followupPlanId", followupPlanId)
        }

        attachCustomerFragment = FollowUpPlanAttachCustomerFragment().apply {
            arguments = bundle
        }
        followUpPlanFollowUpRecord = FollowUpPlanFollowUpRecordFragment().apply {
            arguments = bundle
        }
        // This fragment takes the id and the value 5 through its constructor instead of through
        // arguments.
        customerCompanyLogFragment = CustomerCompanyLogFragment(followupPlanId, 5)

        fragmentList?.add(attachCustomerFragment!!)
        fragmentList?.add(followUpPlanFollowUpRecord!!)
        fragmentList?.add(customerCompanyLogFragment!!)
        val adapter = VpAdapterMain(supportFragmentManager).apply {
            setListener(this@FollowUpPlanInfoActivity)
        }
        // A page limit equal to the tab count keeps every page created, so switching tabs does not
        // rebuild them.
        mDataBinding.viewPager.offscreenPageLimit = tabTitles.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.setCurrentItem(SELECT_INDEX)
        // Swipes select the matching tab and tab taps move the pager; the round trip stops because
        // selecting an already selected tab only fires onTabReselected, which does nothing.
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mDataBinding.tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                mDataBinding.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Selecting the start tab explicitly keeps the tab strip in step with the pager's first
        // page.
        val currentTab = mDataBinding.tabLayout.getTabAt(SELECT_INDEX)
        currentTab?.select()
    }

    private fun initListeners() {
        // The close button sets the same result as the back key before finishing.
        mDataBinding.topBar.iv_finish.setOnClickListener {
            resultBackData()
            finish()
        }
        mDataBinding.topBar.iv_right.setOnClickListener {
            val customerMoreDialog = CustomerMoreDialog(this, followupPlanId)
            // The only dialog callback handled is clickClueExitHighSeasListener, which opens the
            // delete confirmation.
            moreDialogList?.let { it1 -> customerMoreDialog.setListData(it1, followupPlanId, customerMoreDialog.followPlan) }
            customerMoreDialog.setOnClickListeners(object : CustomerMoreDialog.OnItemClickListener {
                override fun clickClueExitHighSeasListener() {
                    showTipsDialog()
                }
            })

            customerMoreDialog.show(supportFragmentManager, "CustomerMoreDialog")
        }

        mDataBinding.tvFollowRoute.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("followupPlanId", followupPlanId)
            // Opens the route screen with this plan's id and FOLLOW_UP_PLAN_ROUTE_REQUEST_CODE.
            RouterUtil.launchFollowUpPlanRouteActivity(this, bundle, FOLLOW_UP_PLAN_ROUTE_REQUEST_CODE)
        }
        mDataBinding.tvPlanRoute.setOnClickListener {
            val routePoints = mutableListOf<PlanRouteLatLng>()
            var isHasCustomer =false
            // Customers lacking lat or lng are skipped; any located customer sets isHasCustomer,
            // but only those with followupCustomerStatus 0 become route points, in list order.
            attachCustomerFragment?.getCurrentFollowUpPlanCustomer()?.forEach{
                if(!TextUtils.isEmpty(it.lat)&&!TextUtils.isEmpty(it.lng)) {
                    isHasCustomer =true
                    if(it.followupCustomerStatus==0){
                        routePoints.add(PlanRouteLatLng(it.companyName,it.lat.orEmpty(),it.lng.orEmpty(),it.site.orEmpty()))
                    }
                }
            }
            val itemBundle = Bundle()
            itemBundle.putString("type","plan")
            // All points but the last become via points, sent both as a JSON string and as a
            // parcelable. Example: status-0 customers A, B, C give via points A, B and end C; a
            // single customer gives no via points and is itself the end.
            if(routePoints.isNotEmpty()&&routePoints.size>1){
                val subList = routePoints.subList(0,routePoints.size-1)
                val planRouteLatLngData=PlanRouteLatLngData(subList)
                itemBundle.putString("viaPoints", GsonUtil.GsonString(planRouteLatLngData))
                itemBundle.putParcelable("viaPointsData",planRouteLatLngData)
            }
            // The last point is always the destination; the map chooser dialog opens only when at
            // least one point exists.
            if (routePoints.isNotEmpty()){
                val planRouteLatLng = routePoints.get(routePoints.size-1)
                itemBundle.putParcelable("endAddress",planRouteLatLng)
                ShowMapTypeDialog(this, itemBundle).setGravity(Gravity.BOTTOM).show()
            }else{
                // With no points, located customers mean all had a non-zero status, so the
                // completed message shows; otherwise no customer had a location.
                if(isHasCustomer){
                    ToastUtils.show(resStr(R.string.follow_up_plan_completed))
                }else{
                    ToastUtils.show(resStr(R.string.plan_customer_did_not_enter_the_location_information))
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The progress indicator is hidden again by the plan-info observer's onComplete.
        showProgress()
        mViewModel.getFollowUpPlanInfo(followupPlanId)
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        // The id sits inside the nested bundle extra "followUpPlanInfo"; a missing bundle or key
        // leaves an empty id.
        followupPlanId = intent.getBundleExtra("followUpPlanInfo")?.getString("followupPlanId") ?: ""
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        initViewPager()
        initListeners()
        // Visible by default; the more-button observer later hides it when neither matching entry
        // is present.
        mDataBinding.topBar.iv_right.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 200, whatever its resultCode, marks the plan changed and
        // reloads the header plus all three fragments.
        if(requestCode==200){
            isChangePlanInfo = true
            showProgress()
            mViewModel.getFollowUpPlanInfo(followupPlanId)
            attachCustomerFragment?.refresh()
            followUpPlanFollowUpRecord?.refresh()
            customerCompanyLogFragment?.refresh()
        }
    }


    override fun getFragment(position: Int): Fragment {
        // Indexes straight into the list; positions beyond its three entries would throw.
        return fragmentList!![position]
    }

    override fun count(): Int {
        return fragmentList?.size ?: 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_follow_up_plan_info
    }

    /**
     * 监听物理Back按钮
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // After a successful delete the result already holds "deletePlan", so resultBackData is
        // skipped to leave it unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isDeletePlanInfo)
        {
            resultBackData()
        }
        // Returning the superclass result keeps default back handling, so the activity still
        // closes.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Set only in onActivityResult; while it is false, leaving sets no result.
     */
    private var isChangePlanInfo =false
    private fun resultBackData(){
        if(isChangePlanInfo){
            val intent = Intent()
            // Sends the most recently loaded plan, which onActivityResult refreshed through the
            // new info request.
            intent.putExtra("currentFollowUpPlanData",currentFollowUpPlanData)
            setResult(Activity.RESULT_OK,intent)
        }
    }

    /**
     * Retrying repeats the initial request, spinner included.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }

    /**
     * Confirmation for deleting the plan; only the right button acts, and the left one just closes
     * the dialog.
     */
    fun showTipsDialog() {

        val baseDialog = object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int = 0

            override fun initChildView(v: View?) {
            }
        }
        baseDialog.setWidth(0.80f)
        baseDialog.show()
        baseDialog.setLeftBtnText(resStr(R.string.cancel))
        baseDialog.setRightBtnText(resStr(R.string.ok))
        baseDialog.titleView.text = resStr(R.string.tips)
        baseDialog.tvMessage.gravity = Gravity.CENTER
        baseDialog.setTextMessage(resStr(R.string.determine_the_deletion_follow_up_plan))

        baseDialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun leftBtnListener() {
            }

            override fun rightBtnListener() {
                // Sends the current user's id, or an empty string when no user info is loaded,
                // plus the plan id; success is handled by the followupPlanDeletePlanData observer.
                val params = ArrayMap<String, String>()
                params["updateUserId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
                params["id"] = followupPlanId
                mViewModel.followupPlanDeletePlan(
                    params
                )
            }
        })
    }

    /**
     * 设置计划信息内容
     */
    fun toSpannable(title: String, view: TextView, content: String?) {
        // Null or empty content shows R.string.default_gang; the title uses R.color.clo_999999 and
        // the content R.color.clo_333333, both at R.dimen.sp_12.
        val shownContent = if (content.isNullOrEmpty()) resources.getString(R.string.default_gang) else content
        val builder = SpannableBuilder.create(this@FollowUpPlanInfoActivity).apply {
            append(title, R.dimen.sp_12, R.color.clo_999999)
                .append(shownContent, R.dimen.sp_12, R.color.clo_333333)
        }
        val build = builder.build()
        view.text = build

    }

    /**
     * Holds the request code used when the route screen is launched from tvFollowRoute.
     */
    companion object {
        //路线维护requestCode
        const val FOLLOW_UP_PLAN_ROUTE_REQUEST_CODE=100
    }
}
