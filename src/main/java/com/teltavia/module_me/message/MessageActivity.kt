/*
 * Shows a paged message list with pull-to-refresh, load-more, marking one message read on tap, and
 * marking all read with a button. The current page lives in pageNo: refresh resets it to 1 and
 * load-more increments it before calling getMessage. The msgList observer then reads pageNo to
 * decide whether to replace or append the rows, and rolls it back if the request fails. A tap
 * records the row in selectPosition so the msgStatus observer can flip that row to read.
 */
package com.teltavia.module_me.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.MessageList
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.MessageAdapter
import com.teltavia.module_me.databinding.ActivityMessageBinding
import com.teltavia.module_me.message.model.MessageViewModel

/*
* 消息列表
* */
class MessageActivity : BaseVmDbActivity<MessageViewModel, ActivityMessageBinding>() {
    private var messageAdapter: MessageAdapter? = null
    private var pageNo = 1
    private var pageSize = 20
    /**
     * Stays -1 until an item is tapped; the msgStatus observer indexes adapter data with it, so a
     * read result is expected only after a tap.
     */
    private var selectPosition = -1
    override fun getLayoutId(): Int = R.layout.activity_message

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initRecyclewView()
    }

    private fun initListeners() {
        mDataBinding?.apply {
            topbar.getIv_right().setOnClickListener {
                startActivity(Intent(this@MessageActivity, MessageSettingActivity::class.java))
            }
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the request; the failure branch in initObserver
                    // decrements it, so the next load-more asks for the same page again.
                    pageNo++
                    mViewModel.getMessage(pageNo, pageSize)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    mViewModel.getMessage(pageNo, pageSize)
                }

            })
            // Starts the first load through onRefresh, so it takes the same page-1 path as a
            // manual pull.
            smartRefreshLayout.autoRefresh()
        }
        mDataBinding.tvReadAll.setOnClickListener {
            mViewModel.readAllMessage()
        }
    }

    private fun initRecyclewView() {
        messageAdapter = MessageAdapter()
        mDataBinding.recyclerView?.let {
            it.addItemDecoration(LineItemDecoration(this))
            it.adapter = messageAdapter

        }
        messageAdapter?.setOnItemClickListener { adapter, view, position ->
            selectPosition = position
            val messageList = adapter.data[position] as MessageList
            // Only rows whose isRead is not 1 send a request, so tapping an already read message
            // changes nothing.
            if (messageList.isRead != 1) {
                mViewModel.readMessage(messageList.id.toString())
            }

        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.msgList.observe(this, { data ->
            data.isResult({
                data.data?.let {
                    var list = it.list
                    // A page shorter than pageSize, for example 12 of 20, is treated as the last
                    // and stops the load-more footer; this also applies to a page-1 result.
                    if (list.size < pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()

                    }
                    // pageNo 1 means this result answers a refresh, so the rows are replaced; any
                    // other page is appended.
                    if (pageNo == 1) {
                        messageAdapter?.setNewInstance(list)
                        if (list.size == 0) {
                            messageAdapter?.setEmptyView(MarketIngEmptyView(this))
                            mDataBinding.tvReadAll.visibility = View.GONE
                        } else {
                            mDataBinding.tvReadAll.visibility = View.VISIBLE
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        if (mDataBinding.tvReadAll.visibility != View.VISIBLE) {
                            mDataBinding.tvReadAll.visibility = View.VISIBLE
                        }
                        messageAdapter?.addData(list)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }

                }

            }, {
                // On a failed refresh, pageNo stays at 1 and only the spinner is closed.
                if (pageNo == 1) {
                    mDataBinding?.smartRefreshLayout?.finishRefresh()
                } else {
                    pageNo--
                    mDataBinding?.smartRefreshLayout?.finishLoadMore()
                }
            })
        })

        mViewModel?.msgStatus?.observe(this, { data ->
            data.isResult({
                messageAdapter?.let {
                    // The row is updated in place instead of reloading the list, using the
                    // position saved in the click listener.
                    val item = it.data[selectPosition]
                    item.isRead = 1
                    messageAdapter?.notifyItemChanged(selectPosition)
                }
            }, {

            })
        })
        mViewModel?.allMsgStatus?.observe(this, { data ->
            data.isResult({
                // Reloads from page 1 so every row's read flag comes back from the server.
                mDataBinding.smartRefreshLayout.autoRefresh()
            }, {

            })
        })
    }

    override fun reLoad() {
        super.reLoad()
        // Requests the current pageNo again rather than starting over from page 1.
        mViewModel.getMessage(pageNo, pageSize)
    }
}
