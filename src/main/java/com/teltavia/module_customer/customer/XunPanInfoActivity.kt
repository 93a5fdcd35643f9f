/*
 * Shows one inquiry's detail screen: a header filled from the view model's inquiry info, a
 * follow-up view, a status button and three tab pages (dynamic, contacts, company log) in a
 * ViewPager kept in step with a TabLayout. The ids read in initIntentData are handed to the tab
 * fragments in initViewPager, so intent data must be read before initView runs. LiveData observers
 * fill the header and the more-menu list. Results from the status and follow-up screens come back
 * through onActivityResult, which refreshes the pages and sets isChanageContactInfo.
 * resultBackData then passes the last status bean back when the user leaves by the top-left button
 * or the back key.
 */
package com.teltavia.module_customer.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.CustomerMoreDialogBtnItem
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_customer.R
import com.teltavia.module_customer.customer.fragment.CustomerCompanyLogFragment
import com.teltavia.module_customer.customer.fragment.CustomerDynamicFragment
import com.teltavia.module_customer.customer.fragment.CustomerInfoFragment
import com.teltavia.module_customer.customer.model.CustomerInfoViewModel
import com.teltavia.module_customer.databinding.ActivityXunPanInfoBinding
import com.teltavia.module_customer.dialog.CustomerMoreDialog
import com.teltavia.module_customer.xunpan.ModifyFollowStatusActivity

@Route(path = "/module_customer/XunPanInfoActivity")
class XunPanInfoActivity :
    BaseVmDbActivity<CustomerInfoViewModel, ActivityXunPanInfoBinding>(),
    TabPagerListener {

    /**
     * Index of the tab and page shown first; nothing in this class changes it, so the screen
     * always opens on position 0.
     */
    private var SELECT_INDEX = 0

    private var customerCompanyLogFragment: CustomerCompanyLogFragment? = null
    private var customerDynamicFragment: CustomerDynamicFragment? = null
    private var customerInfoFragment: CustomerInfoFragment? = null

    /**
     * Page order here defines pager positions and must match the title array order: dynamic,
     * contacts, company log. It stays null until initViewPager runs.
     */
    private var fragmentList: MutableList<BaseParentFragment>? = null
    /**
     * Set after a status or follow-up result, or seeded from the isInquiryList flag; only when
     * true does resultBackData set a result.
     */
    private var isChanageContactInfo: Boolean = false      //编辑询盘   是否有联系人更新
    /**
     * Last status bean returned by ModifyFollowStatusActivity; null if that screen returned no
     * Intent or the extra was missing.
     */
    private var upDateStatus: ModifyFollowStatusBean? = null

    private var inquiryId: String = ""
    private var companyId: String = ""
    private var companyName: String = ""
    /**
     * 0x65 is 101 decimal, so it cannot collide with the follow-up code 200 in onActivityResult.
     */
    private var REQUESTCODE: Int = 0x00000065  //询盘修改状态请求码
    private var FOLLOW_UP_REQUESTCODE: Int = 200  //跟进记录请求码
    private var highSeas: String = ""
    private var moreDialogList: MutableList<CustomerMoreDialogBtnItem> = mutableListOf()
    /**
     * Holds the inquiry's seqNumber from the info response, not the company name, and is sent as
     * companyName to the follow-up screen.
     */
    private var mCompanyName: String = ""

    companion object {
        /**
         * Sends flat extras, which the else branch of initIntentData reads; the requestCode extra
         * is put but never read back here.
         */
        fun toStart(
            context: BaseParentFragment,
            companyId: String,
            inquiryId: String,
            highSeas: String,
            companyName: String,
            requestCodes: Int
        ) {
            val intent = Intent(
                context.requireContext(),
                XunPanInfoActivity::class.java
            )
            intent.putExtra("companyId", companyId)
            intent.putExtra("inquiryId", inquiryId)
            intent.putExtra("companyName", companyName)
            intent.putExtra("requestCode", requestCodes)
            intent.putExtra("highSeas", highSeas)
            // Started from the fragment, so the result is delivered to that fragment's
            // onActivityResult with requestCodes.
            context.startActivityForResult(intent, requestCodes)
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_xun_pan_info

    /**
     * 初始化顶部数据
     */
    private fun initInfoData() {
        // inquiryId is a non-null String, so the request is sent even when the id is empty.
        inquiryId?.let {
            mViewModel.getXunPanInfo(it)
        }
    }

    private fun initListeners() {
        mDataBinding.topBar.iv_finish.setOnClickListener {
            resultBackData()
            finish()
        }
        // targetType "3" with the inquiry as target; the result returns under
        // FOLLOW_UP_REQUESTCODE and refreshes all three pages.
        mDataBinding.followView.followUpView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("targetType", "3")
            bundle.putString("companyName", mCompanyName)
            bundle.putString("companyId", companyId)
            bundle.putString("targetId", inquiryId)
            RouterUtil.launchAddFollowUpActivity(this, bundle, FOLLOW_UP_REQUESTCODE)
            mDataBinding.followView.buriedPoint("跟进记录")
        }
        mDataBinding.topBar.iv_right.setOnClickListener {
            // A new dialog is built on every tap from the current moreDialogList; the button stays
            // hidden until the observer finds a non-empty list.
            val dialog = CustomerMoreDialog(this, companyId, inquiryId)
            if (moreDialogList != null) {
                dialog.setListData(moreDialogList, inquiryId, dialog.xunpanType)
                dialog.setMyCompanyName(companyName)
            }
            dialog.show(supportFragmentManager, "CustomerMoreDialog")
        }
        mDataBinding.topBar.iv_right_two.setOnClickListener {
        }
        //修改状态
        mDataBinding.tvStatus.setOnClickListener {
            inquiryId?.let {
                // The current status text is passed so the status screen can show the present
                // value; its result returns under REQUESTCODE.
                ModifyFollowStatusActivity.toActivityStart(this,
                    it, mDataBinding.tvStatus.text.toString().trim(), REQUESTCODE!!)
            }
        }
    }

    private fun initViewPager() {
        fragmentList = mutableListOf()

        // One tab is added per title, while pages come from fragmentList; tabs and pages are
        // matched only by position.
        val array = resources.getStringArray(R.array.inquiry_info_top_title)
        for (s in array) {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().also { it.text = s })
        }

        customerInfoFragment =
            CustomerInfoFragment(inquiryId, 2, object : CustomerInfoFragment.RefreshCallBack {
                // The callback's type is ignored; any refresh request from the contacts page
                // reloads the header info.
                override fun callBack(type: Int) {
                    initInfoData()
                }

            })

        //动态
        customerDynamicFragment = CustomerDynamicFragment(inquiryId, "2", highSeas).also {
            it.setRefreshCallBack(object : CustomerDynamicFragment.RefreshCallBack {
                override fun resultRefreshCallBack() {
                    inquiryId?.let {
                        mViewModel.getXunPanInfo(it)
                    }
                }

            })
        }
        // Added first, so the dynamic page sits at position 0 even though the contacts fragment
        // was created earlier.
        fragmentList?.add(customerDynamicFragment as BaseParentFragment)
        //联系人
        fragmentList?.add(customerInfoFragment as BaseParentFragment)
        //企业动态
        customerCompanyLogFragment =
            CustomerCompanyLogFragment(inquiryId, 2)
        fragmentList?.add(customerCompanyLogFragment as BaseParentFragment)


        val adapter = VpAdapterMain(supportFragmentManager).also {
            it.setListener(this)
        }
        // With the limit equal to the title count, all three fragments stay created when scrolled
        // away, so refresh() can reach each page.
        mDataBinding.viewPager.offscreenPageLimit = array.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.currentItem = SELECT_INDEX
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Together with the tab listener this mirrors selection both ways; reselecting the
                // current tab or item fires no selection event, which stops the loop.
                mDataBinding.tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                mDataBinding.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }


        })
        // Selects the starting tab so the tab strip and pager agree from the start.
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select()
    }

    override fun initData() {
        super.initData()
        showProgress()
        mViewModel.getMoreBtnDialog()
        // highSeas "1" disables the status button and marks it selected, so status changes are
        // blocked for that case.
        mDataBinding.tvStatus.isEnabled = !TextUtils.equals(highSeas, "1")
        mDataBinding.tvStatus.isSelected = TextUtils.equals(highSeas, "1")
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Two launch formats are accepted: a nested "inquiryInfo" bundle, or the flat extras
        // written by toStart; missing values become "".
        val bundle = intent.getBundleExtra("inquiryInfo")
        if (bundle != null) {
            inquiryId = bundle.getString("inquiryId") ?: ""
            companyId = bundle.getString("companyId") ?: ""
            highSeas = bundle.getString("highSeas") ?: ""
            companyName = bundle.getString("companyName") ?: ""
            // Callers using the bundle format can set isInquiryList so a result is returned even
            // when nothing was changed.
            isChanageContactInfo = bundle.getBoolean("isInquiryList") ?: false
        } else {
            intent.getStringExtra("inquiryId").let {
                if (it == null) {
                    inquiryId = ""
                } else {
                    inquiryId = "" + intent.getStringExtra("inquiryId")
                }
            }
            intent.getStringExtra("companyId").let {
                if (it == null) {
                    companyId = ""
                } else {
                    companyId = "" + intent.getStringExtra("companyId")
                }
            }
            intent.getStringExtra("highSeas").let {
                if (it == null) {
                    highSeas = ""
                } else {
                    highSeas = "" + intent.getStringExtra("highSeas")
                }
            }
            intent.getStringExtra("companyName").let {
                if (it == null) {
                    companyName = ""
                } else {
                    companyName = "" + intent.getStringExtra("companyName")
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // An empty seqNumber shows the default dash string; the closed status value is swapped for
        // a localized label, and any other status is shown through toGang.
        mViewModel?.xunPanInfo?.observe(this) {
            it.isResult({
                hideProgress()
                it.data?.let { bean ->
                    if (mDataBinding != null) {
                        if (TextUtils.isEmpty(bean.seqNumber)) {
                            mDataBinding.tvCustomer.text = CommonUtil.getString(R.string.default_gang)

                        } else {
                            mDataBinding.tvCustomer.text = bean.seqNumber
                        }
                        mDataBinding.followView.setData(bean.contactsInfo, highSeas)

                        toSpannable("" + resStr(R.string.product_classification) + "：",
                            mDataBinding.tvProductType,
                            bean.productCategory)
                        toSpannable(resources.getString(R.string.search_come_qd),
                            mDataBinding.tvFrom,
                            bean.sourceChannel)
                        toSpannable(resources.getString(R.string.search_way_m),
                            mDataBinding.tvWay,
                            bean.sourceWay)
                        toSpannable(resources.getString(R.string.search_head),
                            mDataBinding.tvHead,
                            bean.rightUserInquiryName)
                        if (TextUtils.equals(bean.inquiryStatus?.toGang(), "关闭询盘")) {
                            mDataBinding.tvStatus.text = resStr(R.string.closed_xun_pan)
                        } else {
                            mDataBinding.tvStatus.text = bean.inquiryStatus?.toGang()
                        }
                    }
                    // seqNumber is reused as the name passed to the follow view and later to the
                    // follow-up screen.
                    mCompanyName = bean.seqNumber
                    mDataBinding.followView.setType(2, companyId, inquiryId, mCompanyName, "3")
                }
            }, {

            })
        }

        // The list is stored on every successful response, but the menu button becomes visible
        // only when highSeas is "0" and the list is non-empty.
        mViewModel?.moreDialogBtnData?.observe(this) {
            it.isResult({
                hideProgress()

                var personBean = it.data
                if (personBean != null) {
                    val list: MutableList<CustomerMoreDialogBtnItem> = personBean.listInquiry

                    moreDialogList.clear()
                    moreDialogList.addAll(list)
                    if (TextUtils.equals(highSeas, "0")) {
                        if (list.size > 0) {
                            mDataBinding.topBar.iv_right.visibility = View.VISIBLE
                            mDataBinding.topBar.iv_right.setImageResource(R.drawable.chat_more)
                        }
                    }
                }

            }, {
            })
        }
    }

    /**
     * Reports 0 pages before initViewPager has built the list.
     */
    override fun count(): Int = fragmentList?.size ?: 0

    override fun getFragment(position: Int): Fragment {
        // Throws if the adapter asks for a page before initViewPager has built the list.
        return fragmentList!![position]
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViewPager()
        initListeners()
        // Hidden until menu data arrives; the moreDialogBtnData observer may show it again.
        mDataBinding.topBar.iv_right.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful status change re-runs initData, which reloads the menu and shows progress
        // again, marks the flag and shows the returned status name at once.
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            initData()
            isChanageContactInfo = true
            upDateStatus = if (data != null) {
                var returnedStatus =
                    data.getParcelableExtra<ModifyFollowStatusBean>("upDateStatus")
                if (returnedStatus != null) {
                    mDataBinding.tvStatus.text = returnedStatus.attrName?.toGang()
                }
                returnedStatus
            } else {
                null
            }
            //联系人状态变更 联系人界面需要刷新
            customerInfoFragment?.refresh()
            customerCompanyLogFragment?.refresh()
        } else if (requestCode == FOLLOW_UP_REQUESTCODE) {
            //修改了联系人信息
            isChanageContactInfo = true
            customerDynamicFragment?.refresh()
            customerInfoFragment?.refresh()
            customerCompanyLogFragment?.refresh()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Sets the result before the default handling, so the result is already set when the
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultBackData()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 返回带回参数
     */
    private fun resultBackData() {
        // When the flag is false no result is set and the caller receives Android's default
        // RESULT_CANCELED; after a follow-up-only change upDateStatus can still be null.
        if (isChanageContactInfo) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable("upDateStatus", upDateStatus)
            intent.putExtras(bundle)
            setResult(RESULT_OK, intent)
        }
    }

    /**
     * Retry re-runs initData, which reloads the menu data.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }
    /**
     * Builds a 12sp label in one color followed by the value in another; a null or empty value is
     * replaced by the default dash string.
     */
    private fun toSpannable(content: String?, tv: TextView, name: String?) {
        var shownName: String? = name
        if (TextUtils.isEmpty(name)) {
            shownName = resources.getString(R.string.default_gang)
        }
        tv.text = SpannableBuilder.create(this)
            .append(content, R.dimen.sp_12, R.color.clo_60000000)
            .append(shownName, R.dimen.sp_12, R.color.clo_90000000).build()
    }
}
