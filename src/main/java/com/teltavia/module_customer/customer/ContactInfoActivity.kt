/*
 * Shows the detail screen for one contact. It reads the company, contact, inquiry and high-seas
 * values from a nested "contactInfo" bundle or from flat intent extras. It then builds three tab
 * fragments in a ViewPager that stays in step with a TabLayout. It observes two view-model
 * streams: one fills the header and follow view from the contact details, and one fills the list
 * for the more-actions dialog. After the follow-up screen returns, it refreshes the fragments and
 * later reports RESULT_OK to its caller on close or back.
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
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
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
import com.teltavia.module_customer.databinding.ActivityContactInfoBinding
import com.teltavia.module_customer.dialog.CustomerMoreDialog

/**
 *@description 联系人详情
 */
@Route(path = "/module_customer/contactInfoActivity")
class ContactInfoActivity : BaseVmDbActivity<CustomerInfoViewModel, ActivityContactInfoBinding>(),
  TabPagerListener {
  /**
   * Index of the tab and page selected at startup; 0 picks the first title of
   * contact_info_top_title, which is paired with the dynamic fragment.
   */
  private var SELECT_INDEX = 0

  /**
   * Stays 0 when neither the bundle nor the extras carry an id. It must be read before
   * initViewPager, because each fragment receives it as a string when created.
   */
  @JvmField
  var contactsId = 0
  private var customerCompanyLogFragment: CustomerCompanyLogFragment? = null
  private var customerDynamicFragment: CustomerDynamicFragment? = null
  private var customerInfoFragment: CustomerInfoFragment? = null
  /**
   * The order here is the page order the adapter sees through count and getFragment: dynamic,
   * info, company log.
   */
  private var fragmentList: MutableList<BaseParentFragment>? = null
  /**
   * Set by any return from request 200 and read by resultBackData to decide whether to report a
   * change.
   */
  private var isChanageContactInfo = false

  //公司id
  @JvmField
  var companyId = ""

  /**
   * Only forwarded to CustomerMoreDialog.
   */
  private var inquiryId = ""

  /**
   * 是否为公海详情
   */
  @JvmField
  var isHighSeas = ""

  /**
   * Refilled in place by the moreDialogBtnData observer and handed to each new dialog on click.
   */
  @JvmField
  var moreDialogList: MutableList<CustomerMoreDialogBtnItem>? = ArrayList()

  /**
   * Holds the contact's nickName once details load; follow-up actions send it as companyName.
   */
  @JvmField
  var mCompanyName = ""

  companion object {
    /**
     * Puts flat extras, which initIntentData reads only when no "contactInfo" bundle exists. The
     * caller sees RESULT_OK only after a follow-up was added here.
     */
    fun toActivityStart(
    context: BaseParentActivity,
    companyId: String,
    contactsId: Int,
    inquiryId: String,
    isHighSeas: String,
    requestCode: Int
    ) {
      val intent = Intent(
        context, ContactInfoActivity::class.java
      )
      intent.putExtra("companyId", companyId)
      intent.putExtra("contactsId", contactsId)
      intent.putExtra("inquiryId", inquiryId)
      intent.putExtra("isHighSeas", isHighSeas)
      intent.putExtra("requestCode", requestCode)
      context.startActivityForResult(intent, requestCode)
    }
  }

  /**
   * Called from the info fragment's refresh callback to reload the contact details.
   */
  private fun initInfoData() {
    mViewModel.getContactInfo(contactsId.toString(), "1")
  }


  override fun getLayoutId(): Int = R.layout.activity_contact_info

  /**
   * Shows progress and requests only the more-actions list; the contact details are requested
   * through the fragment callbacks.
   */
  override fun initData() {
    super.initData()
    showProgress()
    mViewModel.getMoreBtnDialog()
  }


  override fun initIntentData(bundle: Bundle?) {
    super.initIntentData(bundle)
    // This shadows the bundle parameter. A nested "contactInfo" bundle wins over flat extras,
    // missing strings become "" and a missing id becomes 0.
    val bundle = intent.getBundleExtra("contactInfo")
    if (bundle != null){
      companyId = bundle.getString("companyId") ?: ""
      contactsId = bundle.getInt("contactsId", 0)
      inquiryId = bundle.getString("inquiryId") ?: ""
      isHighSeas = bundle.getString("isHighSeas") ?: ""
    }else{
      companyId = intent.getStringExtra("companyId") ?: ""
      contactsId = intent.getIntExtra("contactsId", 0)
      inquiryId = intent.getStringExtra("inquiryId") ?: ""
      isHighSeas = intent.getStringExtra("isHighSeas") ?: ""
    }
  }

  override fun initObserver() {
    super.initObserver()
    //获取联系人详情
    mViewModel?.contactInfo?.observe(this) { result ->
      result.isResult({
        hideProgress()
        // With null data the views keep their old values, though progress is already hidden.
        result.data?.let { data ->
          val contactsInfo = data.appContactInfoDto
          mDataBinding?.run {
            tvName.text = contactsInfo.nickName
            val email = resources.getString(R.string.email_m)
            toSpannable(email, tvEmail, contactsInfo.email)
            val socialNetworkingPlatform =
              resources.getString(R.string.socialNetworkingPlatform_m)
            toSpannable(socialNetworkingPlatform, tvFrom, contactsInfo.socialNetworkingPlatform)
            val tel = resources.getString(R.string.tel_m)
            toSpannable(tel, tvTel, contactsInfo.phone)
            val whatsApp = resources.getString(R.string.whatsApp_m)
            toSpannable(whatsApp, tvHead, contactsInfo.whatsApp)
            followView.setData(data.contactsInfo, isHighSeas)
          }
          mCompanyName = contactsInfo.nickName
          // Called after nickName is known so the follow view gets the contact's name.
          mDataBinding.followView.setType(3, companyId, contactsId.toString(), mCompanyName, "2")
        }


      }, {
        // On failure only the progress indicator is cleared; the views are left as they were.
        hideProgress()
      })
    }
    //获取联系人更多操作列表
    mViewModel?.moreDialogBtnData?.observe(this) { result ->
      result.isResult({
        result.data?.let { data ->
          val listContacts = data.listContacts
          moreDialogList?.clear()
          moreDialogList?.addAll(listContacts)
          // The more button appears only when isHighSeas is exactly "0" and the list is non-empty.
          // Otherwise it stays hidden from initView, and a later empty list does not hide it
          // again.
          if (TextUtils.equals(isHighSeas, "0") && listContacts.size > 0) {
            mDataBinding.topBar.iv_right.visibility = View.VISIBLE
            mDataBinding.topBar.iv_right.setImageResource(R.drawable.chat_more)
          }
        }
      }, {

      })
    }
  }

  override fun initView(bundle: Bundle?) {
    super.initView(bundle)
    initViewPager()
    initListeners()
    mDataBinding.topBar.iv_right.visibility = View.GONE
  }

  private fun initListeners() {
    // Sets the result before finishing, so leaving by the top bar reports changes just like the
    // back key.
    mDataBinding.topBar.iv_finish.setOnClickListener {
      resultBackData()
      finish()
    }

    mDataBinding.topBar.iv_right.setOnClickListener(View.OnClickListener {
      // Each click builds a fresh dialog that gets the current moreDialogList contents.
      val dialog = CustomerMoreDialog(this, companyId, inquiryId, contactsId.toString())
      if (moreDialogList != null) {
        dialog.setListData(moreDialogList!!, contactsId.toString(), dialog.contactType)
      }
      dialog.show(supportFragmentManager, "CustomerMoreDialog")
    })

    mDataBinding.topBar.iv_right_two.setOnClickListener {
    }
    mDataBinding.followView.followUpView?.setOnClickListener {
      val bundle =
        Bundle().apply {
          putString("targetType", "2")
          putString("companyName", mCompanyName)
          putString("companyId", companyId)
          putString("targetId", contactsId.toString())
        }
      // Request code 200 is what onActivityResult checks to mark the contact changed and refresh
      // the pages.
      RouterUtil.launchAddFollowUpActivity(this, bundle, 200)
      mDataBinding.followView.buriedPoint("跟进记录")
    }

  }

  /**
   * Repeats initData, so a reload shows progress and fetches the more-actions list again.
   */
  override fun reLoad() {
    super.reLoad()
    initData()
  }

  private fun initViewPager() {
    fragmentList = ArrayList()
    val arrayList =
      resources.getStringArray(R.array.contact_info_top_title)

    // Created before the tabs but added to the list second, matching the second title.
    customerInfoFragment = CustomerInfoFragment(
      contactsId.toString(),
      3,
      object : CustomerInfoFragment.RefreshCallBack {
        override fun callBack(index: Int) {
          initInfoData()
        }
      })

    arrayList.forEach {
      val addTab = mDataBinding.tabLayout.newTab().setText(it)
      mDataBinding.tabLayout.addTab(addTab)
    }
    customerDynamicFragment =
      CustomerDynamicFragment(contactsId.toString(), "3", isHighSeas).apply {
        setRefreshCallBack(object : CustomerDynamicFragment.RefreshCallBack {
          override fun resultRefreshCallBack() {
            mViewModel.getContactInfo(this@ContactInfoActivity.contactsId.toString(), "1")
          }
        })
      }
    // Both fragments were just assigned above, so the non-null assertions hold.
    fragmentList?.add(customerDynamicFragment!!)
    fragmentList?.add(customerInfoFragment!!)

    customerCompanyLogFragment = CustomerCompanyLogFragment(contactsId.toString(), 3)
    fragmentList?.add(customerCompanyLogFragment!!)

    val mAdapter = VpAdapterMain(supportFragmentManager)
    mAdapter.setListener(this)
    // Keeps every page alive; with three titles the limit is 3, so switching tabs never recreates
    // a fragment.
    mDataBinding.viewPager.offscreenPageLimit = arrayList.size
    mDataBinding.viewPager.adapter = mAdapter
    mDataBinding.viewPager.currentItem = SELECT_INDEX

    // When a swipe selects a page, the matching tab is selected too; the tab listener below does
    // the reverse.
    mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
      ) {
      }

      override fun onPageSelected(position: Int) {
        mDataBinding.run {
          val tabAt = mDataBinding.tabLayout.getTabAt(position)
          tabAt?.select()
        }
      }

      override fun onPageScrollStateChanged(state: Int) {

      }
    })

    mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        mDataBinding.viewPager.currentItem = tab.position
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {

      }

      override fun onTabReselected(tab: TabLayout.Tab?) {

      }
    })
    // Runs after both listeners are attached, so this selection can also move the pager.
    val tabAt = mDataBinding.tabLayout.getTabAt(SELECT_INDEX)
    tabAt?.select()
  }

  /**
   * Leaves the default result unless a follow-up was recorded.
   */
  private fun resultBackData() {
    if (isChanageContactInfo) {
      setResult(Activity.RESULT_OK, Intent())
    }
  }

  /**
   * Writes the label at 12sp in the lighter colour, then the value in the darker colour; a null or
   * empty value is replaced by default_gang, so the row never ends blank.
   */
  fun toSpannable(label: String, view: TextView, value: String?) {
    var shownValue = value
    if (shownValue.isNullOrEmpty()) {
      shownValue = resources.getString(R.string.default_gang)
    }
    view.text = (SpannableBuilder.create(this).append(
      label, R.dimen.sp_12, R.color.clo_60000000)
      .append(shownValue ?: "", R.dimen.sp_12, R.color.clo_90000000)
      .build())
  }

  override fun count(): Int {
    // Reports 0 before initViewPager creates the list.
    return fragmentList?.size ?: 0
  }

  override fun getFragment(i: Int): Fragment {
    return fragmentList!![i]
  }

  /**
   * Any result code for request 200 counts as a change. All three fragments refresh; the header
   * reloads only through their callbacks.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 200){
      isChanageContactInfo = true
      customerDynamicFragment?.refresh()
      customerInfoFragment?.refresh()
      customerCompanyLogFragment?.refresh()
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Records the result before super handles back and finishes the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      resultBackData()
    }
    return super.onKeyDown(keyCode, event)
  }

}
