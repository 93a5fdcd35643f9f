/*
 * Shows one tab of paged WhatsApp chat filter results and opens the chat screen for a tapped row.
 * initView reads the filter and account type from the bundle, sets up the adapter and then the
 * refresh listeners, whose first auto refresh sends the first request. Each refresh or load-more
 * gesture sets the shared pageNo and calls getData, which builds the request map and asks
 * ChatViewModel for results. The observer stamps the rows, pushes label counts to the host
 * activity, and replaces or appends list data depending on pageNo. onComplete then closes
 * whichever indicator is running.
 */
package com.teltavia.module_chat.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_chat.R
import com.teltavia.module_chat.adapter.WhatsAppFilterResultAdapter
import com.teltavia.module_chat.databinding.FragmentWhatsappFilterResultBinding
import com.teltavia.module_chat.model.ChatViewModel
import com.teltavia.module_chat.ui.WhatsAppFilterResultActivity

class WhatsAppFilterResultFragment(
    var bundle:Bundle?,
    var titleBean: WhatsAppFilterResultActivity.TabTitle
) : BaseVmDbFragment<ChatViewModel, FragmentWhatsappFilterResultBinding>() {

    var mAdapter: WhatsAppFilterResultAdapter? = null
    private var selectFilter: CrmFilterBean? = null
    /**
     * Page requested by the last refresh or load-more: refresh resets it to 1, load-more
     * increments it, and the observer reads it to choose between replacing and appending.
     */
    var pageNo = 1
    var pageSize = 20
    /**
     * Filter conditions derived once from the bundle's filter item and merged into every request
     * built by getData.
     */
    private var maps: MutableMap<String, Any> = ArrayMap()
    private var whatsAppAccountType:String = ""


    override fun isUserFragmentOwner(): Boolean {
        return true
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.whatsAppFilterResultData?.observeState(this) {
            onSuccess {
                it?.let { it1 ->
                    val currentTimeMillis = System.currentTimeMillis()
                    it1.content?.forEach {
                        // In tabs whose searchType is "2", each row is marked with mCustomerType
                        // "1" before it reaches the adapter.
                        if (TextUtils.equals(titleBean.searchType, "2")) {
                            it.mCustomerType = "1"
                        }
                        it.recordListRefreshTime = currentTimeMillis
                    }
                    // Each label count goes to the host activity so it can update its tab titles;
                    // nothing is sent when the fragment sits in another activity.
                    it1.labelNumber?.forEach {
                        if (requireActivity() is WhatsAppFilterResultActivity) {
                            val activity = requireActivity() as WhatsAppFilterResultActivity
                            activity.changeTabNumber(it)
                        }
                    }
                    // A short page marks the end of the list: with pageSize 20, a page of 12 rows
                    // (or no content) disables further load-more.
                    if ((it1.content?.size
                            ?: 0) < pageSize
                    ) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Page 1 replaces the list and shows the empty view when it has no rows, while
                    // later pages are appended.
                    if (pageNo == 1) {
                        mAdapter?.setNewInstance(it1.content?.toMutableList())
                        if (it1.content == null || it1.content?.isEmpty() == true) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(requireActivity()))
                        }
                    } else {
                        it1.content?.let { it2 ->
                            mAdapter?.addData(
                                it2
                            )
                        }
                    }
                }
            }
            onComplete {
                // pageNo tells which gesture started the request, so only the matching refresh or
                // load-more indicator is finished. A failed load-more gives its page back, so the
                // next load-more asks for it again.
                if (pageNo == 1) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                    if (it !is ApiSuccessResponse<*>) pageNo--
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_whatsapp_filter_result
    }

    override fun initView() {
        super.initView()
        initParams()
        initAdapter()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored; the requestCode is not checked, so any child result
        // carrying type -1 reloads the list.
        if (data == null) {
            return
        }
        val intExtra = data.getIntExtra("type", 0)
        if (intExtra == -1) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    override fun reLoad() {
        super.reLoad()
        // autoRefresh triggers onRefresh, which resets pageNo to 1 before fetching.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo += 1
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                getData()
            }
        })
        // Runs after initParams and initAdapter, so the first request already carries the filter
        // conditions and lands in a ready adapter.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    private fun initParams() {
        maps.clear()
        // When no filter item is in the bundle, selectFilter stays null, no conditions are added
        // and getData sends an empty userBindWaAccount.
        selectFilter = bundle?.getSerializable("filterItem") as CrmFilterBean?
        whatsAppAccountType = bundle?.getString("whatsAppAccountType")?:""
        selectFilter?.let {
            val conditionMap = mViewModel?.filterParams(it)
            conditionMap?.let { it1 -> maps.putAll(it1) }
        }
    }

    private fun initAdapter() {
        mAdapter = WhatsAppFilterResultAdapter()
        // Requires initParams to have run first, so the adapter receives the filled condition map
        // and account type.
        mAdapter?.setBundleData(maps, titleBean,whatsAppAccountType)

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(requireContext()))
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            BuriedPoint.event("WhatsAppImChatInfo", "WhatsApp筛选结果进入的WhatsApp聊天页面")
            // Builds the chat screen's input from the tapped row, using empty strings, 0 or "0"
            // where the row has nulls.
            val dataBean = mAdapter?.data?.get(position)
            val whatsappContentData = WhatsAppContentData("")
            whatsappContentData.chatWaAccount = dataBean?.chatWaAccount?:""
            whatsappContentData.chatWaAvatar = dataBean?.chatWaAvatar?:""
            whatsappContentData.chatWaName = dataBean?.chatWaName?:""
            whatsappContentData.remark = dataBean?.remark?:""
            whatsappContentData.userBindWaAccount = dataBean?.userBindWaAccount?:""
            whatsappContentData.id = dataBean?.id
            whatsappContentData.unread = dataBean?.unread ?:0
            whatsappContentData.messageId = dataBean?.messageId?:""
            whatsappContentData.shield = dataBean?.shield?:"0"
            // Timing fields are copied only when an account type arrived in the bundle.
            if (!TextUtils.isEmpty(whatsAppAccountType)) {
                whatsappContentData.whatsAppAccountType = whatsAppAccountType
                whatsappContentData.recordListRefreshTime = dataBean?.recordListRefreshTime?:0L
                whatsappContentData.lastReplyTime = dataBean?.lastReplyTime?:0L
            }
            // Started with request code 3001; the chat screen's result comes back through
            // onActivityResult.
            RouterUtil.launchWhatsAppImChatActivity(
                requireActivity() as WhatsAppFilterResultActivity,
                whatsappContentData,
                3001,
                    false
            )
        }
    }

    private fun getData() {
        // Base keys go in first, so the filter conditions merged afterwards can overwrite them,
        // while userId and orgId, set last, overwrite any filter value. For pageNo 3 the request
        // has page 3 and size 20.
        var maps = ArrayMap<String, Any>()
        maps["md"] = false
        maps["searchType"] = titleBean.searchType
        var userBindWaAccount = selectFilter?.userBindWaAccount
        userBindWaAccount = userBindWaAccount ?: ""
        maps["userBindWaAccount"] =  userBindWaAccount
        maps["page"] = pageNo
        maps["size"] = pageSize
        maps.putAll(this.maps)
        val bean = MarketingUserManager.getInstance().userInfo
        var targetUserId = bundle?.getString("targetUserId") ?: ""
        var targetOrgId = bundle?.getString("targetOrgId") ?: ""
        // An explicit target user or organisation from the bundle takes precedence over the
        // signed-in user's own ids, which fall back to an empty string when no user info exists.
        if (!TextUtils.isEmpty(targetUserId)) {
            maps["userId"] = targetUserId
        } else {
            maps["userId"] = bean?.userId ?: ""
        }
        if (!TextUtils.isEmpty(targetOrgId)) {
            maps["orgId"] = targetOrgId
        } else {
            maps["orgId"] = bean?.orgId ?: ""
        }
        mViewModel?.whatsAppFilterResult(maps)
        BuriedPoint.event("WhatsAppFilterResult", titleBean.title)
    }

}
