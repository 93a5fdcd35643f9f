/*
 * Fills the two session tabs from the view model. Each time initContactList delivers IM recent
 * contacts, they are stored, subscribed for events, turned into ChatMessageItem JSON and sent to
 * the server through onRecentContactChanged. The answer on accIdsMessageForApp is split into the
 * two tab lists by matching it against the stored contacts. The fragments are created once in
 * initView, one per top-bar entry, and handed to the pager through count and getFragment.
 * Observers are registered in initView and unregistered in onDestroy, and onResume asks for the
 * messages again each time the screen returns.
 */
package com.teltavia.common_im.chat

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.common_core.bean.ChatMessageItem
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.router.RouterActivityPath
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.model.ChatSessionViewModel
import com.teltavia.common_im.chatroom.checkSubscribeEvents
import com.teltavia.common_im.databinding.ActivityChatSessionListBinding

/**
 * 网站对话会话列表：已接待 / 可邀约两个标签页。最近会话来自 IM，访客资料来自服务端。
 * ImType 0 opens the received tab (new message push), 1 the invitable tab (new visitor push).
 */
@Route(path = RouterActivityPath.Im.PAGER_IM_CHAT_LIST)
class ChatSessionListActivity : BaseVmDbActivity<ChatSessionViewModel, ActivityChatSessionListBinding>(),
    TabPagerListener {

    /**
     * Filled in initView in top-bar order; the server-answer observer and selectTab treat index 0
     * as the received tab and index 1 as the invitable tab.
     */
    private val fragmentList = mutableListOf<ChatChildFragment>()

    private var viewPager: ViewPager? = null

    private var tabLayout: TabLayout? = null

    /**
     * The recent contacts last read from IM; the server answer is matched against them.
     */
    private var recentContacts: MutableList<RecentContact> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_chat_session_list

    override fun initObserver() {
        super.initObserver()
        // Each read of the recent contacts asks the server for the visitors behind them.
        mViewModel.initContactList.observe(this) { contacts ->
            recentContacts = contacts ?: mutableListOf()
            checkSubscribeEvents(recentContacts)
            // Each contact becomes a ChatMessageItem from its time as a string and its contactId,
            // plus the last message content; the whole list is sent as one JSON string.
            val items = recentContacts.map {
                ChatMessageItem(it.time.toString(), it.contactId).apply { lastMsg = it.content }
            }
            mViewModel.onRecentContactChanged(GsonUtil.GsonString(items))
        }
        mViewModel.accIdsMessageForApp.observe(this) { data ->
            data.isResult({
                val accIdData = data.data
                // getOrNull keeps this from throwing when there are fewer fragments than tabs
                // expected; a null data payload gives both tabs an empty list.
                fragmentList.getOrNull(0)?.setData(
                    accIdData?.let { mViewModel.receptionList(it.listServer, recentContacts) } ?: mutableListOf()
                )
                fragmentList.getOrNull(1)?.setData(
                    accIdData?.let { mViewModel.getInvitationList(it.listNew, recentContacts) } ?: mutableListOf()
                )
            }, {
                // On failure no list changes; only the refresh spinners stop.
                fragmentList.forEach { it.finishRefresh() }
            })
        }
        // Profile or friend changes reload the contacts; online-state changes only redraw them.
        mViewModel.refreshMessages.observe(this) { mViewModel.requestMessages() }
        mViewModel.canOfferData.observe(this) { fragmentList.forEach { it.refreshOnlineState() } }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        mViewModel.getTopBarList().forEach { bean ->
            fragmentList.add(ChatChildFragment())
            tabLayout?.let { it.addTab(it.newTab().setText(bean.name)) }
        }
        val adapter = VpAdapterMain(supportFragmentManager).also { it.setListener(this) }
        // All tabs stay attached, so a list set on a tab that is not on screen is shown at once
        // instead of waiting in the fragment's pendingList.
        viewPager?.offscreenPageLimit = fragmentList.size
        viewPager?.adapter = adapter
        // Pager and tab bar follow each other; setting the item that is already current, or
        // selecting the tab already selected, does not fire the listener again, which ends the
        // back-and-forth.
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabLayout?.getTabAt(position)?.select()
            }
        })
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                viewPager?.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        selectTab(intent)
        mViewModel.registerObservers(true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reached again through SINGLE_TOP, e.g. from a push while the list is open.
        intent?.let {
            setIntent(it)
            selectTab(it)
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.requestMessages()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with registerObservers(true) in initView.
        mViewModel.registerObservers(false)
        super.onDestroy()
    }

    private fun selectTab(intent: Intent) {
        // Only ImType 1 picks the invitable tab; 0, a missing extra or any other value such as 5
        // picks the received tab.
        val index = if (intent.getIntExtra("ImType", 0) == 1) 1 else 0
        viewPager?.currentItem = index
        tabLayout?.getTabAt(index)?.select()
    }

    override fun count(): Int = fragmentList.size

    override fun getFragment(index: Int): Fragment = fragmentList[index]
}
