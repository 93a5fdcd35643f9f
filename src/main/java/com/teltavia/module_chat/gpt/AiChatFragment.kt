/*
 * Shows an AI chat screen made of a message list and a rich input panel, both wired to
 * AiChatViewModel. Sending goes through sendTextMessage. It checks the hosting MainAiActivity's
 * remaining count, stores the user message as recordItem and asks the view model for a reply. The
 * observer in initObserver appends recordItem to the list while the request loads, then marks it
 * success or fail when the request ends. On success it makes the reply the new recordItem and
 * appends it. recordItem is the shared state: it is the newest message, and its status also drives
 * isLoading, which the activity uses to confirm leaving.
 */
package com.teltavia.module_chat.gpt

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.im.load.SimpleLoadMoreChatView
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_chat.R
import com.teltavia.module_chat.basechat.actions.ChatMessage
import com.teltavia.module_chat.basechat.actions.ImContainer
import com.teltavia.module_chat.basechat.adapter.AiChatAdapter
import com.teltavia.module_chat.basechat.bean.AiImMessage
import com.teltavia.module_chat.basechat.model.IMChatMessage
import com.teltavia.module_chat.basechat.model.MsgChatStatusEnum
import com.teltavia.module_chat.databinding.FragmentAiChatBinding
import com.teltavia.module_chat.model.AiChatViewModel
import com.teltavia.module_chat.model.WhatsAppModuleProxy
import com.teltavia.module_chat.util.toCheckText
import okhttp3.MultipartBody

/**
 * @description ai 聊天fragment
 */
class AiChatFragment :
    BaseVmDbFragment<AiChatViewModel, FragmentAiChatBinding>(),
    WhatsAppModuleProxy {

    private var chatAdapter: AiChatAdapter? = null

    /**
     * Newest message created through mViewModel.addItem. changeLastMsgStatus, showAdapterData and
     * isLoading all act on it, so it must be replaced before any of them is expected to touch a
     * new message.
     */
    var recordItem: AiImMessage? = null

    //分页
    private var pageNo: Int = 1
    private var pageSize: Int = 20
    /**
     * Scratch list reused by showAdapterData. It holds at most one item at a time, so each call
     * appends only the current recordItem.
     */
    private var recordList = mutableListOf<IMChatMessage>()

    /**
     * 修改最后一条ai数据的状态（去掉loading，改成成功或者失败）
     */
    fun changeLastMsgStatus(isSuccess: Boolean) {
        if (isSuccess) {
            recordItem?.status = MsgChatStatusEnum.success
        } else {
            recordItem?.status = MsgChatStatusEnum.fail
        }

        // If the adapter or its data is missing, the index falls back to 0 and the first row is
        // refreshed instead.
        val index = chatAdapter?.run {
            data?.indexOf(recordItem) ?: 0
        } ?: 0
        chatAdapter?.notifyItemChanged(index)
        // Re-enables the input that the loading callback disabled for the length of the request.
        mDataBinding.chatBottomView.isEnable(true)
    }

    /*滚动到底部  最新的消息*/
    private fun doScrollToBottom() {
        // Falls back to position 0 when there is no adapter.
        mDataBinding.recyclerView?.scrollToPosition(chatAdapter?.bottomDataPosition ?: 0)
    }

    /*滚动到top*/
    private fun doScrollToTop() {
        mDataBinding.recyclerView?.scrollToPosition(chatAdapter?.headerLayoutCount ?: 0)
    }

    /*聊天列表配置*/
    private fun initAdapter() {
        //首次进入，自定义一条ai消息展示在列表中
        recordItem = mViewModel.addItem(content = CommonUtil.getString(R.string.ai_text))

        // The greeting created just above becomes the first recordItem, and showAdapterData at the
        // end of this method puts it into the list.
        chatAdapter = AiChatAdapter(
            mDataBinding.recyclerView,
            null
        )
        chatAdapter?.setLoadMoreView(SimpleLoadMoreChatView())
        mDataBinding.recyclerView?.adapter = chatAdapter
        showAdapterData()
    }

    /*底部输入框配置*/
    private fun initBottomView() {
        // Deferred with post so the container is built after the view is attached. The fragment
        // itself is handed over, which lets the panel reach proxy callbacks such as
        // sendTextMessage.
        mDataBinding.chatBottomView?.post {
            val bundle = Bundle()
            val container = ImContainer(requireActivity(), this@AiChatFragment, "", bundle)
            mDataBinding.chatBottomView?.reload(container)
        }
    }

    private fun initListeners() {
        // Must run after initAdapter: if chatAdapter were still null, the listener would silently
        // not be set.
        chatAdapter?.setEventListener(object : AiChatAdapter.BaseViewHolderEventListener() {
            override fun onViewHolderLongClick(
                view: View?,
                clickedView: View?,
                data: IMChatMessage?
            ): Boolean {
                return super.onViewHolderLongClick(view, clickedView, data)
            }

            override fun onViewHolderOnChildViewClick(
                view: View?,
                childView: View?,
                viewId: Int,
                data: IMChatMessage?
            ) {
                when (viewId) {
                    //重新生成
                    R.id.tv_message_item_recreate -> {
                        (data as AiImMessage)?.run {
                            // Resends the tapped message's content as a new request, so it passes
                            // the same count check and text check as typed input.
                            sendTextMessage(ChatMessage.createAiText("${this.content}"))
                        }
                    }
                }
            }
        })

        // Starting to drag the list hides the keyboard.
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        mDataBinding.chatBottomView?.closeKeyboard()
                    }
                }
            }
        })
    }

    /**
     * 底部输入框 是否正在发送中
     */
    fun setBottomViewLoading(isSending: Boolean) {
        mDataBinding.chatBottomView.isSendIng(isSending)
    }

    /**
     * 展示重新渲染数据
     */
    fun showAdapterData() {
        // Each call appends only the current recordItem, so calling it twice without replacing
        // recordItem adds the same message again. For example, sending "hi" gives two new rows:
        // loading appends the user message, then success appends the reply.
        recordItem?.let { it ->
            recordList.clear()
            recordList.add(it)

            chatAdapter?.appendData(recordList)
            chatAdapter?.updateShowTimeItem(recordList, false, true)
        }
        doScrollToBottom()
    }

    override fun initData() {
        super.initData()
    }

    override fun getLayoutId() = R.layout.fragment_ai_chat

    override fun initView() {
        super.initView()
        //底部富文本输入框
        initBottomView()
        //聊天列表配置
        initAdapter()
        //监听设置
        initListeners()
    }

    override fun initObserver() {
        super.initObserver()

        //发送消息回调
        mViewModel.getGetChatGptMessageData.observeState(this) {
            // Appends the user message just stored in recordItem and locks the input until the
            // request ends.
            onShowLoading {
                setBottomViewLoading(true)
                showAdapterData()
                mDataBinding.chatBottomView.isEnable(false)
            }
            onComplete {
                // Runs after every request, whether it succeeded or not. The activity then reloads
                // its remaining count, so recordNumber reflects the request just spent.
                setBottomViewLoading(false)
                (requireActivity() as MainAiActivity).initData()
            }
            onSuccess {
                // A successful call with no body is treated as a failure of the pending message.
                if (it == null) {
                    changeLastMsgStatus(false)
                }
                it?.let {
                    changeLastMsgStatus(true)
                    recordItem = mViewModel.addItem(
                        content = it.chatGptMessage
                    )
                    showAdapterData()
                }
            }
            onException {
                changeLastMsgStatus(false)
            }
            onFailed {
                changeLastMsgStatus(false)
            }
        }
    }

    //--------------------------------------action------------------------------

    /**
     * 发送消息
     */
    override fun sendTextMessage(msgParams: HashMap<String, Any>): Boolean {
        // recordNumber comes from the activity. At 0 or below nothing is sent and false is
        // returned. Params without "orderMessage" also send nothing, yet the method still returns
        // true.
        var record = (requireActivity() as MainAiActivity).recordNumber
        if (record > 0) {
            if (msgParams.containsKey("orderMessage")) {
                val msg = msgParams["orderMessage"] as String
                // The first lambda performs the send: it records the user message, logs it and
                // starts the request. The second lambda puts the text back into the input field.
                toCheckText(requireActivity(), msg, {
                    recordItem = mViewModel.addItem(
                        content = msg, isGPT = false, msgStatus = 0
                    )
                    BuriedPoint.event("ai", "发送消息----->\n${msg}")
                    mViewModel.getChatGptMessage(msgParams)
                }, {
                    mDataBinding.chatBottomView.showEditText(msg)
                })
            }
        } else {
            ToastUtils.show(resStr(R.string.chatgpt_this_week_free_credit_has_been_used_up_desc))
            return false
        }

        return true
    }

    override fun shouldCollapseInputPanel() {
    }

    fun isLoading(): Boolean {
        // True only while the newest message is in sending status; the activity uses this to ask
        // before leaving.
        return recordItem?.status == MsgChatStatusEnum.sending
    }

    override fun sendFileMessage(builder: MultipartBody.Builder?, replyToMigId: Boolean) {
    }

    override fun onInputPanelExpand() {
        doScrollToBottom()
    }

    override fun selectLanguage(map: HashMap<String, String>?) {
    }
}
