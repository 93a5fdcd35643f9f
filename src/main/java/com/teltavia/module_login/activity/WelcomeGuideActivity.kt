/*
 * A one-time welcome guide shown as a banner pager of three pages, in Chinese or English. Opening
 * it clears the first-run flag at once, so later launches skip it even if the user leaves without
 * finishing. The pager is styled, given an adapter whose child-click callback calls toMain, told
 * to rebind each page as it becomes selected, bound to this activity's lifecycle and then filled.
 * toMain sends a logged-in user to the main screen and everyone else to login, then closes this
 * screen.
 */
package com.teltavia.module_login.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.WelcomeData
import com.teltavia.common_core.common.banner.WelcomeBannerAdapter
import com.teltavia.common_core.language.isChinaLg
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_login.R
import com.teltavia.module_login.databinding.ActivityWelcomeGuideBinding
import com.teltavia.module_login.model.WelcomeViewModel
import com.zhpan.bannerview.BannerViewPager

@Route(path = "/module_login/Welcome")
class WelcomeGuideActivity :BaseVmDbActivity<WelcomeViewModel, ActivityWelcomeGuideBinding>() {

    private lateinit var mViewPager: BannerViewPager<WelcomeData>

    override fun getLayoutId(): Int = R.layout.activity_welcome_guide

    override fun initView(savedInstanceState: Bundle?) {
        // Cleared on open rather than on exit, so the splash's appIsFirst check fails from now on.
        MarketingUserManager.getInstance().setAppIsFirst(false)
        // The binding's view is cast to a pager of WelcomeData; the cast is not checked against
        // the item type.
        mViewPager = mDataBinding.bannerView as BannerViewPager<WelcomeData>
        // Indicator sits 105dp above the bottom, with 10dp slider width and 15dp gaps.
        mViewPager.setIndicatorMargin(0,0,0,DensityUtil.dp2px(105f))
        mViewPager.setIndicatorSliderWidth(DensityUtil.dp2px(10f))
        mViewPager.setIndicatorSliderGap(DensityUtil.dp2px(15f))
        mViewPager.setAdapter(WelcomeBannerAdapter(object : WelcomeBannerAdapter.SelectChildClickListener{
            override fun childClickListener() {
                toMain()
            }
        }))
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Rebinding the selected item lets the adapter redraw a page each time it comes
                // into view.
                mViewPager.getAdapter().notifyItemChanged(position)
            }
        })
        // The pager gets the activity lifecycle before create is called.
        mViewPager.setLifecycleRegistry(lifecycle)
        // create runs last, after the indicator, adapter and callbacks are set.
        mViewPager.create(getMData())
    }

    /**
     * Which set of three entries is added depends on the boolean isChinaLg passes to the lambda:
     * true gives the Chinese entries, false the English; each entry carries a distinct trailing
     * number from 1 to 3.
     */
    private fun getMData() : List<WelcomeData>{
        var data  = ArrayList<WelcomeData>()
        isChinaLg {
            if (it) {
                data.add(WelcomeData("欢迎使用", "LeadsCloud", "将CRM，网页聊天、时间轴、邮件和仪表盘整合在一起，即时跟进与掌控", 1))
                data.add(WelcomeData("时间轴  多触点打通", "", "客户旅程全可见，多触点洞察，赋能提升营销、销售、转化率", 2))
                data.add(WelcomeData("多角色管理", "", "客服、销售、老板过程全可知，多角色轻松管理", 3))
            } else {
                data.add(WelcomeData("Welcome to", "LeadsCloud", "Integrate CRM, web chat, timeline, email and dashboard for instant follow-up and control", 1))
                data.add(WelcomeData("Timeline Multiple Contacts", "", "Full visibility of customer journeys, multi-touch insights, empowerment to improve marketing, sales, and conversion rates", 2))
                data.add(WelcomeData("Multi-role Management", "", "Clear work process of customer service and sales, easy management of multiple roles", 3))
            }
        }
        return data
    }

    //进入主界面，未登录时进入登录页
    private fun toMain() {
        if (MarketingUserManager.getInstance().isLogin()){
            RouterUtil.launchMain()
        }else{
            BuriedPoint.event("toLogin", "欢迎页面进入登录页面")
            RouterUtil.launchLogin()
        }
        // Closes the guide so back does not return to it.
        finish()
    }

}
