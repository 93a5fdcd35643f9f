package com.teltavia.module_me.message

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.ReadMessageEventData
import com.teltavia.common_core.utils.event.RefreshReadMessageEvent
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_me.R
import com.teltavia.module_me.databinding.FragmentMainMessageCenterBinding
import com.teltavia.module_me.message.model.MessageViewModel

@Route(path = "/module_me/mainMessageFragment")
class MainMessageCenterFragment : BaseVmDbFragment<MessageViewModel, FragmentMainMessageCenterBinding>(), TabPagerListener {

    private var SELECT_INDEX = 0

    private var recordCurrentPageIndex = 0 //选中的当前页面的Index

    data class TopBarBean constructor(
        var name: String,
        var id: String
    )

    override fun isUserFragmentOwner(): Boolean {
        return true
    }

    /**
     * 顶部Tab
     */
    private val topBarList: List<TopBarBean>
        get() {
            val list: MutableList<TopBarBean> = ArrayList()
            list.add(TopBarBean(resStr(R.string.all), "1"))
            list.add(TopBarBean(resStr(R.string.unread), "2"))
            list.add(TopBarBean(resStr(R.string.today), "3"))
            return list
        }

    /**
     * 所有已读
     */
    private fun getoperationMessageParams():Map<String,String>{
        val params: MutableMap<String, String> = ArrayMap()
        // A "type" of "1" is the request the "Read all" button sends.
        params["type"] = "1"
        return params
    }

    internal val fragmentList: MutableList<MessageChildFragment> = ArrayList()
    override fun count(): Int {
        return fragmentList.size
    }

    override fun getFragment(index: Int): Fragment {
        return fragmentList[index]
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_message_center

    override fun initObserver() {
        super.initObserver()
        // On success, every child reloads, not only the visible one.
        mViewModel.operationMessageData.observe(this, {
            it.isResult({
                //处理完后刷新子页面的数据
                fragmentList.forEach { item ->
                    item.lazyInit()
                    EventBusUtil.sendEvent(RefreshReadMessageEvent("message_list_item_is_refresh", ReadMessageEventData("")))
                }
            }, {

            })
        })

    }

    override fun initView() {
        super.initView()
        initViewPager()

        initListener()
    }

    private fun initListener() {
        mDataBinding.tvRightAllRead.setOnClickListener {
            mViewModel.operationMessage(getoperationMessageParams())
        }
    }

    /**
     * ViewPager
     */
    private fun initViewPager() {
        // Clearing first keeps fragmentList from holding duplicate children if the pager is built
        // again.
        fragmentList.clear()
        val list = topBarList
        // With the three tabs below, the mode is always fixed. Scrolling starts only above four
        // tabs.
        if (list.size > 4) {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            mDataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        // Tabs and child fragments are added in the same order, so a tab position is also an index
        // into fragmentList.
        list.forEach { bean ->
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().apply {
                text = bean.name
            })
            fragmentList.add(MessageChildFragment(bean))
        }
        val adapter = VpAdapterMain(childFragmentManager)
        adapter.setListener(this)
        // The limit equals the page count, so the ViewPager keeps every child page alive and none
        // is recreated on swipe.
        mDataBinding.viewPager.offscreenPageLimit = fragmentList.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                recordCurrentPageIndex = tab.position
                mDataBinding.viewPager.currentItem = tab.position
                //子fragment刷新数据
                fragmentList[tab.position].lazyInit()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
        // The listener is already registered at this point, so selecting the first tab here goes
        // through the same handler.
        showTabIndex(SELECT_INDEX)
    }

    private fun showTabIndex(indexTab: Int) {
        mDataBinding.viewPager.currentItem = indexTab
        val tab = mDataBinding.tabLayout.getTabAt(indexTab)
        tab?.select()
    }

    /*****************************************子Fragment刷新逻辑实现*****************************************/

    fun onRefreshChildData(){
        // Any tab position is a valid index here, because recordCurrentPageIndex is only set from
        // tab positions.
        var messageChildFragment: MessageChildFragment = fragmentList[recordCurrentPageIndex]
        messageChildFragment.lazyInit()
    }

}
