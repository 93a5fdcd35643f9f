/*
 * Shows three ranking pages in a tabbed pager, one ChildDashBoardFragment per TopBarBean, each
 * given the bean and the currency. initIntentData reads the date range, currency and starting page
 * from the launching intent before initView builds the pages, so the beans carry those values. The
 * activity is the pager adapter's TabPagerListener and supplies the page count and fragments from
 * fragmentList. Tab and page listeners keep the tab strip and pager on the same position.
 */
package com.teltavia.module_dashboard.dashboard

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.TopBarBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.databinding.ActivityDashBoardMoreRankingBinding

class DashBoardMoreRankingActivity : BaseVmDbActivity<DashBoardViewModel,ActivityDashBoardMoreRankingBinding>(),TabPagerListener{


    /**
     * These three fall back to an empty string when the intent lacks the extra.
     */
    private var startDta:String = ""
    private var endDate:String = ""
    private var currency:String = ""


    /**
     * Starting page from the "select_index" extra, default 0; it is not range-checked against the
     * three tabs.
     */
    private var SELECT_INDEX = 0

    private var fragmentList = mutableListOf<ChildDashBoardFragment>()


    /**
     * Returns a new list on every call, with ids "1" to "3", and reads the dates at call time, so
     * it must run after initIntentData.
     */
    private fun getTopBarList():MutableList<TopBarBean>{
        val data = mutableListOf<TopBarBean>()

        val item1 = TopBarBean(resStr(R.string.follow_up_number), "1",startDta,endDate,true)
        val item2 = TopBarBean(resStr(R.string.follow_up_with_customers), "2",startDta,endDate, true)
        val item3 = TopBarBean(resStr(R.string.clinch_deal), "3",startDta,endDate, true)
        data.add(item1)
        data.add(item2)
        data.add(item3)
        return data
    }


    private fun initViewPager() {

        // Cleared first so a repeated call does not stack extra fragments in the adapter's backing
        // list.
        fragmentList.clear()

        getTopBarList().forEach {

            /** fragment **/
            val fragment = ChildDashBoardFragment()
            val bundle = Bundle()
            bundle.putParcelable("item", it)
            bundle.putString("currency",currency)
            fragment.arguments = bundle
            fragmentList.add(fragment)

            /** tab **/
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().also { tab ->
                tab.text = it.name
            })

        }



        // With the three beans here, 3 > 4 is false, so the tabs use fixed mode.
        if (getTopBarList().size>4) mDataBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        else mDataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED

        val mAdapter = VpAdapterMain(supportFragmentManager)
        mAdapter.setListener(this)
        // A limit equal to the page count (3) keeps every page alive while swiping.
        mDataBinding.customViewPager.offscreenPageLimit = fragmentList.size
        mDataBinding.customViewPager.adapter = mAdapter
        mDataBinding.customViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Selecting a tab moves the pager, which calls back here; the tab is then already
                // selected, so only onTabReselected fires, which does nothing, ending the loop.
                mDataBinding.tabLayout.getTabAt(position)?.select()
            }
        })


        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab returns early and leaves the page unchanged.
                mDataBinding.customViewPager.currentItem = tab?.position?:return
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })



        // Set after both listeners are attached, so the tab strip and the pager start on the same
        // index.
        mDataBinding.customViewPager.currentItem = SELECT_INDEX
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select()


    }




    override fun getLayoutId(): Int {
        return R.layout.activity_dash_board_more_ranking
    }

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)


        startDta = intent.getStringExtra("startDta")?:""
        endDate = intent.getStringExtra("endDate")?:""
        currency = intent.getStringExtra("currency")?:""

        /** 页码 */
        SELECT_INDEX = intent.getIntExtra("select_index",0)

    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)





        initViewPager()






    }


    override fun count(): Int {
        return fragmentList.size
    }

    override fun getFragment(i: Int): Fragment {
        return fragmentList[i]
    }




}
