/*
 * Runs one chat screen. It pages messages in through ChatViewModel, applies socket events to the
 * list, sends text and file messages and handles long-press actions and translation of the visible
 * page. initView must run before initData: initView creates the adapter that the listeners and
 * paging params depend on and registers the socket callback, then initData claims the socket for
 * this instance and starts the first load. pageNo, isPrePage and recordBaseMessageId are shared
 * paging state, written by the scroll listeners and the quoted-message jump and read by
 * getImParams, getLocalMsgParams and removeSameMsg. Most identifiers come from the fragment
 * arguments, which are re-read on each use.
 */
package com.teltavia.module_chat.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.GroupParticipantData
import com.teltavia.common_core.bean.GroupParticipantItem
import com.teltavia.common_core.bean.WhatsAppImEntity
import com.teltavia.common_core.common.utils.ClipboardUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle1Dialog
import com.teltavia.common_core.dialog.ShowSelectLanguageDialog
import com.teltavia.common_core.im.load.SimpleLoadMoreChatView
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.ws.WsDataManager
import com.teltavia.common_core.network.ws.WsManager
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.media.CountDownRecordTime
import com.teltavia.common_core.widget.TranslationMoveView
import com.teltavia.common_im.chatroom.util.getCardData
import com.teltavia.module_chat.R
import com.teltavia.module_chat.basechat.actions.ImContainer
import com.teltavia.module_chat.basechat.adapter.WhatsAppChatAdapter
import com.teltavia.module_chat.basechat.audio.WhatsAppChatMessageAudioControl
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage
import com.teltavia.module_chat.basechat.model.IMChatMessage
import com.teltavia.module_chat.basechat.model.MsgChatDirectionEnum
import com.teltavia.module_chat.databinding.FragmentWhatsappChatBinding
import com.teltavia.module_chat.dialog.PoPuWindowChatUtil
import com.teltavia.module_chat.dialog.WhatsAppChatMessagePoPuWindow
import com.teltavia.module_chat.model.ChatViewModel
import com.teltavia.module_chat.model.WhatsAppModuleProxy
import com.teltavia.module_chat.ui.WhatsAppChatActivity
import com.teltavia.module_chat.util.WhatsAppChatCountUtil
import okhttp3.MultipartBody
import org.json.JSONObject

/**
 * The fragment is passed as `this` into ImContainer in initBottomView, and its WhatsAppModuleProxy
 * overrides below serve the input area: sending text and files, choosing a language, and expanding
 * or collapsing the panel.
 */
class WhatsAppChatFragment : BaseVmDbFragment<ChatViewModel, FragmentWhatsappChatBinding>(),
    WhatsAppModuleProxy {

    /**
     * Created in initAdapter and always reached through ?., so any call made before initAdapter
     * does nothing or falls back to position or size 0.
     */
    var chatAdapter: WhatsAppChatAdapter? = null

    /**
     * Read from the "iSessionType" argument in initData, where it picks between the participant
     * request and the direct message load, and passed on to handlerMessage for every socket event.
     */
    var iSessionType = false//是群聊还是单聊 false 单聊

    /**
     * Holds the long-pressed message at the moment the recall request is sent, so it names the
     * message the pending delete request was made for.
     */
    var selectCurrentReplyItem: IMChatMessage? = null

    /**
     * Adapter-data index of the first row sent in the last page translation, which is the visible
     * position minus the header count and can therefore be negative.
     */
    var recordFirstPos: Int = 0

    /**
     * Adapter-data index of the last row covered by the last page translation, worked out the same
     * way as recordFirstPos.
     */
    var recordLastPos: Int = 0

    //是否是投放账户
    var isAdType: Boolean = false

    //是否可以编辑
    var isShowEdit: Boolean = false

    /**
     * 1-based page counter. Each fetch-more or load-more raises it by one, the quoted-message jump
     * resets it to 1, and removeSameMsg skips de-duplication while it is 1.
     */
    var pageNo: Int = 1

    /**
     * Kept so that a later login status "1" can dismiss the offline dialog that status "2" or "3"
     * opened.
     */
    private var showAccountOfflineReminderDialog: BaseStyle1Dialog? = null


    /**
     * Sent as the "size" string in every list request built by getImParams.
     */
    var pageSize: Int = 20

    //是下游账户
    var isUnderling: Boolean = false

    /**
     * Direction of the most recent paging request: true when older messages were fetched above the
     * list, false when newer ones were loaded below it or after a jump.
     */
    var isPrePage: Boolean = false

    /**
     * Contacts keyed by participant account. In a single chat it holds one entry for
     * chatWaAccount, and it is passed to handlerMessage with each socket event.
     */
    var groupContactMap: MutableMap<String, GroupParticipantItem> = ArrayMap()

    /**
     * Entities whose text went into the last translation request, in the same order as its
     * "textList".
     */
    var recordItemList: MutableList<WhatsAppImEntity> = ArrayList()

    /**
     * Builds the body for deleteMessage with one entry in "messages", made of the uuid and a
     * fromMe flag. "content" is added only for a WhatsAppImMessage, and a null item gives empty
     * strings and fromMe false. deleteFlag defaults to "3".
     */
    private fun getDeleteMsgParams(
        item: IMChatMessage?,
        deleteFlag: String = "3"
    ): Map<String, Any> {
        val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty()
        val userBindWaAccount = arguments?.getString("userBindWaAccount").orEmpty()
        val params = ArrayMap<String, Any>()
        params["chatWaAccount"] = chatWaAccount
        params["userBindWaAccount"] = userBindWaAccount
        // "participant" is the user's own bound account, not the chat partner.
        params["participant"] = userBindWaAccount
        if (item is WhatsAppImMessage) {
            params["content"] = item.whatsAppImEntity?.content.orEmpty()
        }
        params["deleteFlag"] = deleteFlag
        params["whatsappName"] = item?.fromNick.orEmpty()
        val messages = mutableListOf<Any>()
        val messageItem = ArrayMap<String, Any>()
        messageItem["messageId"] = item?.uuid.orEmpty()
        // fromMe is true only for direction Out. Any other direction, and a null item, gives
        // false.
        if (item?.direct == MsgChatDirectionEnum.Out) {
            messageItem["fromMe"] = true
        } else {
            messageItem["fromMe"] = false
        }
        messages.add(messageItem)
        params["messages"] = messages
        return params
    }

    /**
     * Jumps without animation to the adapter's bottom data position, or to position 0 when no
     * adapter exists yet.
     */
    fun doScrollToBottom() {
        mDataBinding.recyclerView?.scrollToPosition(chatAdapter?.bottomDataPosition ?: 0);
    }

    /**
     * Targets the first row after the header views, which is the oldest loaded message.
     */
    fun doScrollToTop() {
        mDataBinding.recyclerView?.scrollToPosition(chatAdapter?.headerLayoutCount ?: 0);
    }

    /**
     * Filled in only inside the posted block of initBottomView. "WABA" there sets isAdType and
     * "UNDERLING" sets isUnderling.
     */
    private var whatsAppAccountType: String = "";

    /**
     * Wires two paging directions. Fetch-more at the top asks for older messages and load-more at
     * the bottom asks for newer ones. Both raise pageNo before building their request.
     */
    private fun initAdapter() {
        chatAdapter = WhatsAppChatAdapter(mDataBinding.recyclerView, null)
        chatAdapter?.setLoadMoreView(SimpleLoadMoreChatView())
        // Older messages: with no anchor id, this falls back to refreshData, which pages the plain
        // list by the raised pageNo. Otherwise it sends an anchored request from the first loaded
        // message.
        chatAdapter?.setOnFetchMoreListener {
            isPrePage = true
            pageNo++
            if (TextUtils.isEmpty(recordBaseMessageId)) {
                refreshData()
            } else {
                val params = getImParams()
                val queryParams = getLocalMsgParams(isPrePage, "", params)
                mViewModel.locationReplyMsgList(queryParams)
            }
        }
        // Newer messages are always requested by anchor. The last loaded message is the anchor, or
        // none when the list is empty.
        chatAdapter?.setOnLoadMoreListener {
            isPrePage = false
            pageNo++
            val params = getImParams()
            val queryParams = getLocalMsgParams(isPrePage, "", params)
            mViewModel.locationReplyMsgList(queryParams)
        }
        mDataBinding.recyclerView?.adapter = chatAdapter
    }

    /**
     * Anchor uuid of the latest anchored request. Empty means paging by page number alone.
     */
    var recordBaseMessageId: String = ""


    //isPre 判断是请求之前的数据吗 还是请求之后的数据
    private fun getLocalMsgParams(
        isPre: Boolean,
        baseMessageId: String,
        params: MutableMap<String, Any>
    ): Map<String, Any> {
        // With no explicit id, the anchor comes from the list edge in the requested direction. For
        // adapter uuids [a, b, c], isPre true gives "a" and false gives "c", and an empty list
        // gives "". The result is also stored in recordBaseMessageId, so a later fetch-more sees
        // it.
        if (TextUtils.isEmpty(baseMessageId)) {
            recordBaseMessageId = if (isPre) {
                if ((chatAdapter?.data?.size ?: 0) > 0) {
                    val msg = chatAdapter?.data?.get(0)
                    msg?.uuid.orEmpty()
                } else {
                    ""
                }

            } else {
                if ((chatAdapter?.data?.size ?: 0) > 0) {
                    // size - 1 is the last index. The ?: 0 fallback is only reached when the data
                    // list is null.
                    val msg = chatAdapter?.data?.get(chatAdapter?.data?.size?.minus(1) ?: 0)
                    msg?.uuid.orEmpty()
                } else {
                    ""
                }
            }
        } else {
            // An explicit id, such as a quoted message or the "messageId" argument, overrides the
            // list edges.
            recordBaseMessageId = baseMessageId
        }
        params["baseMessageId"] = recordBaseMessageId
        params["isPrePage"] = isPre
        // Overwrites the pageNo value set by getImParams, so every anchored request asks for page
        // "1" relative to its anchor.
        params["page"] = "1"
        return params
    }

    private fun initBottomView() {
        // The body runs later on the UI thread through View.post, so whatsAppAccountType, isAdType
        // and isUnderling keep their defaults until it has run.
        mDataBinding.chatBottomView?.post {
            val bundle = Bundle()
            val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty() //渠道账户
            whatsAppAccountType =
                arguments?.getString("whatsAppAccountType").orEmpty()
            isAdType = TextUtils.equals(whatsAppAccountType, "WABA")
            isUnderling = TextUtils.equals(whatsAppAccountType, "UNDERLING")
            // Only WABA accounts pass the reply and refresh times on to the input container.
            if (isAdType) {
                val lastReplyTime = arguments?.getLong("lastReplyTime", 0L) ?: 0L
                bundle.putLong(
                    "recordListRefreshTime",
                    arguments?.getLong("recordListRefreshTime", 0L) ?: 0L
                )
                bundle.putLong("lastReplyTime", lastReplyTime)
                bundle.putBoolean("isAdType", isAdType)
            }
            bundle.putString("whatsAppAccountType", whatsAppAccountType)
            val emptyAction =
                ImContainer(requireActivity(), this, chatWaAccount, bundle)
            mDataBinding.chatBottomView.reload(emptyAction)
            // Puts the draft text from the arguments into the input box when one is given.
            val edittext = arguments?.getString("editTextStr").orEmpty()
            if (!TextUtils.isEmpty(edittext)) {
                mDataBinding.chatBottomView.getmChatEdit().setText(edittext)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_whatsapp_chat
    }

    /**
     * initAdapter runs before initListeners because initListeners calls
     * chatAdapter?.setEventListener, which would silently do nothing on a null adapter.
     */
    override fun initView() {
        super.initView()
        initBottomView()
        initAdapter()
        initListeners()
        initWs()
        initTranslationView()
    }


    override fun initData() {
        // Order matters: the hash code is registered first, so the socket callback set in initWs
        // is owned by this instance before any data request starts.
        super.initData()
        /**保证ws 只回调最新的WhatsAppChatFragment 实例*/
        WsManager.upDataWhatsAppChatHashCode(hashCode())
        iSessionType = arguments?.getBoolean("iSessionType") ?: false
        val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty() //渠道账户
        val userBindWaAccount = arguments?.getString("userBindWaAccount").orEmpty() //用户账户
        // A group chat only shows progress and requests the participant list here. No message
        // request is started from this branch.
        if (iSessionType) {
            showProgress()
            val hashMap = arrayMapOf<String, String>()
            hashMap["chatWaAccount"] = chatWaAccount
            hashMap["userBindWaAccount"] = userBindWaAccount
            mViewModel.getGroupParticipantList(hashMap)
        } else {
            // A non-ad single chat turns editing on through isEditEnable(true, false).
            if (!isAdType) {
                mDataBinding.chatBottomView.isEditEnable(true, false)
            }
            // A single chat gets a one-entry contact map. The entry is created with an empty id,
            // named from "chatWaName" and keyed by chatWaAccount.
            groupContactMap.clear()
            val data = GroupParticipantItem("")
            data.nickName = arguments?.getString("chatWaName")
            data.participant = chatWaAccount
            groupContactMap[chatWaAccount] = data
            refreshData()
        }
    }

    /**
     * Re-reads the "messageId" argument on every call and overwrites the anchor. With no id it
     * sends the plain list request for the current pageNo. With an id it sends a request anchored
     * on that message with isPre false, then calls fetchMoreEnd on the adapter with an empty list
     * and true.
     */
    fun refreshData() {
        val recordBaseMessageId = arguments?.getString("messageId") ?: ""
        this.recordBaseMessageId = recordBaseMessageId
        if (TextUtils.isEmpty(recordBaseMessageId)) {
            mViewModel.whatsAppImChatList(getImParams())
        } else {
            val params = getImParams()
            val queryParams = getLocalMsgParams(false, this.recordBaseMessageId, params)
            mViewModel.locationReplyMsgList(queryParams)
            chatAdapter?.fetchMoreEnd(mutableListOf(), true)
        }
    }


    /**
     * Removes, in place, every incoming message whose uuid equals the list edge the page attaches
     * to: the first item for older pages and the last for newer ones. Example: adapter [a, b, c],
     * isPrePage false, incoming [c, d, e] gives [d, e]. Page 1, an empty adapter or a null list
     * are returned unchanged.
     */
    internal fun removeSameMsg(
        imChatList: MutableList<IMChatMessage>?,
        isPrePage: Boolean
    ): MutableList<IMChatMessage>? {
        if (pageNo == 1) {
            return imChatList
        }
        var baseId: String
        val recordSize = chatAdapter?.data?.size ?: 0
        if (recordSize == 0) {
            return imChatList
        } else {
            if (isPrePage) {
                baseId = chatAdapter?.data?.get(0)?.uuid.orEmpty()
            } else {
                baseId = chatAdapter?.data?.get(recordSize - 1)?.uuid.orEmpty()
            }
        }
        val iterator = imChatList?.iterator() ?: return imChatList
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (TextUtils.equals(next.uuid, baseId)) {
                iterator.remove()
            }
        }
        return imChatList
    }

    /**
     * Returns a new mutable map on each call, so getLocalMsgParams can add anchor keys without
     * affecting other requests. Page and size are sent as strings.
     */
    private fun getImParams(): MutableMap<String, Any> {
        val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty() //渠道账户
        val userBindWaAccount = arguments?.getString("userBindWaAccount").orEmpty() //用户账户
        val fileMap = arrayMapOf<String, Any>()
        fileMap["page"] = pageNo.toString()
        fileMap["size"] = pageSize.toString()
        fileMap["chatWaAccount"] = chatWaAccount
        fileMap["userBindWaAccount"] = userBindWaAccount
        return fileMap
    }

    /**
     * Marks the conversation read. chatWaAccount is sent as a one-element array while
     * userBindWaAccount stays a plain string.
     */
    private fun readMessage() {
        val params = ArrayMap<String, Any>()
        val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty()
        val userBindWaAccount = arguments?.getString("userBindWaAccount").orEmpty()
        params["chatWaAccount"] = arrayOf(chatWaAccount)
        params["userBindWaAccount"] = userBindWaAccount
        mViewModel.whatsappReadMessage(params)
    }

    override fun initObserver() {
        super.initObserver()
        // Each response goes to the handler class written for it in this package.
        mViewModel.contactWaAccountListData.observeState(this) {
            // This is the only observer that also attaches a completion step, and it hides the
            // progress indicator.
            onSuccess(CustomerStatusUpdater(this@WhatsAppChatFragment))
            onComplete {
                hideProgress()
            }
        }
        mViewModel.getGroupParticipantListData.observeState(this) {
            onSuccess(GroupParticipantsHandler(this@WhatsAppChatFragment))
        }
        mViewModel.whatsAppImChatListData.observeState(this) {
            onSuccess(ImBeanLoadHandler(this@WhatsAppChatFragment))
        }
        mViewModel.locationReplyMsgListData.observeState(this) {
            onSuccess(ImBeanSyncHandler(this@WhatsAppChatFragment))
        }
        mViewModel.sendAndGetInfoData.observeState(this) {
            onSuccess(OnSendScrollHandler(this@WhatsAppChatFragment))
        }
        mViewModel.ranslationLanguageData.observeState(this) {
            onComplete(InputTranslationHandler(this@WhatsAppChatFragment))
        }
        mViewModel.deleteMessageData.observeState(this) {
            onSuccess(UndoSelectedMessageHandler(this@WhatsAppChatFragment))
        }
        mViewModel.toPrivateChatData.observeState(this) {
            onSuccess(ForwardToPrivateChatHandler(this@WhatsAppChatFragment))
        }
        mViewModel.translationWithSourceData.observeState(this) {
            onComplete(PageTranslationHandler(this@WhatsAppChatFragment))
        }
        mViewModel.validityCheckData.observeState(this) {
            onSuccess(PrivateChatStarter(this@WhatsAppChatFragment))
        }
    }


    /**
     * Phone number taken from a card message on "send". The nickname tap clears it before its own
     * request.
     */
    var currentSelectCardTel = ""
    /**
     * Remark of the sender whose nickname was tapped, saved before toPrivateChat is requested.
     */
    var selectCurrentRemark: String = ""

    /**
     * Registers a single socket callback for this chatListId. Each event is moved onto the UI
     * thread before any view is touched.
     */
    private fun initWs() {
        val chatListId = arguments?.getString("chatListId").orEmpty()
        WsManager.setSocketCallback(object : WsManager.SocketCallback {
            override fun handleSendMessage(code: Int, bodyObj: Any) {
                requireActivity().runOnUiThread {
                    // The login-status body is parsed as JSON. "whatsAppAccountLoginStatus" is
                    // required, because getString throws when it is missing, while
                    // "loginWhatsappAccount" is optional and defaults to "".
                    if (code == WsDataManager.LOGIN_STATUS_CODE) {
                        //自己
                        val jsonObject = JSONObject(bodyObj.toString())
                        val loginStatus = jsonObject.getString("whatsAppAccountLoginStatus")
                        var loginWhatsappAccount = ""
                        if (jsonObject.has("loginWhatsappAccount")) {
                            loginWhatsappAccount = jsonObject.getString("loginWhatsappAccount")
                        }
                        // "1" dismisses any offline dialog, "2" and "3" open a new one, and any
                        // other status is ignored.
                        when (loginStatus) {
                            "1" -> {
                                showAccountOfflineReminderDialog?.dismiss()
                                //在线
                            }
                            "2", "3" -> {
                                //离线
                                showAccountOfflineReminderDialog =
                                    PoPuWindowChatUtil.showAccountOfflineReminderDialog(
                                        requireActivity(),
                                        loginWhatsappAccount
                                    ) {
                                        //提示框数据消失
                                        val userBindWaAccount =
                                            arguments?.getString("userBindWaAccount").orEmpty()
                                        // On dismissal, the activity closes only if the offline
                                        // account is this chat's own bound account. When
                                        // isAddOnLineNumber() returns 0, the status is first
                                        // handed to setLastPagerUnLoginResult. The casts require a
                                        // WhatsAppChatActivity host.
                                        if (TextUtils.equals(
                                                loginWhatsappAccount,
                                                userBindWaAccount
                                            )
                                        ) {
                                            if (WhatsAppChatCountUtil.isAddOnLineNumber() == 0) {
                                                (requireActivity() as WhatsAppChatActivity)
                                                    .setLastPagerUnLoginResult(loginStatus)
                                                (requireActivity() as WhatsAppChatActivity).finish()
                                            } else {
                                                (requireActivity() as WhatsAppChatActivity).finish()
                                            }
                                        }
                                    }

                            }
                        }


                    } else {
                        val userBindWaAccount = arguments?.getString("userBindWaAccount").orEmpty()
                        val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty()//渠道账户
                        // All other codes are applied to the adapter and contact map by the
                        // ViewModel, which returns a pair of type and value that decides the UI
                        // follow-up below.
                        var result: Pair<String, Int> =
                            mViewModel.handlerMessage(
                                code,
                                bodyObj,
                                chatListId,
                                userBindWaAccount,
                                chatWaAccount,
                                chatAdapter,
                                iSessionType,
                                groupContactMap
                            )
                        // Type "3" hides the empty-state text. A value of 0 or more also scrolls
                        // smoothly to the bottom and marks the chat read.
                        if (result.first == "3") {
                            if (mDataBinding.tvNoChat.visibility == View.VISIBLE)
                                mDataBinding.tvNoChat.visibility = View.GONE
                            if (result.second >= 0) {
                                mDataBinding.recyclerView.smoothScrollToPosition(
                                    chatAdapter?.bottomDataPosition ?: 0
                                )
                                readMessage()
                            }

                        } else if (result.first == "9") {
                            // Type "9" with value 1 calls isEditEnable(false, true). Value 10
                            // calls isEditEnable(isShowEdit, false). Any other value changes
                            // nothing.
                            if (result.second == 1) {
                                mDataBinding.chatBottomView.isEditEnable(false, true)
                            } else if (result.second == 10) {
                                mDataBinding.chatBottomView.isEditEnable(isShowEdit, false)
                            }
                        }
                    }
                }
            }
        }, chatListId)
    }


    /**
     * Opening the input panel jumps to the newest message and hides the translation drag view.
     * shouldCollapseInputPanel brings the view back.
     */
    override fun onInputPanelExpand() {
        mDataBinding.recyclerView?.scrollToPosition(chatAdapter?.bottomDataPosition ?: 0)
        mDataBinding.translationDragview.visibility = View.GONE
    }

    override fun shouldCollapseInputPanel() {
        // The drag view reappears 100 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            mDataBinding.translationDragview.visibility = View.VISIBLE
        }, 100)
    }

    override fun selectLanguage(msgParams: HashMap<String, String>) {
        // The result comes back through ranslationLanguageData, which is observed in initObserver.
        mViewModel.ranslationLanguage(msgParams)
    }

    override fun sendFileMessage(
        builder: MultipartBody.Builder?,
        isFile: Boolean
    ) {
        // Adds the routing fields to the caller's multipart builder. jid is the own bound account
        // and jidDest the chat partner, and quotedMessageId is added only when a reply is pending.
        // A null builder sends a null body.
        val replyMsgId = mDataBinding.chatBottomView.getReplyMsgId(isFile)
        val userInfo = MarketingUserManager.getInstance().getUserInfo()
        val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty() //渠道账户
        val userBindWaAccount = arguments?.getString("userBindWaAccount").orEmpty() //用户账户
        builder?.addFormDataPart("isMd", "0")
        builder?.addFormDataPart("jid", userBindWaAccount)
        builder?.addFormDataPart("jidDest", chatWaAccount)
        builder?.addFormDataPart("orgId", userInfo?.orgId.orEmpty())
        builder?.addFormDataPart("userId", userInfo?.userId.orEmpty())
        if (!TextUtils.isEmpty(replyMsgId))
            builder?.addFormDataPart("quotedMessageId", replyMsgId)
        val sendFileBody = builder?.build()
        mViewModel.sendFileAndGetInfo(sendFileBody)
    }

    override fun sendTextMessage(msgParams: HashMap<String, Any>): Boolean {
        val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty() //渠道账户
        val userBindWaAccount = arguments?.getString("userBindWaAccount").orEmpty() //用户账户
        // Adds the routing fields into the caller's own map. WABA accounts use the separate
        // sendWabaAndGetInfo request. The method always returns false.
        msgParams["isMd"] = "0"
        msgParams["fromWaAccount"] = userBindWaAccount
        msgParams["userBindWaAccount"] = userBindWaAccount
        msgParams["toWaAccount"] = chatWaAccount
        if (isAdType) {
            mViewModel.sendWabaAndGetInfo(msgParams)
        } else {
            mViewModel.sendAndGetInfo(msgParams)
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handed on to the input area, which started the request.
        mDataBinding.chatBottomView?.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the socket callback only if this instance still owns it, so destroying an older
        // fragment does not remove the callback of a newer one registered in initData.
        if (WsManager.getWhatsAppChatHashCode() == hashCode()) {
            WsManager.setSocketCallback(null, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops audio playback and releases the recording timer when the view goes away.
        WhatsAppChatMessageAudioControl.getInstance(requireActivity()).stopAudio()
        CountDownRecordTime.releaseRecordTime()
    }


    private fun initListeners() {
        chatAdapter?.setEventListener(object :
            WhatsAppChatAdapter.BaseViewHolderEventListener() {
            override fun onViewHolderLongClick(
                view1: View?,
                view2: View?,
                data: IMChatMessage?
            ): Boolean {
                // A new popup is built for each long press and dismissed after any menu choice.
                val popuWindowWhatsApp = WhatsAppChatMessagePoPuWindow(
                    0, 0,
                    R.layout.popuwindow_whatsapp_chat_message_view, 1.0f, requireActivity()
                )
                popuWindowWhatsApp.setMessageItem(data) {
                    // Index 0 opens a reply, 1 recalls the message through getDeleteMsgParams with
                    // flag "3", and 2 copies its content. Each choice also logs an event.
                    when (it.index) {
                        0 -> {
                            mDataBinding.chatBottomView.showReplyView(data)
                            BuriedPoint.event("WhatsAppImChatInfo", "回复")
                        }

                        1 -> {
                            selectCurrentReplyItem = data
                            val params = getDeleteMsgParams(data)
                            mViewModel.deleteMessage(params)
                            BuriedPoint.event("WhatsAppImChatInfo", "撤回")
                        }

                        2 -> {
                            ClipboardUtils.copyText(data?.content, requireActivity())
                            ToastUtils.show(resStr(R.string.copied))
                            BuriedPoint.event("WhatsAppImChatInfo", "已复制")
                        }
                    }
                    popuWindowWhatsApp.dismiss()
                }
                popuWindowWhatsApp.showAtLocationTop(view1, 5f)
                // The popup is shown first, then the base listener's return value is passed
                // through.
                return super.onViewHolderLongClick(view1, view2, data)
            }

            override fun onViewHolderOnChildViewClick(
                view1: View?,
                view2: View?,
                viewId: Int,
                data: IMChatMessage?
            ) {
                when (viewId) {
                    // Puts the recalled text back into the input and places the cursor at its end.
                    // The cast assumes a WhatsAppImMessage.
                    R.id.tv_message_item_recreate -> {//撤回消息重新编辑
                        val editContent = (data as WhatsAppImMessage).whatsAppImEntity?.content
                        mDataBinding.chatBottomView.getmChatEdit().setText(editContent)
                        mDataBinding.chatBottomView.getmChatEdit().setSelection(editContent?.length ?: 0)
                        BuriedPoint.event("WhatsAppImChatInfo", "撤回之后重新编辑")
                        return
                    }
                    //备注
                    R.id.message_item_nickname -> {
                        // Searches by the sender's account through toPrivateChat and keeps the
                        // remark and an empty card phone as context for the response.
                        val hashMap = arrayMapOf<String, String>()
                        val itEntity = (data as WhatsAppImMessage).whatsAppImEntity
                        selectCurrentRemark = itEntity?.remark ?: ""
                        hashMap["queryKeyWords"] = itEntity?.fromWaAccount ?: ""
                        hashMap["userBindWaAccount"] = itEntity?.userBindWaAccount ?: ""
                        mViewModel.toPrivateChat(hashMap)
                        currentSelectCardTel = ""
                        return
                    }
                    //引用消息的预览
                    R.id.quote_msg_view -> {
                        val whatsAppImEntity = (data as WhatsAppImMessage).whatsAppImEntity
                        val id: String = whatsAppImEntity?.quotedMessage?.messageId ?: ""
                        // Jumps to the quoted message by resetting paging to page 1, direction
                        // newer, anchored on its id. An empty id sends nothing.
                        if (!TextUtils.isEmpty(id)) {
                            isPrePage = false
                            pageNo = 1
                            val params = getImParams()
                            val localMsgParams = getLocalMsgParams(isPrePage, id, params)
                            mViewModel.locationReplyMsgList(localMsgParams)
                        }
                        return
                    }
                }
                // Card "send" checks the card's number. The third component of getCardData is
                // preferred and the second is the fallback, so (x, null, "123") gives "123" and
                // two nulls give "".
                if (viewId == R.id.tv_card_send) {
                    val refreshMeItem = data as WhatsAppImMessage
                    val itEntity = refreshMeItem.whatsAppImEntity
                    val cardData = getCardData(refreshMeItem.content.toString())
                    val (_, third, result) = cardData
                    currentSelectCardTel = third ?: (result ?: "")
                    val hashMap = arrayMapOf<String, String>()
                    hashMap["whatsappAccount"] = itEntity?.userBindWaAccount ?: ""
                    hashMap["chatWaAccount"] = third ?: (result ?: "")
                    mViewModel.validityCheck(hashMap)
                }
            }
        })


        // A tap on the translation badge translates the visible page. Both badge listeners are
        // tied to translationDragview.
        mDataBinding.tmPageTranslation.setOnTouchEvent(
            mDataBinding.tmPageTranslation.flTranslation,
            mDataBinding.translationDragview,
            object : TranslationMoveView.OnClickListener {
                override fun onClick() {
                    pageTranslation()
                }
            })

        // The language picker saves the choice for this chat account only if it is non-null and
        // differs from the current one. It then refreshes the badge and translates again.
        mDataBinding.tmPageTranslation.setOnTouchEvent(
            mDataBinding.tmPageTranslation.llLanguage,
            mDataBinding.translationDragview,
            object : TranslationMoveView.OnClickListener {
                override fun onClick() {
                    val bundle = Bundle()
                    val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty()
                    val chatLanguageBean =
                        MarketingUserManager.getInstance().getPageTranslationLanguage(chatWaAccount)
                    bundle.putString(
                        "selectCode",
                        chatLanguageBean?.code
                    )
                    bundle.putString("title", resStr(R.string.select_language))
                    val dialog = ShowSelectLanguageDialog(
                        requireActivity(),
                        bundle,
                        object : ShowSelectLanguageDialog.SelectItemListener {
                            override fun selectDataItem(data: ChatLanguageBean?) {
                                if (data != null && data.code != chatLanguageBean?.code) {
                                    MarketingUserManager.getInstance()
                                        .setPageTranslationLanguage(chatWaAccount, data)
                                    initTranslationView()
                                    pageTranslation()
                                }
                            }
                        })
                    dialog.setGravity(Gravity.BOTTOM)
                    dialog.show()

                }
            })

    }

    private fun initTranslationView() {
        val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty()
        // The language is stored per chatWaAccount, so each chat keeps its own translation target.
        val chatLanguageBean =
            MarketingUserManager.getInstance().getPageTranslationLanguage(chatWaAccount)
        val language = chatLanguageBean?.language
        if ((language?.length ?: 0) >= 2) {
            // only the first two letters of the language name are shown
            mDataBinding.tmPageTranslation.tvLanguage.text = language?.substring(0, 2)
        } else {
            // Names shorter than two characters, or a null name, are shown unchanged.
            mDataBinding.tmPageTranslation.tvLanguage.text = chatLanguageBean?.language
        }
    }


    private fun pageTranslation() {
        // Does nothing on an empty list or with a layout manager other than LinearLayoutManager.
        val itemCount = (chatAdapter?.data?.size ?: 0)
        if (itemCount > 0) {
            mDataBinding.tmPageTranslation.showLoading()
            val chatWaAccount = arguments?.getString("chatWaAccount").orEmpty()
            val chatLanguageBean =
                MarketingUserManager.getInstance().getPageTranslationLanguage(chatWaAccount)
            val layoutManager = mDataBinding.recyclerView.layoutManager
            when (layoutManager) {
                is LinearLayoutManager -> {
                    // Subtracting the header count turns adapter positions into data indices. With
                    // one header, visible positions 1..5 become 0..4.
                    var selectFirstPos =
                        layoutManager.findFirstVisibleItemPosition() - (chatAdapter?.headerLayoutCount
                            ?: 0)
                    var selectLastPos =
                        layoutManager.findLastVisibleItemPosition() - (chatAdapter?.headerLayoutCount
                            ?: 0)
                    recordFirstPos = selectFirstPos
                    recordLastPos = selectLastPos
                    // recordItemList is rebuilt on every call, so it always matches the latest
                    // request.
                    recordItemList.clear()
                    val translatePage = mutableListOf<Map<String, Any>>()

                    if (selectLastPos >= selectFirstPos) {
                        // The post-increment compares before adding one, so the loop covers
                        // first..last inclusive. For 0..2 it visits 0, 1 and 2. continue jumps to
                        // that check, so the index still advances, and negative or out-of-range
                        // indices are skipped.
                        do {
                            if (selectFirstPos > -1 && itemCount > selectFirstPos) {
                                val item =
                                    chatAdapter?.getItem(selectFirstPos) ?: continue
                                if (item is WhatsAppImMessage) {
                                    val itItem = item.whatsAppImEntity
                                    val hashMap = mutableMapOf<String, Any>()
                                    val content = itItem?.content.orEmpty()
                                    // Messages without text are neither recorded nor sent, so
                                    // recordItemList and textList stay in step.
                                    if (!TextUtils.isEmpty(content)) {
                                        itItem?.let {
                                            recordItemList.add(it)
                                        }
                                        // Line breaks become <br> because the request declares
                                        // textType "html".
                                        hashMap["requestText"] = content.replace("\n", "<br>")

                                        hashMap["messageId"] = itItem?.messageId.orEmpty()
                                        translatePage.add(hashMap)
                                    }
                                }
                            }
                        } while (selectFirstPos++ != selectLastPos)
                    }
                    // The request is sent even when no visible message had text, in which case
                    // textList is empty.
                    val copyMap = mutableMapOf<String, Any>()
                    copyMap["textList"] = translatePage
                    // Falls back to "zh_CN" when no language has been saved for this chat.
                    copyMap["targetLang"] = chatLanguageBean?.code ?: "zh_CN"
                    copyMap["textType"] = "html"
                    mViewModel.translationWithSource(copyMap)
                }
            }
        }
    }
}
