/*
 * Hosts five bottom-tab fragments in a non-swipeable ViewPager and routes tab taps, push extras,
 * activity results and event-bus events to them. It also drives an email side drawer. Each
 * fragment is built through ARouter inside getFragment and kept in a nullable field, so every
 * later call uses a safe call and does nothing until the pager has built that page. The email
 * state is shared by the drawer listeners, the mailbox-list observer, refreshEmail and the
 * subordinate-picker result. That state is subordinatesId, isMeMailBoxFlag, accountIdsJson,
 * recordSelectTopEmailBoxAddress and the per-user selection in currentSelectEmailMap. Mailbox data
 * and unread counts are requested again on resume and on some events, and the observers turn the
 * replies into tab badges.
 */
package com.teltavia.marketing

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.bean.WhatsAppChangeRemarkData
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.registerNetWorkReceiver
import com.teltavia.common_core.common.utils.unregisterNetWorkReceiver
import com.teltavia.common_core.helper.PushToStartActivity
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.ArouseThelights
import com.teltavia.common_core.utils.BottomNavigationViewUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.DoubleClickExitDetector
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.event.ChatEventData
import com.teltavia.common_core.utils.event.EmailBottomOperationData
import com.teltavia.common_core.utils.event.Event
import com.teltavia.common_core.utils.event.WhatsAppChatEventData
import com.teltavia.common_core.utils.update.UpdateChecker
import com.teltavia.common_core.widget.viewpager.TabPagerListener
import com.teltavia.common_core.widget.viewpager.VpAdapterMain
import com.teltavia.marketing.databinding.ActivityMainBinding
import com.teltavia.marketing.main.adapter.provider.FirstEmailNode
import com.teltavia.marketing.main.adapter.provider.SecondEmailNode
import com.teltavia.marketing.main.adapter.provider.ThirdEmailNode
import com.teltavia.marketing.main.model.MainViewModel
import com.teltavia.marketing.main.widget.MainEmailNavigationView
import com.teltavia.marketing.push.NotificationUtilKt.showTotalBadgeCount
import com.teltavia.module_chat.fragment.MainWhatsAppFragment
import com.teltavia.module_dashboard.dashboard.MainDashboardFragment
import com.teltavia.module_me.email.MainEmailFragment
import com.teltavia.module_me.email.internalforwarding.CheckSubordinatesEmailActivity
import com.teltavia.module_me.message.MainMessageCenterFragment
import com.teltavia.module_workbench.workbench.MainWorkBenchFragment

/**
 * Registered with ARouter under this path so it can be opened by route; it is also the
 * TabPagerListener of its own pager adapter, supplying count and getFragment.
 */
@Route(path = "/module_main/Main")
open class MainActivity : BaseVmDbActivity<MainViewModel, ActivityMainBinding>(),
    TabPagerListener {

    /**
     * Tab positions are used three ways: as pager pages, as indexes into ids, and as indexes into
     * the navigation menu, so the menu order must match them.
     */
    private var DASHBOARD_INDEX = 0
    /**
     * Set only when the pager asks getFragment for page 0; used to forward activity results with
     * request codes 201, 202 and 203.
     */
    private var dashBoardFragment: MainDashboardFragment? = null

    /**
     * Starting tab, the work bench at position 1 unless initIntentData or
     * showToBeProcessedEmailTab change it; initViewPager reads it when the pager is first set up.
     */
    private var SELECT_INDEX = 1

    /**
     * Also passed as the badge flag for chat unread counts of type 1 in receiveEvent.
     */
    private val WORK_BENCH_INDEX = 1

    /**
     * Also passed as the badge flag to showRedBadge for the current user's unread email count.
     */
    internal val EMAIL_INDEX = 2
    private var emailFragment: MainEmailFragment? = null

    /**
     * Selected directly for jumpType "30", both at launch and in onNewIntent.
     */
    private val CHAT_INDEX = 3
    private var whatsAppFragment: MainWhatsAppFragment? = null

    /**
     * Selected for jumpType "0"; also the badge flag for the unread message count.
     */
    internal val MESSAGE_INDEX = 4
    private var messageFragment: MainMessageCenterFragment? = null

    /**
     * Its recordResultContact must be true before a delayed jumpType "2" or "3" push navigation is
     * carried out.
     */
    private var mainWorkBenchFragment: MainWorkBenchFragment? = null

    /**
     * Request code for CheckSubordinatesEmailActivity; onActivityResult only treats a RESULT_OK
     * reply with this code as a subordinate choice.
     */
    private val EMAIL_SUB_REQUEST = 100            //邮箱下属

    /**
     * 记录登录的人是否有上级查看的邮箱-0:无上级邮箱 1:有上级邮箱
     */
    internal var isLocalHaveLeaderVisibleEmail: Int = 1

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Returning true lets receiveEvent below handle the event codes this screen reacts to.
     */
    override fun useEventBus(): Boolean = true

    /**
     * Works with the doubleClickExitDetector created in initBaseView and set to null in onDestroy.
     */
    override val isDoubleClickExit: Boolean = true

    //各个选项Id
    private val ids = mutableListOf(
        R.id.navigation_dashboard,
        R.id.navigation_work_bench,
        R.id.navigation_customer,
        R.id.navigation_chat,
        R.id.navigation_me
    )

    /**
     * Id of the user whose mailbox is on screen; it starts as the logged-in user's id, or ""
     * without user info, and it is the key into currentSelectEmailMap.
     */
    internal var subordinatesId = ""       //下属id

    /**
     * 判断当前查看的是自己的邮箱还是下属的邮箱--true:自己邮箱,false:下属邮箱
     */
    internal var isMeMailBoxFlag: Boolean = true

    /**
     * jumpType and pushJson come from the launching intent or from onNewIntent; the WhatsApp
     * callback clears both after its first successful data load.
     */
    private var jumpType = ""
    private var pushJson = ""

    /**
     * Set back to the "all mailboxes" string by resetSelectEmail; while it equals that string,
     * accountIdsJson is kept as "".
     */
    internal var recordSelectTopEmailBoxAddress =
        resStr(R.string.all_mailboxes)  //记录页面顶部选中地址
    /**
     * Keyed by subordinatesId so each viewed user keeps their own selected folder; a missing key
     * makes refreshEmail fall back to an inbox node and the observer fall back to boxType "4" at
     * position 0.
     */
    internal val currentSelectEmailMap = ArrayMap<String, BaseExpandNode>()        //记录当前邮箱那选中的数据

    //平台邮箱账号id的json (空字符串表示全部邮箱)
    internal var accountIdsJson = ""
    /**
     * Builds the pager and listeners and runs the update check; it also registers the network
     * receiver that onDestroy unregisters.
     */
    override fun initBaseView(savedInstanceState: Bundle?) {
        super.initBaseView(savedInstanceState)
        doubleClickExitDetector = DoubleClickExitDetector()
        initViewPager()
        //更新app
        val updateChecker = UpdateChecker()
        updateChecker.checkForDialog(this, false)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            val policy = ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
        }
        //注册网络监听
        MainActivity@ this.registerNetWorkReceiver()
    }

    /**
     * Reads the push extras from the activity's own intent, not from the Bundle parameter.
     */
    override fun initIntentData(intent: Bundle?) {
        super.initIntentData(intent)
        pushJson = this.intent.getStringExtra("pushJson") ?: ""
        jumpType = this.intent.getStringExtra("jumpType") ?: ""

        // Example: "0" and "30" only pick the starting tab and never call toStartPush, and "30" is
        // opened later by jumpWhatsAppChatActivity. "2" or "3" wait 3300 ms, and any other value
        // waits the default 2000 ms, which does nothing when jumpType is empty.
        when (jumpType) {
            "0" -> SELECT_INDEX = MESSAGE_INDEX
            "30" -> SELECT_INDEX = CHAT_INDEX
            "2", "3" -> {
                // The longer wait gives the work bench fragment time to set recordResultContact;
                // if it is still false when the timer fires, the push is dropped with no retry.
                toStartPush(3300) {
                    if (mainWorkBenchFragment?.recordResultContact == true) {
                        PushToStartActivity.toStart(this, it)
                    }
                }
            }

            else -> toStartPush { PushToStartActivity.toStart(this, it) }
        }

        //对应的下属id
        subordinatesId = MarketingUserManager.instance.userInfo?.userId ?: ""
    }

    //延时跳转push推送
    private fun toStartPush(delay: Long = 2000, callback: (String) -> Unit) {
        // An empty jumpType means no push. pushJson is a non-null String, so the let block runs
        // whenever jumpType is set, even if pushJson is empty.
        if (!TextUtils.isEmpty(jumpType)) {
            pushJson?.let {
                // Runs on the main looper after the delay, so the callback may touch views and
                // start activities.
                Handler(mainLooper).postDelayed({
                    // Skips the callback if the activity began finishing during the delay.
                    if (!isFinishing) {
                        callback.invoke(it)
                    }
                }, delay)
            }
        }
    }

    //底部tab布局
    private fun initViewPager() {
        // The icon size is given as 21dp and converted to pixels for the current screen density.
        mDataBinding.navigationBar.setItemIconSize(DensityUtil.dp2px(21f))
        // With a null tint list, the bottom bar draws each icon in its own colours instead of
        // tinting it.
        mDataBinding.navigationBar.itemIconTintList = null
        val mAdapter = VpAdapterMain(supportFragmentManager)
        mAdapter.setListener(this)
        // A limit of five, the page count, keeps every page alive, so the stored fragment
        // references stay attached while the user switches tabs.
        mDataBinding.viewPager.offscreenPageLimit = ids.size //缓存全部
        mDataBinding.viewPager.setScanScroll(false)//是否可以滑动
        mDataBinding.viewPager.adapter = mAdapter
        // The pager page and the bar selection both come from SELECT_INDEX; getItem(SELECT_INDEX)
        // assumes the menu has the same order as ids.
        mDataBinding.viewPager.currentItem = SELECT_INDEX
        mDataBinding.navigationBar.selectedItemId =
            mDataBinding.navigationBar.menu.getItem(SELECT_INDEX).itemId

        //禁用Item长按Toast提示
        for (i in ids.indices) {
            // getChildAt(0) is the menu view inside the navigation bar; a long-click listener that
            // returns true consumes the press, so no tooltip appears.
            mDataBinding.navigationBar.getChildAt(0).findViewById<View>(ids[i])
                .setOnLongClickListener { true }
        }

        //底部Tab点击监听
        mDataBinding.navigationBar.setOnItemSelectedListener { item ->
            buriedPoint("mainTabParams", item.title.toString())
            // Each branch shows the matching page. Only the email tab unlocks the drawer, and the
            // chat tab also asks the WhatsApp fragment to refresh for the not-logged-in case.
            when (item.itemId) {
                ids[DASHBOARD_INDEX] -> {
                    mDataBinding.viewPager.currentItem = DASHBOARD_INDEX
                    isEnableDrawableLayout(false)
                }

                ids[WORK_BENCH_INDEX] -> {
                    mDataBinding.viewPager.currentItem = WORK_BENCH_INDEX
                    isEnableDrawableLayout(false)
                }

                ids[EMAIL_INDEX] -> {
                    mDataBinding.viewPager.currentItem = EMAIL_INDEX
                    isEnableDrawableLayout(true)
                }

                ids[CHAT_INDEX] -> {
                    mDataBinding.viewPager.currentItem = CHAT_INDEX
                    isEnableDrawableLayout(false)
                    whatsAppFragment?.noLoginWhatsAppRefreshData()
                }

                ids[MESSAGE_INDEX] -> {
                    mDataBinding.viewPager.currentItem = MESSAGE_INDEX
                    isEnableDrawableLayout(false)
                }
            }
            // Returning true tells the navigation bar to show the tapped item as selected.
            true
        }
        initListeners()
        // The first selection was made before this listener existed, so the drawer starts locked
        // closed whatever tab is shown first.
        isEnableDrawableLayout(false)
    }

    //是否可以滑动
    private fun isEnableDrawableLayout(enable: Boolean) {
        // LOCKED_CLOSED closes the drawer and blocks swipe-open; UNLOCKED lets the user swipe it
        // open on the email tab.
        if (enable) mDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED) else mDataBinding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }

    /**
     * Five pages, one per entry in ids; getFragment handles positions 0 to 4.
     */
    override fun count(): Int = ids.size

    /**
     * Called by VpAdapterMain when it needs a page. Each route result is cast to its concrete type
     * and stored, so the activity can later forward results, events and refreshes to it.
     */
    override fun getFragment(index: Int): Fragment {
        return when (index) {
            DASHBOARD_INDEX -> {
                val fragment = ARouter.getInstance()
                    .build("/module_dashboard/mainDashboardFragment")
                    .navigation() as MainDashboardFragment
                dashBoardFragment = fragment
                fragment
            }

            WORK_BENCH_INDEX -> {
                val fragment = ARouter.getInstance()
                    .build("/module_workbench/mainWorkBenchFragment")
                    .navigation() as MainWorkBenchFragment
                mainWorkBenchFragment = fragment
                fragment
            }

            EMAIL_INDEX -> {
                val fragment = ARouter.getInstance()
                    .build("/module_me/mainEmailFragment")
                    .navigation() as MainEmailFragment
                emailFragment = fragment
                // The navigation listener is attached only after the email fragment reports that
                // its view is ready; a tap on it calls isShowDrawer for the left edge.
                emailFragment?.setFragmentIntiCallBack(object : BaseParentFragment.FragmentInitViewCallBack {
                    override fun initViewSuccess() {
                        emailFragment?.setShowNavigationListener {
                            isShowDrawer(Gravity.LEFT)
                        }
                    }
                })
                fragment
            }

            CHAT_INDEX -> {
                val fragment = ARouter.getInstance()
                    .build("/module_chat/mainWhatsappFragment")
                    .navigation() as MainWhatsAppFragment
                whatsAppFragment = fragment
                // Registers the WhatsApp data callback as soon as the fragment is created, so a
                // "30" push can open its chat once the first load finishes.
                jumpWhatsAppChatActivity()
                fragment
            }

            MESSAGE_INDEX -> {
                val fragment = ARouter.getInstance()
                    .build("/module_me/mainMessageFragment")
                    .navigation() as MainMessageCenterFragment
                messageFragment = fragment
                fragment
            }

            else -> {
                // Only reached for a position outside 0 to 4, which count() never yields; the
                // dashboard route is used there without storing a reference.
                ARouter.getInstance()
                    .build("/module_dashboard/mainDashboardFragment")
                    .navigation() as Fragment
            }
        }
    }

    private fun initListeners() {
        //侧滑栏点击监听
        mDataBinding.mainEmailParent.setNavigationData(object :
            MainEmailNavigationView.ClickEmailType {
            // Only first-level nodes pass their own read, to-do and star flags; the second- and
            // third-level handlers send those keys as empty strings.
            override fun clickEmailFirstListener(item: FirstEmailNode, i: Int) {
                buriedPoint("emailSelectBox", item.title)
                item.selectPosition = i
                // Stored under the current subordinatesId so the mailbox observer can restore this
                // folder's boxType and position and refreshEmail can query it again.
                currentSelectEmailMap[subordinatesId] = item
                val queryMap = ArrayMap<String, Any>()
                queryMap["mailReadFlag"] = item.mailReadFlag
                queryMap["mailToDoFlag"] = item.mailToDoFlag
                queryMap["mailStarFlag"] = item.mailStarFlag
                queryMap["mailBoxTypeId"] = item.id
                queryMap["mailAttachmentFlag"] = ""
                queryMap["mailAnsweredFlag"] = ""
                emailFragment?.refreshEmailData(
                    queryMap,
                    item.title,
                    recordSelectTopEmailBoxAddress,
                    item.boxType,
                    item.id,
                    accountIdsJson,
                    subordinatesId,
                    isMeMailBoxFlag
                )
                // Closes both drawers if either side is open, so the list is visible after a
                // folder is picked.
                if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT) || mDataBinding.drawerLayout.isDrawerOpen(
                        Gravity.RIGHT
                    )
                ) {
                    mDataBinding.drawerLayout.closeDrawers()
                }
            }

            override fun clickEmailSecondListener(item: SecondEmailNode, i: Int) {
                buriedPoint("emailSelectBox", item.title)
                item.selectPosition = i
                currentSelectEmailMap[subordinatesId] = item
                val queryMap = ArrayMap<String, Any>()
                queryMap["mailReadFlag"] = ""
                queryMap["mailToDoFlag"] = ""
                queryMap["mailStarFlag"] = ""
                queryMap["mailBoxTypeId"] = item.id
                queryMap["mailAttachmentFlag"] = ""
                queryMap["mailAnsweredFlag"] = ""
                emailFragment?.refreshEmailData(
                    queryMap,
                    item.title,
                    recordSelectTopEmailBoxAddress,
                    item.boxType,
                    item.id,
                    accountIdsJson,
                    subordinatesId,
                    isMeMailBoxFlag
                )
                if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT) || mDataBinding.drawerLayout.isDrawerOpen(
                        Gravity.RIGHT
                    )
                ) {
                    mDataBinding.drawerLayout.closeDrawers()
                }
            }

            override fun clickEmailThirdListener(item: ThirdEmailNode, i: Int) {
                buriedPoint("emailSelectBox", item.title)
                item.selectPosition = i
                currentSelectEmailMap[subordinatesId] = item
                val queryMap = ArrayMap<String, Any>()
                queryMap["mailReadFlag"] = ""
                queryMap["mailToDoFlag"] = ""
                queryMap["mailStarFlag"] = ""
                queryMap["mailBoxTypeId"] = item.id
                queryMap["mailAttachmentFlag"] = ""
                queryMap["mailAnsweredFlag"] = ""
                emailFragment?.refreshEmailData(
                    queryMap,
                    item.title,
                    recordSelectTopEmailBoxAddress,
                    item.boxType,
                    item.id,
                    accountIdsJson,
                    subordinatesId,
                    isMeMailBoxFlag
                )
                if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT) || mDataBinding.drawerLayout.isDrawerOpen(
                        Gravity.RIGHT
                    )
                ) {
                    mDataBinding.drawerLayout.closeDrawers()
                }
            }

        })

        //顶部选择地址
        mDataBinding.mainEmailParent.llSelectEmail.setOnClickListener {
            // isLocalHaveLeaderVisibleEmail holds the value from the last mailbox-list reply; 0
            // shows a toast instead of opening the subordinate picker.
            if (isLocalHaveLeaderVisibleEmail == 0) {
                ToastUtils.show(resStr(R.string.no_the_upper_level_view_is_supported))
                buriedPoint("emailSelectBox", "请确认下属是否绑定邮箱或绑定的邮箱是否支持上级查看")
            } else {
                val intent = Intent(this, CheckSubordinatesEmailActivity::class.java)
                intent.putExtra("subordinatesId", subordinatesId)
                // The chosen subordinate comes back through onActivityResult under
                // EMAIL_SUB_REQUEST.
                startActivityForResult(intent, EMAIL_SUB_REQUEST)
                buriedPoint("emailSelectBox", "查看邮件下属")
            }
        }

        //关闭搜索下属
        mDataBinding.mainEmailParent.ivClosed.setOnClickListener {
            // Returns to the logged-in user's own mailbox. The reset runs before checkEmailBox and
            // refreshEmail so that both send an empty accountIdsJson.
            subordinatesId = MarketingUserManager.instance.userInfo?.userId ?: ""
            isMeMailBoxFlag = true
            resetSelectEmail()
            mDataBinding.mainEmailParent.ivClosed.visibility = View.GONE
            checkEmailBox(subordinatesId)
            refreshEmail()
        }

        //邮箱底部批量操作按钮
        mDataBinding.emailBottomView.getTvTag().setOnClickListener {
            // The batch buttons only forward to the email fragment; isShowBottomEmailOperationView
            // decides when they are shown.
            emailFragment?.emailBatchTag()
        }
        mDataBinding.emailBottomView.getTvDelete().setOnClickListener {
            emailFragment?.emailBatchDelete()
        }
        mDataBinding.emailBottomView.getTvMove().setOnClickListener {
            emailFragment?.emailBatchMove()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Handles replies from checkEmailBox: it restores the current user's folder selection and
        // binds the drawer, and it updates the email badge.
        mViewModel.getMailBoxListData.observeState(this) {
            onSuccess {
                it?.let {
                    // These defaults apply when currentSelectEmailMap has no node for the current
                    // subordinatesId.
                    var boxType = "4"
                    var position = 0
                    val node = currentSelectEmailMap[subordinatesId]
                    if (node is FirstEmailNode) {
                        boxType = node.boxType
                        position = node.selectPosition
                    } else if (node is SecondEmailNode) {
                        boxType = node.boxType
                        position = node.selectPosition
                    } else if (node is ThirdEmailNode) {
                        boxType = node.boxType
                        position = node.selectPosition
                    }

                    // Read later by the top address click listener to decide between the toast and
                    // the subordinate picker.
                    isLocalHaveLeaderVisibleEmail = it.isHaveLeaderVisibleEmail//记录是否有上级看下属邮箱
                    //绑定数据
                    mDataBinding.mainEmailParent.setEmailBoxData(
                        it,
                        boxType,
                        position,
                        isMeMailBoxFlag,
                        recordSelectTopEmailBoxAddress
                    ) { address ->
                        recordSelectTopEmailBoxAddress = address ?: ""
                        if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT) || mDataBinding.drawerLayout.isDrawerOpen(
                                Gravity.RIGHT
                            )
                        ) {
                            mDataBinding.drawerLayout.closeDrawers()
                        }
                        // Example: picking the "all mailboxes" entry gives ""; picking any other
                        // address gives a one-element JSON array of that string made by GsonUtil.
                        accountIdsJson =
                            if (TextUtils.equals(
                                    recordSelectTopEmailBoxAddress,
                                    resStr(R.string.all_mailboxes)
                                )
                            ) "" else GsonUtil.toJson(
                                arrayListOf(recordSelectTopEmailBoxAddress)
                            )
                        // Only the mail list is refreshed for the new address filter; the mailbox
                        // list is requested again on the next checkEmailBox.
                        refreshEmail()
                    }

                    //红点数展示
                    it.noReadCountDto?.currentUserNoReadCount?.let {
                        // The badge is updated only when both noReadCountDto and
                        // currentUserNoReadCount are present; otherwise the old count stays.
                        showRedBadge(EMAIL_INDEX, it)
                    }
                }
            }
        }

        //消息未读数监听
        mViewModel.noReadMessageNumber?.observe(this) {
            // The success branch sets the message badge when data is present; the empty failure
            // lambda leaves the badge unchanged on error.
            it.isResult({
                it.data?.let { showRedBadge(MESSAGE_INDEX, it) }
            }, {})
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result without an Intent is ignored, including request 3001, which would otherwise
        // be forwarded whatever its result code.
        if (data == null) return
        //流程选择下属邮箱返回刷新
        if (requestCode == EMAIL_SUB_REQUEST && resultCode == Activity.RESULT_OK) {
            val emailRecipientData =
                data.getSerializableExtra("selectEmailSub") as EmailRecipientData
            mDataBinding.mainEmailParent.ivClosed.visibility = View.VISIBLE
            mDataBinding.mainEmailParent.tvCompanyView?.text =
                emailRecipientData.splicName
            // Example: if the logged-in userId is "12" and the picked targetUserId is 12, both
            // sides become "12", so isMeMailBoxFlag is true.
            subordinatesId = emailRecipientData.targetUserId.toString()
            val loginUserBean = MarketingUserManager.instance.userInfo
            isMeMailBoxFlag =
                TextUtils.equals(
                    emailRecipientData.targetUserId.toString(),
                    loginUserBean?.userId ?: ""
                )
            // The address filter is reset before the refresh. The mailbox list is requested again
            // by onResume, which runs after this callback with the new subordinatesId.
            resetSelectEmail()
            refreshEmail()
        } else if ((requestCode == 201
                    || requestCode == 202
                    || requestCode == 203) && resultCode == Activity.RESULT_OK
        ) {
            // Dashboard codes are forwarded only on RESULT_OK. For WhatsApp, 3001 is forwarded
            // with any result code and 3000 only on RESULT_OK.
            dashBoardFragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 3001
            || (requestCode == 3000 && resultCode == Activity.RESULT_OK)
        ) {
            whatsAppFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    //WhatsApp页数据初始化完成后跳转推送的聊天页
    private fun jumpWhatsAppChatActivity() {
        // The push is consumed once. After the first successful load, jumpType and pushJson are
        // cleared, so later loads do not reopen the chat.
        whatsAppFragment?.setFragmentResultDataCallBack(object : MainWhatsAppFragment.FragmentResultDataCallBack {
            override fun initResultDataSuccess() {
                if (TextUtils.equals(jumpType, "30") && !TextUtils.isEmpty(pushJson)) {
                    PushToStartActivity.toJumpWhatsAppChatActivity(pushJson)
                }
                jumpType = ""
                pushJson = ""
            }
        })
    }

    //按当前选中的邮箱刷新邮件列表
    internal fun refreshEmail() {
        //选中的对象
        val node: BaseExpandNode? = currentSelectEmailMap[subordinatesId]
        // With no stored selection, an inbox node is built but not stored. Unlike the other
        // branches, its query leaves out the read, to-do and star keys.
        if (node == null) {
            val emailFirstNode = FirstEmailNode(
                null,
                resStr(R.string.inbox),
                0,
                "0",
                R.drawable.na_email_dcl_select,
                "4",
                false,
                true
            )
            val queryMap = ArrayMap<String, Any>()
            queryMap["mailBoxTypeId"] = emailFirstNode.id
            queryMap["mailAttachmentFlag"] = ""
            queryMap["mailAnsweredFlag"] = ""
            emailFragment?.refreshEmailData(
                queryMap,
                emailFirstNode.title,
                recordSelectTopEmailBoxAddress,
                emailFirstNode.boxType,
                emailFirstNode.id,
                accountIdsJson,
                subordinatesId,
                isMeMailBoxFlag
            )
        } else if (node is FirstEmailNode) {
            // Same query as a first-level drawer click: the node's own read, to-do and star flags
            // plus its id.
            val emailFirstNode = node
            val queryMap = ArrayMap<String, Any>()
            queryMap["mailReadFlag"] = emailFirstNode.mailReadFlag
            queryMap["mailToDoFlag"] = emailFirstNode.mailToDoFlag
            queryMap["mailStarFlag"] = emailFirstNode.mailStarFlag
            queryMap["mailBoxTypeId"] = emailFirstNode.id
            queryMap["mailAttachmentFlag"] = ""
            queryMap["mailAnsweredFlag"] = ""
            emailFragment?.refreshEmailData(
                queryMap,
                emailFirstNode.title,
                recordSelectTopEmailBoxAddress,
                emailFirstNode.boxType,
                emailFirstNode.id,
                accountIdsJson,
                subordinatesId,
                isMeMailBoxFlag
            )
        } else if (node is SecondEmailNode) {
            // Second- and third-level nodes send empty read, to-do and star flags, matching their
            // drawer click handlers.
            val emailSecondNode = node
            val queryMap = ArrayMap<String, Any>()
            queryMap["mailBoxTypeId"] = emailSecondNode.id
            queryMap["mailReadFlag"] = ""
            queryMap["mailToDoFlag"] = ""
            queryMap["mailStarFlag"] = ""
            queryMap["mailAttachmentFlag"] = ""
            queryMap["mailAnsweredFlag"] = ""
            emailFragment?.refreshEmailData(
                queryMap,
                emailSecondNode.title,
                recordSelectTopEmailBoxAddress,
                emailSecondNode.boxType,
                emailSecondNode.id,
                accountIdsJson,
                subordinatesId,
                isMeMailBoxFlag
            )
        } else if (node is ThirdEmailNode) {
            val emailThirdNode = node
            val queryMap = ArrayMap<String, Any>()
            queryMap["mailBoxTypeId"] = emailThirdNode.id
            queryMap["mailReadFlag"] = ""
            queryMap["mailToDoFlag"] = ""
            queryMap["mailStarFlag"] = ""
            queryMap["mailAttachmentFlag"] = ""
            queryMap["mailAnsweredFlag"] = ""
            emailFragment?.refreshEmailData(
                queryMap,
                emailThirdNode.title,
                recordSelectTopEmailBoxAddress,
                emailThirdNode.boxType,
                emailThirdNode.id,
                accountIdsJson,
                subordinatesId,
                isMeMailBoxFlag
            )
        }
    }

    //重置数据
    private fun resetSelectEmail() {
        // currentSelectEmailMap is left as it is, so each user's chosen folder survives a switch
        // between own and subordinate mailboxes.
        accountIdsJson = ""
        recordSelectTopEmailBoxAddress = resStr(R.string.all_mailboxes)
    }

    override fun onBackPressed() {
        // Back is handled in order: close the left drawer, then let the email fragment leave
        // multi-select mode (true means it handled the press), and only then fall through to the
        // default back handling.
        if (mDataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDataBinding.drawerLayout.closeDrawers()
        } else {
            if (emailFragment?.resetEmailOperation() == true) {
                //邮箱多选操作
            } else {
                super.onBackPressed()
            }
        }
    }

    //红点数展示
    internal fun showRedBadge(flag: Int, num: Int) {
        // flag is a tab position such as EMAIL_INDEX; the same flag and count go to
        // showTotalBadgeCount and to the bottom bar badge for that tab.
        ArouseThelights.wakeUpAndUnlock()
        showTotalBadgeCount(flag, num)
        BottomNavigationViewUtil.showBadgeCount(this, mDataBinding.navigationBar, flag, num)
    }

    //待处理-邮件页
    private fun showToBeProcessedEmailTab() {
        // Switches to the email tab from code and keeps the pager and the bar selection in step,
        // as in the launch setup.
        SELECT_INDEX = EMAIL_INDEX
        mDataBinding.viewPager.currentItem = SELECT_INDEX
        mDataBinding.navigationBar.selectedItemId =
            mDataBinding.navigationBar.menu.getItem(SELECT_INDEX).itemId

        // A pending-mail folder node is built and stored for the current user, so later
        // refreshEmail calls and mailbox replies keep showing this folder.
        val emailFirstNode = FirstEmailNode(
            null,
            resStr(R.string.pending_email),
            0,
            "untreated",
            R.drawable.na_email_dcl_select,
            "2",
            false,
            true
        )
        currentSelectEmailMap[subordinatesId] = emailFirstNode
        val queryMap = ArrayMap<String, Any>()
        queryMap["mailReadFlag"] = emailFirstNode.mailReadFlag
        queryMap["mailToDoFlag"] = emailFirstNode.mailToDoFlag
        queryMap["mailStarFlag"] = emailFirstNode.mailStarFlag
        queryMap["mailBoxTypeId"] = emailFirstNode.id
        queryMap["mailAttachmentFlag"] = ""
        queryMap["mailAnsweredFlag"] = ""
        emailFragment?.refreshEmailData(
            queryMap,
            emailFirstNode.title,
            recordSelectTopEmailBoxAddress,
            emailFirstNode.boxType,
            emailFirstNode.id,
            accountIdsJson,
            subordinatesId,
            isMeMailBoxFlag
        )
    }

    //邮箱侧滑切换
    private fun isShowDrawer(gravity: Int) {
        // Unlocks the drawer and requests a fresh mailbox list for the current user; it opens the
        // drawer only if it is not already open.
        isEnableDrawableLayout(true)
        checkEmailBox(subordinatesId)
        if (!mDataBinding.drawerLayout.isDrawerOpen(gravity)) mDataBinding.drawerLayout.openDrawer(gravity)
    }

    private fun checkEmailBox(subordinatesId: String) {
        // targetUserId may be a subordinate while loginUserId is always the logged-in user; the
        // reply arrives in the getMailBoxListData observer.
        val queryMap = ArrayMap<String, String>()
        queryMap["targetUserId"] = subordinatesId
        queryMap["loginUserId"] = MarketingUserManager.instance.userInfo?.userId ?: ""
        queryMap["accountIdsJson"] = accountIdsJson
        mViewModel.getMailBoxList(queryMap)
    }

    //邮箱底部操作按钮
    private fun isShowBottomEmailOperationView(
        isShow: Boolean,
        isShowTagAndRemoveView: Boolean
    ) {
        // While the batch bar is shown, the navigation bar becomes INVISIBLE, which keeps its
        // layout space. Tag and move are toggled separately, and delete stays visible whenever the
        // batch bar is visible.
        mDataBinding.let {
            if (isShow) {
                it.navigationBar.visibility = View.INVISIBLE
                it.emailBottomView.visibility = View.VISIBLE
            } else {
                it.navigationBar.visibility = View.VISIBLE
                it.emailBottomView.visibility = View.INVISIBLE
            }
            if (isShowTagAndRemoveView) {
                it.emailBottomView.getTvTag().visibility = View.VISIBLE
                it.emailBottomView.getTvMove().visibility = View.VISIBLE
            } else {
                it.emailBottomView.getTvTag().visibility = View.INVISIBLE
                it.emailBottomView.getTvMove().visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs every time the screen comes back, including after the subordinate picker, so mailbox
     * data and the message badge follow the latest state.
     */
    override fun onResume() {
        super.onResume()
        //刷新邮箱列表详情红点正常显示
        checkEmailBox(subordinatesId)
        //刷新消息中心红点数显示
        mViewModel.getNoReadCount()
    }

    /**
     * Dispatches on event.code. Each payload is type-checked before use, so an event with an
     * unexpected data type is ignored.
     */
    override fun receiveEvent(event: Event<Any>) {
        super.receiveEvent(event)
        if (TextUtils.equals("email_list_detail_is_refresh", event.code)) {
            checkEmailBox(subordinatesId)
        } else if (TextUtils.equals("message_list_item_is_refresh", event.code)) {
            mViewModel.getNoReadCount()
        } else if (TextUtils.equals("chat_message_unread_count", event.code)) {
            val chatEventData = event.data
            if (chatEventData is ChatEventData) {
                // Only type 1 counts update the work bench badge and the chat number; other types
                // are ignored.
                if (chatEventData.type == 1) {
                    showRedBadge(WORK_BENCH_INDEX, chatEventData.unReadCount)
                    mainWorkBenchFragment?.setChatNumberData(chatEventData.unReadCount)
                }
            }
        } else if (TextUtils.equals("whatsapp_chat_message_unread_count", event.code)) { //WhatsApp未读消息
            val chatEventData = event.data
            if (chatEventData is WhatsAppChatEventData) {
                if (chatEventData.type == 1) {
                    showRedBadge(CHAT_INDEX, chatEventData.unReadCount)
                }
            }
        } else if (TextUtils.equals("whatsapp_chat_clear_message_number", event.code)) {
            val whatsAppEventData = event.data
            if (whatsAppEventData is WhatsAppChangeRemarkData) {
                whatsAppFragment?.clearMessageNumber(whatsAppEventData)
            }
        } else if (TextUtils.equals("whatsapp_chat_new_add_message", event.code)) {
            val whatsAppEventData = event.data
            if (whatsAppEventData is WhatsAppContentData) {
                whatsAppFragment?.addNewMessage(whatsAppEventData)
            }
        } else if (TextUtils.equals("refreshAuthority", event.code)) {
            mainWorkBenchFragment?.refreshAuthority()
        } else if (TextUtils.equals("im_logout_event", event.code)) {
            if (event.data is String) {
                mainWorkBenchFragment?.imLogoOut()
            }
        } else if (TextUtils.equals("workbench_to_do", event.code)) {        //切换到待处理邮箱下的邮件页面
            val toEmailFlag = event.data
            // If a subordinate's mailbox is on screen, it first switches back to the user's own
            // mailbox, the same way as the close button, and then opens the pending-mail folder.
            if (toEmailFlag == "dcl_email") {        //跳转邮件页面
                if (!isMeMailBoxFlag) {
                    isMeMailBoxFlag = true
                    subordinatesId = MarketingUserManager.instance.userInfo?.userId ?: ""
                    resetSelectEmail()
                    mDataBinding.mainEmailParent.ivClosed.visibility = View.GONE
                    checkEmailBox(subordinatesId)
                }
                showToBeProcessedEmailTab()
            }
        } else if (TextUtils.equals("email_bottom_operation_event", event.code)) {
            val emailBottomOperationData = event.data
            if (emailBottomOperationData is EmailBottomOperationData) {
                // The first value shows or hides the batch bar; the second controls the tag and
                // move buttons.
                isShowBottomEmailOperationView(
                    emailBottomOperationData.boolean,
                    emailBottomOperationData.isShowTagAndMoveView
                )
            }
        } else if (TextUtils.equals("whatsapp_is_show_history_account", event.code)) {
            whatsAppFragment?.showLeftView()
        }
    }

    /**
     * 推送消息跳转到对应页面,执行刷新操作
     */
    override fun onNewIntent(intent: Intent?) {
        // Handles a push while this activity already exists. Only "0" and "30" act here; other
        // values are stored, but nothing in this method uses them.
        super.onNewIntent(intent)

        jumpType = intent?.getStringExtra("jumpType") ?: ""
        pushJson = intent?.getStringExtra("pushJson") ?: ""
        when (jumpType) {
            "0" -> {
                mDataBinding.viewPager.currentItem = MESSAGE_INDEX
                mDataBinding.navigationBar.selectedItemId =
                    mDataBinding.navigationBar.menu.getItem(MESSAGE_INDEX).itemId
                // The message center reloads because the push may have brought new items.
                messageFragment?.onRefreshChildData() //刷新消息中心
            }

            "30" -> {
                // Here it only switches to the chat tab; the WhatsApp callback registered in
                // getFragment is what opens a chat from pushJson.
                mDataBinding.viewPager.currentItem = CHAT_INDEX
                mDataBinding.navigationBar.selectedItemId =
                    mDataBinding.navigationBar.menu.getItem(CHAT_INDEX).itemId
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the detector and unregisters the network receiver registered in initBaseView.
        doubleClickExitDetector = null
        MainActivity@ this.unregisterNetWorkReceiver()
    }

}
