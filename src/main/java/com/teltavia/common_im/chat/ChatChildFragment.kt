package com.teltavia.common_im.chat

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.teltavia.common_core.bean.ChatMessageItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.adapter.ChatSessionAdapter
import com.teltavia.common_im.chat.model.ChatSessionViewModel
import com.teltavia.common_im.databinding.FragmentChatChildViewBinding

/**
 * One tab of the session list (received or invitable). The list comes from the activity;
 * the view model is the activity's.
 */
class ChatChildFragment :
    BaseVmDbFragment<ChatSessionViewModel, FragmentChatChildViewBinding>() {

    private var mAdapter: ChatSessionAdapter? = null

    private var smartRefreshLayout: SmartRefreshLayout? = null

    /**
     * A list that arrived before the view was built; shown once it is.
     */
    private var pendingList: MutableList<RecentContact>? = null

    override fun getLayoutId(): Int = R.layout.fragment_chat_child_view

    override fun initView() {
        super.initView()
        mAdapter = ChatSessionAdapter(mutableListOf())
        getViewId<RecyclerView>(R.id.recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = mAdapter
        }
        mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data?.getOrNull(position)?.let { openChat(it) }
        }
        smartRefreshLayout = getViewId(R.id.smartRefreshLayout)
        smartRefreshLayout?.setEnableLoadMore(false)
        smartRefreshLayout?.setOnRefreshListener { mViewModel.requestMessages() }
        pendingList?.let {
            pendingList = null
            setData(it)
        }
    }

    fun setData(list: MutableList<RecentContact>) {
        if (mAdapter == null) {
            pendingList = list
            return
        }
        mAdapter?.setNewInstance(list)
        finishRefresh()
    }

    fun finishRefresh() {
        smartRefreshLayout?.finishRefresh()
    }

    fun refreshOnlineState() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The visitor's details come from the "serverContact" JSON the view model put on the contact.
     */
    private fun openChat(contact: RecentContact) {
        val json = contact.extension?.get("serverContact") as? String
        val item = if (json.isNullOrEmpty()) null else GsonUtil.GsonToBean(json, ChatMessageItem::class.java)
        ChatActivity.start(
            this, contact.contactId, item?.visitorStatus?.toString(), item?.visitorId,
            item?.visitorRemark, item?.companyId, item?.sourceUrl, item?.clueId, item?.visitorName
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A remark, status, customer or clue changed in the chat: the visitor rows are read again.
        if (requestCode == ChatActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mViewModel.requestMessages()
        }
    }
}
