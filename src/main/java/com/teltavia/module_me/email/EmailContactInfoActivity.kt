/*
 * Shows a mail contact's card above two tab pages for that contact, and lets the user turn the
 * contact into a new clue or customer. initIntentData copies the extras written by toStartActivity
 * into fields. Those fields build the contact request sent to the view model and the child
 * fragments of the ViewPager. The observer fills the header from the returned contact and decides
 * whether the enter icon shows. A successful add-clue or add-customer result is passed back to the
 * caller with RESULT_OK before this screen finishes.
 */
package com.teltavia.module_me.email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.ContactTabData
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivityEmailContactInfoBinding
import com.teltavia.module_me.dialog.EmailAttachmentEnterDialog
import com.teltavia.module_me.email.model.MainEmailViewModel

class EmailContactInfoActivity : BaseVmDbActivity<MainEmailViewModel, ActivityEmailContactInfoBinding>(), TabPagerListener {

    /**
     * Request codes for the add-customer and add-clue screens; onActivityResult matches results
     * against them.
     */
    private var addCompanyRequestCode = 100
    private var addClueRequestCode = 101
    /**
     * Tab and page selected when the pager is first built; nothing in this class changes it from
     * 0.
     */
    private var SELECT_INDEX = 0
    private var customerType = ""
    private var emailAddress = ""
    private var nickName = ""
    private var targetUserId = ""
    private var toStartEmailInfoType = ""

    /**
     * initViewPager fills this with one fragment per tab. count and getFragment read it for the
     * pager adapter, so it must be filled before the adapter is set.
     */
    private var fragmentList: MutableList<EmailContactAttachmentFragment>? = null

    /**
     * A new map is built on each read from the current fields, so it carries targetUserId as left
     * after initIntentData may have cleared it.
     */
    private val contactParams: Map<String, Any>
        /**
         * 联系人信息请求参数
         */
        get() {
            val params = ArrayMap<String, Any>()
            params["customerType"] = customerType
            params["emailAddress"] = emailAddress
            params["nickName"] = nickName
            params["targetUserId"] = targetUserId
            return params
        }

    /**
     * A new list is built on each read. Tab type "1" is the mail exchange list and "2" the current
     * attachments, and each entry is handed to its own fragment.
     */
    private val tbaList: MutableList<ContactTabData>
        /**
         * Tab列表
         */
        get() {
            val list = mutableListOf<ContactTabData>()
            list.add(ContactTabData(resStr(R.string.exchange_of_mail), "1"))
            list.add(ContactTabData(resStr(R.string.current_attachment), "2"))
            return list
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_email_contact_info
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra becomes an empty string, so later checks and request params never see
        // null.
        intent.getStringExtra("customerType").apply {
            customerType = this ?: ""
        }
        intent.getStringExtra("emailAddress").apply {
            emailAddress = this ?: ""
        }
        intent.getStringExtra("nickName").apply {
            nickName = this ?: ""
        }

        intent.getStringExtra("targetUserId").apply {
            targetUserId = this ?: ""
        }

        intent.getStringExtra("toStartEmailInfoType").apply {
            toStartEmailInfoType = this ?: ""
        }
        // Like the mail list, the card takes targetUserId only for another user's mailbox ("1" is the user's own).
        if (toStartEmailInfoType == "1") targetUserId = ""
    }

    override fun initData() {
        super.initData()
        initRefreshData()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViewPager()
        initListener()
        mDataBinding?.apply {
            ivEnter.setOnClickListener {
                showEnterDialog()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.contactPersonInfo.observe(this, {
            it.isResult({
                it.data?.let { item ->
                    val picture = item.picture
                    // These locals shadow the fields of the same names, so the header shows the
                    // email and name returned by the request rather than the intent extras.
                    val emailAddress = item.email
                    val nickName = item.nickName
                    val resourceId = getCustomerTypePic(item.customerType)

                    mDataBinding?.apply {
                        // With no picture, the first character of the nick name becomes a text
                        // avatar, e.g. "sales" shows "s"; an empty name shows nothing.
                        if (TextUtils.isEmpty(picture)) {
                            tvHead.visibility = View.VISIBLE
                            cvHead.visibility = View.INVISIBLE
                            tvHead.text = nickName.take(1)
                        } else {
                            tvHead.visibility = View.INVISIBLE
                            cvHead.visibility = View.VISIBLE
                            ImageLoader.getInstance().loadImage(picture, cvHead)
                        }
                        dtvName.setRightDrawableIsSelect(resourceId, R.color.clo_333333)
                        dtvName.text = nickName
                        // The department group line shows only for customer types "7" and "8"; a
                        // null group name shows as empty text.
                        if (item.customerType == "7" || item.customerType == "8") {
                            dtvDepartmentGroup.visibility = View.VISIBLE
                            dtvDepartmentGroup.text = item.departMentGroupName ?: ""
                        } else {
                            dtvDepartmentGroup.visibility = View.GONE
                        }
                        dtvEmail.text = "${CommonUtil.getString(R.string.email_m)} ${emailAddress}"
                        // If a target user id is still set, the enter icon is always hidden.
                        // Otherwise it shows only for customer type "0" when the saved
                        // new-customer-and-clue data has more than one entry: a size of 0 or 1
                        // hides it, and 2 shows it.
                        if (!TextUtils.isEmpty(targetUserId)) {
                            ivEnter.visibility = View.GONE
                        } else {
                            if (item.customerType == "0") {
                                val newAddCustomerAndClueData = LocalData.getNewAddCustomerAndClueData()
                                if (newAddCustomerAndClueData.size <= 1) {
                                    ivEnter.visibility = View.GONE
                                } else {
                                    ivEnter.visibility = View.VISIBLE
                                }
                            } else {
                                mDataBinding!!.ivEnter.visibility = View.GONE
                            }
                        }
                    }
                }
            }, {})
        })
    }

    override fun reLoad() {
        super.reLoad()
        initRefreshData()
    }

    /**
     * Returns 0 until initViewPager has built the list.
     */
    override fun count(): Int {
        return fragmentList?.size ?: 0

    }

    /**
     * Throws if called before fragmentList is built; the adapter asks only for positions below
     * count.
     */
    override fun getFragment(position: Int): Fragment {
        return fragmentList!![position]
    }

    /**
     * 请求联系人信息
     */
    private fun initRefreshData() {
        mViewModel.getContactPersonInfo(contactParams)
    }

    /**
     * 初始化tab
     */
    private fun initViewPager() {
        // Tabs and fragments are added in the same loop, so tab i and fragment i always match. The
        // two listeners below rely on that.
        fragmentList = mutableListOf()
        tbaList.forEach {
            mDataBinding!!.tabLayout.addTab(mDataBinding!!.tabLayout.newTab().also { tab ->
                tab.text = it.name
            })
            val childFragment =
                EmailContactAttachmentFragment(it, customerType, emailAddress, targetUserId,toStartEmailInfoType)
            fragmentList?.add(childFragment)
        }

        val mAdapter = VpAdapterMain(supportFragmentManager)
        mAdapter.setListener(this)
        // The limit equals the tab count, so both pages stay alive while the user switches between
        // them.
        mDataBinding!!.viewPager.offscreenPageLimit = tbaList.size
        mDataBinding!!.viewPager.adapter = mAdapter
        mDataBinding!!.viewPager.currentItem = SELECT_INDEX

        // This listener and the tab listener select each other's position to keep the pager and
        // the tab strip in step.
        mDataBinding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                mDataBinding!!.tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        mDataBinding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    mDataBinding!!.viewPager.currentItem = it.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Selects the starting tab explicitly so the tab strip matches the pager's starting item.
        mDataBinding!!.tabLayout.getTabAt(SELECT_INDEX)?.select()
    }

    private fun initListener() {
        mDataBinding?.apply {
            llFinish.setOnClickListener {
                finish()
            }
        }
    }

    private fun showEnterDialog() {
        val enterDialog = EmailAttachmentEnterDialog(this)
        enterDialog.setWidth(1f)
            .setGravity(Gravity.BOTTOM)
            .show()

        // Picked items are compared with the new-clue and new-customer strings; any other item
        // only logs the event and closes the dialog.
        enterDialog.setOnClickSelectListener { adapter, _, position ->
            val item = adapter.data[position]
            BuriedPoint.event("EmailContactInfoActivity", "type_$item")
            if (item == resStr(com.teltavia.common_core.R.string.new_clue)) {
                val bundle = Bundle().apply {
                    putString("isAddClue", "2")
                    putString("emailAddress", emailAddress)
                }
                RouterUtil.launchNewAddClueActivity(this@EmailContactInfoActivity, bundle, addClueRequestCode)
                buriedPoint("addClue", "邮件附件联系人")
            } else if (item == resStr(com.teltavia.common_core.R.string.new_customer)) {
                RouterUtil.launchEmailNewAddCustomerActivityOnResult(this@EmailContactInfoActivity, emailAddress, addCompanyRequestCode)
                buriedPoint("addCustomer", "邮件附件联系人")
            }
            enterDialog.dismiss()
        }
    }

    /**
     * Both request codes end the same way: an empty RESULT_OK intent goes back to the caller and
     * this screen closes. Any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == addCompanyRequestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else if (requestCode == addClueRequestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    companion object {

        /**
         * The context must be an Activity, because the cast below throws otherwise; the result
         * then arrives in that activity's onActivityResult under requestCode.
         */
        fun toStartActivity(context: Context, customerType: String, emailAddress: String,
                            nickName: String, targetUserId: String, toStartEmailInfoType: String, requestCode: Int) {
            val intent = Intent(context, EmailContactInfoActivity::class.java)
            intent.putExtra("customerType", customerType)
            intent.putExtra("emailAddress", emailAddress)
            intent.putExtra("nickName", nickName)
            intent.putExtra("targetUserId", targetUserId)
            intent.putExtra("toStartEmailInfoType", toStartEmailInfoType)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
