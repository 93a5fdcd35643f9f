/*
 * Runs a one-to-one chat screen on the NIM SDK. The fragment's arguments name the session; they
 * build a ChatContainer shared by the message list panel and the bottom input view, and they
 * register the incoming-message and receipt observers. Outgoing messages return through
 * sendMessage: the first one waits for a server start-chat call, and later ones go straight to a
 * local anti-spam check and then MsgService. Tapping a text message opens a copy/translate popup,
 * and the translation result is appended to that message's content. onResume and onPause set and
 * clear the SDK's chatting account, and onDestroy unregisters the observers.
 */
package com.teltavia.common_im.chat

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.common.utils.ClipboardUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.im.UiChatOptions
import com.teltavia.common_core.network.ApiErrorResponse
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetListener
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.dialog.ChatMessagePoPuWindow
import com.teltavia.common_im.chat.model.ChatViewModel
import com.teltavia.common_im.chat.widget.ChatBottomView
import com.teltavia.common_im.chatroom.ChatContainer
import com.teltavia.common_im.chatroom.ChatMessageListPanelEx
import com.teltavia.common_im.chatroom.model.ChatModuleProxy
import com.teltavia.common_im.databinding.FragmentChatBinding

class ChatFragment : BaseVmDbFragment<ChatViewModel, FragmentChatBinding>(), ChatModuleProxy {

    /**
     * Stays false until serverStartChat succeeds and visitorServerIdInfo reports a result. While
     * false, sendMessage starts the chat on the server before sending. The shown code only ever
     * sets it to true.
     */
    internal var isCheckSendMessageSuccess = false
    private var sessionType: SessionTypeEnum? = null
    /**
     * Filled in initView from MarketingUserManager; its orgId becomes enterpriseId in the params
     * saved after a send, or an empty string when it is null.
     */
    internal var userInfo: UserInfo? = null


    internal var visitorid: String? = null
    internal var visitorName: String = ""
    /**
     * Created on the first parseIntent and reloaded with the new container on later calls, so the
     * same panel instance lives across argument updates.
     */
    internal var messageListPanel: ChatMessageListPanelEx? = null
    private var sessionId: String? = null
    private var container: ChatContainer? = null
    /**
     * The text message last tapped in the list; a popup translation result is applied to it only
     * if its content still matches the request text.
     */
    private var currentMessage: IMMessage? = null

    /**
     * On success, the message is handed to the view model with session and visitor params for
     * saving. On failure, the code goes to sendFailWithBlackList. On exception, the message is
     * marked failed locally and a toast is shown.
     */
    internal fun appendPushConfigAndSend(message: IMMessage) {
        appendPushConfig(message)

        val service = NIMClient.getService(MsgService::class.java)
        val sendMessageCallback = object : RequestCallback<Void> {
            override fun onSuccess(result: Void?) {
                val paramMap = ArrayMap<String, String>()
                paramMap["toAccount"] = message.sessionId
                paramMap["visitorId"] = visitorid.toString()
                paramMap["toNick"] = visitorName
                paramMap["enterpriseId"] = userInfo?.orgId ?: ""
                mViewModel.saveChatMessageNew(message, paramMap)
            }

            // sendFailWithBlackList acts only on code 7101; the message is left unchanged for any
            // other code.
            override fun onFailed(code: Int) {
                sendFailWithBlackList(code, message)
            }

            override fun onException(exception: Throwable) {
                // The status is written to the local store before the list refreshes, so the
                // redrawn row shows the failed state.
                message.status = MsgStatusEnum.fail
                NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                messageListPanel?.refreshMessageList()
                ToastUtils.show(resStr(R.string.the_message_could_not_be_sent))
            }
        }
        service.sendMessage(message, false).setCallback(sendMessageCallback)
    }

    internal fun isAllowSendMessage(message: IMMessage): Boolean {
        return checkLocalAntiSpam(message)
    }

    // "易盾反垃圾"功能（可选，如果不需要使用，可以不加）
    private fun checkLocalAntiSpam(message: IMMessage?): Boolean {
        // Runs the SDK's local anti-spam check on the message content, with "**" as the second
        // argument.
        val antiSpamService = NIMClient.getService(MsgService::class.java)
        val result =
            antiSpamService.checkLocalAntiSpam(message?.content, "**")
        // Operator 1 swaps in the returned content and allows the send. Operator 2 blocks it, and
        // the callers then save a local tip instead. Operator 3 flags the message as client
        // anti-spam and allows it. A null result or any other operator allows it unchanged.
        when (result?.operator) {
            1 -> { // 反垃的operator字段的值为1
                message?.content = result?.content
                return true
            }
            2 -> { // 反垃的operator字段的值为2
                return false
            }
            3 -> { // 反垃的operator字段的值为3
                message?.setClientAntiSpam(true)
                return true
            }
            else -> {
            }
        }
        return true
    }

    /**
     * A null or empty batch is ignored. Otherwise the panel gets the messages first, then read
     * receipts are sent, then the view model updates their receive status.
     */
    private fun onMessageIncoming(messages: List<IMMessage>?) {
        if (messages == null || messages.isEmpty()) {
            return
        }
        messageListPanel?.onIncomingMessage(messages)
        //是否需要发送已读回执
        messageListPanel?.sendReceipt()

        mViewModel.updateReceiveStatusBatch(messages)
    }

    /**
     * Held in a field so that registerObservers(false) passes the same instance that was
     * registered, which the SDK needs to remove it.
     */
    var incomingMessageObserver: Observer<List<IMMessage>> =
        Observer { messages -> onMessageIncoming(messages) }

    /**
     * Needs non-null arguments; the !! throws otherwise. Each call builds a new ChatContainer,
     * replaces the click listener and registers the observers again.
     */
    private fun parseIntent() {
        val arguments = getArguments()!!
        sessionId = arguments.getString("account")
        visitorid = arguments.getString("visitorId")
        sessionType = arguments.getSerializable("type") as SessionTypeEnum?
        val anchor = arguments.getSerializable("anchor") as IMMessage?
        visitorName = arguments.getString("name") ?: ""

        // The panel and the bottom view both get this container, so the list and the input work on
        // the same session.
        container = ChatContainer(activity, sessionId, sessionType, this, true)

        if (messageListPanel == null) {
            messageListPanel = ChatMessageListPanelEx(container, mBaseView, anchor, false, false)
        } else {
            messageListPanel?.reload(container, anchor)
        }

        messageListPanel?.setChatMessageClickListener(object :
            ChatMessageListPanelEx.ChatMessageClickListener {

            override fun clickListener(
                item: IMMessage, clickView: View, viewHolderView: View
            ) {
                currentMessage = item
                // Only text messages open the popup; taps on other types just record
                // currentMessage.
                if (item.msgType == MsgTypeEnum.text) {
                    val messagePopuWindow =
                        ChatMessagePoPuWindow(
                            0,
                            0,
                            R.layout.popuwindow_chat_message_view,
                            1f,
                            requireContext()
                        )
                    messagePopuWindow.setMessageItem(item)
                    messagePopuWindow.showAtLocationTop(clickView, 4f)
                    messagePopuWindow.setOnChildClickListener { bean, data ->
                        if (data is IMMessage) {
                            // Index 0 copies the content. Index 1 requests a Chinese translation
                            // (the bean carries the extra "zh" argument). Index 2 requests
                            // English. Any other index only dismisses the popup.
                            when (bean.index) {
                                0 -> {
                                    //复制
                                    ClipboardUtils.copyText(data.content, requireContext())
                                    ToastUtils.show(resStr(R.string.copied))
                                }
                                1 -> {
                                    //翻译中文
                                    val chatLanguageBean =
                                        ChatLanguageBean(resStr(R.string.lg_zh), "zh_CN",data.content,"zh")
                                    mViewModel.ranslationLanguagePopu(chatLanguageBean)
                                }
                                2 -> {
                                    //翻译英文
                                    val chatLanguageBean =
                                        ChatLanguageBean(resStr(R.string.lg_en), "en", data.content)
                                    mViewModel.ranslationLanguagePopu(chatLanguageBean)
                                }
                            }
                        }
                        // Dismissal happens after every child click, even when the data is not an
                        // IMMessage.
                        messagePopuWindow.dismiss()
                    }
                }

            }

            // Called with the messages the panel loaded; a null or empty list skips the
            // receive-status update.
            override fun initData(messages: MutableList<IMMessage>?) {
                if (messages!=null) {
                    if(messages.size>0){
                        mViewModel.updateReceiveStatusBatch(messages)
                    }
                }

            }
        })

        mDataBinding.chatBottomView.reload(container)
        registerObservers(true)
    }


    /**
     * Every receipt batch makes the panel re-read receipts; the list contents are not checked
     * here.
     */
    private val messageReceiptObserver = Observer<List<MessageReceipt>> {
        messageListPanel?.receiveReceipt()
    }

    /**
     * Called with true from parseIntent and false from onDestroy. The receipt observer is only
     * touched when UiChatOptions.shouldHandleReceipt is set, so that flag must have the same value
     * at both calls for the pair to match.
     */
    private fun registerObservers(register: Boolean) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeReceiveMessage(incomingMessageObserver, register)
        if (UiChatOptions.shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register)
        }
    }

    private fun appendPushConfig(message: IMMessage) {
    }

    internal fun sendFailWithBlackList(code: Int, message: IMMessage) {
        // The message is marked success even though the send callback failed. Its status is
        // persisted and the list refreshed, and then a tip message is saved into the same session.
        if (code == 7101) {
            // 消息发送成功，对方拉黑了你
            message.status = MsgStatusEnum.success
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
            // add black tip
            messageListPanel?.refreshMessageList()
            val blackTip =
                MessageBuilder.createTipMessage(message.sessionId, message.sessionType)
            blackTip.content = activity?.getString(R.string.black_list_send_tip)
            blackTip.status = MsgStatusEnum.success
            val config = CustomMessageConfig()
            // Keeps the tip from raising the session's unread count.
            config.enableUnreadCount = false
            blackTip.config = config
            NIMClient.getService(MsgService::class.java)
                .saveMessageToLocal(blackTip, true)
        }
    }

    /**
     * Returns the uuid of the last item in the adapter data. For example, with three messages it
     * returns data[2].uuid. It returns an empty string when the panel, the adapter or its data is
     * null or empty.
     */
    fun getLastMessageId(): String {
        val adapter = messageListPanel?.adapter
        val data = adapter?.data
        return if (data == null || data.size <= 0) {
            ""
        } else
            data[data.size - 1].uuid

    }

    override fun initObserver() {
        super.initObserver()
        // Result of a translation started from the bottom view's language picker; only the first
        // translation is used, and null data does nothing.
        mViewModel.ranslationLanguageData.observe(this) {
            //底部输入框的翻译
            it.data?.translations?.firstOrNull()?.let { bean ->
                val translatedText = bean.translatedText
                // Replaces the typed text with the translation and moves the cursor to its end.
                mDataBinding.chatBottomView.getmChatEdit().apply {
                    setText(translatedText)
                    setSelection(text.length)
                }
            }
        }

        //消息的翻译
        mViewModel.ranslationLanguagePopuData.observe(this) {
            it.data?.translations?.firstOrNull()?.let { bean ->
                val translatedText = bean.translatedText
                // If another message was tapped before the result arrived, currentMessage changed
                // and its content no longer equals requestText, so the result is dropped. Example:
                // content "hi" with translation "hola" becomes "hi", a newline, the translators
                // label, ":hola".
                if(TextUtils.equals(currentMessage?.content,bean.requestText)){
                    currentMessage?.content =
                        currentMessage?.content + "\n" + resStr(R.string.translators) + ":" + translatedText
                    messageListPanel?.apply {
                        // indexOf gives -1 when the message is not in the panel data, which skips
                        // the row refresh.
                        val index = meDta?.indexOf(currentMessage) ?: 0
                        if(index>=0){
                            refreshCurrentData(index)
                        }
                        // Marks the in-memory message with isTranslated = true in its local
                        // extension, after the row refresh.
                        val map = ArrayMap<String, Any>()
                        map["isTranslated"] = true
                        currentMessage?.localExtension = map
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat

    override fun initView() {
        super.initView()
        userInfo = MarketingUserManager.getInstance().userInfo
        // selectLanguage sends the bean to ranslationLanguage, whose result arrives in the
        // ranslationLanguageData observer set up in initObserver.
        mDataBinding.chatBottomView.setChatBottomListener(object :
            ChatBottomView.ChatBottomListener {
            override fun selectLanguage(bean: ChatLanguageBean) {
                mViewModel.ranslationLanguage(bean)
            }

            override fun cancelReplay() {
                super.cancelReplay()
            }

            override fun onInputState() {

            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the bottom view's pickers are passed on so it can build messages from them.
        mDataBinding.chatBottomView.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A separate entry point that forwards file results to the bottom view's own handler; nothing
     * inside this fragment calls it.
     */
    fun onActivityResultDataBaseFile(requestCode: Int, resultCode: Int, data: Intent?) {
        mDataBinding.chatBottomView.onActivityResultDataBaseFile(requestCode, resultCode, data)
    }

    /**
     * Session setup depends on this callback: parseIntent runs only when the base class delivers
     * arguments here.
     */
    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        parseIntent()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The panel is torn down before the observers are removed.
        messageListPanel?.onDestroy()
        messageListPanel?.onBackPressed()
        registerObservers(false)
    }


    override fun onInputPanelExpand() {
        messageListPanel?.scrollToBottom()
    }

    override fun onPause() {
        super.onPause()
        // Clears the SDK's chatting account while the screen is not visible; onResume sets it back
        // to this session.
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        messageListPanel?.onPause()
    }

    override fun onResume() {
        super.onResume()
        NIMClient.getService(MsgService::class.java).setChattingAccount(sessionId, sessionType)
        // Makes the hardware volume keys control the voice-call stream while this chat is shown.
        activity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL
    }

    fun refreshMessageList() {
        messageListPanel?.refreshMessageList()
    }

    /**
     * Always returns true, whether the message was sent, replaced by a tip or deferred until
     * serverStartChat answers. When anti-spam blocks it, onMsgSend receives the saved tip rather
     * than the original message.
     */
    override fun sendMessage(message: IMMessage): Boolean {
        var imMessage = message
        if (isCheckSendMessageSuccess) {
            if (isAllowSendMessage(imMessage)) {
                appendPushConfigAndSend(imMessage)
            } else {
                imMessage =
                    MessageBuilder.createTipMessage(imMessage.sessionId, imMessage.sessionType)
                imMessage.content = resStr(R.string.the_message_could_not_be_sent)
                imMessage.status = MsgStatusEnum.success
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(imMessage, false)
            }
            messageListPanel?.onMsgSend(imMessage)

        } else {
            // The first send builds the start-chat request: enterpriseId, visitorAcctid (the
            // session id), serverAcctid and visitorId, with empty strings for nulls.
            val info = MarketingUserManager.getInstance().userInfo
            val orderInfoMap = ArrayMap<String, String>()
            orderInfoMap["enterpriseId"] = info?.orgId ?: ""
            orderInfoMap["visitorAcctid"] = sessionId ?: ""
            orderInfoMap["serverAcctid"] = info?.accId ?: ""
            orderInfoMap["visitorId"] = visitorid ?: ""
            mViewModel.serverStartChat(orderInfoMap, object : BaseNetListener {
                // Casts the context to ChatActivity, so on error the fragment must be hosted
                // there; the host is finished and the server message is shown.
                override fun resultError(result: ApiErrorResponse<Any>) {
                    (context as ChatActivity).finish()
                    ToastUtils.show(result.message)
                }

                override fun resultSuccess(any: ServiceData<out Any?>) {


                    // The observer removes itself on its first emission, so each successful
                    // start-chat handles one value. If the LiveData already holds a value, it is
                    // delivered as soon as the observer is active.
                    mViewModel.visitorServerIdInfo.observe(this@ChatFragment) {
                        mViewModel.visitorServerIdInfo.removeObservers(this@ChatFragment)
                        // On success, the flag is set so later sends skip the server call, and
                        // then the same anti-spam and send steps run as on the direct path. On
                        // failure, the host activity is finished.
                        it.isResult({
                            isCheckSendMessageSuccess = true
                            if (isAllowSendMessage(imMessage)) {
                                appendPushConfigAndSend(imMessage)
                            } else {
                                imMessage = MessageBuilder.createTipMessage(
                                    imMessage.sessionId,
                                    imMessage.sessionType
                                )
                                imMessage.content =
                                    resStr(R.string.the_message_could_not_be_sent)
                                imMessage.status = MsgStatusEnum.success
                                NIMClient.getService(MsgService::class.java)
                                    .saveMessageToLocal(imMessage, false)
                            }
                            messageListPanel?.onMsgSend(imMessage)
                        }, {
                            (context as ChatActivity).finish()
                        })

                    }

                }
            }
            )
        }
        return true
    }

    override fun onItemFooterClick(message: IMMessage) {

    }

    override fun shouldCollapseInputPanel() {
        // Collapsing the input panel only hides the bottom view's keyboard.
        mDataBinding.chatBottomView.hideKeyBoard()
    }

    override fun isLongClickEnabled(): Boolean {
        // Long clicks on list items are always enabled for this session.
        return true
    }

    override fun onReplyMessage(imMessage: IMMessage?) {

    }


}
