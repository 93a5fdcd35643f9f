/*
 * Shows one tab of the message centre as a paged list pulled through a SmartRefreshLayout. A
 * refresh resets pageNo to 1 and a load-more raises it. getData sends pageNo, pageSize and bean.id
 * as queryType, and the messageListData observer replaces the list for page 1 or appends to it
 * otherwise. pageNo is shared by the listener, the request and the observer, and a failed
 * load-more lowers it again. Tapping a row saves selectPosition and opens the row's target; the
 * msgStatus observer later uses that position to show the row as read.
 */
package com.teltavia.module_me.message

import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.MessageItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.ReadMessageEventData
import com.teltavia.common_core.utils.event.RefreshReadMessageEvent
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.MessageChildAdapter
import com.teltavia.module_me.databinding.FragmentMessageChildViewBinding
import com.teltavia.module_me.message.model.MessageViewModel

/**
 * 消息中心子页面：全部 / 未读 / 今天（bean.id 为 1 / 2 / 3），分页加载
 */
class MessageChildFragment(var bean: MainMessageCenterFragment.TopBarBean) :
    BaseVmDbFragment<MessageViewModel, FragmentMessageChildViewBinding>() {

    private var mAdapter: MessageChildAdapter? = null
    private var pageNo = 1
    private val pageSize = 20
    /**
     * Stays -1 until a row is tapped; the msgStatus observer reads it, and getOrNull turns -1 into
     * no update.
     */
    private var selectPosition = -1

    /**
     * After a refresh and two load-mores this sends pageNo "3" and pageSize "20", with queryType
     * taken from bean.id.
     */
    private fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = ArrayMap()
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        params["queryType"] = bean.id
        return params
    }

    private fun getData() {
        // The error listener ends the running refresh or load-more; results are handled in the
        // messageListData observer.
        mViewModel.getMessageList(getParams(), BaseNetErrorListener { finishRefreshOrLoadMore() })
    }

    private fun finishRefreshOrLoadMore() {
        if (pageNo == 1) {
            mDataBinding.smartRefreshLayout.finishRefresh()
        } else {
            mDataBinding.smartRefreshLayout.finishLoadMore()
            // This undoes the pageNo++ from onLoadMore, so the next load-more asks for the same
            // page again: a failure at page 3 leaves pageNo at 2, and the retry requests 3.
            pageNo--
        }
    }

    override fun initView() {
        super.initView()
        mAdapter = MessageChildAdapter()
        mDataBinding.swiperRecyclerView.apply {
            addItemDecoration(LineItemDecoration(requireContext()))
            adapter = mAdapter
        }
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            selectPosition = position
            val item = adapter.data[position] as MessageItem
            // Only unread messages are sent to the server; the row turns read when it answers.
            if (item.isRead == 0) {
                mViewModel.readMessage(item.id.toString())
            }
            toMessageTarget(item)
        }
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                getData()
            }
        })
    }

    /**
     * 按提醒对象类型打开对应的邮件、线索、询盘或客户详情；没有对应 id 时只标记已读
     */
    private fun toMessageTarget(item: MessageItem) {
        // Branches are tried in order and the first match wins. An item of type 18 with an empty
        // mailId but a companyId falls through to customer detail, and with neither id nothing
        // opens.
        when {
            item.relationObjType == 18 && !TextUtils.isEmpty(item.mailId) ->
                RouterUtil.launchEmailInfo(item.mailId, "1", null)
            item.relationObjType == 1 && !TextUtils.isEmpty(item.clueId) ->
                RouterUtil.launchClueInfoActivity(null, Bundle().apply { putString("clueId", item.clueId) }, 0)
            item.relationObjType == 2 && !TextUtils.isEmpty(item.inquiryId) ->
                RouterUtil.launchInquiryInfoActivity(null, Bundle().apply {
                    putString("inquiryId", item.inquiryId)
                    putString("companyId", item.companyId)
                    putString("companyName", item.companyName)
                    putString("highSeas", item.isGongHai ?: "")
                }, 0)
            !TextUtils.isEmpty(item.companyId) -> RouterUtil.launchCustomerInfoActivity(item.companyId, 0)
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.messageListData.observe(this) { data ->
            data.isResult({
                data.data?.let {
                    val list = it.list
                    // A page shorter than pageSize is the last one.
                    if (list.size < pageSize) {
                        // With pageSize 20, a page of 19 items stops further load-more. A page of
                        // exactly 20 does not, so one more request may come back empty and stop it
                        // then.
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    if (pageNo == 1) {
                        // setNewInstance replaces the whole list, dropping the rows from earlier
                        // pages.
                        mAdapter?.setNewInstance(list)
                        if (list.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mAdapter?.addData(list)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }, {
                // A failed result is handled like a network error: pageNo is lowered again if this
                // was a load-more.
                finishRefreshOrLoadMore()
            })
        }
        mViewModel.msgStatus.observe(this) { data ->
            data.isResult({
                // getOrNull gives null for -1 or for a position past the current list, for example
                // after a refresh shortened it; in that case nothing is changed or sent.
                val item = mAdapter?.data?.getOrNull(selectPosition) ?: return@isResult
                item.isRead = 1
                // Changing the item alone does not redraw the row; notifyItemChanged rebinds just
                // that position.
                mAdapter?.notifyItemChanged(selectPosition)
                // The main screen refreshes the message tab's unread badge on this event.
                EventBusUtil.sendEvent(RefreshReadMessageEvent("message_list_item_is_refresh", ReadMessageEventData("")))
            }, {})
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // autoRefresh runs onRefresh, which starts again from page 1.
        if (isBindInitialized) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    override fun reLoad() {
        super.reLoad()
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun isUserFragmentOwner(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.fragment_message_child_view
}
