/*
 * Shows one paged mail list inside MainEmailFragment and runs single and batch mail operations on
 * it. Pull-to-refresh and load-more build a request map from the box type, the quick filter and
 * the filter map given through setParams, and the view model's list result either replaces or
 * extends the adapter rows. Swipe menus, long-press selection and the batch dialogs read the rows,
 * send update, move or delete requests, and the matching observers patch or remove rows, or reload
 * the list, leave selection mode and set customerBoxSelectType back to "4". Values such as the row
 * position, the requested mail id and the pending flag values are stored in fields before a
 * request and read back when its answer arrives, so each answer is matched with the last request
 * of its kind.
 */
package com.teltavia.module_me.email

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent
import com.teltavia.common_core.bean.EmailBatchBean
import com.teltavia.common_core.bean.EmailBoxBean
import com.teltavia.common_core.bean.EmailBoxItem
import com.teltavia.common_core.bean.EmailBoxTypeBean
import com.teltavia.common_core.bean.EmailTopBarBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.event.Event
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.ReadStarDeleteEmailEventData
import com.teltavia.common_core.utils.event.RefreshReadStarDeleteEmailEvent
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.EmailChildAdapter
import com.teltavia.module_me.adapter.provider.ClickEmailOperationListener
import com.teltavia.module_me.adapter.provider.FirstEmailOperationNode
import com.teltavia.module_me.adapter.provider.SecondEmailOperationNode
import com.teltavia.module_me.adapter.provider.ThirdEmailOperationNode
import com.teltavia.module_me.databinding.FragmentMainEmailChildBinding
import com.teltavia.module_me.dialog.EmailBatchMoveDialog
import com.teltavia.module_me.dialog.EmailBatchTagDialog
import com.teltavia.module_me.email.model.MainEmailViewModel
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

/**
 * 类描述:  邮件
 *
 */
class EmailChildFragment : BaseVmDbFragment<MainEmailViewModel, FragmentMainEmailChildBinding>() {

    override fun isUserFragmentOwner(): Boolean {
        return true
    }

    /**
     * Set only by initIntentData when the parent fragment is a MainEmailFragment; as a lateinit
     * property, reading it from a click handler or result observer before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseFragment : MainEmailFragment
    /**
     * Request map reused across pages of the same box; null means getEmailListParams rebuilds it
     * with fresh defaults on its next call, which setParams forces.
     */
    private var mParams: MutableMap<String, Any>? = null
    var pageSize = 20
    /**
     * Zero-based page sent as "page": onRefresh sets it to 0, onLoadMore adds one, and
     * loadEmailListObserver reads it to choose between replacing and appending rows.
     */
    var pageNo = 0
    var emailAdapter: EmailChildAdapter? = null
    /**
     * Selection mode of the whole list: while true the swipe creator adds no menu items and swipe
     * clicks return at once. Inside the bean?.run blocks of the click listeners the same name
     * resolves to the row's own flag, not to this field.
     */
    var isShowSelectFlag = false
    var emailBatchMoveDialog: EmailBatchMoveDialog? = null
    private var bean: EmailTopBarBean? = null
    /**
     * Adapter position of the row last tapped or swiped, read back by menuSelectAction and
     * batchDeleteResultObserver; emailBatchDelete sets it to -1 to mark a batch delete.
     */
    var selectCurrentPosition = -1
    /**
     * Written by getUpdateCurrentParams and getDeleteParams and looked up by removeRequestedRow
     * when the answer arrives.
     */
    private var requestMailId = "" // 删除或移动请求中的邮件id
    var isSelectMenuType = ""               //滑动菜单选中的类型
    var isBatchSelectMenuType = ""          //批量操作的类型
    /**
     * emailIsRead and emailIsDoFlag hold the inverted flag values sent with the last single
     * update; menuSelectAction writes them into the row only after the server accepts the change.
     */
    var emailIsRead = ""
    var emailIsDoFlag = ""
    /**
     * Mail ids in the same order as the adapter rows, passed whole to EmailInfoActivity.
     */
    var emailIdList: ArrayList<String> = arrayListOf()
    override fun getLayoutId() =
        R.layout.fragment_main_email_child

    override fun useEventBus() = true

    override fun initObserver() {
        super.initObserver()
        mViewModel.mailBoxAndLabelListData.observeState(this) {
            onSuccess { data ->
                loadEmailListObserver(data)
            }
            onComplete {
                refreshFinishObserver()
            }
            // A failed load-more asks for the same page again next time.
            onFailed { if (pageNo > 0) pageNo-- }
            onException { if (pageNo > 0) pageNo-- }
        }


        // Answer to deleteEmail from the delete confirmation dialog; only the success branch does
        // anything.
        mViewModel.deleteMailData.observe(this) { data ->
            data.isResult({
                deleteSuccessAction(data)
            }, {})
        }

        // Answer to a swipe-menu updateMailStatus; success applies the change locally through
        // menuSelectAction, using the values getUpdateCurrentParams stored.
        mViewModel.updateMailStatusData.observe(this) { data ->
            data.isResult({
                menuSelectAction()
            }, {})
        }

        // Answer to batchUpdateMailStatus from the batch tag dialog or the batch confirmation;
        // progress is hidden on completion and success reloads the list and leaves selection mode.
        mViewModel.batchUpdateMailStatusData.observeState(this) {
            onComplete {
                moveHideProgressObserver()
            }
            onSuccess { d ->
                moveRefreshObserver()
            }
            onFailed { m ->
                m?.let { ToastUtils.show(it) }
            }
        }

        // Answer to moveStarMailBox, sent by the batch move dialog and by batch delete outside the
        // label boxes; a failure shows the message and clears every row's selection flag.
        mViewModel.moveStarMailBoxData.observeState(this){
            onComplete {
                batchHideProgressObserver()
            }
            onSuccess { d ->
                batchMoveResultObserver(d)
            }
            onFailed { m ->
                batchMoveErrorAction(m)
            }
        }

        // Success of this request is handled by deleteResultObserver, which reloads and resets the
        // same way as the move results.
        mViewModel.batchDeleteMailData.observeState(this) {
            onComplete {
                deleteHideProgressObserver()
            }
            onSuccess { d ->
                deleteResultObserver(d)
            }
            onFailed { m ->
                m?.let { ToastUtils.show(it) }
            }
        }

        // The box type result is handed to the move dialog when one has been created; otherwise
        // the call is skipped by the safe call.
        mViewModel.getMailBoxListData.observeState(this) {
            onSuccess { d ->   boxTypeSelectObserver(d)    }
        }
        
        // Answer to queryIsMergeRed; success opens either the single or the batch delete
        // confirmation, depending on selectCurrentPosition.
        mViewModel.getMailIsMergeRedData.observeState(this){
            onComplete {
                batchDeleteHideProgressObserver()
            }
            onSuccess { d ->
                batchDeleteResultObserver(d)
            }
        }
    }

    /**
     * Once the binding exists, the first visible load starts a refresh, which runs onRefresh and
     * so loads page 0, and closes any swipe menu left open.
     */
    override fun lazyInit() {
        super.lazyInit()
        if (isBindInitialized) {
            mDataBinding?.run {
                smartRefreshLayout.autoRefresh()
                swiperRecyclerView.smoothCloseMenu()
            }
        }
    }

    /**
     * Removes the eight observers initObserver registered with this fragment as owner, so none of
     * them keeps writing into a destroyed view while the fragment object lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.mailBoxAndLabelListData.removeObservers(this)
        mViewModel.deleteMailData.removeObservers(this)
        mViewModel.updateMailStatusData.removeObservers(this)
        mViewModel.batchUpdateMailStatusData.removeObservers(this)
        mViewModel.batchDeleteMailData.removeObservers(this)
        mViewModel.getMailBoxListData.removeObservers(this)
        mViewModel.moveStarMailBoxData.removeObservers(this)
        mViewModel.getMailIsMergeRedData.removeObservers(this)
    }
    var customerBoxSelectType = "4" //  1:未读 2:待处理 3:收藏  4:全部
    /**
     * Copied into the request map only when it is rebuilt; setParams ignores an empty value, so
     * the previous id stays.
     */
    private var mailBoxTypeId = "0"
    /**
     * When false, targetUserId is sent with list requests and passed to the mail screen with type
     * "2", and swipe menus, long-press selection and draft editing are turned off.
     */
    private var isMeMailBoxFlag:Boolean = true
    private var accountIdsJson : String = ""
    private var targetUserId:String = ""
    /**
     * Arguments and the parent are read first, so bean and baseFragment are in place before any
     * listener can fire.
     */
    override fun initView() {
        super.initView()
        initIntentData()
        initListeners()
        initRecyclewView()
    }

    /**
     * The top bar bean comes from the "item" argument, and its id is sent as "customerType"; if
     * reading it throws, the error is dropped and bean stays null, which sends an empty
     * "customerType".
     */
    private fun initIntentData(){
        try {
            bean = arguments?.getParcelable("item") //顶部类型
        }catch (e:Exception){
            e.message
        }

        val parent = parentFragment
        if (parent is MainEmailFragment) {
            baseFragment = parent
        }
    }

    /**
     * Both callbacks send the same kind of request and differ only in pageNo; the answer reaches
     * loadEmailListObserver and refreshFinishObserver through the list observer.
     */
    private fun initListeners() {
        mDataBinding?.run {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    pageNo++
                    mViewModel.getEmailBoxAndLabelList(getEmailListParams())
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 0
                    mViewModel.getEmailBoxAndLabelList(getEmailListParams())
                }
            })
        }
    }

    private fun initRecyclewView() {
        emailAdapter = EmailChildAdapter()
        mDataBinding?.run {
            swiperRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)
            swiperRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener)
            swiperRecyclerView.adapter = emailAdapter
        }

        /**
         * Item点击事件，选择模式下切换选中状态，否则打开邮件
         */
        emailAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = emailAdapter?.data?.get(position)
            // In selection mode a tap only toggles the row and updates the parent's selected
            // count; no mail is opened.
            if (emailAdapter?.isShowSelectIcon() == true) {
                bean?.run {
                    isShowSelectFlag = !isShowSelectFlag
                }
                emailAdapter?.notifyItemChanged(position)
                baseFragment.isShowTopTitleNumber(emailAdapter?.data)

            } else {
                MobclickAgent.onEvent(requireContext(), "email_info")
                // Rows whose mailBoxTypeId is "5" open the editor as a draft, but only in the
                // user's own box; those with mailTimeFlag "1" only show a toast. Every other row
                // opens the mail screen with the full id list.
                if (TextUtils.equals(bean?.mailBoxTypeId, "5")) {
                    if (TextUtils.equals(bean?.mailTimeFlag, "1")) {
                        ToastUtils.show(resStr(R.string.timed_emails_do_not_support_editing))
                    } else {
                        if (isMeMailBoxFlag) {
                            val bundle = Bundle()
                            bundle.putInt("emailType", 5)//草稿箱类型
                            bundle.putString("mailBoxId", bean?.id)
                            bundle.putString("targetUserId", targetUserId)
                            RouterUtil.launchCreateEmail(requireActivity(), bundle, 0)
                        }
                    }
                } else {
                    val type = if(isMeMailBoxFlag) "1" else "2"
                    val targetUserId = if(isMeMailBoxFlag) "" else targetUserId
                    EmailInfoActivity.toStartActivity(requireActivity(), emailIdList , bean?.id?:"" , type , targetUserId)
                }

                BuriedPoint.event("createEmail", "email_child_list")
            }
            // Recorded for every tap, including selection toggles.
            selectCurrentPosition = position
        }

        // A long press enters selection mode with the pressed row toggled, and the parent shows
        // its selection title. It returns true, consuming the press, even when the box is not the
        // user's own and nothing happens.
        emailAdapter?.setOnItemLongClickListener { adapter, view, position ->
            if(isMeMailBoxFlag) {
                val bean = emailAdapter?.data?.get(position)
                bean?.run {
                    isShowSelectFlag = !isShowSelectFlag
                }

                emailAdapter?.notifyItemChanged(position)
                this.isShowSelectTag(true)
                baseFragment.isShowTopTitleNumber(emailAdapter?.data)
                baseFragment.isShowSelectTitleView(true)
            }
            true
        }
    }

    /**
     * Called per row when its swipe menu is built, and leaves the menu empty in selection mode,
     * for other users' boxes and on an empty list. The trash ("4_1") and the label boxes ("6",
     * "7") get only a delete item. Other boxes get read, to-do and delete in that order, which the
     * click listener's positions 0, 1 and 2 rely on.
     */
    private val mSwipeMenuCreator =
        SwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu, position: Int ->
            if(isShowSelectFlag) return@SwipeMenuCreator
            
            val emailData = emailAdapter?.data
            if (isMeMailBoxFlag && emailData != null && emailData.size > 0) {
                val bean = emailData[position]
                bean?.let {
                    val width = resources.getDimensionPixelSize(R.dimen.dp_81)
                    if (TextUtils.equals(customerBoxSelectType, "4_1")) {
                        // 垃圾箱
                    }else if (TextUtils.equals(customerBoxSelectType, "6") || TextUtils.equals(customerBoxSelectType, "7")) {
                        // 自定义标签
                    } else {
                        // 已读未读
                        val mailReadFlag = it.mailReadFlag
                        // 待处理、已完成
                        val mailToDoFlag = it.mailToDoFlag
                        // Worked labels: mailReadFlag "0" shows mark-read and any other value
                        // shows mark-unread. mailToDoFlag "0" or "2" shows mark-for-processing,
                        // and any other value, such as "1", shows mark-completed;
                        // getUpdateCurrentParams flips the flags by the same rules.
                        val readName = if (TextUtils.equals(mailReadFlag, "0")) resStr(R.string.mark_read_n) else resStr(R.string.mark_unread_n)
                        val processingName = if (TextUtils.equals(mailToDoFlag, "2") || TextUtils.equals(mailToDoFlag, "0")) {
                            resStr(R.string.mark_for_processing_n)
                        } else {
                            resStr(R.string.mark_completed_n)
                        }
                        //已读
                        val readItem = SwipeMenuItem(context)
                            .setBackground(R.color.clo_436ef6)
                            .setText(readName)
                            .setTextColor(CommonUtil.getColor(requireContext(), R.color.white))
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        rightMenu.addMenuItem(readItem)
                        //待处理
                        val processItem = SwipeMenuItem(context)
                            .setBackground(R.color.clo_FBBC05)
                            .setText(processingName)
                            .setTextColor(CommonUtil.getColor(requireContext(), R.color.white))
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        rightMenu.addMenuItem(processItem)
                    }
                    
                    //删除
                    val deleteItem = SwipeMenuItem(context)
                        .setBackground(R.color.clo_E75D58)
                        .setText(resStr(R.string.delete))
                        .setTextColor(CommonUtil.getColor(requireContext(), R.color.white))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    rightMenu.addMenuItem(deleteItem)
                }

            }
        }

    /**
     * i is the row's adapter position and bridge.position is the index of the menu item within the
     * menu. The menu is closed before the request is sent.
     */
    private val mItemMenuClickListener =
        OnItemMenuClickListener { bridge: SwipeMenuBridge, i: Int ->
            if(isShowSelectFlag) return@OnItemMenuClickListener
            bridge.closeMenu()
            val direction = bridge.direction
            val position = bridge.position
            // In the swipe library -1 is the right-hand menu, the only one the creator fills.
            if (direction == -1) {
                selectCurrentPosition = i
                //设置侧滑菜单单击事件
                if (TextUtils.equals(customerBoxSelectType, "6") || TextUtils.equals(customerBoxSelectType, "7")) {
                    //标签箱
                    emailAdapter?.data?.forEach {
                        it?.isShowSelectFlag = false
                    }
                    emailAdapter?.data?.get(selectCurrentPosition)?.isShowSelectFlag = true
                    queryIsMergeRed()
                }else if (TextUtils.equals(customerBoxSelectType, "4_1")) {
                    //垃圾箱
                    mViewModel.updateMailStatus(getUpdateCurrentParams(i, "5"))
                }else {
                    // Item indexes follow the creator's order: 0 read toggle, 1 to-do toggle, 2
                    // delete, which moves the mail to box "3" through operateType "5".
                    when (position) {
                        0 -> {
                            //标为已读||未读
                            mViewModel.updateMailStatus(getUpdateCurrentParams(i, "2"))
                        }

                        1 -> {
                            //标为待处理||已完成
                            mViewModel.updateMailStatus(getUpdateCurrentParams(i, "3"))
                        }

                        2 -> {
                            //删除
                            mViewModel.updateMailStatus(getUpdateCurrentParams(i, "5"))
                        }
                    }
                }
            }
        }

    /**
     * Filled by setParams and emptied by resetFilterParams; it is merged last into each request,
     * so its keys override the defaults set above.
     */
    private var lastParams: MutableMap<String, Any> = ArrayMap() // 最近一次筛选条件

    private fun getEmailListParams(): Map<String, Any> {
        // mParams is built at the first call after setParams, with that call's mailBoxTypeId, and
        // then changed in place on each call, so a quick-filter key stays until the next setParams.
        if (mParams == null) {
            mParams = ArrayMap()
            mParams!!["mailBoxTypeId"] = mailBoxTypeId
            mParams!!["mailReadFlag"] = "" //  0未读 1已读
            mParams!!["mailStarFlag"] = "" //  1星标
            mParams!!["mailToDoFlag"] = "" //  1待处理 2已完成
            mParams!!["mailAttachmentFlag"] = "" //   1有附件
            mParams!!["mailAnsweredFlag"] = "" //  1已回复

        }
        // These keys are reset on every call, and page, size, customer type and target user are
        // taken from the current fields.
        mParams?.let {
            it["sendStartDate"] = ""
            it["sendEndDate"] = ""
            it["accountId"] = ""
            it["receiverCrmFlagJson"] = ""
            it["mailCrmFlagJson"] = ""
            it["mailFromJson"] = ""
            it["mailToJson"] = ""
            it["page"] = pageNo
            it["size"] = pageSize
            it["customerType"] = bean?.id ?: ""
            // For the user's own box an empty targetUserId is sent, so a value left over from
            // another user's box is not reused.
            if(!isMeMailBoxFlag) {
                it["targetUserId"] = targetUserId
            }else {
                it["targetUserId"] = ""
            }
            it["accountIdsJson"] = accountIdsJson
        
            // The quick filter sets one flag and drops the same key from lastParams so the merge
            // below cannot override it. For example, with "2", mailToDoFlag becomes "1" even if
            // the filter map held "2"; with "4", nothing is set here and the filter map's flags
            // apply. The key stays out of lastParams until the next setParams.
            when (customerBoxSelectType) {
                "1" -> {
                    it["mailReadFlag"] = "0" //0 未读
                    if (lastParams.containsKey("mailReadFlag")) {
                        lastParams.remove("mailReadFlag")
                    }
                }

                "2" -> {
                    it["mailToDoFlag"] = "1" //待处理
                    if (lastParams.containsKey("mailToDoFlag")) {
                        lastParams.remove("mailToDoFlag")
                    }
                }

                "3" -> {
                    it["mailStarFlag"] = "1" //星标
                    if (lastParams.containsKey("mailStarFlag")) {
                        lastParams.remove("mailStarFlag")
                    }
                }
            }

            // Applied last, so a date, account or sender filter in lastParams replaces the empty
            // defaults written above.
            it.putAll(lastParams)
        }
        "pageNo" + pageNo + "----size" + pageSize
        return mParams!!
    }

    /**
     * 未读，待处理，移动数据源
     */
    private fun getUpdateCurrentParams(i: Int, isSelectMenuType: String): Map<String, Any> {
        val bean = emailAdapter?.data?.get(i)
        val userInfo = MarketingUserManager.getInstance().userInfo
        val params: MutableMap<String, Any> = ArrayMap()
        params["updateUserId"] = userInfo?.userId?:""
        params["updateUserName"] = userInfo?.fullName?:""
        val mailBoxIds = ArrayList<String>()
        mailBoxIds.add(bean?.id ?: "")
        requestMailId = bean?.id ?: ""
        params["mailBoxIds"] = GsonUtil.toJson(mailBoxIds)
        this.isSelectMenuType = isSelectMenuType
        emailIsRead = bean?.mailReadFlag ?: ""
        emailIsRead = if (TextUtils.equals(emailIsRead, "0")) {
            "1"
        } else {
            "0"
        }
        emailIsDoFlag = bean?.mailToDoFlag ?: ""
        emailIsDoFlag = if (TextUtils.equals(emailIsDoFlag, "2") || TextUtils.equals(emailIsDoFlag, "0")) {
            "1"
        } else {
            "2"
        }
        // Only the chosen type's flag is sent; any other type leaves operateType out of the map.
        when (isSelectMenuType) {
            "2" -> {
                //isRead -> 已读未读
                params["operateType"] = isSelectMenuType
                params["flag"] = emailIsRead
            }

            "3" -> {
                //已完成|待处理
                params["operateType"] = isSelectMenuType
                params["flag"] = emailIsDoFlag
            }

            "5" -> {
                //移动到 3
                params["operateType"] = isSelectMenuType
                params["originalMailBoxTypeId"] = bean?.mailBoxTypeId ?: ""
                params["destinationMailBoxTypeId"] = "3"
            }
        }
        return params
    }

    /**
     * Same user fields and single-id JSON list as the update map, without an operation type; also
     * records requestMailId for removeRequestedRow.
     */
    private fun getDeleteParams(i: Int): Map<String, Any> {
        val bean = emailAdapter?.data?.get(i)
        val userInfo = MarketingUserManager.getInstance().userInfo
        val params: MutableMap<String, Any> = ArrayMap()
        params["updateUserId"] = userInfo?.userId?:""
        params["updateUserName"] = userInfo?.fullName?:""
        val mailBoxIds = ArrayList<String?>()
        mailBoxIds.add(bean?.id ?: "")
        requestMailId = bean?.id ?: ""
        params["mailBoxIds"] = GsonUtil.toJson(mailBoxIds)
        return params
    }

    /**
     * Null items are dropped, and a null id is stored as "" in emailIdList so its positions stay
     * aligned with the adapter rows.
     */
    private fun loadEmailListObserver(bean: EmailBoxBean?) {
        val list = ArrayList<EmailBoxItem>()
        bean?.items?.forEach {
            it?.let { mailData ->
                list.add(mailData)
            }
        }
        // Page 0 replaces the list and the id list; later pages append. emailIdList is filled in
        // the same order as the adapter rows and handed to the mail screen for its previous and
        // next.
        if (pageNo == 0) {
            emailIdList.clear()
            list.forEach { emailIdList.add(it.id ?: "") }
            emailAdapter?.setList(list)
        } else {
            list.forEach { emailIdList.add(it.id ?: "") }
            emailAdapter?.addData(list)
        }
        notifyMessageCountEvent()
        showEmptyView()
    }

    /**
     * Posts a refresh event with empty data after list or flag changes; this fragment's own
     * receiveEvent ignores it because it handles a different event code.
     */
    fun notifyMessageCountEvent() {
         EventBusUtil.sendEvent(
                RefreshReadStarDeleteEmailEvent(
                    "email_list_detail_is_refresh",
                    ReadStarDeleteEmailEventData("")
                )
            )
    }
    
    /**
     * If a load-more is running, it is closed first and the refresh is started 800 ms later, so
     * the refresh runs after the load-more has finished; otherwise the refresh starts at once.
     */
    fun refreshCheckBox() {
        if (isBindInitialized) {
            if (mDataBinding?.smartRefreshLayout?.state == RefreshState.Loading) {
                mDataBinding?.smartRefreshLayout?.finishLoadMore()
                val handler = Handler()
                handler.postDelayed({ mDataBinding?.smartRefreshLayout?.autoRefresh() }, 800)
            }else {
                mDataBinding?.smartRefreshLayout?.autoRefresh()
            }
        }
    }

    /**
     * Runs on completion of every list request, success or failure, and closes both the refresh
     * and the load-more headers whichever of them was running.
     */
    fun refreshFinishObserver() {
        mDataBinding?.smartRefreshLayout?.finishRefresh()
        mDataBinding?.smartRefreshLayout?.finishLoadMore()
    }

    /**
     * The empty view is set only when no rows remain; with a null adapter or data nothing happens.
     */
    fun showEmptyView() {
        emailAdapter?.data?.size?.let {
            if(it == 0 ){
                emailAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
            }
        }

    }

    /**
     * Shows the server message, clears the parent's selection bar, reloads and resets the box and
     * batch type fields.
     */
    private fun deleteResultObserver(d: Any?) {
        ToastUtils.show(d?.toString() ?: "")
        baseFragment.clearSelectAndHideMoveOperation()
        mDataBinding?.smartRefreshLayout?.autoRefresh()
        customerBoxSelectType = "4"
        isBatchSelectMenuType = "10"
    }

    /**
     * Returns whether the operation may go ahead. Batch flags "4" and "6" pass at once. Otherwise
     * ids are collected from every row when flag is true, or only from selected rows; with none,
     * for example no row ticked, a toast is shown and false is returned.
     */
    fun checkMarkParams(bean: EmailBatchBean? = null, flag:Boolean = false): Boolean {
        val emailBoxItems = emailAdapter?.data
        val mailBoxIds = ArrayList<String>()

        emailBoxItems?.forEach {
            if (flag) {
                mailBoxIds.add(it?.id ?: "")
            }else if (it!!.isShowSelectFlag) {
                mailBoxIds.add(it.id ?: "")
            }
        }
        val flagStr = bean?.flag
        if ((flagStr == "4" || flagStr == "6")) {
            return true
        }else if (mailBoxIds.size <= 0) {
            //未选中邮件
            ToastUtils.show(resStr(R.string.please_select_email))
        }
        return mailBoxIds.size > 0
    }

    /**
     * Clears the stored single-operation fields first so a later answer does not reuse them.
     */
    private fun deleteSuccessAction(data: ServiceData<out Any?>) {
                ToastUtils.show(data.msg)
                emailIsRead = ""
                emailIsDoFlag  = ""
                isSelectMenuType = ""
                isBatchSelectMenuType = ""
                // Removes the row whose id was sent, then reloads the list and leaves selection
                // mode through getMailIsMergReReload.
                removeRequestedRow()
                showEmptyView()
                notifyMessageCountEvent()
                getMailIsMergReReload(resStr(R.string.delete))
    }

    // The row is found by the id sent, as the list may have changed between the request and its
    // answer, for example after a refresh.
    private fun removeRequestedRow() {
        val index = emailAdapter?.data?.indexOfFirst { TextUtils.equals(it.id, requestMailId) } ?: -1
        if (index >= 0) emailAdapter?.removeAt(index)
    }

    /**
     * Applies the answer to a swipe update using the fields getUpdateCurrentParams stored;
     * getOrNull skips a position that no longer exists after a refresh.
     */
    private fun menuSelectAction() {
        when (isSelectMenuType) {
            "2" -> {
                //已读未读
                emailAdapter?.data?.getOrNull(selectCurrentPosition)?.mailReadFlag = emailIsRead
                emailAdapter?.notifyItemChanged(selectCurrentPosition)
                // In the unread view a mail just marked read no longer matches the filter, so it
                // is removed; the to-do branch does the same for the to-do view.
                emailIsReadRefreshCurrentPosition(selectCurrentPosition)
                notifyMessageCountEvent()
            }

            "3" -> {
                //已完成|待处理
                emailAdapter?.data?.getOrNull(selectCurrentPosition)?.mailToDoFlag = emailIsDoFlag
                emailAdapter?.notifyItemChanged(selectCurrentPosition)
                emailIsToDoRefreshCurrentPosition(selectCurrentPosition)
                notifyMessageCountEvent()
            }

            "5" -> {
                removeRequestedRow()
                showEmptyView()
                notifyMessageCountEvent()
            }

        }
    }

    /**
     * Shows a confirmation whose message follows bean.markersType and whose title is bean.name
     * plus the confirmation word; for "delete", isDeleteShowTip picks between the selected-mail
     * message and the permanent-delete message.
     */
    fun showBatchOperationTip(bean: EmailBatchBean, isDeleteShowTip:Boolean = false) {
        val batchOperationTipDialog = object : BaseStyle2Dialog(requireContext()) {
            override fun getChildInflater(): Int = 0
            override fun initChildView(view: View?) {}
        }
        batchOperationTipDialog.setWidth(0.8f)
        batchOperationTipDialog.show()
        val flag = bean.name ?: ""
        when (bean.markersType){
            "read" -> batchOperationTipDialog.setTextMessage(resStr(R.string.sure_to_mark_all_unread_messages_as_read))
            "complete" -> batchOperationTipDialog.setTextMessage(resStr(R.string.sure_mark_all_pending_messages_as_completed))
            "delete" -> {
                if (isDeleteShowTip) {
                    batchOperationTipDialog.setTextMessage(resStr(R.string.sure_delete_the_selected_message_tips))
                }else {
                    batchOperationTipDialog.setTextMessage(resStr(R.string.operation_permanently_deletes_message_and_cannot_undone))
                }
            }
        }
        batchOperationTipDialog.titleView?.text = flag + resStr(R.string.confirmation)
        batchOperationTipDialog.setListener(object :BaseStyle2Dialog.DialogCallBackListener{
            override fun leftBtnListener() {
            }

            override fun rightBtnListener() {
                //删除只处理选中的邮件，其余标记处理全部邮件
                val isAll = !TextUtils.equals(bean.markersType, "delete")
                // For read and complete marks isAll is true, so every loaded row is sent whatever
                // is selected; delete sends only the selected rows, and its flag "6" passes
                // checkMarkParams even with none selected.
                if (checkMarkParams(bean, isAll)) {
                    showProgress()
                    mViewModel.batchUpdateMailStatus(getBatchUpdateCurrentParams(bean, isAll))
                }
            }
        })
    }

    /**
     * Collects the ids of all selected rows as a JSON list under the current user's id and name.
     */
    fun getBatchDeleteParams(): Map<String, Any> {
        val userInfo = MarketingUserManager.getInstance().userInfo
        val params: MutableMap<String, Any> = ArrayMap()
        params["updateUserId"] = userInfo?.userId?:""
        params["updateUserName"] = userInfo?.fullName?:""
        val mailBoxIds = ArrayList<String>()
        val emailBoxItems = emailAdapter?.data
        emailBoxItems?.forEach {
            if (it!!.isShowSelectFlag) mailBoxIds.add(it.id ?: "")
        }
        params["mailBoxIds"] = GsonUtil.toJson(mailBoxIds)
        return params
    }

    /**
     * Example: flag "2" with isType "1" sends operateType "2" and flag "1"; flag "4" or "6" sends
     * only operateType; any other flag sends ids and user fields alone. The id rules match
     * checkMarkParams, with isDeleteShowTip playing the part of its all-rows flag.
     */
    fun getBatchUpdateCurrentParams(bean: EmailBatchBean, isDeleteShowTip:Boolean = false):Map<String,Any>{
        val flag = bean.flag
        val type = bean.isType
        val emailBoxItems = emailAdapter?.data
        val userInfo = MarketingUserManager.getInstance().userInfo
        val params: MutableMap<String, Any> = ArrayMap()
        params["updateUserId"] = userInfo?.userId?:""
        params["updateUserName"] = userInfo?.fullName?:""
        val mailBoxIds = ArrayList<String>()
        emailBoxItems?.forEach {
            if (isDeleteShowTip) {
                mailBoxIds.add(it?.id ?: "")
            }else if (it!!.isShowSelectFlag) {
                mailBoxIds.add(it.id ?: "")
            }
        }
        params["mailBoxIds"] = GsonUtil.toJson(mailBoxIds)

        when (flag) {
            "1", "2", "3" -> {
                params["operateType"] = flag
                params["flag"] = type
            }

            "4","6" -> {
                params["operateType"] = flag
            }
        }
        return params
    }

    /**
     * Switches selection mode on the fragment and the adapter; leaving it clears every row's tick.
     * With deleteMove true, refresh enabling and menu closing are skipped.
     */
    fun isShowSelectTag(isShowSelectFlag: Boolean,deleteMove:Boolean = false) {
        if(isBindInitialized) {
            this.isShowSelectFlag = isShowSelectFlag
            emailAdapter?.isShowSelectTag(isShowSelectFlag)
            if(!isShowSelectFlag) {
                // 退出选择模式时清空选中状态
                emailAdapter?.data?.forEach {
                    it?.isShowSelectFlag = isShowSelectFlag
                }
            }
            emailAdapter?.notifyDataSetChanged()
            if (!deleteMove) {
                mDataBinding?.smartRefreshLayout?.setEnableRefresh(!isShowSelectFlag)
                mDataBinding?.swiperRecyclerView?.smoothCloseMenu()
            }
        }
    }

    /**
     * Opens the batch mark sheet with the adapter and the current box; a choice that needs
     * confirmation goes through showBatchOperationTip, and the rest are sent at once for the
     * selected rows.
     */
    fun emailBatchTag() {
        val bundle = Bundle()
        bundle.putString("batchType", "0")
        bundle.putString("customerBoxSelectType",customerBoxSelectType)
        val emailBatchTagDialog = EmailBatchTagDialog(requireActivity(), emailAdapter, bundle)
        emailBatchTagDialog.setGravity(Gravity.BOTTOM)
        emailBatchTagDialog.show()
        emailBatchTagDialog.setOnClickSelectListener { adapter, view, position ->
            emailBatchTagDialog.dismiss()
            val bean = adapter.data[position] as EmailBatchBean
            if (bean.isShowDialog) {
                showBatchOperationTip(bean)
            }else {
                //批量操作不支持取消
                if (bean.isCancel) return@setOnClickSelectListener
                if (checkMarkParams(bean)) {
                    showProgress()
                    mViewModel.batchUpdateMailStatus(getBatchUpdateCurrentParams(bean))
                }
            }
        }
    }

    /**
     * 批量移动
     */
    fun showBatchMove() {
        // The move sheet opens only when at least one row is selected; any level of its tree ends
        // in moveMailBox with that node's box type.
        if (checkMarkParams()) {
            val bundle = Bundle()
            emailBatchMoveDialog = EmailBatchMoveDialog(requireActivity(), bundle,mViewModel,object :ClickEmailOperationListener{
                override fun clickEmailFirstListener(
                    item: FirstEmailOperationNode,
                    position: Int
                ) {
                    moveMailBox(item.boxType)
                }

                override fun clickEmailSecondListener(item: SecondEmailOperationNode, position: Int) {
                    moveMailBox(item.boxType)
                }

                override fun clickEmailThirdListener(item: ThirdEmailOperationNode, position: Int) {
                    moveMailBox(item.boxType)
                }
            })

            emailBatchMoveDialog?.setHeight(0.8f)
            emailBatchMoveDialog?.setGravity(Gravity.BOTTOM)
            emailBatchMoveDialog?.show()


        }
    }

    /**
     * Setting "1" lets batchMoveResultObserver know a move dialog was used and dismiss it.
     */
    private fun moveMailBox(boxType: String) {
        emailBatchMoveDialog?.dismiss()
        showProgress()
        isBatchSelectMenuType = "1"
        mViewModel.moveStarMailBox(getBatchMoveStarMailBox(boxType))
    }

    /**
     * The size check keeps removeAt inside the rows; with a null adapter the size counts as 0 and
     * nothing is removed.
     */
    fun emailIsReadRefreshCurrentPosition(selectCurrentPosition: Int) {
        if (TextUtils.equals(customerBoxSelectType, "1")) {
            if (emailAdapter != null && emailAdapter?.data?.size?:0 > selectCurrentPosition
            ) {
                emailAdapter?.removeAt(selectCurrentPosition)
                showEmptyView()
            }
        }
    }

    /**
     * Same removal rule for the starred view "3".
     */
    private fun emailIsStarRefreshCurrentPosition(selectCurrentPosition: Int) {
        if (TextUtils.equals(customerBoxSelectType, "3")) {
            if (emailAdapter != null && emailAdapter?.data?.size?:0 > selectCurrentPosition
            ) {
                emailAdapter?.removeAt(selectCurrentPosition)
                showEmptyView()
            }
        }
    }

    /**
     * Same removal rule for the to-do view "2".
     */
    fun emailIsToDoRefreshCurrentPosition(selectCurrentPosition: Int) {
        if (TextUtils.equals(customerBoxSelectType, "2")) {
            if (emailAdapter != null&& emailAdapter?.data?.size?:0 > selectCurrentPosition
            ) {
                emailAdapter?.removeAt(selectCurrentPosition)
                showEmptyView()
            }
        }
    }

    /**
     * Confirms a single delete of the row at position; only the right button sends deleteEmail,
     * whose answer reaches deleteSuccessAction.
     */
    fun showDeleteEmailOk(position: Int,isDeleteShowTip:Boolean = false) {

        val deleteEmailOkDialog  = object : BaseStyle2Dialog(requireContext()) {
            override fun getChildInflater(): Int = 0
            override fun initChildView(view: View?) {}
        }
        deleteEmailOkDialog.setWidth(0.8f)
        deleteEmailOkDialog.show()
        deleteEmailOkDialog.titleView?.text =
             resStr(R.string.delete) + resStr(R.string.confirmation)
        if (isDeleteShowTip) {
            deleteEmailOkDialog.setTextMessage(resStr(R.string.sure_delete_the_selected_message_tips)) 
        }else {
            deleteEmailOkDialog.setTextMessage(resStr(R.string.operation_permanently_deletes_message_and_cannot_undone))
        }
        deleteEmailOkDialog.setListener(object :BaseStyle2Dialog.DialogCallBackListener{
            override fun leftBtnListener() {
            }

            override fun rightBtnListener() {
                mViewModel.deleteEmail(getDeleteParams(position) )
            }
        })
    }

    /**
     * Receives a new box and filter: an empty boxType or mailBoxTypeId keeps the previous value,
     * the filter map replaces lastParams, and mParams is dropped. The caller is expected to
     * refresh afterwards, as this method sends no request.
     */
    fun setParams(params:Map<String, Any>, boxType:String, mailBoxTypeId:String, accountIdsJson: String
    , targetUserId: String
    , isMeMailBoxFlag:Boolean){
        this.isMeMailBoxFlag = isMeMailBoxFlag
        this.targetUserId = targetUserId
        this.accountIdsJson = accountIdsJson
        if (!TextUtils.isEmpty(boxType)) {
            customerBoxSelectType = boxType
        }
        if (!TextUtils.isEmpty(mailBoxTypeId)) {
            this.mailBoxTypeId = mailBoxTypeId
        }
        lastParams.clear()
        lastParams.putAll(params)
        // The next request map is built anew, so no quick-filter flag of the last box stays in it.
        mParams = null
    }
    /**
     * Reloads through a refresh only once the binding exists.
     */
    override fun reLoad() {
        super.reLoad()
        if(isBindInitialized) mDataBinding?.smartRefreshLayout?.autoRefresh()
    }

    /**
     * Reacts to the "email_delete_read_star_info" event: type "4" removes the mail's row, "100"
     * reloads, and any other type copies the read, to-do and star flags into the loaded row.
     */
    override fun receiveEvent(event: Event<Any>) {
        super.receiveEvent(event)
        if (TextUtils.equals(event.code, "email_delete_read_star_info")) {
            val eventData = event.data as ReadStarDeleteEmailEventData
            when (eventData.starDeleteType) {
                "4" -> {
                    // The index is looked up in the adapter rows and used directly as an adapter
                    // position; -1 means the mail is not loaded.
                    val index = emailAdapter?.data?.indexOfFirst { (it?.id ?: "") == eventData.emailId } ?: -1
                    if (index > -1) {
                        emailAdapter?.removeAt(index)
                        showEmptyView()
                    }
                }

                "100" -> {
                    mDataBinding?.smartRefreshLayout?.autoRefresh()
                }

                else -> {
                    val index = emailAdapter?.data?.indexOfFirst { (it?.id ?: "") == eventData.emailId } ?: -1
                    val emailBoxItems = emailAdapter?.data
                    if (index > -1) {
                        val item = emailBoxItems?.get(index) as EmailBoxItem
                        item.mailReadFlag = eventData.mailReadFlag
                        item.mailToDoFlag = eventData.mailToDoFlag
                        item.mailStarFlag = eventData.mailStarFlag
                        emailAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
    
    /**
     * Empties lastParams so the next request merges no filter map.
     */
    fun resetFilterParams(){
        lastParams.clear()
    }
    
    /**
     * Needs at least one selected row. In label boxes it asks the merge query first, with position
     * -1 so the answer opens the batch confirmation; elsewhere the selected mails are moved to box
     * "3" with batch type "5".
     */
    fun emailBatchDelete(){
        if(checkMarkParams()) {
            //移到删除箱
            if (TextUtils.equals(customerBoxSelectType, "6") || TextUtils.equals(customerBoxSelectType, "7")) {
                //标签箱
                selectCurrentPosition = -1;
                queryIsMergeRed()
            }else {
                showProgress()
                isBatchSelectMenuType = "5"
                mViewModel.moveStarMailBox(getBatchMoveStarMailBox("3"))
            }
        }
    }
    
    /**
     * Builds "mailMap" from each selected row's id to its current mailBoxTypeId, for example two
     * selected inbox mails give two entries; the destination is added only when not empty.
     */
    private fun getBatchMoveStarMailBox(destinationId:String = ""):Map<String, Any>{
        val bean = emailAdapter?.data
        val userInfo = MarketingUserManager.getInstance().userInfo
        val params: MutableMap<String, Any> = ArrayMap()
        params["updateUserId"] = userInfo?.userId?:""
        params["updateUserName"] = userInfo?.fullName?:""
        val mailBoxIds = ArrayMap<String,String>()
        bean?.forEach {
            if (it!!.isShowSelectFlag) {
                mailBoxIds[it.id?:""] = it.mailBoxTypeId?:""
            }
        }
        params["mailMap"] = mailBoxIds
        if(!TextUtils.isEmpty(destinationId)) {
            params["destinationMailBoxTypeId"] = destinationId
        }
        return params
    }
    
    /**
     * After a failed move, every row loses its tick, but selection mode itself stays on.
     */
    private fun batchMoveErrorAction(m: String?) {
        m?.let { ToastUtils.show(it)}
        emailAdapter?.data?.forEach {
            it?.isShowSelectFlag = false
        }
    }

    private fun batchHideProgressObserver() {
        // the result's refresh has just started: finishing it here would cancel it
        hideProgress()

    }

    /**
     * A successful move leaves selection mode without touching refresh enabling, closes the move
     * dialog when batch type is "1", reloads and resets the box and batch type fields.
     */
    private fun batchMoveResultObserver(d: Any?) {
        isShowSelectTag(false,true)
        if (TextUtils.equals(isBatchSelectMenuType, "1")) {
            emailBatchMoveDialog?.dismiss()
        }
        ToastUtils.show(d?.toString() ?: "")
        baseFragment.clearSelectAndHideMoveOperation()
        mDataBinding?.smartRefreshLayout?.autoRefresh()
        customerBoxSelectType = "4"
        isBatchSelectMenuType = "10"
        notifyMessageCountEvent()

    }

    /**
     * Same reset as a move, but selection mode is left with refresh re-enabled and the swipe menu
     * closed.
     */
    private fun moveRefreshObserver() {
        isShowSelectTag(false)
        if (TextUtils.equals(isBatchSelectMenuType, "1")) {
            emailBatchMoveDialog?.dismiss()
        }
        mDataBinding?.smartRefreshLayout?.autoRefresh()
        baseFragment.clearSelectAndHideMoveOperation()
        customerBoxSelectType = "4"
        isBatchSelectMenuType = "10"
        notifyMessageCountEvent()
    }

    private fun moveHideProgressObserver() {
        // the result's refresh has just started: finishing it here would cancel it
        hideProgress()

    }

    private fun deleteHideProgressObserver() {
        // the result's refresh has just started: finishing it here would cancel it
        hideProgress()
    }

    /**
     * Forwards the box type answer to the move dialog.
     */
    private fun boxTypeSelectObserver(d: EmailBoxTypeBean) {
        emailBatchMoveDialog?.selectCurrentItem(d)
    }

    private fun batchDeleteHideProgressObserver() {
        hideProgress()
     }
    
    
    /**
     * A non-empty answer switches the confirmation to the selected-mail message. Position 0 or
     * more means a swipe delete of that row; -1 builds a delete batch bean with flag "6" for the
     * batch confirmation.
     */
    private fun batchDeleteResultObserver(d: List<Any>?) {
        val isDeleteShowTip = !d.isNullOrEmpty()
        if (selectCurrentPosition >= 0) {
            //侧滑删除单封邮件
            showDeleteEmailOk(selectCurrentPosition, isDeleteShowTip)
        } else {
            //批量删除
            showBatchOperationTip(EmailBatchBean("").apply {
                isShowDialog = true
                name = resStr(R.string.delete)
                markersType = "delete"
                flag = "6"
            }, isDeleteShowTip)
        }
    }
    
    /**
     * Sends the selected ids as a plain list, not as a JSON string as the other requests do, with
     * progress shown until completion.
     */
    private fun queryIsMergeRed() {
        showProgress()
        val params: MutableMap<String, Any> = ArrayMap()
        val mailBoxIds = ArrayList<String?>()
        emailAdapter?.data?.forEach {
            if (it!!.isShowSelectFlag) {
                mailBoxIds.add(it.id?:"")
            }
        }
        params["mailBoxIds"] = mailBoxIds
        mViewModel.getMailIsMergeRed(params)
    }
    
    /**
     * 批量修改 重新加载
     */
    private fun getMailIsMergReReload(d: String){
        ToastUtils.show(d)
        mDataBinding?.smartRefreshLayout?.autoRefresh()
        isShowSelectTag(false)
        baseFragment.clearSelectAndHideMoveOperation()
        customerBoxSelectType = "4"
        isBatchSelectMenuType = "10"
        notifyMessageCountEvent()
    }

}
