/*
 * Searches one mailbox by keyword and shows the paged results in a swipeable list, whose
 * right-side menu can flip read state, flip to-do state, move waiting mail or delete it. Typing
 * only stores the keyword. The search key turns on refresh and starts it, which resets pageNo to 1
 * and asks the view model, and the observers then replace or append rows and close the refresh or
 * load-more state. Each swipe request also stores in fields what its answer handler reads
 * (position, id, menu type, flipped flags), so those fields always describe the last request
 * built. Deleting goes through a red-packet query, then a confirmation dialog, then the delete
 * request, and bus events remove, refresh or update rows matched by id.
 */
package com.teltavia.module_me.email.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.collection.arrayMapOf
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.event.Event
import com.teltavia.common_core.utils.event.ReadStarDeleteEmailEventData
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SearchEmailChildAdapter
import com.teltavia.module_me.databinding.ActivitySearchEmailBinding
import com.teltavia.module_me.email.EmailInfoActivity
import com.teltavia.module_me.email.model.MainEmailViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class SearchEmailActivity : BaseVmDbActivity<MainEmailViewModel, ActivitySearchEmailBinding>() {

    private var emailAdapter: SearchEmailChildAdapter? = null // 邮件列表adapter
    /**
     * One-based page to request. A value of 1 makes the answer replace the list, and any higher
     * value makes it append.
     */
    private var pageNo = 1
    /**
     * Also the no-more-data threshold: a page with fewer rows than this, say 7 of 20, ends
     * load-more.
     */
    private var pageSize = 20
    /**
     * Stays -1 until a row is tapped or swiped. The status answer, the red-packet answer and the
     * dialog all read it, and the red-packet answer is ignored while it is negative.
     */
    private var selectCurrentPosition = -1
    /**
     * Written by getDeleteParams and by the "5" branch of getUpdateCurrentParams.
     * removeRequestedRow matches rows against it when the answer arrives.
     */
    private var requestMailId = "" // 删除或移动请求中的邮件id
    /**
     * The operateType of the last status request. The updateMailStatusData observer branches on
     * it.
     */
    private var isSelectMenuType: String = "" // 2标为已读3处理5待时
    /**
     * Holds the flipped value that was sent, not the row's current value, and is copied into the
     * row when the answer succeeds.
     */
    var emailIsRead: String = "" // 1标未读0已读
    /**
     * Like emailIsRead, this is the value sent, copied into the row on success.
     */
    var emailIsDoFlag: String = "" // 1已处理2待办
    /**
     * Cleared and refilled with the single tapped id on each item click, then handed to the detail
     * screen.
     */
    private val emailIdList = arrayListOf<String>()
    /**
     * Read from the intent. It replaces the signed-in user's id whenever isMeMailBoxFlag is false.
     */
    private var targetUserId = "" // 邮件收到人的id


    /**
     * Updated on every text change. An empty value stops a refresh from sending a request.
     */
    private var inputKeyword = ""
    /**
     * Defaults to false when the intent lacks the extra. When true, the signed-in user's id is
     * sent, swipe menus are built, and waiting mail opens the composer.
     */
    private var isMeMailBoxFlag = true // 判断是否是我的邮箱页面

    // The row is found by the id sent, as the list may have changed between the request and its
    // answer, for example after a refresh. Whether a row was removed.
    private fun removeRequestedRow(): Boolean {
        // The result is -1 when the adapter is null or no row has that id, and then nothing is
        // removed.
        val index = emailAdapter?.data?.indexOfFirst { TextUtils.equals(it.id, requestMailId) } ?: -1
        if (index >= 0) emailAdapter?.removeAt(index)
        return index >= 0
    }

    /**
     * 删除接口
     */
    private fun getDeleteParams(position: Int): Map<String, Any?> {
        // position must lie within the adapter's data, because get on a list rejects indexes
        // outside it.
        val selectItem = emailAdapter?.data?.get(position)
        // The id is kept so that the delete answer removes the row by id even if positions have
        // shifted since.
        requestMailId = selectItem?.id ?: ""
        val mUserInfo = MarketingUserManager.getInstance().userInfo
        // mailBoxIds is sent as JSON text of a one-element array, so an id x becomes ["x"].
        return arrayMapOf(
            "updateUserId" to (mUserInfo?.userId ?: ""),
            "updateUserName" to (mUserInfo?.fullName ?: ""),
            "mailBoxIds" to GsonUtil.toJson(arrayListOf(selectItem?.id ?: ""))
        )
    }

    /**
     * 修改状态接口
     */
    private fun getUpdateCurrentParams(
        position: Int,
        selectMenuType: String
    ): Map<String, Any?> {
        val selectItem = emailAdapter?.data?.get(position)
        val mUserInfo = MarketingUserManager.getInstance().userInfo
        val map = arrayMapOf(
            "updateUserId" to (mUserInfo?.userId ?: ""), // 用户id
            "updateUserName" to (mUserInfo?.fullName ?: ""), //用户名
            "mailBoxIds" to GsonUtil.toJson(arrayListOf(selectItem?.id ?: "")) // 邮箱ids.
        )
        this.isSelectMenuType = selectMenuType
        // Both flags are flipped for every menu type, even though only one of them is sent. Read:
        // a row flag of "0" sends "1", and any other value, empty included, sends "0".
        this.emailIsRead = selectItem?.mailReadFlag ?: ""
        this.emailIsRead = if (TextUtils.equals(emailIsRead, "0")) "1" else "0"
        this.emailIsDoFlag = selectItem?.mailToDoFlag ?: ""
        // To-do: a row flag of "2" or "0" sends "1", and anything else, such as "1" or empty,
        // sends "2".
        this.emailIsDoFlag =
            if (TextUtils.equals(emailIsDoFlag, "2") || TextUtils.equals(emailIsDoFlag, "0")) {
                "1"// 已处理
            } else {
                "2"// 待办
            }
        // Any other menu type returns the map without operateType or flag.
        when (selectMenuType) {
            "2" -> { // 标为已读未读
                map["operateType"] = selectMenuType
                map["flag"] = emailIsRead
            }

            "3" -> { // 标为待办未处理
                map["operateType"] = selectMenuType
                map["flag"] = emailIsDoFlag
            }


            "5" -> { // 待时
                map["operateType"] = selectMenuType
                // The mail moves from its current mailbox type to type "3". requestMailId is set
                // here so the answer removes the row by id rather than by position.
                var selectItemMailBoxTypeId = selectItem?.mailBoxTypeId ?: ""// 原有的邮箱类型
                map["originalMailBoxTypeId"] = selectItemMailBoxTypeId
                map["destinationMailBoxTypeId"] = "3" // 目标邮箱类型
                requestMailId = selectItem?.id ?: ""
            }
        }

        return map
    }

    /**
     * 获取邮箱列表参数
     */
    private fun getEmailListParams(): Map<String, String> {
        // Every value is a string. searchContent is the raw text of the search box at call time.
        val map = arrayMapOf<String, String>()
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        map["searchContent"] = inputKeyword
        val userId = if (isMeMailBoxFlag) {
            MarketingUserManager.getInstance().userInfo?.userId ?: ""
        } else {
            targetUserId
        }
        map["targetUserId"] = userId

        return map
    }

    override fun getLayoutId(): Int = R.layout.activity_search_email

    override fun initObserver() {
        super.initObserver()
        // Success closes the refresh or load-more state that started the request, and failure is
        // handled by the second lambda passed to isResult.
        mViewModel.searchEmailData.observeState(this) {
            onComplete { it ->
                it?.run {
                    isResult(this, {
                        data?.run {
                            // Checked before the rows are replaced or appended, so a short first
                            // page also ends load-more. A later page with a full 20 rows keeps
                            // load-more on.
                            if (content.size < pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }

                            if (pageNo == 1) {
                                emailAdapter?.setNewInstance(content)
                                // The empty view is set only when the first page comes back empty;
                                // appending an empty page leaves the list as it was.
                                if (content.size == 0) {
                                    emailAdapter?.setEmptyView(MarketIngEmptyView(this@SearchEmailActivity))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                emailAdapter?.addData(content)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }
                        }
                    }, {
                        // A failed later page undoes the increment from onLoadMore: pageNo 3 drops
                        // back to 2, so the next load-more asks for page 3 again.
                        if (pageNo == 1) {
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            pageNo -= 1
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }

                    })
                }
            }
        }

        // On success the server's message is shown, the row whose id was sent is removed, and the
        // empty view appears if no rows remain. Failure does nothing.
        mViewModel.deleteMailData.observe(this) {
            isResult(it, {
                ToastUtils.show(it.message)
                removeRequestedRow()

                showEmptyView()
            }, { })
        }

        mViewModel.updateMailStatusData.observe(this) {
            isResult(it, {
                // isSelectMenuType and the flipped flags are the ones stored when the request was
                // built.
                when (isSelectMenuType) {
                    "5" -> { // 待时移除adapter位置
                        if (removeRequestedRow()) {
                            // 如果没有数据了 显示空布局
                            showEmptyView()
                        }
                    }

                    "3" -> { // 处理
                        emailAdapter?.run {
                            // The size check keeps the stored swipe position inside a list that
                            // may have shrunk since the swipe.
                            if (data.size > selectCurrentPosition) {
                                this.data!![selectCurrentPosition].mailToDoFlag = emailIsDoFlag
                                this.notifyItemChanged(selectCurrentPosition)
                            }
                        }
                    }

                    "2" -> { // 已读未读
                        emailAdapter?.run {
                            // Both branches do the same thing: copy the sent read flag into the
                            // row and redraw that row.
                            if (TextUtils.equals(emailIsRead, "1")) { // 未读
                                if (data.size > selectCurrentPosition) {
                                    this.data!![selectCurrentPosition].mailReadFlag = emailIsRead
                                    this.notifyItemChanged(selectCurrentPosition)
                                }
                            } else { // 已读
                                if (data.size > selectCurrentPosition) {
                                    this.data!![selectCurrentPosition].mailReadFlag = emailIsRead
                                    this.notifyItemChanged(selectCurrentPosition)
                                }
                            }
                        }
                    }
                }
            }, { })
        }

        // Completion always hides the progress shown by queryIsMergeRed. A non-empty result list
        // passes true to showDeleteEmailOk, which picks the stronger warning text.
        mViewModel.getMailIsMergeRedData.observeState(this) {
            onComplete { hideProgress(true) }
            onSuccess { isShow ->
                if (selectCurrentPosition >= 0) {
                    showDeleteEmailOk(selectCurrentPosition, (isShow?.size ?: 0) > 0)
                }
            }
        }
    }

    /**
     * Shows progress until the answer's onComplete hides it. Here mailBoxIds is a list, not the
     * JSON text used by the delete and status maps.
     */
    private fun queryIsMergeRed(emailId: String?) {
        // 判断此邮件是否包含红包
        showProgress()
        val mutableMapOf = arrayMapOf<String, Any>()
        mutableMapOf["mailBoxIds"] = arrayListOf(emailId ?: "")
        mViewModel.getMailIsMergeRed(mutableMapOf)

    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Both extras are read before initView runs, so the search parameters and the swipe menus
        // see them.
        targetUserId = intent.getStringExtra("targetUserId") ?: ""
        // 是否是我的邮箱
        this.isMeMailBoxFlag = intent.getBooleanExtra("isMeMailBoxFlag", false)

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Listeners are set first, then the list and its adapter.
        initListeners()
        initRecyclewView()
    }

    private fun initListeners() {
        // 刷新控件
        mDataBinding.run {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // pageNo is raised before the request, and a failed load lowers it again.
                    pageNo += 1
                    showSearchData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    // An empty keyword gives a toast and closes the refresh without any request,
                    // but pageNo has already been reset to 1.
                    if (inputKeyword.isNotEmpty()) {
                        showSearchData()
                    } else {
                        ToastUtils.show(resStr(R.string.please_enter_keyword))
                        smartRefreshLayout.finishRefresh()
                    }
                }

            })
        }
        mDataBinding.run {

            // Focus and the keyboard go to the search box as soon as the screen opens.
            etSearch.setFocusable(true) // 默认为文本框获取焦点
            etSearch.setFocusableInTouchMode(true)
            etSearch.requestFocus()
            // 打开键盘
            InputUtil.showKeyBoard(etSearch)

            tvCancel.setOnClickListener { finishAfterTransition() }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // The raw text is stored without trimming, so a keyword of only spaces still
                    // counts as non-empty.
                    inputKeyword = p0?.toString() ?: ""
                }

            })
            // The search action turns refresh on and calls autoRefresh, which leads to onRefresh.
            // Returning false leaves the action unconsumed.
            etSearch.setOnEditorActionListener { textView, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // 开始搜索
                    if (inputKeyword != null) {
                        mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                        InputUtil.hideKeyBoard(mDataBinding.etSearch)
                        smartRefreshLayout.autoRefresh()

                    }
                }

                return@setOnEditorActionListener false
            }
            // Refresh stays off until the first search, so pulling down does nothing before then.
            smartRefreshLayout.setEnableRefresh(false)
        }


    }

    private fun initRecyclewView() {
        emailAdapter = SearchEmailChildAdapter()
        // The swipe menu creator and the menu click listener are attached before the adapter is
        // assigned.
        mDataBinding.swiperRecyclerView?.run {
            setSwipeMenuCreator(mSwipeMenuCreator)
            setOnItemMenuClickListener(mItemMenuClickListener)
            adapter = emailAdapter
        }
        // 添加列表item触发事件.
        emailAdapter?.setOnItemClickListener { adapter, view, position ->
            val emailBoxItemBean = emailAdapter?.data?.get(position)
            // Own mailbox: emailType is "1". Another user's mailbox: "3" for mailBoxTypeId "5",
            // otherwise "2".
            val emailType = if (isMeMailBoxFlag) {
                "1"
            } else {
                if (TextUtils.equals(
                        emailBoxItemBean?.mailBoxTypeId,
                        "5"
                    ) // 待时邮件
                ) {
                    "3"
                } else {
                    "2"
                }
            }
            val userId = if (isMeMailBoxFlag) {
                MarketingUserManager.getInstance().userInfo?.userId ?: ""
            } else {
                targetUserId
            }
            emailIdList.clear()
            emailIdList.add(emailBoxItemBean?.id ?: "")
            if (TextUtils.equals(
                    emailBoxItemBean?.mailBoxTypeId,
                    "5"
                ) // 待时邮件
            ) { // 待时邮件跳转
                // Timed waiting mail only shows a toast and opens nothing.
                if (TextUtils.equals(emailBoxItemBean?.mailTimeFlag, "1")) { // 定时邮件，不支持编辑
                    ToastUtils.show(resStr(R.string.timed_emails_do_not_support_editing))
                } else {
                    // In your own mailbox, waiting mail opens the composer with emailType 5 and
                    // its id. In another user's mailbox it opens the read-only detail screen.
                    if (isMeMailBoxFlag) {
                        val bundle = Bundle()
                        bundle.putInt("emailType", 5)
                        bundle.putString("mailBoxId", emailBoxItemBean?.id)
                        bundle.putString("targetUserId", userId)
                        RouterUtil.launchCreateEmail(this@SearchEmailActivity, bundle, 0)
                    } else {
                        EmailInfoActivity.toStartActivity(
                            this@SearchEmailActivity,
                            emailIdList,
                            emailBoxItemBean?.id ?: "",
                            emailType,
                            userId
                        )
                    }

                }
            } else {
                EmailInfoActivity.toStartActivity(
                    this@SearchEmailActivity,
                    emailIdList,
                    emailBoxItemBean?.id ?: "",
                    emailType,
                    userId
                )
            }
            BuriedPoint.event("emailInfo", "搜索邮件点击Item")
            // Stored after the navigation call. Bus events and later answers rely on this
            // position.
            selectCurrentPosition = position // 当前的点击的position位置
        }
    }

    private val mItemMenuClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
        menuBridge.closeMenu()

        val direction: Int = menuBridge.direction // 左侧还是右侧菜单。
        val menuPosition: Int = menuBridge.position // 菜单在RecyclerView的Item中的Position。
        // Only right-menu clicks act, and the creator fills only the right menu.
        if (direction == -1) {
            selectCurrentPosition = adapterPosition
            var selectEmail = emailAdapter?.data?.get(selectCurrentPosition)
            val mailBoxTypeId = selectEmail?.mailBoxTypeId ?: ""
            // Type "3" and type "2" rows have only the delete item, so any click starts the
            // red-packet check. Type "5" rows likewise send the move request from any item.
            if (TextUtils.equals(mailBoxTypeId, "3") || TextUtils.equals(mailBoxTypeId, "2")) {
                // 草稿箱 、发件箱
                //  邮件列表无红包无星标邮件直接删除，邮件列表有红包有星标弹窗提示
                var selectMail = emailAdapter?.data?.get(selectCurrentPosition)
                queryIsMergeRed(selectMail?.id)
            } else if (TextUtils.equals(mailBoxTypeId, "5")) {
                // 待时邮件移到草稿箱
                mViewModel.updateMailStatus(
                    getUpdateCurrentParams(
                        adapterPosition,
                        "5"
                    )
                )
            } else {
                // Item positions follow the order the creator adds them in: 0 read, 1 to-do, 2 the
                // third item, which sends operateType "5".
                when (menuPosition) {
                    0 -> { // 标为已读未读
                        mViewModel.updateMailStatus(
                            getUpdateCurrentParams(
                                adapterPosition,
                                "2"
                            )
                        )
                    }

                    1 -> {
                        // 标为待办
                        mViewModel.updateMailStatus(
                            getUpdateCurrentParams(
                                adapterPosition,
                                "3"
                            )
                        )
                    }

                    2 -> {
                        mViewModel.updateMailStatus(
                            getUpdateCurrentParams(
                                adapterPosition,
                                "5"
                            )
                        )
                    }
                }
            }


        }

    }

    /**
     * Called per row. Rows in another user's mailbox get no items, so swiping them shows no menu.
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu, position: Int ->
        val dataList = emailAdapter?.data
        if (isMeMailBoxFlag) {
            if (dataList != null && dataList.size > 0) {
                dataList[position]
                    ?.let { emailBoxItemBean ->
                        val width: Int =
                            resources.getDimensionPixelSize(R.dimen.dp_81)
                        // Types "5", "3" and "2" get only the delete item. Other rows get read,
                        // to-do and delete, in that order.
                        if (TextUtils.equals(emailBoxItemBean.mailBoxTypeId, "5") // 待时邮件
                            || TextUtils.equals(
                                emailBoxItemBean.mailBoxTypeId,
                                "3"
                            ) // 草稿箱
                            || TextUtils.equals(
                                emailBoxItemBean.mailBoxTypeId,
                                "2"
                            ) // 发件箱
                        ) {
                            // 发件箱草稿箱无 标为已读 标为待办

                        } else {
                            // 标为已/未读|标为未/处理
                            var readStateString: String?
                            var doStateString: String?

                            readStateString =
                                if (TextUtils.equals(emailBoxItemBean.mailReadFlag, "0")) {
                                    // The label uses the same flag test that
                                    // getUpdateCurrentParams flips, so a row with "0" shows
                                    // mark_read_n and sends "1".
                                    resStr(R.string.mark_read_n)
                                } else {
                                    resStr(R.string.mark_unread_n)
                                }
                            doStateString =
                                if (TextUtils.equals(
                                        emailBoxItemBean.mailToDoFlag,
                                        "2"
                                    ) || TextUtils.equals(emailBoxItemBean.mailToDoFlag, "0")
                                ) {
                                    // A to-do flag of "2" or "0" gives this label; these are the
                                    // same cases that send "1".
                                    resStr(R.string.mark_for_processing_n)
                                } else {
                                    resStr(R.string.mark_unread_n)
                                }

                            // 标记已读
                            val readItem = SwipeMenuItem(this)
                                .setBackground(R.color.clo_436ef6)
                                .setText(readStateString) // 标记为已读
                                .setTextColor(CommonUtil.getColor(this, R.color.white)) // 文字颜色
                                .setWidth(width)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            rightMenu.addMenuItem(readItem) // 添加右侧的Menu。
                            // 标记成待办
                            val stateItem = SwipeMenuItem(this)
                                .setBackground(R.color.clo_FBBC05)
                                .setText(doStateString) // 标为待办
                                .setTextColor(CommonUtil.getColor(this, R.color.white)) // 文字颜色
                                .setWidth(width)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            rightMenu.addMenuItem(stateItem) // 添加右侧的Menu。
                        }
                        // 移动到已删除
                        val deleteItem = SwipeMenuItem(this)
                            .setBackground(R.color.clo_E75D58)
                            .setText(resStr(R.string.delete))
                            .setTextColor(CommonUtil.getColor(this, R.color.white)) // 文字颜色
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        rightMenu.addMenuItem(deleteItem) // 添加右侧的Menu。

                    }
            }
        }


    }

    /**
     * Does nothing when the adapter is null or still holds rows.
     */
    fun showEmptyView() {
        var listData = emailAdapter?.data
        if (listData?.size == 0) {
            // 显示缺省占位
            emailAdapter?.setEmptyView(MarketIngEmptyView(this@SearchEmailActivity))
        }
    }

    /***
     * 自由移除邮件提示(邮件含义红包/或星标邮件的时候做二次提示)
     */
    fun showDeleteEmailOk(
        currentPosition: Int,
        isHasMergeRedOrStar: Boolean = false
    ) { // isHasMergeRedOrStar 是否包含红包或星标
        object : BaseStyle2Dialog(this@SearchEmailActivity) {
            /**
             * No child layout is inflated, so the dialog shows only its title, message and
             * buttons.
             */
            override fun getChildInflater(): Int = 0

            override fun initChildView(rootView: View?) {
            }

        }.apply {

            setWidth(0.8f)
            show()

            titleView.text = resStr(R.string.delete) + resStr(R.string.confirmation)
            if (isHasMergeRedOrStar) {
                setTextMessage(resStr(R.string.sure_delete_the_selected_message_tips))
            } else {
                setTextMessage(
                    resStr(R.string.operation_permanently_deletes_message_and_cannot_undone)
                )
            }

            // The left button does nothing here. The right button builds the delete map at click
            // time from currentPosition, which also records requestMailId.
            setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun leftBtnListener() {

                }

                override fun rightBtnListener() {
                    // 调用删除接口
                    mViewModel.deleteEmail(
                        getDeleteParams(
                            currentPosition
                        )
                    )
                }
            })
        }
    }


    override fun receiveEvent(event: Event<Any>) {
        super.receiveEvent(event)

        // Only one event code is handled: "4" removes the row with that id, "100" reloads the
        // list, and any other type copies the read, to-do and star flags into the matching row.
        when (event.code) {
            "email_delete_read_star_info" -> {
                val readStarDeleteEmailEventData = event.data as ReadStarDeleteEmailEventData
                val starDeleteType = readStarDeleteEmailEventData.starDeleteType
                if (starDeleteType == "4") { // 删除子项
                    // 更新列表的删除小项
                    var currentChangePosition = -1
                    // The scan runs over every row, and the last row with a matching id wins.
                    emailAdapter?.data?.forEachIndexed { index, entity ->
                        if (TextUtils.equals(entity.id, readStarDeleteEmailEventData.emailId)) {
                            currentChangePosition = index
                        }
                    }
                    // 有没有一样的
                    if (currentChangePosition > -1) {
                        emailAdapter?.removeAt(currentChangePosition)
                        // 如果没有数据了 显示空布局
                        showEmptyView()
                    }

                } else if (starDeleteType == "100") { // 刷新父层列表
                    mDataBinding.smartRefreshLayout.autoRefresh()
                } else { // 更新子项

                    var currentChangePosition = -1
                    emailAdapter?.data?.forEachIndexed { index, entity ->
                        if (TextUtils.equals(entity.id, readStarDeleteEmailEventData.emailId)) {
                            currentChangePosition = index
                        }
                    }
                    // 有没有一样的
                    if (currentChangePosition > -1) {
                        // 如果有，就进行刷新
                        emailAdapter?.run {
                            // The index comes from a scan of this same list, so it is within range
                            // here.
                            val emailBoxItemBean = data!![currentChangePosition]
                            emailBoxItemBean.let {
                                it.mailReadFlag =
                                    readStarDeleteEmailEventData.mailReadFlag
                                it.mailToDoFlag =
                                    readStarDeleteEmailEventData.mailToDoFlag
                                it.mailStarFlag =
                                    readStarDeleteEmailEventData.mailStarFlag
                                this.notifyItemChanged(currentChangePosition)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloading goes through autoRefresh, so the current keyword and the check on an empty keyword
     * apply.
     */
    override fun reLoad() {
        super.reLoad()
        // 刷新数据
        mDataBinding?.smartRefreshLayout?.autoRefresh()
    }

    /**
     * Returning true lets receiveEvent get bus events.
     */
    override fun useEventBus(): Boolean = true

    private fun showSearchData() {

        // Sends the current pageNo, pageSize and keyword.
        mViewModel.searchEmail(getEmailListParams())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back starts the exit transition and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row, so flags changed while another screen was on top show up.
        emailAdapter?.notifyDataSetChanged()
    }

}
