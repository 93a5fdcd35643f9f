/*
 * Shows the detail screen for one customer company. It reads a company id and a marker from the
 * launching Intent, asks the view model for the header info, and fills the header text, the
 * iv_right_two toggle, the follow-up card and a five-tab pager when the response arrives. The
 * header is loaded again after a claim, a contact or dynamic-tab refresh, a 201/202 result or
 * reLoad, but the pager is built only on the first success. The marker toggle, the claim dialog
 * and the more-button data each send a request whose LiveData result is handled in initObserver.
 * On back or the finish button, the latest header values go into a result Intent for the caller.
 */
package com.teltavia.module_customer.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.CustomerMoreDialogBtnItem
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle1Dialog
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.event.Event
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_customer.R
import com.teltavia.module_customer.customer.fragment.CustomerCompanyLogFragment
import com.teltavia.module_customer.customer.fragment.CustomerContactFragment
import com.teltavia.module_customer.customer.fragment.CustomerDynamicFragment
import com.teltavia.module_customer.customer.fragment.CustomerInfoFragment
import com.teltavia.module_customer.customer.fragment.CustomerXunPanFragment
import com.teltavia.module_customer.customer.model.CustomerInfoViewModel
import com.teltavia.module_customer.customer.util.filterCustomerId
import com.teltavia.module_customer.databinding.ActivityCustomerInfoBinding
import com.teltavia.module_customer.dialog.CustomerMoreDialog

/**
 * Registered with ARouter under this path so other modules can open it by route; the companion
 * helpers start it directly with startActivityForResult instead.
 */
@Route(path = "/module_customer/mainCustomerInfoActivity")
class CustomerInfoActivity : BaseVmDbActivity<CustomerInfoViewModel, ActivityCustomerInfoBinding>(),
    TabPagerListener {

    /**
     * 当前索引
     */
    private var SELECT_INDEX = 0

    /**
     * Last successful header response. It is null until the first getTopCustomerInfo result
     * arrives, and resultBackData copies its fields into the result Intent.
     */
    var currentCompanyTopData: HomeCustomerItem? = null

    /**
     * Each tab fragment is created once in initViewPager and kept here so event, callback and
     * activity-result handlers can refresh a single tab; all stay null until the first header
     * response.
     */
    private var customerDynamicFragment: CustomerDynamicFragment? = null
    private var customerInfoFragment: CustomerInfoFragment? = null
    private var customerXunPanFragment: CustomerXunPanFragment? = null
    private var customerContactFragment: CustomerContactFragment? = null
    private var customerCompanyLogFragment: CustomerCompanyLogFragment? = null
    /**
     * Pager contents in tab order: dynamic, info, XunPan, contact, company log. The adapter's
     * count and getFragment read it, and a successful claim reloads every entry.
     */
    var fragmentList: MutableList<BaseParentFragment>? = null

    /**
     * Set to true after the first successful header load and never reset; resultBackData sets a
     * result only when it is true.
     */
    var isNetSuccess = false
    /**
     * The value 1 selects iv_right_two, and the toggle switches between 1 and 2. It starts from
     * the Intent extra and is overwritten by each header response.
     */
    var marker = 0
    /**
     * Holds marker as it was just before a toggle request, so it can be restored when the
     * marketCustomer result is false, missing or failed.
     */
    private var markerBeforeToggle = 0
    /**
     * Request code checked in onActivityResult; a result under this code that carries data is
     * forwarded to the caller and closes the screen.
     */
    var BACK_IN_GH_REQUEST = 111
    /**
     * Set from the Intent in initIntentData; toString on a missing extra gives the text "null",
     * not an empty string.
     */
    var companyId: String = ""
    /**
     * Button list handed to CustomerMoreDialog; it is cleared and refilled in place when the
     * more-button data arrives for a non-public-sea customer.
     */
    var moreDialogList: MutableList<CustomerMoreDialogBtnItem>? = mutableListOf()
    var mCompanyName: String = ""
    /**
     * "1" marks a public-sea customer (the inverse of stausType in initViewPager); it chooses the
     * top-right action and which more-button list is used.
     */
    var highSeas: String = "0"

    /**
     * initViewPager clears it on its first run, and onActivityResult also clears it once
     * fragmentList exists.
     */
    private var isFirstInitView = true    //是否第一次Tab 初始化
    /**
     * Main-thread handler for the delayed header reload asked for by the dynamic tab; onDestroy
     * removes its pending callbacks.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    companion object {
        // Starts from a fragment, so the result comes back to that fragment's onActivityResult
        // under RequestCode; companyId and marker become the extras read by initIntentData.
        fun toStart(context: BaseParentFragment, companyId: String, marker: Int, RequestCode: Int) {
            val intent = Intent(context.requireContext(), CustomerInfoActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("marker", marker)
            context.startActivityForResult(intent, RequestCode)
        }

        // Activity variant of toStart with the same extras; the result goes to the calling
        // activity.
        fun toStartActvity(context: BaseParentActivity, companyId: String, marker: Int, RequestCode: Int) {
            val intent = Intent(context, CustomerInfoActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("marker", marker)
            context.startActivityForResult(intent, RequestCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_customer_info

    /**
     * Only the "refresh_contact" code is handled; it reloads the contact tab, and does nothing if
     * the pager has not been built yet.
     */
    override fun receiveEvent(event: Event<Any>) {
        super.receiveEvent(event)
        when (event.code) {
            "refresh_contact" -> {
                customerContactFragment?.refresh()
            }
        }
    }

    /**
     * The bundle argument is not read; both values come from the activity's Intent, and marker
     * defaults to 0.
     */
    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        companyId = intent.getStringExtra("companyId").toString()
        marker = intent.getIntExtra("marker", 0)
    }

    /**
     * Shows progress and requests the header; the customerTopInfo observer hides the progress on
     * success. reLoad and a successful batch claim call this again.
     */
    override fun initData() {
        super.initData()
        showProgress()
        companyId?.let { mViewModel.getTopCustomerInfo(it) }
    }

    /**
     * Starts with the top-right button hidden; the moreDialogBtnData observer shows it only when
     * its conditions hold.
     */
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        initListeners()
        //没有更多 加号
        mDataBinding.topBar.iv_right.visibility = View.GONE
    }

    override fun initObserver() {
        mViewModel?.run {
            // Each successful response rewrites every header field, copies marker and isHighSeas
            // from the server and requests the more-button data, but initViewPager builds tabs
            // only the first time.
            customerTopInfo?.observe(this@CustomerInfoActivity, Observer {
                it.isResult({
                    hideProgress()
                    isNetSuccess = true
                    currentCompanyTopData = it.data
                    currentCompanyTopData?.run {
                        mDataBinding?.run {
                            tvCustomer.text = companyName

                            // A null or empty value shows default_gang after the label, while the
                            // managers line uses toHeadSpannable and falls back to
                            // customer_public_seas.
                            toSpannable(resources.getString(R.string.search_location), tvLocation, countryArea)
                            toSpannable(resources.getString(R.string.search_customer_type), tvCustomerType, clientType)
                            toSpannable(resources.getString(R.string.search_come_jc), tvJc, shortName)
                            toHeadSpannable(resources.getString(R.string.search_head), tvHead, companyManagers)
                            toSpannable(resources.getString(R.string.search_customer_dd_number), tvCount, touchCount.toString())
                            // The server marker replaces the Intent value, so the toggle shows the
                            // saved state.
                            this@CustomerInfoActivity.marker = currentCompanyTopData!!.marker
                            mDataBinding.topBar.iv_right_two.isSelected = this@CustomerInfoActivity.marker == 1
                            highSeas = currentCompanyTopData!!.isHighSeas
                            // Requested only after highSeas is set, because the moreDialogBtnData
                            // observer branches on highSeas.
                            mViewModel.getMoreBtnDialog()
                            // Must come after the highSeas and tvCustomer updates: the fragments
                            // receive highSeas or the status derived from it, and the XunPan tab
                            // reads the company name from tvCustomer.
                            initViewPager()
                            // Runs on every response, so the dynamic tab gets the current status
                            // even when the pager is not rebuilt.
                            customerDynamicFragment?.setHighSeasStatus(highSeas)

                            //更新底部跟进卡片数据
                            mDataBinding.followView.setData(contactsInfo, isHighSeas)
                        }
                    }
                    mCompanyName = currentCompanyTopData?.companyName ?: ""
                    // Passes companyId as both ids with the company name, the same values the
                    // follow-up click puts in its bundle.
                    mDataBinding.followView.setType(1, companyId, companyId, mCompanyName, "1")
                }, {
                })
            })

            //公海 批量移入个海抛回的 marker
            isMarker?.observe(this@CustomerInfoActivity, Observer {
                // True data keeps the new marker, puts it in an OK result at once and selects
                // iv_right_two when it is 1. False, null data or a failed request restores
                // markerBeforeToggle and leaves the view unchanged.
                it.isResult({
                    if (it.data != null && it.data!!) {
                        val intent = Intent()
                        intent.putExtra("marker", marker)
                        setResult(Activity.RESULT_OK, intent)

                        mDataBinding.topBar.iv_right_two.isSelected = marker == 1
                    } else {
                        marker = markerBeforeToggle
                    }
                }, { marker = markerBeforeToggle })
            })
            moreDialogBtnData?.observe(this@CustomerInfoActivity, Observer {
                it.isResult({
                    // With highSeas "0", listCompany fills moreDialogList and the more icon
                    // appears if it has at least one entry. Otherwise the permissions are stored
                    // in MarketingUserManager, and the claim icon appears only when
                    // filterCustomerId(list, 10767) is true for listCompanyForNewAndGH.
                    var list = if (TextUtils.equals(highSeas, "0")) {
                        it.data?.listCompanyForNewAndGH
                        it.data?.listCompany
                    } else {
                        it.data?.let { data -> MarketingUserManager.getInstance().setPermissionsAttribute(data) }
                        it.data?.listCompanyForNewAndGH
                    }

                    if (TextUtils.equals(highSeas, "0")) {
                        list?.run {
                            moreDialogList?.clear()
                            moreDialogList?.addAll(this)
                            if (it.data?.listCompany != null && it.data?.listCompany!!.size > 0) {
                                mDataBinding.topBar.iv_right.visibility = View.VISIBLE
                                mDataBinding.topBar.iv_right.setImageResource(R.drawable.chat_more)
                            }
                        }
                    } else {
                        if (null != it && null != it.data) {
                            if (list != null && filterCustomerId(list, 10767)) {
                                mDataBinding.topBar.iv_right.visibility = View.VISIBLE
                                mDataBinding.topBar.iv_right.setImageResource(R.drawable.icon_detail_claim)
                            }
                        }
                    }
                }, {})
            })

            //单条批量认领
            batchClaim.observeState(this@CustomerInfoActivity) {
                // After a successful claim the header is requested again, and each tab gets
                // isXunPanAndContactGh set to "1" in its bundle before it reloads.
                onSuccess {
                    initData()
                    fragmentList?.run {
                        this.forEach {
                            val bundle = Bundle()
                            bundle.putString("isXunPanAndContactGh", "1")
                            it.setBundleParams(bundle)
                            it.reLoad()
                        }
                    }
                }

                // Hides the progress shown by the claim dialog's confirm button.
                onComplete { hideProgress() }
            }
        }
    }

    /**
     * Tab titles come from customer_info_top_title and match fragmentList by position, so the
     * array and the five fragments added below must keep the same order and count.
     */
    private fun initViewPager() {
        if (!isFirstInitView) return

        isFirstInitView = false
        mDataBinding.tabLayout.removeAllTabs()
        fragmentList = ArrayList()
        val tabTitles = resources.getStringArray(R.array.customer_info_top_title).apply {
            for (title in this) {
                mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(title))
            }
        }

        // Inverse of highSeas: highSeas "1" gives "0". The XunPan and contact tabs get this value,
        // while the dynamic tab gets highSeas itself.
        val stausType = if (TextUtils.equals(highSeas, "1")) "0" else "1" //"0":公海 "1":不是公海
        customerDynamicFragment = CustomerDynamicFragment(companyId,"1", highSeas).apply {
            setRefreshCallBack(object : CustomerDynamicFragment.RefreshCallBack {
                override fun resultRefreshCallBack() {
                    // Reloads the header 600 ms after the dynamic tab asks; posting through
                    // mHandler lets onDestroy cancel it.
                    this@CustomerInfoActivity.mHandler.postDelayed({
                        this@CustomerInfoActivity.companyId?.let {
                            this@CustomerInfoActivity.mViewModel.getTopCustomerInfo(it)
                        }
                    }, 600)
                }
            })
        }

        // Reads the company name already written to tvCustomer by the header observer.
        customerXunPanFragment = CustomerXunPanFragment(companyId, stausType, mDataBinding.tvCustomer.text.toString().trim().toString())
        customerInfoFragment = CustomerInfoFragment(companyId, 1)
        customerContactFragment = CustomerContactFragment(companyId, stausType)
        // The contact tab can ask for a header reload, for example after its contacts change the
        // counts shown above.
        customerContactFragment!!.setRefreshCallBack(object : CustomerContactFragment.RefreshCallBack {
            override fun refreshInfo() {
                companyId?.let { mViewModel.getTopCustomerInfo(it) }
            }
        })

        customerCompanyLogFragment = CustomerCompanyLogFragment(companyId, 1)
        fragmentList?.add(customerDynamicFragment!!)
        fragmentList?.add(customerInfoFragment!!)
        fragmentList?.add(customerXunPanFragment!!)
        fragmentList?.add(customerContactFragment!!)
        fragmentList?.add(customerCompanyLogFragment!!)

        // The adapter gets count and fragments from this activity through TabPagerListener.
        VpAdapterMain(supportFragmentManager).apply {
            this.setListener(this@CustomerInfoActivity)
            mDataBinding.run {
                // Set to the title count (five), so every page stays attached and refresh calls
                // reach live fragments.
                viewPager.offscreenPageLimit = tabTitles.size
                viewPager.adapter = this@apply
                viewPager.currentItem = SELECT_INDEX
                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    // Pager and tabs select each other. Selecting the tab that is already
                    // selected, or setting the current item again, does not trigger the other
                    // listener, so the two do not loop.
                    override fun onPageSelected(position: Int) {
                        mDataBinding.tabLayout.getTabAt(position)?.select()

                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                })
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab ?: return
                        mDataBinding.viewPager.currentItem = tab.position
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                })
            }
        }

        // Leaves the first tab selected, matching SELECT_INDEX of 0, after both listeners are
        // attached.
        mDataBinding.tabLayout.getTabAt(0)?.select()

    }

    /**
     * 刷新所有的数据
     */
    private fun refreshCurrentPagerData() {
        // Each call is skipped for a tab not yet created, for example before the first header
        // response.
        customerDynamicFragment?.refresh()
        customerInfoFragment?.refresh()
        customerXunPanFragment?.refresh()
        customerContactFragment?.refresh()
        customerCompanyLogFragment?.refresh()
    }


    /**
     * Called once from initView. The handlers read companyId, highSeas and marker when clicked, so
     * they see values set later by the header response.
     */
    private fun initListeners() {
        mDataBinding.topBar.iv_finish.setOnClickListener {
            // The result is set before finish so the caller receives the latest header values.
            resultBackData()
            finish()
        }

        //更多权限的点击
        mDataBinding.topBar.iv_right.setOnClickListener {
            // 公海客户 点击右上角 是 移动进个海
            if (TextUtils.equals(highSeas, "1")) {
                showMarkDialog()
            } else {
                // The dialog gets the current moreDialogList, which the moreDialogBtnData observer
                // filled.
                CustomerMoreDialog(this, companyId).apply {
                    this@CustomerInfoActivity.moreDialogList?.let {
                        this.setListData(it, this@CustomerInfoActivity.companyId, customerType)
                    }
                }.show(supportFragmentManager, "CustomerMoreDialog")
            }
        }

        //客户详情 返回数据给客户列表
        mDataBinding?.run {
            topBar.iv_right_two.setOnClickListener {
                companyId?.run {
                    val hashMap = ArrayMap<String, String>()
                    hashMap["id"] = this
                    // Saves the old value, then sets 2 when marker is 1 and 1 otherwise (0 becomes
                    // 1, 1 becomes 2), so the isMarker observer can roll back.
                    markerBeforeToggle = marker
                    marker = if (marker == 1) 2 else 1
                    hashMap["marker"] = marker.toString()
                    hashMap["form-data"] = "form-data"

                    mViewModel.marketCustomer(hashMap)
                }
            }
            // Opens the add-follow-up screen with request code 200; an OK result from it makes
            // onActivityResult refresh every tab.
            followView?.followUpView?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("targetType", "1")
                bundle.putString("companyName", mCompanyName)
                bundle.putString("companyId", companyId)
                bundle.putString("targetId", companyId)
                RouterUtil.launchAddFollowUpActivity(this@CustomerInfoActivity, bundle, 200)
                mDataBinding.followView.buriedPoint("跟进记录")
            }
            //点击已到访数量
            tvCount.setOnClickListener {
                // The dialog has no child layout (getChildInflater returns 0 and initChildView is
                // empty), so it shows only a title and message, set after show().
                object : BaseStyle1Dialog(this@CustomerInfoActivity) {
                    override fun getChildInflater(): Int {
                        return 0
                    }

                    override fun initChildView(view: View?) {

                    }

                }.apply {
                    setWidth(0.8f)
                    show()
                    setTitleMsgMessage(CommonUtil.getString(R.string.customer_arrival_count))
                        .setMessage(CommonUtil.getString(R.string.customer_arrival_msg))
                }
            }
        }
    }

    /**
     * Returns 0 until initViewPager has filled fragmentList.
     */
    override fun count(): Int {
        return fragmentList?.size ?: 0
    }

    override fun getFragment(position: Int): Fragment {
        return if (fragmentList != null) fragmentList!![position] else fragmentList!![0]
    }

    /**
     * Drops any pending delayed header reload so it cannot run after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Repeats initData, which shows progress and requests the header again; the pager is not
     * rebuilt.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }

    /**
     * The back key stores the result first, then still passes the key on for the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> resultBackData()
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing before a header load has succeeded. marker is qualified with
     * this@CustomerInfoActivity because the response has its own marker, which the toggle does not
     * update.
     */
    private fun resultBackData() {
        if (isNetSuccess) {
            val intent = Intent()
            currentCompanyTopData?.run {
                intent.putExtra("companyName", companyName)
                intent.putExtra("countryArea", countryArea)
                intent.putExtra("clientType", clientType)
                intent.putExtra("shortName", shortName)
                intent.putExtra("companyManagers", companyManagers)
                intent.putExtra("touchCount", touchCount)
                intent.putExtra("marker", this@CustomerInfoActivity.marker)
                intent.putExtra("highSeas", this@CustomerInfoActivity.highSeas)
                intent.putExtra("dynamic", dynamic)
                intent.putExtra("lastFollowUpTime", lastFollowUpTime)
                intent.putExtra("dynamicType", dynamicType)
            }
            setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * Confirmation for claiming a public-sea customer. Only the right button acts: it sends the
     * operator id and name (empty when there is no user info) with companyId to getBatchClaim,
     * whose result the batchClaim observer handles.
     */
    private fun showMarkDialog() {

        val title = resStr(R.string.claim_customer)
        val message = resStr(R.string.are_you_sure_you_want_to_claim_this_client)

        object : BaseStyle2Dialog(this@CustomerInfoActivity) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(view: View?) {

            }

        }.apply {
            setWidth(0.8f)
            show()
            setLeftBtnText(resStr(R.string.cancel))
            setRightBtnText(resStr(R.string.ok))
            getTitleView().setText(title)
            getTvMessage().gravity = Gravity.LEFT
            setTextMessage(message)
            setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun leftBtnListener() {
                }

                override fun rightBtnListener() {
                    showProgress()
                    val dataMap = ArrayMap<String, String>()
                    val operateUserId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
                    val operateUserName = MarketingUserManager.getInstance().userInfo?.fullName ?: ""

                    dataMap["operateUserName"] = operateUserName
                    dataMap["operateUserId"] = operateUserId
                    dataMap["companyId"] = companyId
                    dataMap["form-data"] = "form-data"
                    mViewModel.getBatchClaim(dataMap)
                }

            })
        }
    }


    /**
     * Builds the label in clo_60000000 and the value in clo_90000000, both at sp_12; a null or
     * empty value shows customer_public_seas.
     */
    private fun toHeadSpannable(prefix: String, tv: TextView, str: String?) {
        var char = str

        if (str.isNullOrEmpty()) {
            char = resources.getString(R.string.customer_public_seas)
        }
        val creatorSpannableBuilder = SpannableBuilder.create(this)
            .append(prefix, R.dimen.sp_12, R.color.clo_60000000)
            .append(char!!, R.dimen.sp_12, R.color.clo_90000000)
            .build()

        tv.text = creatorSpannableBuilder
    }

    /**
     * Same layout as toHeadSpannable with a different fallback; for example, a null countryArea
     * shows the search_location label followed by default_gang.
     */
    private fun toSpannable(prefix: String, tv: TextView, str: String?) {
        var char = str

        if (str.isNullOrEmpty()) {
            char = resources.getString(R.string.default_gang)
        }
        val creatorSpannableBuilder = SpannableBuilder.create(this)
            .append(prefix, R.dimen.sp_12, R.color.clo_60000000)
            .append(char!!, R.dimen.sp_12, R.color.clo_90000000)
            .build()

        tv.text = creatorSpannableBuilder
    }


    /**
     * Routes results by request code: BACK_IN_GH_REQUEST with data closes the screen, 200 with OK
     * refreshes every tab, and 201 or 202 with OK reloads the header and the XunPan tab.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Once the pager is built, later header loads never rebuild it.
        if (fragmentList != null) isFirstInitView = false
        // The result code is not checked. Any returned data is forwarded, with backInGhSuccess set
        // to the literal "backInGhSuccess" and companyId taken from the returned data.
        if (requestCode == BACK_IN_GH_REQUEST) {
            if (data != null) {
                val backInGhSuccess = data.getStringExtra("backInGhSuccess")
                val companyId = data.getStringExtra("companyId")
                val intent = Intent()
                intent.putExtra("backInGhSuccess", "backInGhSuccess")
                intent.putExtra("companyId", companyId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            //更新动态跟进
            refreshCurrentPagerData()
        } else if ((requestCode == 201 || requestCode == 202) && resultCode == Activity.RESULT_OK) {
            companyId?.let { mViewModel.getTopCustomerInfo(it) }
            customerXunPanFragment?.refresh()
        }
    }

    private fun showFollowUpRecordView(requestCode: Int) {
    }

    /**
     * Returning true turns on the event handling that receiveEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
