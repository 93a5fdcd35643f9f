/*
 * Shows one Facebook Leads form entry and lets the user act on it. initData asks the view model
 * for the permission menu and the entry's details by id, and the observers in initObserver turn
 * each result into screen state: the sectioned field list, remark, create time and status label.
 * They also fill the fields currentPagerData, list, status and recordInputContent, which the click
 * handlers read later. The status code decides what the top-right button does: open the clue page,
 * open the customer page after a permission check, or show a menu to create a customer or clue or
 * edit the remark. onResume and reLoad call autoRefresh, which fires the refresh listener set in
 * initListeners, so the entry reloads each time the screen comes back to the foreground.
 */
package com.teltavia.module_customer.leads

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.ChatInfoMoreBean
import com.teltavia.common_core.bean.FbLeadsFormInfoData
import com.teltavia.common_core.bean.LeaveMessage
import com.teltavia.common_core.bean.MarketingMenu
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.dialog.BaseStyle1Dialog
import com.teltavia.common_core.marketing.permissions.FunctionPermissions
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.sectionrecyclerview.PowerGroupListener
import com.teltavia.common_core.widget.sectionrecyclerview.SectionDecoration
import com.teltavia.common_im.chat.dialog.ChatInfoRemarkDialog
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FormInfoAdapter
import com.teltavia.module_customer.databinding.ActivityFaceBookLeadsInfoBinding
import com.teltavia.module_customer.dialog.LeaveMessageInfoMoreDialog
import com.teltavia.module_customer.dialog.ShowSingleSelectDialog
import com.teltavia.module_customer.leads.model.FaceBookLeadsViewModel

/**
 * ARouter path under which other modules open this screen; the caller passes the entry in a bundle
 * extra named "fbLeadsInfo".
 */
@Route(path = "/module_customer/FacebookLeadsInfoActivity")
class FaceBookLeadsInfoActivity :
    BaseVmDbActivity<FaceBookLeadsViewModel, ActivityFaceBookLeadsInfoBinding>() {

    /**
     * Last loaded entry, null until the first successful load. The right-button handlers and both
     * permission-result observers read isHighSeas, clueId and companyId from it, and use "" when
     * it is still null.
     */
    private var currentPagerData: FbLeadsFormInfoData? = null
    /**
     * Rows built from the loaded entry; the sticky-header decoration reads it by adapter position
     * to name each group.
     */
    private var list: MutableList<LeaveMessage>? = null
    private var adapter: FormInfoAdapter? = null
    /**
     * Entry id from the intent bundle, or "" when the bundle or key is missing; it is the key for
     * the detail, status and remark requests and is sent as formId when creating a clue.
     */
    private var id: String = ""
    /**
     * Visitor id passed on when a customer or clue is created from this entry.
     */
    private var leadsId: String = ""
    /**
     * Status code of the entry as a string, such as "101" for clue or "102" for customer. It
     * drives the right-button action, the status label and the extra returned to the caller.
     */
    private var status: String = ""
    private var pendingStatus: String = ""

    private var isFirstInitView = true

    /*
     * 处理回调
     */
    private val handler = Handler()

    /**
     * Request code for the new-customer screen; an OK result for it marks this entry as a
     * customer.
     */
    private val addCompanyRequestCode = 100

    /**
     * Request code for the new-clue screen; an OK result for it reloads the entry after a delay.
     */
    private val addClueRequestCode = 101

    /**
     * Current remark text, kept as "" when the server remark is empty or "-". It prefills the
     * remark dialog, fills the full-remark dialog and is redrawn after a remark update.
     */
    private var recordInputContent: String = ""

    /**
     * Runs at start-up, on pull-to-refresh, after a status refresh succeeds and 1500 ms after a
     * clue is created; each run re-requests both the menu and the details.
     */
    override fun initData() {
        super.initData()
        mViewModel.getMenu()
        val map = getLeaveMessageParams()
        mViewModel.getLeadsInfo(map)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_face_book_leads_info
    }

    /**
     * Both ids fall back to "" when the "fbLeadsInfo" bundle or its keys are absent, so later
     * requests are still sent, with an empty id.
     */
    override fun initIntentData(arguments: Bundle?) {
        super.initIntentData(arguments)
        val bundle = intent.getBundleExtra("fbLeadsInfo")
        id = bundle?.getString("id") ?: ""
        leadsId = bundle?.getString("leadsId") ?: ""
    }

    private fun getLeaveMessageParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        map["id"] = id
        return map
    }

    /**
     * The right icon starts hidden and only becomes visible once the more-button permission
     * request succeeds.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        mDataBinding?.topBar?.run {
            iv_right.visibility = View.GONE
        }
        initAdapter()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mDataBinding?.let { mDataBinding ->
            adapter = FormInfoAdapter()
            mDataBinding.recyclerView.apply {

                addItemDecoration(
                    LineItemDecoration(
                        this@FaceBookLeadsInfoActivity
                    )
                )
                // The sticky-header decoration reads list lazily per position, so it can be
                // attached before any data has loaded.
                addItemDecoration(showDecoration())
                // The qualified name is needed because inside apply a bare adapter would mean the
                // RecyclerView's own adapter property.
                adapter = this@FaceBookLeadsInfoActivity.adapter
            }

        }

    }

    private fun initListeners() {
        mDataBinding?.run {

            // The matching finishRefresh is called in the details observer's onComplete, so the
            // spinner stops on both success and failure.
            smartRefreshLayout.setOnRefreshListener { initData() }
            // The result is set before finish so the caller receives the current status code.
            topBar.iv_finish.setOnClickListener {//返回键
                resultBackData()
                finish()
            }

            topBar.iv_right.setOnClickListener {
                onRightClick()
            }

            tvLeaveMessageMore.setOnClickListener {
                //查看更多备注
                showTipsDialog()
            }
            tvStatus.setOnClickListener {
                onStatusClick()
            }

        }
    }

    /**
     * For clue or customer status, first runs a local permission check that shows the given
     * message when denied; if it passes, it asks the server about access to that record. The
     * progress shown here is hidden in the matching result observer, or right away when the local
     * check fails. Example: status "102" with isHighSeas "0" runs crmCustomer and then sends
     * companyId to isHaveAuthorityByCompanyId.
     */
    private fun onRightClick() {
        when (status) {
            "101" -> {//去线索管理
                showProgress()
                // TextUtils.equals accepts null, so an entry whose isHighSeas is missing takes the
                // ordinary clue branch.
                if (TextUtils.equals(
                        currentPagerData?.isHighSeas,
                        "1"
                    )
                    /*线索高级*/
                ) {
                    if (FunctionPermissions.crmCommonClue(resStr(R.string.no_have_permission_see_high_seas_clue_page_please_contact_your_administrator_to_open_it))) {
                        val param: MutableMap<String, Any> = ArrayMap()
                        param["clueId"] = currentPagerData?.clueId ?: ""
                        param["isOnlyJudgeSaleId"] = true
                        param["form-data"] = "form-data"
                        mViewModel.isHaveAuthorityByClueId(param)
                    } else {
                        hideProgress()
                    }

                } else {
                    if (FunctionPermissions.crmClue(resStr(R.string.no_have_permission_see_clue_management_page_please_contact_your_administrator_to_open_it))) {
                        val param: MutableMap<String, Any> = ArrayMap()
                        param["clueId"] = currentPagerData?.clueId ?: ""
                        param["isOnlyJudgeSaleId"] = true
                        param["form-data"] = "form-data"
                        mViewModel.isHaveAuthorityByClueId(param)
                    } else {
                        hideProgress()
                    }

                }
            }
            "102" -> {//去客户管理

                showProgress()

                if (TextUtils.equals(
                        currentPagerData?.isHighSeas,
                        "1"
                    )
                    /*客户高级*/
                ) {
                    if (FunctionPermissions.crmCommonCustomer(resStr(R.string.no_have_permission_see_high_seas_management_page_please_contact_your_administrator_to_open_it))) {
                        val param: MutableMap<String, String> = ArrayMap()
                        param["companyId"] = currentPagerData?.companyId ?: ""
                        param["form-data"] = "form-data"
                        mViewModel.isHaveAuthorityByCompanyId(param)
                    } else {
                        hideProgress()
                    }

                } else {
                    if (FunctionPermissions.crmCustomer(resStr(R.string.no_have_permission_see_customer_management_page_please_contact_your_administrator_to_open_it))) {
                        val param: MutableMap<String, String> = ArrayMap()
                        param["companyId"] = currentPagerData?.companyId ?: ""
                        param["form-data"] = "form-data"
                        mViewModel.isHaveAuthorityByCompanyId(param)
                    } else {
                        hideProgress()
                    }
                }
            }
            else -> {//更多按钮
                // Any other code, including "" before the first load, opens the create/remark menu
                // instead of navigating.
                showChatMoreDialog()
            }
        }
    }

    /**
     * The status label is disabled when the status is clue or customer, so this only runs for the
     * other codes. The dialog preselects the current status by its display name.
     */
    private fun onStatusClick() {
        val bundle = Bundle()
        val name = showLeaveStatusName()
        bundle.putString("title", "修改Leads状态")
        bundle.putString("selectName", name)
        bundle.putString("selectType", "leaveMessage")
        val dialog =
            ShowSingleSelectDialog(this, bundle, object : ShowSingleSelectDialog.SelectCurrentListener {
                override fun resultCurrentItem(item: PublicAttrBean) {
                    // The new code is held aside and only becomes the field's value once the
                    // update request succeeds. If the request fails, the field keeps the old code.
                    pendingStatus = "${item.attrId}"
                    val params = ArrayMap<String, String>()
                    params["id"] = id
                    params["status"] = pendingStatus
                    mViewModel.updateColumnValueStatus(params)
                }
            })
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    override fun initObserver() {
        // Handles the detail response; onComplete runs whether or not the request succeeded.
        mViewModel.laveMessageInfoData.observeState(this) {
            onComplete {//完成
                mDataBinding?.smartRefreshLayout?.finishRefresh()
            }
            onSuccess { data ->

                mDataBinding?.run {

                    data?.let {
                        currentPagerData = it
                        // Field rows come from merging the entry's demand keys with its lead form
                        // values.
                        list = mViewModel.changeFormToMyList(it.demandKeyDtos, it.fbLeadsDtos)
                        list?.let { keyAttrList ->
                            adapter?.setNewInstance(keyAttrList)
                            // The empty view is set only when the new list is empty; the adapter
                            // is first given the list so old rows are cleared.
                            if (keyAttrList.isEmpty()) {
                                adapter?.setEmptyView(MarketIngEmptyView(this@FaceBookLeadsInfoActivity))
                            }
                        }
                        tvLeaveName.text = it.visitorName?.toGang() ?: "".toGang()
                        val startName = resStr(R.string.remark) + "："
                        toSpannable(startName, tvLeaveBz, it.remark)
                        // An empty remark or a lone "-" counts as no remark: the "more" link is
                        // hidden and the stored text is cleared.
                        if (TextUtils.isEmpty(it.remark) || TextUtils.equals(it.remark, "-")) {
                            recordInputContent = ""
                            tvLeaveMessageMore.visibility = View.GONE
                        } else {
                            tvLeaveMessageMore.visibility = View.VISIBLE
                            recordInputContent = it.remark
                        }

                        val sourceStartName =
                            resStr(R.string.home_filter_create_time) + "："
                        toSpannable(sourceStartName, tvLeaveStartTime, it.createTime)

                        // 线索还是客户跳转相关
                        status = it.status.toString()
                        val statusName = showLeaveStatusName()
                        // Asked for on every load; its success is what makes the right icon
                        // visible.
                        mViewModel.getMoreBtnDialog()
                        tvStatus.text = statusName
                        // Clue and customer statuses lock the status label and switch the right
                        // icon to a detail icon. Every other code unlocks the label and shows the
                        // more icon.
                        when (status) {
                            "101" -> {
                                topBar.iv_right.setImageResource(R.drawable.icon_detail_clue)
                                tvStatus.isSelected = true
                                tvStatus.isEnabled = false
                            }
                            "102" -> {
                                topBar.iv_right.setImageResource(R.drawable.icon_detail_client)
                                tvStatus.isSelected = true
                                tvStatus.isEnabled = false
                            }
                            else -> {
                                tvStatus.isSelected = false
                                tvStatus.isEnabled = true
                                topBar.iv_right.setImageResource(R.drawable.chat_more)
                            }
                        }

                    }
                }
            }

        }

        // Only a successful result stores the permission attributes and shows the right icon; the
        // failure callback is empty, so the icon stays hidden.
        mViewModel.moreDialogBtnData?.observe(this) {
            it.isResult({
                it.data?.let { data ->
                    MarketingUserManager.getInstance().setPermissionsAttribute(data)
                    mDataBinding?.topBar?.iv_right?.visibility = View.VISIBLE
                }
            }, {})
        }


        // recordInputContent already holds the new text, set when the dialog was confirmed, so
        // success only has to redraw from it. On failure the label is left unchanged.
        mViewModel.changeNoteData.observeState(this) {
            onSuccess {
                if (TextUtils.isEmpty(recordInputContent) || TextUtils.equals(
                        recordInputContent,
                        "-"
                    )
                ) {
                    mDataBinding?.tvLeaveMessageMore?.visibility = View.GONE
                } else {
                    mDataBinding?.tvLeaveMessageMore?.visibility = View.VISIBLE
                }
                val startName = resStr(R.string.remark) + "："
                mDataBinding?.let { toSpannable(startName, it.tvLeaveBz, recordInputContent) }
            }
        }

        // Only after the server accepts the change does the pending code become the status and the
        // label get redrawn.
        mViewModel.updateColumnValueStatusData.observeState(this) {
            onSuccess {
                status = pendingStatus
                mDataBinding?.tvStatus?.text = showLeaveStatusName()
            }
        }

        //更新状态成功的时候去刷新一下
        mViewModel.refreshColumnValueStatusData.observeState(this) {
            // This request is sent from onActivityResult after a customer is created, so a success
            // reloads the whole entry.
            onSuccess {
                initData()
            }
        }

        //  判断公司权限
        mViewModel.getHaveAuthorityByCompanyIdData.observeState(this) {
            // onComplete runs on both success and failure, which pairs hideProgress with the
            // showProgress in onRightClick. A null result becomes the string "null", so anything
            // other than "1" or "2" shows the no-permission toast.
            onComplete {
                hideProgress()
                val result = it?.data.toString()
                if (result == "1" || result == "2") {
                    RouterUtil.launchCustomerInfoActivity(
                        currentPagerData?.companyId ?: "",
                        0
                    )
                } else {
                    ToastUtils.show(resStr(R.string.no_permission_view_this_customer))
                }
            }
        }

        // 判断线索权限
        mViewModel.getHaveAuthorityByClueIdData.observeState(this) {
            // Same rule as the company check: "1" or "2" opens the clue page with its clueId, and
            // any other value, including a failed request, shows the toast.
            onComplete {
                hideProgress()
                val result = it?.data.toString()
                if (result == "1" || result == "2") {//线索
                    val bundle = Bundle()
                    bundle.putString("clueId", currentPagerData?.clueId ?: "")
                    RouterUtil.launchClueInfoActivity(
                        this@FaceBookLeadsInfoActivity, bundle,
                        0
                    )
                } else {
                    ToastUtils.show(resStr(R.string.no_permission_view_this_clue))
                }
            }
        }

        mViewModel.getMenuData.observeState(this) {
            // A missing menu list leaves the stored permission menu untouched.
            onComplete {
                it?.data?.menuList?.let { menuList ->
                    MarketingUserManager.getInstance().setPermissionsMenu(menuList as MutableList<MarketingMenu>)
                }
            }
        }

    }

    /**
     * 根据Leads的状态显示 更多按钮的显示逻辑
     */
    private fun showChatMoreDialog() {
        // The menu is shown before its listener is attached. Its item codes map to actions: "10"
        // creates a customer, "0" edits the remark and "9" creates a clue.
        val chatMoreDialog = LeaveMessageInfoMoreDialog()
        chatMoreDialog.show(supportFragmentManager, "LeaveMessageInfoMoreDialog")
        chatMoreDialog.setOnSelectListener(object :
            LeaveMessageInfoMoreDialog.SelectCurrentPosition {
            override fun resultCurrentPosition(item: ChatInfoMoreBean) {
                when (item.visitorStatus) {
                    "10" -> {
                        // Opened for a result so that onActivityResult can mark this entry as a
                        // customer once the form is submitted.
                        RouterUtil.launchNewAddCustomerActivityOnResult(
                            this@FaceBookLeadsInfoActivity, "8",
                            leadsId, id, "Facebook Leads",
                            "",
                            addCompanyRequestCode
                        )
                        BuriedPoint.event("addCustomer", "工作台新建客户")
                    }
                    "0" -> {
                        showRemarkDialog()
                    }
                    "9" -> {
                        // Bundle read by the new-clue screen; it carries this entry's visitor and
                        // form ids so the new clue is linked to them.
                        val bundle = Bundle()
                        bundle.putString("isAddClue", "3")
                        bundle.putString("visitorid", leadsId)
                        //渠道来源名称
                        bundle.putString("sourceWay", "Facebook Leads")
                        //渠道链接，无则传空字符串
                        bundle.putString("sourceUrl", "")
                        bundle.putString("source", "5")
                        bundle.putString("formId", id)
                        RouterUtil.launchNewAddClueActivity(
                            this@FaceBookLeadsInfoActivity,
                            bundle,
                            addClueRequestCode
                        )
                        BuriedPoint.event("addClue", "工作台新建线索")
                    }
                }
                // The menu closes after any choice, including an unrecognised code that triggers
                // nothing.
                chatMoreDialog.dismiss()
            }
        })
    }

    /**
     * 显示吸顶
     */
    private fun showDecoration(): RecyclerView.ItemDecoration = SectionDecoration.Builder.init(object : PowerGroupListener {
        // Positions outside the current list give an empty name, so no index error occurs while
        // the list is being replaced.
        override fun getGroupName(position: Int): String {
            return list?.let {
                if (position < 0 || it.size <= position) {
                    //这行代码需要判断数据源是否做了数据变化 容易出现crash
                    ""
                } else {
                    it[position].customName

                }

            } ?: ""
        }

        override fun getGroupView(position: Int): View? {
            return list?.let {
                // This return leaves getGroupView with no header view, because let is inline; a
                // null list also yields null.
                if (position < 0 || it.size <= position) return null
                layoutInflater.inflate(R.layout.item_customer_info_show_title_view, null, false)
                    .apply {
                        findViewById<TextView>(R.id.tv_info_name).text = it[position].customName
                    }
            }
        }

    }).setGroupHeight(DensityUtil.dp2px(40f)).build()

    /**
     * 判断状态处理返回的数据监听
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful new-customer result sets the status to "102" locally and sends it to the
        // server; the refresh observer then reloads. A successful new-clue result only reloads,
        // 1500 ms later, through the handler.
        super.onActivityResult(requestCode, resultCode, data)
        isFirstInitView = false
        if (requestCode == addCompanyRequestCode && resultCode == Activity.RESULT_OK) {
            //说明提交过了  转换成客户
            status = "102"
            val params = ArrayMap<String, String>()
            params["id"] = id
            params["status"] = status
            mViewModel.refreshColumnValueStatus(params)
        } else if (requestCode == addClueRequestCode && resultCode == Activity.RESULT_OK) {
            handler.postDelayed({
                initData()
            }, 1500)
        }
    }

    /**
     * autoRefresh fires the refresh listener, which calls initData.
     */
    override fun reLoad() {
        super.reLoad()
        mDataBinding?.smartRefreshLayout?.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed reload so initData cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }


    override fun onResume() {
        super.onResume()
        mDataBinding?.smartRefreshLayout?.autoRefresh()
    }

    /**
     * 返回的数据处理
     */
    private fun resultBackData() {
        // The same result is set from both the toolbar back arrow and the hardware back key.
        val intent = Intent()
        intent.putExtra("status", status)
        setResult(RESULT_OK, intent)
    }


    /**
     * The result is only set here; the call to super still handles the back key normally.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            resultBackData()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 来源生成
     */
    fun toSpannable(name: String, view: TextView, title: String?) {
        var value = title
        if (value.isNullOrEmpty()) {
            value = resources.getString(R.string.default_gang)
        }
        val spannableBuilder = SpannableBuilder.create(this)
        view.text = spannableBuilder.append(name, R.dimen.sp_12, R.color.clo_60000000)
            .append(value, R.dimen.sp_12, R.color.clo_90000000).build()
    }

    /*
* 根据id 显示状态名称
*/
    private fun showLeaveStatusName(): String {
        // The local copy only shadows the field with the same value. A code not listed, such as ""
        // before loading, gives an empty name; for example "103" gives the secondary_consultation
        // string.
        var name = ""
        var status: String = status
        when (status) {
            "100" -> name = resStr(R.string.irrespective_of)
            "1" -> name = resStr(R.string.untreated)
            "101" -> name = resStr(R.string.clue)
            "102" -> name = resStr(R.string.customer)
            "103" -> name = resStr(R.string.secondary_consultation)
        }
        return name
    }

    /**
     * 显示备注输入框
     */
    private fun showRemarkDialog() {
        // The dialog is prefilled with the current remark. Only the confirm callback,
        // onSelectListener, stores the new text and sends it.
        val noticeMsgInputDialog = ChatInfoRemarkDialog(this, recordInputContent)
        noticeMsgInputDialog.setGravity(Gravity.BOTTOM).show()
        noticeMsgInputDialog.setOnClickSelectListener(object :
            ChatInfoRemarkDialog.OnClickSelectListener {
            override fun inputTextStr(str: String) {

            }

            override fun onSelectListener(str: String) {
                // Stored before the request so that the changeNote success observer can redraw the
                // label from it.
                recordInputContent = str
                val params = ArrayMap<String, String>()
                params["id"] = id
                params["remark"] = str
                mViewModel.changeNote(params)
                noticeMsgInputDialog.dismiss()
            }

        })
    }

    // 备注查看dialog
    private fun showTipsDialog() {
        // A plain dialog with no child layout, showing the full remark as its message at a width
        // factor of 0.8.
        object : BaseStyle1Dialog(this) {
            override fun initChildView(view: View?) {

            }

            override fun getChildInflater(): Int = 0
        }.also {
            it.setWidth(.8f)
            it.show()
            it.setMessage(recordInputContent)
        }
    }
}
