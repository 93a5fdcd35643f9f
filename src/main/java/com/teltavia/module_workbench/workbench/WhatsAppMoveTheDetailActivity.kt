/*
 * Shows a paged list of WhatsApp change records, lets the user open a record's chat content,
 * switch a record's read status or mark every record at once, and jump from a record to the clues
 * or customers linked to its WhatsApp account. Pull-to-refresh and load-more both build request
 * parameters from pageNo and the current filter and ask the view model for a page; the observers
 * in initObserver then fill the adapter and stop the spinners. A status change is written into the
 * row before the request, remembered in checkStatusItem and checkStatusOld, and put back if the
 * update fails. selectCurrentPosition and selectCurrentView carry the tapped row and view from the
 * click handler to the observers that react to the reply.
 */
package com.teltavia.module_workbench.workbench

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.WhatsAppMoveContentItem
import com.teltavia.common_core.bean.WhatsAppMoveCustomerData
import com.teltavia.common_core.bean.WhatsAppMoveDetailBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.popu.BasePopupWindow
import com.teltavia.common_core.dialog.popu.ListPopup
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.chat.dialog.ChatScreenDialog
import com.teltavia.module_workbench.R
import com.teltavia.module_workbench.adapter.WhatsAppMoveDetailAdapter
import com.teltavia.module_workbench.databinding.ActivityWhatsAppMoveTheDetailBinding
import com.teltavia.module_workbench.workbench.model.WhatsAppDetailViewModel

class WhatsAppMoveTheDetailActivity :
    BaseVmDbActivity<WhatsAppDetailViewModel, ActivityWhatsAppMoveTheDetailBinding>() {
    /**
     * Filter returned by the filter screen; while it is null, no filter parameters are added to
     * the list request.
     */
    private var filterItem: CrmFilterBean? = null

    var mAdapter: WhatsAppMoveDetailAdapter? = null
    /**
     * Row index that a successful status update refreshes; a negative value, set to -10 by
     * mark-all, makes the reply show a toast and reload the whole list instead.
     */
    var selectCurrentPosition = 0
    /**
     * Anchor for the clue and customer popup, saved when the source label is tapped and read later
     * in showPopup.
     */
    var selectCurrentView: View? = null
    /**
     * 1-based page number to request next; refresh resets it to 1 and load-more increments it
     * before the request is built.
     */
    var pageNo = 1
    private var pageSize = 20
    /**
     * Maximum height of the chat content dialog, computed in initView.
     */
    private var dialogHeight = 0
    /**
     * Row whose status was changed before the server confirmed it, together with its previous
     * value, so a failed update can restore it.
     */
    private var checkStatusItem: WhatsAppMoveDetailBean? = null
    private var checkStatusOld: String? = null
    /**
     * True while no same-account lookup is in flight; a tap clears it and the lookup's onComplete
     * sets it back, so repeated taps send no duplicate requests.
     */
    var isSuccessPopWindowFlag = true
    private val TO_FILTER_RETUEST_CODE = 100//筛选
    /**
     * Filter parameters go in first, so the fixed keys below overwrite any filter entry with the
     * same name; for example, pageNo 3 sends page "3" and size "20".
     */
    private fun getMoveListParams(): MutableMap<String, Any> {
        val params = ArrayMap<String, Any>()
        filterItem?.let {
            params.putAll(mViewModel.filterParams(it))
        }
        // An empty orgId is sent when no user info is loaded.
        params["orgId"] = MarketingUserManager.instance.userInfo?.orgId ?: ""
        params["direction"] = "desc"
        params["page"] = pageNo.toString()
        params["size"] = pageSize.toString()
        return params
    }

    private fun initAdapter() {
        mAdapter = WhatsAppMoveDetailAdapter()
        mDataBinding?.apply {
            val manager = LinearLayoutManager(this@WhatsAppMoveTheDetailActivity)
            manager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = manager
            recyclerView.adapter = mAdapter
            // 设置上拉加载更多和下拉刷新
            smartRefreshLayout.setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                // The page is advanced before the parameters are built, so the request asks for
                // the next page; a failed load-more gives the page back in onComplete.
                override fun onLoadMore(refreshLayout: RefreshLayout) {//加载更多
                    pageNo += 1
                    mViewModel.getChangeDetailList(getMoveListParams())
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {//刷新
                    pageNo = 1
                    mViewModel.getChangeDetailList(getMoveListParams())
                }
            })
            // 自动刷新
            smartRefreshLayout.autoRefresh()
        }

        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            selectCurrentPosition = position
            // The item can be null here, so every field read below falls back through a safe call.
            val item = mAdapter?.data?.get(position)

            when (view.id) {
                R.id.tv_status1 -> {//来源
                    if (isSuccessPopWindowFlag) {
                        isSuccessPopWindowFlag = false
                        val map = ArrayMap<String, String>()
                        map["whatsapp"] = item?.whatsappAccount ?: ""
                        map["form-data"] = "form-data"
                        // The lookup reply arrives in getSameListByWhatsappData, which opens the
                        // popup under the view saved just below.
                        mViewModel.getSameListByWhatsapp(map)
                        selectCurrentView = view
                    }
                }

                R.id.tv_content_info -> {//跳转内容详情
                    val bundle = Bundle()
                    // chatId is preferred as the chat account; whatsappAccount is used when chatId
                    // is null or empty.
                    if (!TextUtils.isEmpty(item?.chatId)){
                        bundle.putString("chatWaAccount", item?.chatId)
                    } else{
                        bundle.putString("chatWaAccount", item?.whatsappAccount)
                    }
                    bundle.putString("baseMessageId", item?.changeMessageId)
                    bundle.putString("userBindWaAccount", item?.userBindWaAccount)
                    // Change types "2", "3" and "4" set the message type; type "1" and any other
                    // value leave it unset.
                    when(item?.changeType){
                        "1"->{
                        }
                        "2"->{
                            bundle.putString("mMessageType","WHATSAPP_MOVE_DETAIL")
                        }
                        "3"->{
                            bundle.putString("mMessageType","WHATSAPP_MOVE_DETAIL")
                        }
                        "4"->{
                            bundle.putString("mMessageType","WHATSAPP_MOVE_DETAIL")
                        }
                    }
                    bundle.putString("title", item?.whatsappName)
                    // The dialog spans the full width, sits at the bottom and is capped at
                    // dialogHeight.
                    ChatScreenDialog(this, this, bundle)
                        .setWidth(1f)
                        .setMaxHeight(dialogHeight)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                    BuriedPoint.event(
                        "whatsAppMoveDetail",
                        "WhatsApp异动明细列表-内容详情"
                    )
                    // Opening the content of a row whose status is "2" switches it to "1" through
                    // isCheckStatus, the same as tapping its read toggle.
                    if (TextUtils.equals(item?.checkStatus, "2")) {
                        isCheckStatus(item)
                    }

                }

                R.id.tv_is_read -> {//取消订阅 标为已读
                    isCheckStatus(item)
                }
            }
        }
    }

    private fun initListeners() {
        mDataBinding?.run {
            topBar.iv_right.setOnClickListener {
                RouterUtil.launchCrmFilterActivity(
                    this@WhatsAppMoveTheDetailActivity,
                    "201",
                    filterItem,
                    TO_FILTER_RETUEST_CODE
                )
            }

            topBar.iv_right_two.setOnClickListener {//标记全部已读
                // A negative position marks the bulk request, so the success observer reloads the
                // list rather than notifying a single row.
                selectCurrentPosition = -10

                val orgId = MarketingUserManager.instance.userInfo?.orgId ?: ""
                val idList = ArrayList<String>()
                // The bulk request sends an empty id list, an empty checkStatus and isAll set to
                // true instead of naming rows.
                val map = ArrayMap<String, Any>().apply {
                    put("idList", idList)
                    put("checkStatus", "")
                    put("isAll", true)
                    put("orgId", orgId)
                }
                mViewModel.updateCheckStatus(map)
            }
        }
    }

    /**
     * Switches one row between "1" and "2": "1" becomes "2", and any other value, null included,
     * becomes "1". The new value is written into the bean before the request, so notifyItemChanged
     * shows it on success, and the old value is kept for the rollback in the update observer.
     */
    private fun isCheckStatus(item: WhatsAppMoveDetailBean?) {
        val idList = ArrayList<String>().apply {
            // A null item still sends a one-entry id list holding an empty string.
            add(item?.id ?: "")
        }
        val checkStatus = if (TextUtils.equals(item?.checkStatus, "1")) {
            "2"
        } else {
            "1"
        }
        checkStatusItem = item
        checkStatusOld = item?.checkStatus
        item?.checkStatus = checkStatus
        val map = ArrayMap<String, Any>().apply {
            put("idList", idList)
            put("checkStatus", checkStatus)
            put("isAll", false)
            put("orgId", item?.orgId ?: "")
        }
        mViewModel.updateCheckStatus(map)

        BuriedPoint.event(
            "whatsAppMoveDetail",
            "WhatsApp异动明细列表-是否取消订阅"
        )
    }

    private fun showPopup(data: WhatsAppMoveCustomerData?) {
        // The merged entries are tagged by mType; only "clue" and "inquiry" entries get a label or
        // a click target below.
        val list =
            mViewModel.mergeWhatsAppMoveData(data)
        ListPopup.Builder(this, object : ListPopup.OnListener<WhatsAppMoveContentItem> {
            override fun showView(
                textView: TextView?,
                viewGroup: LinearLayout?,
                item: WhatsAppMoveContentItem?
            ) {
                viewGroup?.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                val padding = DensityUtil.dp2px(15f)
                viewGroup?.setPadding(padding, 0, padding, 0)

                // Entries with any other mType keep whatever text the row already had.
                if (item?.mType == "clue") {
                    textView?.text = "${resStr(R.string.clue)}:${item?.a1009 ?: ""}"
                } else if (item?.mType == "inquiry") {
                    textView?.text = "${resStr(R.string.customer)}:${item?.companyName ?: ""}"
                }
            }

            override fun onSelected(
                cusPopupWindow: BasePopupWindow?,
                position: Int,
                item: WhatsAppMoveContentItem?
            ) {
                // A clue entry opens the clue screen by its id, and an inquiry entry opens the
                // customer screen by its companyId.
                if (item?.mType == "clue") { //跳转线索详情
                    val bundle = Bundle()
                    bundle.putString("clueId", item.id)
                    RouterUtil.launchClueInfoActivity(
                        this@WhatsAppMoveTheDetailActivity,
                        bundle,
                        0
                    )

                    BuriedPoint.event(
                        "whatsAppMoveDetail",
                        "WhatsApp异动明细列表-跳转至线索"
                    )
                } else if (item?.mType == "inquiry") { //跳转客户详情
                    RouterUtil.launchCustomerInfoActivity(
                        item.companyId,
                        0
                    )

                    BuriedPoint.event(
                        "whatsAppMoveDetail",
                        "WhatsApp异动明细列表-跳转至客户"
                    )
                }
            }
        }, 5)
            .setList(list)
            .setBackgroundDimAmount(0.45f)
            .setYOffset(-DensityUtil.dp2px(8f))
            .setXOffset(-DensityUtil.dp2px(170f))
            .setWidth(DensityUtil.dp2px(240f))
            .showAsDropDown(selectCurrentView)


    }


    override fun getLayoutId(): Int {
        return R.layout.activity_whats_app_move_the_detail
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getChangeDetailListData.observeState(this) {
            onFailed {
                // A failed first page clears the list and shows the empty view; a failed later
                // page keeps the loaded rows.
                if (pageNo == 1) {
                    mAdapter?.setNewInstance(mutableListOf())
                    mAdapter?.setEmptyView(MarketIngEmptyView(this@WhatsAppMoveTheDetailActivity))
                }
            }
            onSuccess {
                it?.let { data ->
                    val list = data.list
                    //非正常条数
                    if (list == null || list.size < data.pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    //第一页
                    if (data.pageNo == 1) {
                        // The first page replaces the adapter contents, and later pages are
                        // appended after the rows already shown.
                        mAdapter?.setNewInstance(list)
                        if (list.isNullOrEmpty()) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@WhatsAppMoveTheDetailActivity))
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mAdapter?.addData(list)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }
            onComplete {
                // This uses the activity's pageNo, not the response, so the spinner stops even
                // when the request failed. A failed load-more (server failure or network error)
                // gives its page back, so the next load-more asks for it again.
                if (pageNo == 1) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                    if (it !is ApiSuccessResponse<*>) pageNo -= 1
                }
            }
        }

        mViewModel.getSameListByWhatsappData.observeState(this) {
            onSuccess {
                // The popup appears only on success, while onComplete re-enables taps whether the
                // lookup succeeded or failed.
                showPopup(it)
            }
            onComplete {
                isSuccessPopWindowFlag = true
            }
        }

        mViewModel.updateCheckStatusData.observeState(this) {
            onComplete {
                // A failed update (server failure or network error) puts the item's old status back.
                if (it !is ApiSuccessResponse<*>) checkStatusItem?.checkStatus = checkStatusOld
                checkStatusItem = null
            }
            onSuccess {
                if (selectCurrentPosition < 0) {
                    ToastUtils.show(resStr(R.string.successful_operation))
                    mDataBinding.smartRefreshLayout.autoRefresh()
                } else {
                    mAdapter?.notifyItemChanged(selectCurrentPosition)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Screen height minus 45dp becomes the chat dialog's maximum height.
        dialogHeight = ArmsUtil.getScreenHeight(this) - DensityUtil.dp2px(45f)
        initAdapter()
        initListeners()
    }


    /**
     * Only delegates to the base class.
     */
    override fun reLoad() {
        super.reLoad()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A filter screen that returns no intent leaves the current filter and list unchanged.
        if (intent == null) return
        if (requestCode == TO_FILTER_RETUEST_CODE && resultCode == RESULT_OK) {
            filterItem =
                intent.getSerializableExtra("filterItem") as CrmFilterBean
            // autoRefresh runs onRefresh, which resets pageNo to 1 and requests the first page
            // with the new filter.
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }
}
