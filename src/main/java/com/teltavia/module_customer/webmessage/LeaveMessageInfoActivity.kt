/*
 * Shows the details of one website message (visitor name and ID, remark, visit times and counts,
 * status) and lets the user change its status, edit the remark, turn the visitor into a customer
 * or a clue, or open the linked customer or clue. The id and guestId read from the launching
 * Intent key every request sent through LeaveMessageViewModel. onResume and reLoad fetch the menu
 * and the detail data, and the observers in initObserver write the results into the data binding.
 * A ViewPager kept in step with a TabLayout holds two fragments, which the activity hands out as
 * TabPagerListener. The shared status string picks what the top-right button does and is returned
 * to the caller through setResult when the screen is left by the back arrow or the back key.
 */
package com.teltavia.module_customer.webmessage

import android.content.Intent
import android.os.Bundle
import android.os.Handler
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
import com.teltavia.common_core.bean.ChatInfoMoreBean
import com.teltavia.common_core.bean.LeaveMessageInfoData
import com.teltavia.common_core.bean.MarketingMenu
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.dialog.BaseStyle1Dialog
import com.teltavia.common_core.marketing.permissions.FunctionPermissions
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.common_im.chat.dialog.ChatInfoRemarkDialog
import com.teltavia.module_customer.R
import com.teltavia.module_customer.customer.fragment.FormInfoFragment
import com.teltavia.module_customer.customer.fragment.LeaveMessageDynamicFragment
import com.teltavia.module_customer.databinding.ActivityLeaveMessageInfoBinding
import com.teltavia.module_customer.dialog.LeaveMessageInfoMoreDialog
import com.teltavia.module_customer.dialog.ShowSingleSelectDialog
import com.teltavia.module_customer.webmessage.model.LeaveMessageViewModel

/**
 * Registered under this ARouter path. As a TabPagerListener it supplies VpAdapterMain with its
 * page count and fragments through count and getFragment.
 */
@Route(path = "/module_customer/leaveMessageInfoActivity")
class LeaveMessageInfoActivity : BaseVmDbActivity<LeaveMessageViewModel, ActivityLeaveMessageInfoBinding>(),
    TabPagerListener {

    /**
     * Page the ViewPager opens on. It is only read in initViewPager, so the first page is always
     * shown first.
     */
    private var SELECT_INDEX = 0

    /**
     * guestId is sent as visitorId and id as id in every request, and both are empty strings when
     * the Intent carries no "leaveMessageInfo" bundle.
     */
    private var guestId = "";
    private var id = ""

    /**
     * Status code kept as a string. showLeaveStatusName maps it to a label, and "101" and "102"
     * change what the top-right button does.
     */
    var status = ""
    /**
     * Held apart from status so that status only changes once the server accepts the update. A
     * failed request leaves the shown status as it was.
     */
    private var pendingStatus = ""
    /**
     * Last detail object received, and null until the first successful load. The company and clue
     * IDs used by the top-right button are read from it.
     */
    var currentPagerData: LeaveMessageInfoData? = null
    /**
     * Remark text used by the tips dialog and the remark editor. An empty string means there is no
     * remark, and the "-" placeholder is treated the same way.
     */
    var recordInputContent = ""
    private var leaveMessageDynamicFragment: LeaveMessageDynamicFragment? = null
    private var formInfoFragment: FormInfoFragment? = null
    /**
     * Null until initViewPager runs, so count returns 0 before then.
     */
    private var fragmentList: MutableList<BaseParentFragment>? = null
    /**
     * Lets initViewPager build the tabs and pages only once, even if it is called again.
     */
    private var isFirstInitView = true
    /**
     * The two request codes tell apart the add-customer and add-clue results in onActivityResult.
     */
    private val addCompanyRequestCode = 100
    private val addClueRequestCode = 101
    /**
     * Bound to the looper of the thread that creates the activity. It posts the delayed fragment
     * refresh, and onDestroy clears it.
     */
    private val mHandler = Handler()
    override fun getLayoutId(): Int {
        return R.layout.activity_leave_message_info
    }

    /**
     * The extras sit in a nested bundle under "leaveMessageInfo", not directly in the Intent.
     */
    override fun initIntentData(data: Bundle?) {
        super.initIntentData(data)
        val bundleExtra = intent.getBundleExtra("leaveMessageInfo")
        guestId = bundleExtra?.getString("guestId") ?: ""
        id = bundleExtra?.getString("id") ?: ""

    }

    /**
     * Wires each LiveData in the view model to the views. Detail data fills the header and sets
     * the status controls, and the more-button data reveals the top-right icon. Remark and status
     * updates relabel their views, and the authority checks either open the customer or clue page
     * or show a toast.
     */
    override fun initObserver() {
        mViewModel.apply {
            laveMessageInfoData.observeState(this@LeaveMessageInfoActivity) {
                onSuccess { data ->
                    data?.run {
                        // Kept so the click handlers can read companyId, clueId, inquiryStatus and
                        // isHighSeas later.
                        currentPagerData = this
                        // A null visitor name or ID is replaced by an empty string before toGang,
                        // so the view always receives toGang's output.
                        mDataBinding.tvLeaveName.text = (visitorName?.toGang() ?: "".toGang())
                        mDataBinding.tvLeaveCode.text = (visitorId?.toGang() ?: "".toGang())
                        var title = "${resStr(R.string.remark)}："
                        toSpannable(title, mDataBinding.tvLeaveBz, remark)
                        // Overwritten just below. For example, a remark of "-" leaves
                        // recordInputContent as "" and hides the More link, while tvLeaveBz still
                        // shows "-" because toSpannable only replaces null or empty content.
                        recordInputContent = remark
                        if (remark.isNullOrEmpty() || TextUtils.equals(remark, "-")) {
                            recordInputContent = ""
                            mDataBinding.tvLeaveMessageMore.visibility = View.GONE
                        } else {
                            recordInputContent = remark
                            mDataBinding.tvLeaveMessageMore.visibility = View.VISIBLE
                        }
                        title = "${resStr(R.string.first_access_start_time)}："
                        toSpannable(title, mDataBinding.tvLeaveStartTime, firstVisitTime)

                        title = "${resStr(R.string.last_access_time_started)}："
                        toSpannable(title, mDataBinding.tvLeaveEndTime, editTime)

                        title = "${resStr(R.string.Number_of_visits)}："
                        toSpannable(title, mDataBinding.tvLeaveFwcs, piwikFlag)

                        title = "${resStr(R.string.Number_of_comments)}："
                        toSpannable(title, mDataBinding.tvLeaveNumber, "$messageCount")

                        title = "${resStr(R.string.total_number_of_visitor_messages)}："
                        toSpannable(title, mDataBinding.tvLeaveFwxxzs, visitorChatCount)

                        title = "${resStr(R.string.total_customer_service_messages)}："
                        toSpannable(title, mDataBinding.tvLeaveKfxxzs, serverChatCount)

                        // Inside run, the bare status is the data object's field, so the server
                        // value is copied as a string into the activity's status.
                        this@LeaveMessageInfoActivity.status = "$status"
                        val selectName = showLeaveStatusName()
                        // The top-right icon stays hidden until this request succeeds in the
                        // moreDialogBtnData observer.
                        mViewModel.getMoreBtnDialog()
                        mDataBinding.tvStatus.text = (selectName)
                        // Clue ("101") and customer ("102") messages get a detail icon, and
                        // tvStatus is disabled so its click listener no longer fires. Any other
                        // status gets the more icon and a status picker that can be used. These
                        // icons match the branches of the iv_right click handler.
                        if (this@LeaveMessageInfoActivity.status == "101") {
                            mDataBinding.topBar.iv_right.setImageResource(R.drawable.icon_detail_clue)
                            mDataBinding.tvStatus.isSelected = true
                            mDataBinding.tvStatus.isEnabled = false
                        } else if (this@LeaveMessageInfoActivity.status == "102") {
                            mDataBinding.topBar.iv_right.setImageResource(R.drawable.icon_detail_client)
                            mDataBinding.tvStatus.isSelected = true
                            mDataBinding.tvStatus.isEnabled = false
                        } else {
                            mDataBinding.tvStatus.isSelected = false
                            mDataBinding.tvStatus.isEnabled = true
                            mDataBinding.topBar.iv_right.setImageResource(R.drawable.chat_more)
                        }
                    }
                }
            }
            // On success the permission attributes are stored and the top-right icon is shown. The
            // failure branch does nothing, so on failure the icon stays hidden.
            moreDialogBtnData?.observe(this@LeaveMessageInfoActivity) {
                it.isResult({
                    it.data?.run {
                        MarketingUserManager.getInstance().setPermissionsAttribute(this)
                        mDataBinding.topBar.iv_right.visibility = View.VISIBLE
                    }
                }, {
                })
            }
            // The label is rebuilt from recordInputContent, which showRemarkDialog already set to
            // the new text before sending the request.
            changeNoteData.observeState(this@LeaveMessageInfoActivity) {
                onSuccess {
                    if (!TextUtils.isEmpty(recordInputContent) && !TextUtils.equals(
                            recordInputContent,
                            "-"
                        )
                    ) {
                        mDataBinding.tvLeaveMessageMore.visibility = View.VISIBLE
                    } else {
                        mDataBinding.tvLeaveMessageMore.visibility = View.GONE
                    }
                    val title = "${resStr(R.string.remark)}："
                    toSpannable(title, mDataBinding.tvLeaveBz, recordInputContent)
                }
            }
            //刷新信息
            updateColumnValueStatusData.observeState(this@LeaveMessageInfoActivity) {
                // Only on success does the pending choice become status, and only the label is
                // refreshed here.
                onSuccess {
                    this@LeaveMessageInfoActivity.status = this@LeaveMessageInfoActivity.pendingStatus
                    val selectName = showLeaveStatusName()
                    mDataBinding.tvStatus.text = (selectName)
                }
            }
            // Requested from onActivityResult after a customer has been added. On success both
            // fragments reload.
            refreshColumnValueStatusData.observeState(this@LeaveMessageInfoActivity) {
                onSuccess {
                    refreshCurrentPagerData()
                }
            }
            // onComplete also runs on failure, so it always hides the progress that the click
            // handler showed. Because "${it?.data}" turns null into "null", a missing result falls
            // through to the no-permission toast. Only "1" or "2" opens the customer page.
            getHaveAuthorityByCompanyIdData.observeState(this@LeaveMessageInfoActivity) {
                onComplete {
                    hideProgress()
                    if (TextUtils.equals("${it?.data}", "1") || TextUtils.equals(
                            "${it?.data}",
                            "2"
                        )
                    ) {
                        val customerId = currentPagerData?.companyId ?: ""
                        RouterUtil.launchCustomerInfoActivity(customerId, 0)
                    } else {
                        ToastUtils.show(resStr(R.string.no_permission_view_this_customer))
                    }
                }
            }
            // Same check as above for clues. On "1" or "2" the clueId is passed to the clue page
            // in a bundle.
            getHaveAuthorityByClueIdData.observeState(this@LeaveMessageInfoActivity) {
                onComplete {
                    hideProgress()
                    if (TextUtils.equals("${it?.data}", "1") || TextUtils.equals(
                            "${it?.data}",
                            "2"
                        )
                    ) {
                        val customerId = currentPagerData?.clueId ?: ""
                        val bundle = Bundle()
                        bundle.putString("clueId", customerId)
                        RouterUtil.launchClueInfoActivity(
                            this@LeaveMessageInfoActivity,
                            bundle,
                            0
                        )
                    } else {
                        ToastUtils.show(resStr(R.string.no_permission_view_this_clue))
                    }
                }
            }
            // Stores the returned menu list as permission menus. A null result or a null list is
            // skipped.
            getMenuData.observeState(this@LeaveMessageInfoActivity) {
                onComplete {
                    it?.data?.menuList?.let { list ->
                        MarketingUserManager.getInstance().setPermissionsMenu(list as MutableList<MarketingMenu>)
                    }
                }
            }
        }
    }

    /**
     * The top-right icon starts hidden and is shown by the moreDialogBtnData observer.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViewPager()
        initListeners()
        mDataBinding.topBar.iv_right.visibility = View.GONE
    }

    /**
     * Handles what comes back from the add-customer and add-clue screens started in
     * showChatMoreDialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Keeps initViewPager from rebuilding the pager if it runs again after returning here.
        isFirstInitView = false
        if (requestCode == addCompanyRequestCode) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // After a customer is added, the local status becomes "102" at once and the same
                // value is sent to the server. The success observer then refreshes the fragments.
                status = "102"
                var params = ArrayMap<String, String>()
                params["id"] = id
                params["status"] = status
                mViewModel.refreshColumnValueStatus(params)
            }
        } else if (requestCode == addClueRequestCode) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // After a clue is added, the fragments refresh 1.5 seconds later through mHandler
                // rather than at once.
                mHandler.postDelayed({ refreshCurrentPagerData() }, 1500)
            }
        }
    }


    /**
     * Tab titles come from a string array, while the pages come from fragmentList, which holds the
     * dynamic fragment at position 0 and the form fragment at position 1.
     */
    private fun initViewPager() {
        if (!isFirstInitView) return
        isFirstInitView = false
        mDataBinding.tabLayout.removeAllTabs()
        fragmentList = mutableListOf()
        var array = resources.getStringArray(R.array.leave_message_info_top_title)
        //tab上数据
        for (str in array) {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(str))
        }
        leaveMessageDynamicFragment = LeaveMessageDynamicFragment(id, guestId).apply {
            setRefreshCallBack(object : LeaveMessageDynamicFragment.RefreshCallBack {
                override fun resultRefreshCallBack() {

                }
            })
        }
        // Any callback from the form fragment refetches the whole detail with the same id and
        // visitorId. The value passed in is ignored.
        formInfoFragment = FormInfoFragment(object : FormInfoFragment.RefreshCallBack {
            override fun callBack(value: Int) {
                var params =  getLeaveMessageParams()
                mViewModel.getLeaveMessageInfo(params)
            }
        })

        // The order of these adds fixes the page order, which getFragment indexes directly.
        fragmentList?.add(leaveMessageDynamicFragment!!)
        fragmentList?.add(formInfoFragment!!)
        var adapter = VpAdapterMain(supportFragmentManager)
        adapter.setListener(this)
        // The offscreen limit equals the tab count, so with the two tabs both pages stay alive
        // while switching.
        mDataBinding.viewPager.offscreenPageLimit = array.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.currentItem = SELECT_INDEX
        // Swiping selects the matching tab, and tapping a tab moves the pager, which keeps the two
        // in step both ways.
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mDataBinding.tabLayout.getTabAt(position)?.select()

            }

            override fun onPageScrollStateChanged(state: Int) {
            }


        })
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null == tab) return
                mDataBinding.viewPager.setCurrentItem(tab.position)

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // Starts with the first tab selected.
        mDataBinding.tabLayout.getTabAt(0)?.select()
    }
    /**
     * Public, because it is called both from the refresh observer and from the delayed handler
     * post.
     */
    fun refreshCurrentPagerData() {
        leaveMessageDynamicFragment?.refresh()
        formInfoFragment?.refresh()
    }

    private fun initListeners() {
        // The result is set before finish so the caller receives the current status.
        mDataBinding.topBar.iv_finish.setOnClickListener {
            resultBackData()
            finish()
        }
        // For a clue ("101"), inquiryStatus "1" runs the customer check by companyId, and any
        // other value runs the clue check by clueId. For a customer ("102") the customer check
        // always runs. isHighSeas "1" chooses the high-seas permission in each case. Progress is
        // hidden here when the permission is denied, and otherwise in the authority observer.
        mDataBinding.topBar.iv_right.setOnClickListener {
            when (status) {
                "101" -> {
                    currentPagerData?.run {
                        showProgress()
                        if (TextUtils.equals(inquiryStatus, "1")) {
                            var permissions = if (TextUtils.equals(isHighSeas, "1")) {
                                FunctionPermissions.crmCommonCustomer(resStr(R.string.no_have_permission_see_high_seas_management_page_please_contact_your_administrator_to_open_it))
                            } else {
                                FunctionPermissions.crmCustomer(resStr(R.string.no_have_permission_see_customer_management_page_please_contact_your_administrator_to_open_it))
                            }
                            if (permissions) {
                                var params = ArrayMap<String, String>()
                                params["companyId"] = currentPagerData?.companyId ?: ""
                                params["form-data"] = "form-data"
                                mViewModel.isHaveAuthorityByCompanyId(
                                    params
                                )
                            } else {
                                hideProgress()
                            }
                        } else {
                            var permissions = if (TextUtils.equals(isHighSeas, "1")) {
                                FunctionPermissions.crmCommonClue(resStr(R.string.no_have_permission_see_high_seas_clue_page_please_contact_your_administrator_to_open_it))
                            } else {
                                FunctionPermissions.crmClue(resStr(R.string.no_have_permission_see_clue_management_page_please_contact_your_administrator_to_open_it))
                            }
                            if (permissions) {
                                // Typed Any because isOnlyJudgeSaleId is sent as a Boolean next to
                                // the string values.
                                var params = ArrayMap<String, Any>()
                                params["clueId"] = currentPagerData?.clueId ?: ""
                                params["isOnlyJudgeSaleId"] = true
                                params["form-data"] = "form-data"
                                mViewModel.isHaveAuthorityByClueId(
                                    params
                                )
                            } else {
                                hideProgress()
                            }
                        }
                    }
                }
                "102" -> {
                    showProgress()
                    var permissions = if (TextUtils.equals(currentPagerData?.isHighSeas, "1")) {
                        FunctionPermissions.crmCommonCustomer(resStr(R.string.no_have_permission_see_high_seas_management_page_please_contact_your_administrator_to_open_it))
                    } else {
                        FunctionPermissions.crmCustomer(resStr(R.string.no_have_permission_see_customer_management_page_please_contact_your_administrator_to_open_it))
                    }
                    if (permissions) {
                        var params = ArrayMap<String, String>()
                        params["companyId"] = currentPagerData?.companyId ?: ""
                        params["form-data"] = "form-data"
                        mViewModel.isHaveAuthorityByCompanyId(
                            params
                        )
                    } else {
                        hideProgress()
                    }
                }
                else -> {
                    // For any other status, the button opens the add-customer, add-clue and remark
                    // menu instead.
                    showChatMoreDialog()
                }
            }
        }
        mDataBinding.tvLeaveMessageMore.setOnClickListener {
            showTipsDialog()
        }
        // Only reachable while tvStatus is enabled, which is the case for statuses other than
        // "101" and "102". The dialog is given the current label as its preselected name.
        mDataBinding.tvStatus.setOnClickListener {
            val bundle = Bundle()
            val selectName = showLeaveStatusName()
            bundle.putString("title", resStr(R.string.modifying_message_status))
            bundle.putString("selectName", selectName)
            bundle.putString("selectType", "leaveMessage")
            var dialog = ShowSingleSelectDialog(this@LeaveMessageInfoActivity, bundle,
                object : ShowSingleSelectDialog.SelectCurrentListener {
                    override fun resultCurrentItem(item: PublicAttrBean) {
                        // The chosen status is held as pending. The
                        // updateColumnValueStatusData success handler copies it into status to
                        // relabel tvStatus.
                        pendingStatus = "${item.attrId}"
                        // The request carries the message id and the pending status, and the
                        // success observer then applies it.
                        var params = ArrayMap<String, String>()
                        params["id"] = id
                        params["status"] = pendingStatus
                        mViewModel.updateColumnValueStatus(params)
                    }
                })
            dialog.setGravity(Gravity.BOTTOM)
            dialog.show()
        }
    }

    /**
     * Builds the detail request, sending guestId under the key visitorId.
     */
    private fun getLeaveMessageParams(): Map<String, String> {
        return ArrayMap<String, String>().apply {
            put("visitorId", guestId)
            put("id", id)
        }
    }

    /**
     * Returns the current status with RESULT_OK. It is called both from the back arrow and from
     * the back key.
     */
    private fun resultBackData() {
        val intent = Intent()
        intent.putExtra("status", status)
        setResult(RESULT_OK, intent)
    }

    /**
     * Handles the menu choice by visitorStatus: "10" adds a customer, "9" adds a clue and "0"
     * edits the remark. Any other value only dismisses the dialog.
     */
    private fun showChatMoreDialog() {
        var dialog = LeaveMessageInfoMoreDialog()
        dialog.show(supportFragmentManager, "LeaveMessageInfoMoreDialog")
        dialog.setOnSelectListener(object : LeaveMessageInfoMoreDialog.SelectCurrentPosition {
            override fun resultCurrentPosition(item: ChatInfoMoreBean) {
                when (item.visitorStatus) {
                    "10" -> {
                        // A null visitorId is sent as an empty string. The result comes back to
                        // onActivityResult under addCompanyRequestCode.
                        var tempWebId = currentPagerData?.visitorId ?: ""
                        RouterUtil.launchNewAddCustomerActivityOnResult(
                            this@LeaveMessageInfoActivity,
                            "8", tempWebId, id, "网站留言", "",
                            addCompanyRequestCode
                        )
                        BuriedPoint.event("addCustomer", "网址留言")
                    }
                    "9" -> {
                        // The clue screen gets the visitor ID, the form id and the source fields
                        // in a bundle, and its result comes back under addClueRequestCode.
                        var bundle = Bundle()
                        bundle.putString("isAddClue", "3");
                        bundle.putString(
                            "visitorid",
                            if (currentPagerData?.visitorId == null) "" else currentPagerData?.visitorId
                        );
                        bundle.putString("sourceWay", "网站留言");
                        bundle.putString("sourceUrl", "")
                        bundle.putString("source", "2")
                        bundle.putString("formId", id)
                        RouterUtil.launchNewAddClueActivity(
                            this@LeaveMessageInfoActivity,
                            bundle,
                            addClueRequestCode
                        )
                        BuriedPoint.event("addClue", "网址留言");
                    }
                    "0" -> {
                        showRemarkDialog()
                    }
                    else -> {

                    }
                }
                // Runs for every choice, including unknown ones.
                dialog?.dismiss()
            }
        })
    }

    /**
     * Maps the five known codes to labels and returns "" for any other code. For example, "103"
     * gives the secondary_consultation string.
     */
    fun showLeaveStatusName(): String {
        var name = ""
        when (status) {
            "1" -> name = resStr(R.string.untreated)
            "100" -> name = resStr(R.string.irrespective_of)
            "101" -> name = resStr(R.string.clue)
            "102" -> name = resStr(R.string.customer)
            "103" -> name = resStr(R.string.secondary_consultation)
        }
        return name
    }

    /**
     * The dialog opens prefilled with the current remark.
     */
    private fun showRemarkDialog() {
        val chatInfoRemarkDialog =
            ChatInfoRemarkDialog(this@LeaveMessageInfoActivity, recordInputContent)
        chatInfoRemarkDialog.setGravity(Gravity.BOTTOM).show()
        chatInfoRemarkDialog.setOnClickSelectListener(object :
            ChatInfoRemarkDialog.OnClickSelectListener {
            override fun onSelectListener(str: String) {
                // Stored before the request so the changeNoteData observer shows the new text.
                recordInputContent = str
                var tempParams = ArrayMap<String, String>()
                tempParams["id"] = id
                tempParams["remark"] = str
                mViewModel.changeNote(tempParams)
                chatInfoRemarkDialog.dismiss()
            }

            override fun inputTextStr(str: String) {

            }

        })
    }

    /**
     * Shows the full remark in a dialog at 80% width. The message is set after show.
     */
    private fun showTipsDialog() {
        var dialog = object : BaseStyle1Dialog(this@LeaveMessageInfoActivity) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(view: View?) {

            }
        }
        dialog.setWidth(0.8f)
        dialog.show()
        dialog.setMessage(recordInputContent)
    }

    /**
     * Does the same as onResume: it fetches the menu and the detail again.
     */
    override fun reLoad() {
        super.reLoad()
        mViewModel.getMenu()
        var params = getLeaveMessageParams()
        mViewModel.getLeaveMessageInfo(params)
    }

    /**
     * Null or empty content is replaced by the default_gang string. The title and the value are
     * both 12sp, in two colours. For example, a null remark shows the remark title followed by
     * default_gang.
     */
    fun toSpannable(title: String, tv: TextView, content: String?) {
        var tempContent = content
        if (content.isNullOrEmpty()) tempContent = resources.getString(R.string.default_gang)
        tv.text = (SpannableBuilder.create(this@LeaveMessageInfoActivity)
            .append(title, R.dimen.sp_12, R.color.clo_60000000)
            .append("$tempContent", R.dimen.sp_12, R.color.clo_90000000).build())
    }

    /**
     * Returns 0 before initViewPager has created the list.
     */
    override fun count(): Int {
        return fragmentList?.size ?: 0
    }

    /**
     * Indexes fragmentList directly, so the position must be 0 or 1.
     */
    override fun getFragment(position: Int): Fragment {
        return fragmentList!!.get(position)
    }

    /**
     * Runs each time the screen returns to the front, so the data is fetched again after the
     * customer, clue or other child screens close.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getMenu()
        var params = getLeaveMessageParams()
        mViewModel.getLeaveMessageInfo(params)
    }

    /**
     * Drops any pending delayed refresh so it cannot run after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The result is set before the default back handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultBackData()
        }
        return super.onKeyDown(keyCode, event)
    }

}
