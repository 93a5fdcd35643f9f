/*
 * Detail screen for one clue, reached by route path, which reads a clueId and address from the
 * "clueInfo" intent bundle. initData asks the view model for the clue header. Its observer hands
 * the result to TopClueInfoBinder, which fills the header, updates highSeas and status, requests
 * the more-menu buttons and builds the three tab fragments on first use. The pager adapter reads
 * those fragments back through count and getFragment. The top-right button either claims a
 * public-seas clue or opens a more dialog that can return the clue to public seas. Both actions go
 * through getBatchClaimClue, whose observers hide progress, toast and reload.
 */
package com.teltavia.module_customer.clue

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
import com.teltavia.common_core.bean.ClueItem
import com.teltavia.common_core.bean.CustomerMoreDialogBtnItem
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_customer.R
import com.teltavia.module_customer.clue.model.ClueInfoViewModel
import com.teltavia.module_customer.customer.CustomerFollowUpNewActivity
import com.teltavia.module_customer.customer.fragment.CustomerCompanyLogFragment
import com.teltavia.module_customer.customer.fragment.CustomerDynamicFragment
import com.teltavia.module_customer.customer.fragment.CustomerInfoFragment
import com.teltavia.module_customer.databinding.ActivityClueInfoBinding
import com.teltavia.module_customer.dialog.CustomerMoreDialog
import com.teltavia.module_customer.dialog.ShowSingleSelectDialog

@Route(path = "/module_clue/clueInfoActivity")
class ClueInfoActivity :
    BaseVmDbActivity<ClueInfoViewModel, ActivityClueInfoBinding>(),
    TabPagerListener {

    /**
     * Page the pager opens on; this private field is never changed from 0 in this class.
     */
    private var SELECT_INDEX = 0

    /**
     * Last header response, which resultBackData sends back to the caller; it is null when the
     * response carried no item.
     */
    var currentClueTopData: ClueItem? = null
    var customerDynamicFragment: CustomerDynamicFragment? = null
    var customerInfoFragment: CustomerInfoFragment? = null
    var customerCompanyLogFragment: CustomerCompanyLogFragment? = null
    /**
     * Holds the dynamic, info and company-log fragments in tab order and is null until
     * initViewPager runs; count reports 0 meanwhile, but getFragment needs the list built.
     */
    var fragmentList: MutableList<BaseParentFragment>? = null

    /**
     * Set by TopClueInfoBinder when a header response arrives; only then does leaving the screen
     * set RESULT_OK.
     */
    var isNetSuccess = false
    /**
     * Request code checked in onActivityResult; its result is forwarded to this screen's caller
     * and the screen then closes.
     */
    var BACK_IN_GH_REQUEST = 111

    //参数
    var clueId = ""
    /**
     * Only handed on to CustomerMoreDialog.setListData.
     */
    private var address = ""
    /**
     * Button list for the more dialog, cleared and refilled by MoreDialogBtnHandler for private
     * clues.
     */
    var moreDialogList: MutableList<CustomerMoreDialogBtnItem>? = mutableListOf()

    /**
     * Overwritten by every header response; it chooses claim versus the more dialog, the success
     * toast text, and which follow-up controls are enabled.
     */
    var highSeas = "0" //0：否，1：是
    /**
     * Status display text from MainClueAdapterKt; it is compared with the inquiry string to lock
     * the status button, the follow-up actions and the more button.
     */
    var status = ""

    override fun count(): Int {
        return fragmentList?.size ?: 0
    }

    override fun getFragment(position: Int): Fragment {
        return fragmentList!![position]
    }

    /**
     * Four observers. The header and status streams react only to success; batch claim registers
     * completion, success and failure handlers; the button stream passes NoOpCallback as its
     * second branch.
     */
    override fun initObserver() {
        mViewModel.topClueInfoData?.observeState(this) {
            onSuccess(TopClueInfoBinder(this@ClueInfoActivity))
        }
        mViewModel.moreDialogBtnData?.observe(this) { data ->
            data.isResult(MoreDialogBtnHandler(this@ClueInfoActivity, data), NoOpCallback)
        }
        mViewModel.batchClaimClueData?.observeState(this) {
            onComplete(BatchClaimCompleteHandler(this@ClueInfoActivity))
            onSuccess(BatchClaimSuccessHandler(this@ClueInfoActivity))
            onFailed(BatchClaimFailedHandler)
        }
        mViewModel.setStatusForWebData?.observeState(this) {
            onSuccess(SetStatusSuccessHandler(this@ClueInfoActivity))
        }
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        // A missing bundle or missing keys leave clueId and address empty rather than null.
        val bundleExtra: Bundle? = intent.getBundleExtra("clueInfo")
        clueId = bundleExtra?.getString("clueId") ?: ""
        address = bundleExtra?.getString("address") ?: ""
    }

    /**
     * Also runs after a successful claim and from reLoad. Each time it refetches the header, and
     * that response in turn refetches the more-dialog buttons.
     */
    override fun initData() {
        super.initData()
        //获取线索信息
        mViewModel.getTopClueInfo(clueId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //初始化ViewPager
        initViewPager()
        //点击事件
        initListeners()

        // Stays hidden until MoreDialogBtnHandler decides the button applies.
        mDataBinding.topBar.iv_right.visibility = View.GONE
    }


    //region private

    internal fun initViewPager() {
        // Guard that builds the pager only once, although TopClueInfoBinder calls this after every
        // header response.
        if (!isFirstInitView) return
        isFirstInitView = false
        mDataBinding.tabLayout.removeAllTabs()
        fragmentList = mutableListOf()
        // Tab titles come from a string array, and its size also sets offscreenPageLimit so every
        // page stays alive.
        val customerTags = resources.getStringArray(R.array.clue_info_top_title)
        for (tag in customerTags) {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(tag))
        }
        if (TextUtils.equals(highSeas, "1")) {
            customerDynamicFragment = CustomerDynamicFragment(clueId, "4", highSeas)
        } else {
            customerDynamicFragment = CustomerDynamicFragment(clueId, "4", highSeas)
        }
        customerDynamicFragment?.setRefreshCallBack(object : CustomerDynamicFragment.RefreshCallBack {
            override fun resultRefreshCallBack() {
                // When the dynamic fragment asks for a refresh, the header is refetched after 600
                // ms; onDestroy clears this pending post.
                mHandler.postDelayed({
                    mViewModel.getTopClueInfo(clueId)
                }, 600)
            }
        })
        // The same type value 4 goes to every fragment here and also to followView and the
        // follow-up screen.
        customerInfoFragment = CustomerInfoFragment(clueId, 4)
        customerCompanyLogFragment = CustomerCompanyLogFragment(clueId, 4)

        fragmentList?.add(customerDynamicFragment!!)
        fragmentList?.add(customerInfoFragment!!)
        fragmentList?.add(customerCompanyLogFragment!!)
        val adapterMain = VpAdapterMain(supportFragmentManager)
        // The adapter pulls its pages through this activity's count and getFragment.
        adapterMain.setListener(this)
        mDataBinding.viewPager.offscreenPageLimit = customerTags.size
        mDataBinding.viewPager.adapter = adapterMain
        // 设置当前页
        mDataBinding.viewPager.currentItem = SELECT_INDEX
        //设置滑动事件监听
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            // Keeps the tab strip in step with swipes; the tab listener below does the reverse,
            // and each side does nothing more when its target is already current.
            override fun onPageSelected(position: Int) {
                mDataBinding.tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                mDataBinding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        mDataBinding.tabLayout.getTabAt(0)?.select()
        // clueId fills both id positions, matching the follow-up screen launch in initListeners.
        mDataBinding.followView.setType(4, clueId, clueId, "", "4")
    }


    // 刷新前面全部的fragment
    private fun refreshCurrentPagerData() {
        // Called after request 200 or 201 returns RESULT_OK; the header itself is not refetched
        // here.
        customerDynamicFragment?.refresh()
        customerInfoFragment?.refresh()
        customerCompanyLogFragment?.refresh()
    }

    /**
     * Bound to the thread that creates the activity; it carries only the delayed header refetch
     * and is cleared in onDestroy.
     */
    private var mHandler = Handler()

    /**
     * 更新回显数据
     * */
    private fun resultBackData() {
        // Without a header response nothing is set here, so the caller sees whatever result was
        // set earlier, or the default one.
        if (isNetSuccess) {
            val intent = Intent()
            intent.putExtra("currentClueTopData", currentClueTopData)
            intent.putExtra("highSeas",highSeas)
            setResult(RESULT_OK, intent)
        }
    }

    private fun initListeners() {
        //返回按钮
        mDataBinding.topBar.iv_finish.setOnClickListener {
            // The result must be set before finish so that it reaches the caller.
            resultBackData()
            finish()
        }
        //更多
        mDataBinding.topBar.iv_right.setOnClickListener {
            // In public-seas mode the button claims the clue; otherwise it opens the more dialog.
            if (TextUtils.equals(highSeas, "1")) {// 公海
                showMarkDialog()
            } else {
                val dialog = CustomerMoreDialog(this,clueId)
                // moreDialogList starts as an empty list, so the dialog normally receives data and
                // a listener; the dialog is shown even when these are skipped.
                if (moreDialogList != null) {
                    dialog.setListData(moreDialogList!!, clueId, dialog.clueType, address)
                    dialog.setOnClickListeners(object : CustomerMoreDialog.OnItemClickListener {
                        override fun clickClueExitHighSeasListener() {
                            val params = ArrayMap<String, Any>()
                            val loginInfo = MarketingUserManager.getInstance().userInfo
                            val userId = loginInfo?.userId ?: ""
                            val userName = loginInfo?.fullName ?: ""
                            // Returning a clue to public seas is sent as a batch claim with a
                            // fixed sale name and saleId "-1", edited by the logged-in user;
                            // missing login info sends empty strings.
                            params["saleName"] = "公海" //说明退回公海
                            params["saleId"] = "-1"
                            params["editUser"] = userName
                            params["editUserId"] = userId
                            params["ids"] = clueId
                            params["form-data"] = "form-data"
                            // No progress indicator is shown on this path, unlike in
                            // showMarkDialog.
                            mViewModel.getBatchClaimClue(params)
                        }
                    })
                }
                dialog.show(supportFragmentManager, "CustomerMoreDialog")
            }
        }
        mDataBinding.followView.followUpView?.setOnClickListener {
            // Opens the follow-up screen with the same ids and type as followView, then calls
            // buriedPoint with the follow-up-record label.
            CustomerFollowUpNewActivity.toStart(
                this,
                clueId,
                "4",
                clueId,
                "",
                false
            )
            mDataBinding.followView.buriedPoint("跟进记录")
        }
        mDataBinding.tvStatus.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title",resStr(R.string.modify_follow_up_status))
            bundle.putString("selectName", status)
            bundle.putString("selectType", "clueInfo")
            // Picking an item posts its attrId as the new status together with the current user's
            // name; SetStatusSuccessHandler handles success.
            val dialog = ShowSingleSelectDialog(this, bundle, object : ShowSingleSelectDialog.SelectCurrentListener {
                override fun resultCurrentItem(item: PublicAttrBean) {
                    val params = ArrayMap<String, String>()
                    val loginInfo = MarketingUserManager.getInstance().userInfo
                    val userName = loginInfo?.fullName ?: ""
                    params["clueId"] = clueId
                    params["status"] = item.attrId.toString()
                    params["userName"] = userName
                    mViewModel.setStatusForWeb(params)
                }
            })
            dialog.setGravity(Gravity.BOTTOM)
            dialog.show()
        }
    }


    /**
     * Runs after each button-list response. Only a private clue whose status is not inquiry gets
     * an enabled follow-up entry and status button. The inquiry status also disables email,
     * WhatsApp and phone, and tvStatus.isSelected is set whenever the button is disabled.
     */
    internal fun showFollowUpRecordView() {
        if (TextUtils.equals(highSeas, "0")) {//不是公海
            if (TextUtils.equals(status, resStr(R.string.inquiry))) {
                mDataBinding.followView.setFollowUpView(false)
                //凡是状态是询盘的 跟进方式都不可点击
                mDataBinding.followView.setEmailView(false)
                mDataBinding.followView.setWhatsAppView(false)
                mDataBinding.followView.setTelView(false)
                mDataBinding.tvStatus.isSelected = true
                mDataBinding.tvStatus.isEnabled = false
            } else {
                mDataBinding.followView.setFollowUpView(true)
                mDataBinding.tvStatus.isSelected = false
                mDataBinding.tvStatus.isEnabled = true
            }

        } else {
            mDataBinding.followView.setFollowUpView(false)
            mDataBinding.tvStatus.isSelected = true
            mDataBinding.tvStatus.isEnabled = false
        }
    }


    /***
     * 认领线索弹框
     */
    private fun showMarkDialog() {
        val title = resStr(R.string.claim_clue)
        val message = resStr(R.string.are_you_sure_you_want_to_claim_this_clue)
        // The anonymous subclass adds no child layout, so only the base title, message and buttons
        // are used.
        val confirmDialog: BaseStyle2Dialog = object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int = 0
            override fun initChildView(childRootView: View?) = Unit
        }
        confirmDialog.setWidth(0.8f)
        confirmDialog.show()
        confirmDialog.setLeftBtnText(resStr(R.string.cancel))
        confirmDialog.setRightBtnText(resStr(R.string.ok))
        confirmDialog.titleView.text = title
        confirmDialog.tvMessage.gravity = Gravity.LEFT
        confirmDialog.setTextMessage(message)
        confirmDialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun rightBtnListener() {
                // BatchClaimCompleteHandler hides this progress indicator when the request
                // completes.
                showProgress()
                val params = ArrayMap<String, Any>()
                val loginInfo = MarketingUserManager.getInstance().userInfo
                val userId = loginInfo?.userId ?: ""
                val userName = loginInfo?.fullName ?: ""
                // Claiming assigns the clue to the logged-in user as both owner and editor;
                // missing login info sends empty strings.
                params["saleName"] = userName
                params["saleId"] = userId
                params["editUser"] = loginInfo?.fullName ?: ""
                params["editUserId"] = userId
                params["ids"] = clueId
                params["form-data"] = "form-data"
                mViewModel.getBatchClaimClue(params)
            }

            override fun leftBtnListener() {
            }
        })
    }


    /**
     * Appends the label and the value at 12sp in two colour resources. A null or empty owner, as
     * for a public-seas clue with no saleName, shows the customer_public_seas text after the label
     * instead.
     */
    internal fun toHeadSpannable(label: String, textView: TextView, value: String?) {
        val shownValue = if (value.isNullOrEmpty()) resources.getString(R.string.customer_public_seas) else value
        val spannableBuilder = SpannableBuilder.create(this)
        textView.text = spannableBuilder.append(label, R.dimen.sp_12, R.color.clo_60000000)
            .append(shownValue, R.dimen.sp_12, R.color.clo_90000000).build()
    }


    /**
     * Same layout as toHeadSpannable, but a null or empty value falls back to default_gang.
     */
    internal fun toSpannable(label: String, textView: TextView, value: String?) {
        val shownValue = if (value.isNullOrEmpty()) resources.getString(R.string.default_gang) else value
        val spannableBuilder = SpannableBuilder.create(this)
        textView.text = spannableBuilder.append(label, R.dimen.sp_12, R.color.clo_60000000)
            .append(shownValue, R.dimen.sp_12, R.color.clo_90000000).build()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_clue_info
    }

    /**
     * Initialised when the activity is constructed, so the first initViewPager call sees true even
     * though the field is declared below it.
     */
    private var isFirstInitView = true

    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result with any request code marks the pager as built, so later initViewPager calls
        // return at once.
        isFirstInitView = false

        // A BACK_IN_GH_REQUEST result is relayed to this screen's caller whatever its resultCode,
        // and this screen then closes; null data keeps the screen open.
        if (requestCode == BACK_IN_GH_REQUEST) {
            if (data != null) {
                val backInGhSuccess = data.getStringExtra("backInGhSuccess")
                val ghClueId = data.getStringExtra("clueId")
                val backResult = Intent()
                backResult.putExtra("backInGhSuccess", backInGhSuccess)
                backResult.putExtra("clueId", ghClueId)
                setResult(RESULT_OK, backResult)
                finish()
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            refreshCurrentPagerData()
        } else if (requestCode == 201 && resultCode == RESULT_OK) {
            refreshCurrentPagerData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending 600 ms header refetch along with any other posts.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key sets the same result as the finish icon before default handling closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultBackData()
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Retries the screen by refetching the header through initData.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }

}
