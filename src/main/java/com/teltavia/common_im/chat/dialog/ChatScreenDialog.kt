/*
 * Shows a bottom dialog that pages through one conversation's chat history, with the request
 * chosen by the "mMessageType" string in the bundle. initView binds the views, then sets up
 * listeners and the adapter, creates the view model and sends the first page request, and only
 * then subscribes to the model's result streams. Each request goes from loadData through the model
 * to an observer, which passes the page to showAdapterData or to MoveDetailLoadHandler and then to
 * the adapter. The class keeps paging state in pageNo, isPrePage, recordBaseMessageId and
 * recordMessageIds, and keeps imageList, selectPosition and the tapped card number for the
 * long-press popup and the chat-opening flow.
 */
package com.teltavia.common_im.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.ChatHistoryMessageItem
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.ChatRecords
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.common.utils.ClipboardUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.LoadingBaseDialog
import com.teltavia.common_core.im.load.SimpleLoadMoreChatView
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.baseViewmodel.onMainThread
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R
import com.teltavia.common_im.baseadapter.DialogChatMessageAudioControl
import com.teltavia.common_im.baseadapter.DialogChatMsgAdapter
import com.teltavia.common_im.chat.model.WebsiteInteractionViewModel
import com.teltavia.common_im.chatroom.util.getCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 *@description: 历史聊天记录
 */
class ChatScreenDialog(
    var mActivity: Activity,
    var owner: LifecycleOwner,
    var bundle: Bundle
) : LoadingBaseDialog(
    mActivity,
    com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom
) {

    /**
     * Stays null until initData creates it; every later call goes through model?, so initData must
     * run before initObserver subscribes.
     */
    internal var model: WebsiteInteractionViewModel? = null


    internal var recycler_view: RecyclerView? = null


    /**
     * Created in initAdapter. Its data is the shown message list, which is read for the long-press
     * index, the translation target and the move-detail anchor ids.
     */
    internal var xpyChatAdapter: DialogChatMsgAdapter? = null
    private var tv_top_left: TextView? = null
    private var tv_top_title: TextView? = null
    private var tv_top_title_two: TextView? = null
    private var iv_close: AppCompatImageView? = null

    /**
     * Shown in place of the list only when the first page comes back empty.
     */
    internal var fl_empty: FrameLayout? = null

    //加载更多
    internal var pageNo = 1
    /**
     * Also the last-page test: a response with fewer than pageSize items is passed to the
     * adapter's end call instead of its complete call.
     */
    internal var pageSize = 20
    /**
     * True when the fetch-more listener (earlier messages) started the request and false when
     * load-more started it. For "WHATSAPP_MOVE_DETAIL" it picks which end the anchor id comes from
     * and where the new items and images go.
     */
    internal var isPrePage = false

    /**
     * Index in the adapter data of the last long-pressed item, matched by idClient. It stays -1
     * until a long press, and the translation observer writes into this index.
     */
    private var selectPosition = -1//选择位置
    /**
     * Phone number taken from a tapped card. It is empty when the header click starts the chat
     * flow.
     */
    internal var currentSelectCardTel = ""//选择号码

    /**
     * Image attach paths of the shown messages. Pages of earlier messages are added at the front,
     * so the order follows the list.
     */
    internal var imageList = arrayListOf<String>()//图片

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_screen_view
    }

    /**
     * The order matters here. The views are bound before listeners use them, the adapter exists
     * before loadData reads its data for move-detail anchors, and initData creates the model
     * before initObserver subscribes through it.
     */
    override fun initView(view: View?) {

        if (view != null) {
            tv_top_left = view.findViewById(R.id.tv_top_left)
            tv_top_title = view.findViewById(R.id.tv_top_title)
            tv_top_title_two = view.findViewById(R.id.tv_top_title_two)
            iv_close = view.findViewById(R.id.iv_close)
            recycler_view = view.findViewById(R.id.recycler_view)
            fl_empty = view.findViewById(R.id.fl_empty)

        }
        initListeners()
        initAdapter()
        initData()
        initObserver()
    }

    /**
     * Falls back to position 0 when there is no adapter.
     */
    private fun doScrollToBottom() {
        //滑动到底部
        recycler_view?.scrollToPosition(xpyChatAdapter?.bottomDataPosition ?: 0)
    }

    /**
     * The loop does not break, so if several items share recordBaseMessageId the last index wins.
     * That index in the given list is used as the scroll position. With no match it scrolls to
     * half of bottomDataPosition: 41 gives 20, and 0 or 1 gives 0.
     */
    internal fun doScrollToCenter(content: List<ChatHistoryMessageItem>?) {
        var centerPosition = -1
        content?.forEachIndexed { index, chatHistoryMessageItem ->
            if (TextUtils.equals(chatHistoryMessageItem.messageId, recordBaseMessageId)) {
                centerPosition = index
            }
        }
        if (centerPosition >= 0) {
            recycler_view?.scrollToPosition(centerPosition)
        } else {
            val dataPosition = xpyChatAdapter?.bottomDataPosition ?: 0
            if (dataPosition > 1) {
                recycler_view?.scrollToPosition(dataPosition / 2)
            } else {
                recycler_view?.scrollToPosition(0)
            }

        }


    }


    /**
     * Fetch-more, for earlier pages, is always wired. Load-more, for later pages, is wired only
     * for "WHATSAPP_MOVE_DETAIL". Both raise pageNo before loadData so the request carries the new
     * page, and the record observers' onException lowers it back.
     */
    private fun initAdapter() {
        xpyChatAdapter = DialogChatMsgAdapter(recycler_view, null)
        xpyChatAdapter?.setLoadMoreView(SimpleLoadMoreChatView())
        xpyChatAdapter?.setOnFetchMoreListener {
            isPrePage = true
            pageNo++
            loadData()
        }
        val mMessageType = bundle.getString("mMessageType") ?: ""
        if (TextUtils.equals("WHATSAPP_MOVE_DETAIL", mMessageType)) {
            xpyChatAdapter?.setOnLoadMoreListener {
                isPrePage = false
                pageNo++
                loadData()
            }
        }
        recycler_view?.adapter = xpyChatAdapter

        xpyChatAdapter?.setEventListener(object : DialogChatMsgAdapter.ViewHolderEventListener {
            override fun onViewHolderOnChildViewClick(
                view: View?, holder: View?, type: Int, item: ChatHistoryMessageItem?
            ) {
                //WHATSAPP
                //卡片点击
                val cardData = getCardData(item?.body)
                // Uses the card's second value, then its third, then empty. An empty result skips
                // the chat flow.
                currentSelectCardTel = cardData.second ?: cardData.third ?: ""
                if (!TextUtils.isEmpty(currentSelectCardTel)) toWhatsAppChat(currentSelectCardTel)
            }

            // Returns true for every item, including null and non-text ones, so the long press is
            // always consumed.
            override fun onViewHolderLongClick(
                view: View?, holder: View?, item: ChatHistoryMessageItem?
            ): Boolean {
                val mTvContent = holder?.findViewById<TextView>(
                    R.id.message_item_text_body
                )
                if (item != null) {
                    // Finds the item's index by idClient and keeps the last match. The translation
                    // result is later written to this index.
                    xpyChatAdapter?.data?.forEachIndexed { index, obj: ChatHistoryMessageItem ->
                        if (TextUtils.equals(obj.idClient, item.idClient)) {
                            selectPosition = index
                        }
                    }
                    // Only messages whose msgType is "text", in any case, get the popup.
                    if (item.msgType?.lowercase() == "text") {
                        val popuWindow = ChatMessagePoPuWindow(
                            0,
                            0,
                            R.layout.popuwindow_chat_message_view,
                            1f,
                            mActivity
                        )
                        popuWindow.setMessageItem(item)
                        popuWindow.showDialogLocationTop(mTvContent, 4f)
                        // Child index 0 copies the body, 1 asks for a "zh_CN" translation and 2
                        // for an "en" one. The popup is dismissed after any click, even when data
                        // is not a message or the index is another number.
                        popuWindow.setOnChildClickListener { childBean, data ->
                            if (data is ChatHistoryMessageItem) {
                                when (childBean.index) {
                                    0 -> {
                                        //copy
                                        ClipboardUtils.copyText(data.body, mActivity)
                                        ToastUtils.show(resStr(R.string.copied))
                                    }

                                    1 -> {
                                        val chatLanguageBean = ChatLanguageBean(
                                            resStr(R.string.lg_zh),
                                            "zh_CN", data.body ?: ""
                                        )
                                        // The answer comes back through
                                        // ranslationLanguagePopuData, which appends it to the item
                                        // at selectPosition.
                                        model?.ranslationLanguagePopu(
                                            chatLanguageBean
                                        )

                                    }

                                    2 -> {
                                        val chatLanguageBean = ChatLanguageBean(
                                            resStr(R.string.lg_en),
                                            "en",
                                            data.body ?: ""
                                        )
                                        model?.ranslationLanguagePopu(
                                            chatLanguageBean
                                        )

                                    }
                                }
                            }
                            popuWindow.dismiss()
                        }
                    }
                }

                return true
            }
        })
    }

    /**
     * Resets pageNo to 1 so the first response takes the first-page path: empty view on no data,
     * scroll to bottom on data.
     */
    private fun initData() {
        model = WebsiteInteractionViewModel()
        pageNo = 1
        loadData()
    }

    private fun initListeners() {

        // Falls back to the app name when the bundle has no title.
        val title = bundle.getString("title") ?: resStr(R.string.app_name)
        tv_top_title?.text = title

        iv_close?.setOnClickListener {
            dismiss()
        }

    }

    /**
     * The three chat-record streams are handled the same way. On success the page goes to
     * showAdapterData without de-duplication. On exception pageNo is rolled back (never below 1)
     * and fetch-more is completed with an empty list.
     */
    private fun initObserver() {
        model?.whatsappChatRecordsData?.observeState(owner) {
            onComplete { }
            onSuccess {
                showAdapterData(it?.chatRecords, it?.groupChats == true)
            }
            onFailed { msg -> ToastUtils.show(msg ?: "") }
            onException {
                if (pageNo > 1) pageNo--
                xpyChatAdapter?.fetchMoreComplete(arrayListOf<ChatHistoryMessageItem>())
            }
        }

        model?.insChatRecordsData?.observeState(owner) {
            onComplete { }
            onSuccess {
                showAdapterData(it?.chatRecords, it?.groupChats == true)
            }
            onFailed { msg -> ToastUtils.show(msg ?: "") }
            onException {
                if (pageNo > 1) pageNo--
                xpyChatAdapter?.fetchMoreComplete(arrayListOf<ChatHistoryMessageItem>())
            }
        }

        model?.faceBookChatRecordsData?.observeState(owner) {
            onComplete { }
            onSuccess {
                showAdapterData(it?.chatRecords, it?.groupChats == true)
            }
            onFailed { msg -> ToastUtils.show(msg ?: "") }
            onException {
                if (pageNo > 1) pageNo--
                xpyChatAdapter?.fetchMoreComplete(arrayListOf<ChatHistoryMessageItem>())
            }
        }

        // Acts only while the dialog is showing and uses only the first translation. The text is
        // appended only if the item's body still equals the requested text, so "Hi" becomes "Hi",
        // a newline, the translators label, a colon and the translation. saveTranslateMessage runs
        // whether or not the body matched.
        model?.ranslationLanguagePopuData?.observe(owner, Observer {
            if (isShowing) {
                val result = it.data
                val item = result?.translations?.firstOrNull()
                if (item != null) {
                    val translatedText = item.translatedText
                    val currentItem = xpyChatAdapter?.data?.get(selectPosition)
                    if (TextUtils.equals(currentItem?.body, item.requestText)) {
                        currentItem?.body =
                            "${currentItem?.body}\n${resStr(R.string.translators)}:$translatedText"
                        currentItem?.isTranslated = true
                        xpyChatAdapter?.notifyDataItemChanged(selectPosition)
                    }
                    model?.saveTranslateMessage(translatedText, currentItem)
                }

            }
        })



        // Once any move-detail request throws, isShowException switches every later move-detail
        // request to plain page-number paging for the rest of the dialog's life.
        model?.getWhatsAppMoveDetailListData?.observeState(owner) {
            onSuccess {
                MoveDetailLoadHandler(this@ChatScreenDialog).invoke(it)
            }
            onException {
                isShowException = true
            }
        }

        model?.getOnlineWhatsappShowUnreadData?.observeState(owner) {
            onSuccess {
                OnlineUnreadSuccessCallback(this@ChatScreenDialog).invoke(it)
            }
            onComplete { if (it !is ApiSuccessResponse<*>) hideProgress(" ") }
        }

        model?.validityCheckData?.observeState(owner) {
            onSuccess {
                ValidityCheckSuccessCallback(this@ChatScreenDialog).invoke(it)
            }
            onComplete { if (it !is ApiSuccessResponse<*>) hideProgress(" ") }
        }

        // Unlike the two requests before it, this one hides the progress on every completion,
        // success included.
        model?.privateChatData?.observeState(owner) {
            onSuccess {
                PrivateChatSuccessCallback(this@ChatScreenDialog).invoke(it)
            }
            onComplete { hideProgress(" ") }
        }
    }

    /**
     * Message ids already shown, used only by removeSameMsg. A null id is stored as "", and the
     * list is never cleared in this class.
     */
    var recordMessageIds = mutableListOf<String>()


    // 加载频率统计
    internal var recordRequestCount = 0
    /**
     * Reads pageNo and the bundle at call time. A type not listed sends no request. The "WHATSAPP"
     * branch re-attaches the header click on every page load.
     */
    fun loadData() {
        val mMessageType = bundle.getString("mMessageType") ?: ""
        when (mMessageType) {
            "WHATSAPP" -> {
                tv_top_left?.setOnClickListener {
                    toWhatsAppChat()
                }
                model?.getWhatsappChatRecords(getWhatsAppParams())
            }


            "WHATSAPP_MOVE_DETAIL" -> {
                //变动明细的
                model?.getWhatsAppMoveDetailList(getWhatsAppMoveDetailParams(isPrePage))
            }

            "INS" -> {
                model?.getInsChatRecords(getInsParams())
            }

            "FACEBOOK" -> {
                model?.getFaceBookChatRecords(getFaceBookParams())
            }


            else -> {

            }
        }
    }

    /**
     * Facebook and "INS" requests page with the "current" and "pageSize" keys, while "WHATSAPP"
     * uses "page" and "size". All values are strings.
     */
    private fun getFaceBookParams(): Map<String, String> {
        val paramMap: MutableMap<String, String> = ArrayMap()
        val conversationId = bundle.getString("conversationId") ?: ""
        paramMap["conversationId"] = conversationId
        paramMap["current"] = pageNo.toString()
        paramMap["pageSize"] = pageSize.toString()
        return paramMap
    }

    private fun getInsParams(): Map<String, String> {
        val paramMap: MutableMap<String, String> = ArrayMap()
        val threadId = bundle.getString("threadId") ?: ""
        paramMap["threadId"] = threadId
        paramMap["current"] = pageNo.toString()
        paramMap["pageSize"] = pageSize.toString()
        return paramMap
    }

    private fun getWhatsAppParams(): Map<String, String> {
        val paramMap: MutableMap<String, String> = ArrayMap()
        val userBindWaAccount = bundle.getString("userBindWaAccount") ?: ""
        val chatWaAccount = bundle.getString("chatWaAccount") ?: ""
        paramMap["userBindWaAccount"] = userBindWaAccount
        paramMap["chatWaAccount"] = chatWaAccount
        paramMap["page"] = pageNo.toString()
        paramMap["size"] = pageSize.toString()
        return paramMap
    }

    /**
     * 分页请求
     */
    private fun getWhatsAppMoveDetailParams(prePage: Boolean): Map<String, Any> {
        val paramMap: MutableMap<String, Any> = ArrayMap()
        val chatWaAccount = bundle.getString("chatWaAccount") ?: ""
        val userBindWaAccount = bundle.getString("userBindWaAccount") ?: ""
        paramMap["chatWaAccount"] = chatWaAccount
        paramMap["userBindWaAccount"] = userBindWaAccount

        paramMap["size"] = pageSize.toString()
        if (isShowException) {
            paramMap["page"] = pageNo
        } else {
            paramMap["page"] = "1"
            //相对应的baseMessageId才会显示pagesize条数据：前几条 或 后几条
            val dataList = xpyChatAdapter?.data
            recordBaseMessageId = if (prePage) {
                if (dataList != null && dataList.isNotEmpty()) {
                    //首条数据的messageId
                    dataList[0].messageId ?: ""
                } else {
                    ""
                }
            } else if (dataList != null && dataList.isNotEmpty()) {
                dataList[dataList.size - 1].messageId ?: ""
            } else {
                ""
            }
            if (TextUtils.isEmpty(recordBaseMessageId) && pageNo == 1) {
                recordBaseMessageId = bundle.getString("baseMessageId") ?: ""
            }
            paramMap["baseMessageId"] = recordBaseMessageId
            paramMap["isPrePage"] = prePage //false 后几条
        }
        return paramMap
    }


    /**
     * The last anchor id sent. doScrollToCenter scrolls to the item that has it.
     */
    private var recordBaseMessageId = ""


    private fun getOnLineParams(): Map<String, Any> {
        val paramMap: MutableMap<String, Any> = ArrayMap()
        val reqBean = MarketingUserManager.getInstance().userInfo
        val userId = reqBean?.userId
        val orgId = reqBean?.orgId
        // userId and orgId are added only when present, so a missing user sends only osType.
        userId?.let { paramMap["userId"] = it }
        orgId?.let { paramMap["orgId"] = it }
        paramMap["osType"] = "2"
        return paramMap
    }

    internal var checkLoginItem: WhatsAppOnLineItem? = null
    internal var isShowException = false
    /**
     * The header click uses the default empty number and a card tap passes its number. It is
     * stored in the field so the success callbacks can read it later.
     */
    private fun toWhatsAppChat(currentSelectCardTel: String = "") {
        this.currentSelectCardTel = currentSelectCardTel
        // The progress shown here is hidden when the online-account, validity or private-chat
        // request ends without going on to the next one.
        showProgress(" ")
        model?.getOnlineWhatsappShowUnread(getOnLineParams())
    }

    /**
     * Runs the de-duplication on the IO dispatcher, so recordMessageIds is read and written from
     * that thread.
     */
    internal suspend fun onIoThreadRemoveSameMessage(content: List<ChatHistoryMessageItem>): MutableList<ChatHistoryMessageItem> {
        return withContext(Dispatchers.IO) {
            removeSameMsg(content)
        }
    }

    /**
     * Keeps the first item for each messageId across all pages so far, and within the same page.
     * With {a} recorded, [a, b, b] gives [b]. Null ids count as "", so only one null-id message is
     * ever kept.
     */
    private fun removeSameMsg(content: List<ChatHistoryMessageItem>?): MutableList<ChatHistoryMessageItem> {
        val endList = mutableListOf<ChatHistoryMessageItem>()
        if (content != null) {
            for (item in content) {
                val messageId = item.messageId ?: ""
                if (!recordMessageIds.contains(messageId)) {
                    recordMessageIds.add(item.messageId ?: "")
                    endList.add(item)
                }
            }
        }
        return endList
    }

    /**
     * Null records are ignored, and the adapter gets no complete or end call. The content list is
     * reversed in place, which changes records.content itself before display.
     */
    fun showAdapterData(
        records: ChatRecords?,
        isTeam: Boolean,
        isRemoveSameMessage: Boolean = false
    ) {
        if (records != null) {
            var content = records.content
            if (!content.isNullOrEmpty()) {
                if (isRemoveSameMessage) {
                    //去重
                    content = removeSameMsg(content as MutableList<ChatHistoryMessageItem>)
                }
                recycler_view?.visibility = View.VISIBLE
                fl_empty?.visibility = View.GONE

                Collections.reverse(content)

                //图片路径
                val paths = mutableListOf<String>()
                val userInfo = MarketingUserManager.getInstance().userInfo
                //是否是管理员
                val superAdmin = userInfo?.superAdmin ?: false
                val disList = arrayListOf<ChatHistoryMessageItem>()
                content.forEach {
                    // Non-admins do not see messages whose deleteFlag is "2" or "3", and their
                    // images are left out too. isTeam is still set on every item, hidden ones
                    // included.
                    if (superAdmin || (!TextUtils.equals(it.deleteFlag, "2") && !TextUtils.equals(
                            it.deleteFlag,
                            "3"
                        ))
                    ) {
                        disList.add(it)
                        if (TextUtils.equals(it.msgType, "image") && !TextUtils.isEmpty(it.attach)) {
                            paths.add(it.attach ?: "")
                        }
                    }
                    it.isTeam = isTeam
                }


                // Each page from this path holds earlier messages, so its images go in front of
                // the ones already collected.
                imageList.addAll(0, paths)

                // Counts the items before the delete filter. So 20 returned with 5 hidden still
                // shows 15 and keeps fetch-more open.
                if (content.size < this.pageSize) {
                    //最后一条数据
                    xpyChatAdapter?.fetchMoreEnd(disList, true)

                } else {
                    //递增
                    xpyChatAdapter?.fetchMoreComplete(disList)
                }
                xpyChatAdapter?.setImageList(imageList)
                // Only the first page scrolls to the bottom. The boolean passed to
                // updateShowTimeItem also differs between the first page and later pages.
                if (pageNo == 1) {
                    doScrollToBottom()
                    xpyChatAdapter?.updateShowTimeItem(
                        disList, true, true
                    )
                } else {
                    xpyChatAdapter?.updateShowTimeItem(
                        disList, false, true
                    )
                }
            } else {
                //空视图判断
                if (pageNo == 1) {
                    recycler_view?.visibility = View.GONE
                    fl_empty?.visibility = View.VISIBLE
                }

                xpyChatAdapter?.fetchMoreEnd(null, true)

            }
        }

    }

    /**
     * 展示变动详情的的列表页面
     */
    fun showMoveDetailAdapterData(data: ChatRecords?, isTeam: Boolean) {
        // A null response is ignored entirely. netListSize is taken before de-duplication, so the
        // last-page test counts what the server sent, not what survives.
        if (data != null) {
            var disList = data.content
            val netListSize = disList.size

            if (!disList.isNullOrEmpty()) {
                recycler_view?.visibility = View.VISIBLE
                fl_empty?.visibility = View.GONE
                // The work runs in a coroutine started by onMainThread. De-duplication runs on IO
                // through onIoThreadRemoveSameMessage, and the adapter updates follow in the same
                // coroutine after it.
                model?.onMainThread {
                    disList = onIoThreadRemoveSameMessage(disList)
                    val thumbList = mutableListOf<String>()
                    disList.forEach {
                        if (TextUtils.equals(it.msgType, "image") && !TextUtils.isEmpty(it.attach)) {
                            thumbList.add(it.attach ?: "")
                        }
                        it.isTeam = isTeam
                    }
                    if (isPrePage) imageList.addAll(0, thumbList) else imageList.addAll(thumbList)
                    // Earlier messages go above the list and later ones below it, as their
                    // images go to the front or the end of imageList.
                    if (netListSize < pageSize) {
                        //最后一条数据
                        if (isPrePage) xpyChatAdapter?.fetchMoreEnd(disList, true) else xpyChatAdapter?.loadMoreEnd(disList, true)
                    } else {
                        //递增
                        if (isPrePage) xpyChatAdapter?.fetchMoreComplete(disList) else xpyChatAdapter?.loadMoreComplete(disList)
                    }
                    // The adapter's image list is set only when at least one image has been
                    // collected.
                    if (imageList.size > 0) {
                        xpyChatAdapter?.setImageList(imageList)
                    }
                    xpyChatAdapter?.updateShowTimeItem(
                        disList, isPrePage, true
                    )

                    if (isPrePage) {
                        //如果是前几条数据，滑动到底部
                        doScrollToBottom()
                    }
                }
            } else {

                // The empty view is shown only when nothing has loaded yet, meaning pageNo is 1.
                if (pageNo == 1) {
                    recycler_view?.visibility = View.GONE
                    fl_empty?.visibility = View.VISIBLE
                }

                // An empty earlier page completes fetch-more with an empty list. An empty later
                // page ends loading with fetchMoreEnd.
                if (isPrePage) {
                    val createList = arrayListOf<ChatHistoryMessageItem>()
                    xpyChatAdapter?.fetchMoreComplete(createList)
                } else {
                    xpyChatAdapter?.fetchMoreEnd(null, true)
                }
            }
        }
    }


    /**
     * 是否展示消息数量
     */
    internal fun showTopView(isShow: Boolean, unReadMessageTitle: String?, unReadMessageCount: Int) {
        // Only a non-empty title changes the header. It hides the left action and shows a title
        // with the count, such as "Group(3)". With isShow true and an empty title, the header
        // stays as it is.
        if (isShow) {
            if (!TextUtils.isEmpty(unReadMessageTitle)) {
                tv_top_left?.visibility = View.GONE
                tv_top_title_two?.visibility = View.VISIBLE
                tv_top_title_two?.text = "$unReadMessageTitle($unReadMessageCount)"
            }

        } else {
            val mMessageType = bundle.getString("mMessageType") ?: ""
            // Only "WHATSAPP" gets the left action back, since only that type attaches its click
            // in loadData.
            if (mMessageType == "WHATSAPP") {
                tv_top_left?.visibility = View.VISIBLE
            }
            tv_top_title_two?.visibility = View.GONE
        }
        val mMessageType = bundle.getString("mMessageType") ?: ""
        // Only "WHATSAPP" changes the main title: one string when the count view is shown and
        // another when it is not.
        when (mMessageType) {
            "WHATSAPP" -> {
                if (isShow) {
                    tv_top_title?.text = resStr(R.string.whatsApp_group)
                } else {
                    tv_top_title?.text = resStr(R.string.WhatsApp_message)
                }
            }
        }
    }

    /**
     * Stops audio through the shared control so playback started from this dialog does not
     * continue after it is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DialogChatMessageAudioControl.getInstance(context).stopAudio()
    }
}
