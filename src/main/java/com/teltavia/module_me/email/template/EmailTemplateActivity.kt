/*
 * Shows three email template categories as tabs over a ViewPager, one ChildEmailTemplateFragment
 * per category, and passes a chosen template back to its caller. initViewPager builds the tab list
 * and creates a fragment for each entry, carrying that entry as its "item" argument. The fragments
 * reach VpAdapterMain through the TabPagerListener methods count and getFragment. A page listener
 * and a tab listener keep the pager and the tab strip on the same position. When a result with
 * request code 105 arrives, or setPageResult is called directly, the template and insert type go
 * into the result intent and the activity finishes.
 */
package com.teltavia.module_me.email.template

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.EmailTemplateItem
import com.teltavia.common_core.bean.TopBarBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.ActivityEmailTemplateBinding
import com.teltavia.module_me.email.model.CreateEmailViewModel

class EmailTemplateActivity : BaseVmDbActivity<CreateEmailViewModel, ActivityEmailTemplateBinding>
    (), TabPagerListener {

    /**
     * Backs count and getFragment; initViewPager clears and refills it, so its order matches the
     * tab order.
     */
    private val fragmentList: MutableList<ChildEmailTemplateFragment> = ArrayList()
    /**
     * Start position for both the pager and the tabs; it stays 0 here, so the first category opens
     * first.
     */
    private var SELECT_INDEX = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_email_template
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViewPager()
    }

    /**
     * Each entry carries a display name and a category code "0", "1" or "2"; the entry is
     * parcelled into its fragment, so the code reaches the page that shows that category.
     */
    private fun getTopBarList(): List<TopBarBean> {
        val topBarList = ArrayList<TopBarBean>()
        topBarList.add(TopBarBean(resStr(R.string.mail_personage_template), "0", "", ""))
        topBarList.add(TopBarBean(resStr(R.string.mail_company_template), "1", "", ""))
        topBarList.add(TopBarBean(resStr(R.string.mail_system_template), "2", "", ""))
        return topBarList
    }

    private fun initViewPager() {
        fragmentList.clear()
        val topBarList = getTopBarList()
        // With the three entries above, 3 > 4 is false, so the tabs use MODE_FIXED and share the
        // width; a fifth entry would switch them to scrolling.
        if (topBarList.size > 4) {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        for (topBarBean in topBarList) {
            mDataBinding.tabLayout.addTab(mDataBinding
                .tabLayout
                .newTab()
                .setText(topBarBean.name))
            val fragment = ChildEmailTemplateFragment()
            val bundle = Bundle()
            bundle.putParcelable("item", topBarBean)
            fragment.arguments = bundle
            fragmentList.add(fragment)
        }
        val vpAdapterMain = VpAdapterMain(supportFragmentManager)
        vpAdapterMain.setListener(this)
        // A limit equal to the page count (3 here) keeps every fragment alive, so switching tabs
        // does not rebuild a page.
        mDataBinding.customViewPager.offscreenPageLimit = fragmentList.size
        mDataBinding.customViewPager.adapter = vpAdapterMain
        mDataBinding.customViewPager.addOnPageChangeListener(object :  ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swipes move the tab highlight here, and the tab listener below moves the pager on
            // taps, so the two stay in step; the event is tagged with the new tab's text.
            override fun onPageSelected(position: Int) {
                val tab = mDataBinding.tabLayout.getTabAt(position)
                tab?.select()
                BuriedPoint.event("createEmail", "更多-邮件模板-模板切换-${tab?.text}")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                mDataBinding.customViewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        mDataBinding.customViewPager.currentItem = SELECT_INDEX
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select()
    }

    override fun count(): Int {
        return fragmentList.size
    }

    override fun getFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        // 105 is the request code MailTemplatePreviewActivity.toStartActivity uses, so this
        // forwards the preview's chosen template and insert type to this activity's own caller.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            val recordCurrentTemplateData = data.getSerializableExtra("recordCurrentTemplateData")
             as EmailTemplateItem
            val insetType = data.getStringExtra("insetType")
            setPageResult(insetType?: "", recordCurrentTemplateData)
        }
    }

    /**
     * A null item leaves the "recordCurrentTemplateData" extra out, while "insetType" is always
     * set; the result is always RESULT_OK and the activity then closes.
     */
    fun setPageResult(type: String, item: EmailTemplateItem?) {
        val intent = Intent()
        if (item != null) {
            intent.putExtra("recordCurrentTemplateData", item)
        }
        intent.putExtra("insetType", type)
        setResult(RESULT_OK, intent)
        finish()
    }
}
