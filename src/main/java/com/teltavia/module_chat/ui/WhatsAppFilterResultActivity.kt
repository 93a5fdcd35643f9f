/*
 * Shows WhatsApp account search results in five tabs (chat records, contacts, remarks, labels and
 * groups), each page a WhatsAppFilterResultFragment built from the intent's "bundle" extra and
 * that tab's TabTitle. initView builds titleBarList first and then one fragment per title in the
 * same order, so a tab index, a pager page and a fragmentList index all point at the same
 * category. The ViewPager and TabLayout listeners keep each other in step and record the visible
 * page in SELECT_INDEX. changeTabNumber refreshes per-tab count badges from a LabelNumber, while
 * activity results and bus events trigger fragment reloads.
 */
package com.teltavia.module_chat.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.LabelNumber
import com.teltavia.common_core.bean.WhatsAppLabelData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.event.Event
import com.teltavia.common_core.utils.event.WhatsAppChatEventData
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.module_chat.R
import com.teltavia.module_chat.databinding.ActivityWhatsAppFilterResultBinding
import com.teltavia.module_chat.fragment.WhatsAppFilterResultFragment
import com.teltavia.module_chat.model.ChatViewModel

/**
 * desc ： whatsApp-账号搜索结果页
 */
@Route(path = "/module_chat/whatsAppFilterResultActivity")
class WhatsAppFilterResultActivity : BaseVmDbActivity<ChatViewModel, ActivityWhatsAppFilterResultBinding>(), TabPagerListener {
    /**
     * Index of the visible page, updated in onPageSelected and used to send results and events to
     * the visible fragment; starting at 0 opens the chat record tab.
     */
    private var SELECT_INDEX = 0
    private var bundle: Bundle?=null
    /**
     * Same order as titleBarList, so position n here is tab n.
     */
    private var fragmentList: MutableList<BaseParentFragment> = arrayListOf()
    /**
     * The TabTitle objects in this list keep their number fields, which setTitleList and
     * changeTabNumber overwrite.
     */
    private var titleBarList : MutableList<TabTitle> = arrayListOf<TabTitle>()

    override fun getLayoutId(): Int = R.layout.activity_whats_app_filter_result

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // May be null when the extra is absent; it is handed unchanged to every fragment.
        bundle = intent.getBundleExtra("bundle")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Titles must exist first, because initViewPager creates one fragment and one tab per
        // title.
        initTitles()
        initViewPager()
    }

    /**
     * 设置标题
     */
    private fun initTitles(){
        // Tab position and searchType code differ: position 0 carries code "2", position 1 code
        // "4", and so on; every count starts at 0.
        val chatRecordTab = TabTitle(0, resStr(R.string.chat_record), "2")
        val contactTab = TabTitle(0, resStr(R.string.contact_person), "4")
        val remarkTab = TabTitle(0, resStr(R.string.remark), "0")
        val labelTab = TabTitle(0, resStr(R.string.label), "1")
        val groupTab = TabTitle(0, resStr(R.string.group), "3")
        titleBarList.add(chatRecordTab)
        titleBarList.add(contactTab)
        titleBarList.add(remarkTab)
        titleBarList.add(labelTab)
        titleBarList.add(groupTab)
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        //添加对应的Fragment到集合中
        for (titleBar in titleBarList){
            // Every fragment gets the same bundle but its own TabTitle, which tells it which
            // category to search.
            fragmentList.add(WhatsAppFilterResultFragment(bundle,titleBar))
        }

        val vpAdapter = VpAdapterMain(supportFragmentManager)
        vpAdapter.setListener(this)
        // Raising the limit to the tab count (five) keeps every page alive, so switching tabs does
        // not rebuild a fragment.
        mDataBinding.viewPager.offscreenPageLimit = titleBarList.size
        mDataBinding.viewPager.adapter = vpAdapter
        mDataBinding.viewPager.currentItem = SELECT_INDEX
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {
            }
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }
            override fun onPageSelected(position: Int) {
                // Recorded so that onActivityResult and receiveEvent reach the fragment the user
                // is looking at.
                SELECT_INDEX = position

                //设置跟随滑动
                mDataBinding.tabLayout.getTabAt(position)?.select()
                // Marks the custom tab view as selected as well, so its selected-state styling
                // follows a swipe.
                mDataBinding.tabLayout.getTabAt(position)?.customView?.isSelected = true
            }
        })
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab:  TabLayout.Tab?) {
                tab ?: return
                // This triggers onPageSelected, which selects the same tab again; an already
                // selected tab goes to onTabReselected, which is empty, so the two listeners do
                // not loop.
                mDataBinding.viewPager.currentItem = tab.position
            }

        })
        // With a null LabelNumber every count falls back to 0 before the tabs are built.
        setTitleList(null)

        // Selecting the initial tab makes the tab strip match the pager's starting page.
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select()
    }

    //设置title文字---xml文件
    private fun makeTabViewText(tab: TabTitle): View { //引用自定义tab的布局
        // Inflated without a parent, so layout params are set by hand below; only tv_title is
        // filled here, and the tv_num badge is left for changeTabNumber.
        val customView = LayoutInflater.from(this).inflate(R.layout.whatsapp_filter_tab_text_value, null)
        customView.findViewById<TextView>(R.id.tv_title).text = tab.title
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        customView.layoutParams = params
        return customView
    }

    private fun setTitleList(labelNumber: LabelNumber?) {
        // Clearing first keeps repeated calls from adding a second set of tabs and keeps the tab
        // indices equal to the list indices.
        mDataBinding.tabLayout.removeAllTabs()
        titleBarList.forEachIndexed { index, element ->
            when(element.searchType){
                "2" ->{//聊天记录
                    element.number = labelNumber?.messageNumber?:0
                }
                "4" ->{//联系人
                    element.number = labelNumber?.linkmanNumber?:0
                }
                "0" ->{//备注
                    element.number = labelNumber?.remarkNumber?:0
                }
                "1" ->{//标签
                    element.number = labelNumber?.labelNumber?:0
                }
                "3" ->{//群组
                    element.number = labelNumber?.groupNumber?:0
                }
            }
            mDataBinding.tabLayout.addTab(
                mDataBinding.tabLayout.newTab().setText(element.title)
            )
            // The tab just added sits at index, because the tabs were cleared and are added in
            // list order.
            mDataBinding.tabLayout.getTabAt(index)?.let {
                //设置自定义布局
                it.customView = makeTabViewText(element)
            }
        }
    }

    /**
     * 更新Tab列表
     */
    fun changeTabNumber(labelNumber: LabelNumber){
        // Only tabs whose count changed are redrawn. Example: a stored count of 0 and a
        // messageNumber of 1200 store 1200 and show "999+"; a null field compares unequal to 0, so
        // 0 is stored again and "0" is shown.
        titleBarList?.forEachIndexed { index, tabTitle ->
            val customView = mDataBinding.tabLayout.getTabAt(index)?.customView
            val textView = customView?.findViewById<TextView>(R.id.tv_num)
            // 数量未变化的Tab不刷新
            when(tabTitle.searchType){
                "2" -> {
                    if (tabTitle.number == labelNumber?.messageNumber) {
                        return@forEachIndexed
                    }
                    tabTitle.number = labelNumber?.messageNumber ?: 0

                }

                "4" ->{
                    if (tabTitle.number == labelNumber?.linkmanNumber) {
                        return@forEachIndexed
                    }
                    tabTitle.number = labelNumber?.linkmanNumber ?: 0
                }

                "0" ->{
                    if (tabTitle.number == labelNumber?.remarkNumber) {
                        return@forEachIndexed
                    }
                    tabTitle.number = labelNumber?.remarkNumber ?: 0
                }

                "1" ->{
                    if (tabTitle.number == labelNumber?.labelNumber) {
                        return@forEachIndexed
                    }
                    tabTitle.number = labelNumber?.labelNumber ?: 0
                }

                "3" ->{
                    if (tabTitle.number == labelNumber?.groupNumber) {
                        return@forEachIndexed
                    }
                    tabTitle.number = labelNumber?.groupNumber ?: 0
                }
            }
            // Zero still shows "0"; only a negative count hides the badge.
            if (tabTitle.number >= 0) {
                textView?.visibility = View.VISIBLE
                if (tabTitle.number > 999) {
                    textView?.text = "999+"
                } else {
                    textView?.text = tabTitle.number.toString()
                }
            } else {
                textView?.text = ""
                textView?.visibility = View.GONE
            }
        }
    }

    /**
     * Holds per-tab state; number is the last count applied to the tab and searchType selects
     * which LabelNumber field feeds it.
     */
    data class TabTitle(
        var number: Int,
        var title : String,
        /**
         * 搜索分类（0：备注 1：标签 2：聊天记录 3：群组 4：联系人）
         */
    var searchType : String)

    /**
     * Only request code 3001 with RESULT_OK is handled; anything else falls through after super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (null == intent) {
            return
        }
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            // Type 1 reloads every fragment when label data is attached, -1 forwards the result to
            // the visible fragment, and other values, including the default 0, are ignored.
            when (intent.getIntExtra("type", 0)) {
                1 -> {//标签变更
                    if (intent.hasExtra("contactUserLabelData")) {
                        val contactUserLabelData =
                            intent.getSerializableExtra("contactUserLabelData") as WhatsAppLabelData
                        if ((contactUserLabelData?.list?.size?:0) >= 0) {
                            fragmentList?.forEach { fragment->
                                fragment.reLoad()
                            }
                        }
                    }
                }
                -1 -> (fragmentList[SELECT_INDEX]).onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    /**
     * For the unread-count event with data type 1, only the visible fragment reloads; other events
     * get just the base handling.
     */
    override fun receiveEvent(msg: Event<Any>) {
        super.receiveEvent(msg)
        if (TextUtils.equals(msg.code, "whatsapp_chat_message_unread_count")) {
            // A safe cast yields null for other payload types, so the type check below fails and
            // nothing reloads.
            val whatsAppChatEventData: WhatsAppChatEventData? = msg.data as? WhatsAppChatEventData
            if (whatsAppChatEventData?.type == 1) {
                (fragmentList[SELECT_INDEX]).reLoad()
                return
            }
        }
    }

    /**
     * TabPagerListener callback queried by VpAdapterMain; this gives five pages once initViewPager
     * has run.
     */
    override fun count(): Int {
        return if (null != fragmentList) fragmentList.size else 0
    }

    override fun getFragment(position: Int): Fragment {
        // Page position maps straight to fragmentList, matching the order in which the tabs were
        // added.
        return if (null != fragmentList) fragmentList[position]!! else fragmentList[0]!!
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
