/*
 * Backs the chat session list and the open chat screen. It turns CRM filter choices into request
 * parameters and gives each server call its own StateLiveData, filled by a repository request run
 * through initRequest. It also applies WebSocket pushes, given as a numeric type plus a JSON
 * payload: handlerListMessage edits session rows and moves them to the top, and handlerMessage
 * appends, updates or removes messages in the open chat; both return a (type, code) pair for the
 * caller to act on. Pages of history pass through checkWhatsAppImChatList, which drops repeats and
 * deleted rows, resolves group sender names and @mentions from the participant map, and wraps
 * entities as WhatsAppImMessage. Two kinds of state are shared across these paths:
 * filterMessageIdList and msg3List remember message ids so that pages and pushes are not shown
 * twice, and imageList holds image URLs that loads, pushes and deletions all change.
 */
package com.teltavia.module_chat.model

import android.os.Message
import android.text.Spannable
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.GroupParticipantData
import com.teltavia.common_core.bean.GroupParticipantItem
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.bean.PageTranslationData
import com.teltavia.common_core.bean.TemplateMessageData
import com.teltavia.common_core.bean.WaDepartmentMemberItem
import com.teltavia.common_core.bean.WaUserSubordinatesData
import com.teltavia.common_core.bean.WebSocketMsg14
import com.teltavia.common_core.bean.WebSocketMsg15
import com.teltavia.common_core.bean.WebSocketMsg18
import com.teltavia.common_core.bean.WebSocketMsg25
import com.teltavia.common_core.bean.WebSocketMsg3
import com.teltavia.common_core.bean.WebSocketMsg8
import com.teltavia.common_core.bean.WebSocketMsg9
import com.teltavia.common_core.bean.WhatsAppBean
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.bean.WhatsAppCustomerStatus
import com.teltavia.common_core.bean.WhatsAppFileAttachment
import com.teltavia.common_core.bean.WhatsAppFilterResultData
import com.teltavia.common_core.bean.WhatsAppImBean
import com.teltavia.common_core.bean.WhatsAppImEntity
import com.teltavia.common_core.bean.WhatsAppLabelBean
import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.bean.translationsBean
import com.teltavia.common_core.bean.copyMsg3Data
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.helper.MarketingNotification
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.network.ws.WsManager
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.AppUtils
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_chat.R
import com.teltavia.module_chat.adapter.WhatsAppChatSessionAdapter
import com.teltavia.module_chat.basechat.adapter.WhatsAppChatAdapter
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage
import com.teltavia.module_chat.basechat.model.IMChatMessage
import com.teltavia.module_chat.basechat.model.MsgChatDirectionEnum
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum
import com.teltavia.module_chat.repository.ChatRepository
import com.teltavia.module_chat.util.ChatNameTagBean
import com.teltavia.module_chat.util.chatNameTagSpannable
import com.teltavia.module_chat.util.WhatsAppChatCountUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Extends BaseViewModel typed to ChatRepository, whose mRepository every request wrapper below
 * calls; the adapters changed by the socket handlers are passed in on each call and never stored.
 */
class ChatViewModel :
    BaseViewModel<ChatRepository>() {

    /**
     * Each StateLiveData is handed to a repository call by the wrapper of similar name;
     * getOnlineWhatsappData and getOnlineWhatsappShowUnreadData are filled by the same repository
     * method, so the two results can be observed apart.
     */
    val getOnlineWhatsappData = StateLiveData<List<WhatsAppOnLineItem>>()
    val getOnlineWhatsappShowUnreadData = StateLiveData<List<WhatsAppOnLineItem>>()
    val whatsappChatListData = StateLiveData<WhatsAppBean>()
    val contactUserRemarkUpdateData = StateLiveData<Any>()
    val contactWaAccountListData = StateLiveData<List<WhatsAppCustomerStatus>>()
    val getStatusByTargetIdListData = StateLiveData<Any>()
    val getGroupParticipantListData = StateLiveData<GroupParticipantData>()
    val whatsappReadMessageData = StateLiveData<String>()
    val translationWithSourceData = StateLiveData<PageTranslationData>()
    val getTemplateIdData = StateLiveData<Any>()
    val validityCheckData = StateLiveData<String>()
    val privateChatData = StateLiveData<WhatsAppContentData>()
    val toPrivateChatData = StateLiveData<WhatsAppContentData>()
    val whatsAppFilterResultData = StateLiveData<WhatsAppFilterResultData>()
    val whatsAppImChatListData = StateLiveData<WhatsAppImBean>()
    val locationReplyMsgListData = StateLiveData<WhatsAppImBean>()
    /**
     * Ids of messages already turned into rows. checkWhatsAppImChatList skips any entity whose id
     * is here, so a page that overlaps the one before adds no repeats. A refresh clears it first.
     */
    var filterMessageIdList = mutableListOf<String>()
    /**
     * URLs of image messages (type "2"). Pushed images go in at index 0, loaded pages are merged
     * in by checkWhatsAppImChatList, and deletions, withdrawals and undoMsg take URLs out. The
     * same list object is returned to callers, so later changes show in what they hold.
     */
    private var imageList = mutableListOf<String>()
    /**
     * Content longer than this that contains '@' is returned unformatted by getSpanGroupContent,
     * so long texts skip the per-piece matching.
     */
    private var maxGroupTextLength = 2000
    /**
     * Matches '@' followed by one or more digits; the digits after '@' are the key looked up in
     * the group participant map.
     */
    private var regexTel = "@\\d*[0-9]+"


    /**
     * Turns the filter entries into request parameters, keyed by each entry's query field or
     * option key. Entries are read in order, so a later entry with the same key overwrites an
     * earlier one. A null or empty filter list gives an empty map.
     */
    fun filterParams(item: CrmFilterBean): Map<String, Any> {
        val paramsMap = androidx.collection.ArrayMap<String, Any>()
        item.crmFilterList?.let {
            if (it.size > 0) {
                for (entity in it) {
                    // fieldType picks the rule. Any type not listed below, and a null entry, falls
                    // to the last branch, which stores optionValueToServer under fieldQuery and
                    // uses "" for either one when it is null.
                    when (entity?.fieldType) {
                        "date+time", "date" -> {
                            // Date filters: each option's key names the parameter. The key
                            // sendTimeStart takes firstStr, and only when firstLong is above zero;
                            // every other key takes thirdStr, and only when thirdLong is above
                            // zero, so an unset end time adds nothing.
                            entity.optionValueDtoList?.let { dList ->
                                for (dto in dList) {
                                    if (TextUtils.equals(dto.key, "sendTimeStart")) {
                                        if (entity.firstLong > 0) {
                                            paramsMap[dto.key ?: ""] = entity.firstStr ?: ""
                                        }
                                    } else {
                                        if (entity.thirdLong > 0) {
                                            paramsMap[dto.key ?: ""] = entity.thirdStr ?: ""
                                        }
                                    }
                                }
                            }
                        }

                        "selectMultiple" -> {
                            // Collects the keys of every selected option. The list is stored under
                            // fieldQuery as a list value, and it is left out entirely when nothing
                            // is selected.
                            val keyList = mutableListOf<String>()
                            entity.optionValueDtoList?.let { dList ->
                                for (dto in dList) {
                                    if (dto.isCustomSelect) {
                                        dto.key?.let { it1 -> keyList.add(it1) }
                                    }
                                }
                            }
                            if (keyList.size > 0) {
                                entity.fieldQuery?.let { it1 -> paramsMap[it1] = keyList }
                            }
                        }

                        "select" -> {
                            // A single select keeps the key of the last selected option when
                            // several are flagged.
                            var keys = ""
                            if (TextUtils.equals(entity.fieldQuery, "isRead")) {
                                entity.optionValueDtoList?.let { dList ->
                                    for (dto in dList) {
                                        if (dto.isCustomSelect) {
                                            keys = dto.key ?: ""
                                            // For the isRead field, a selected key "0" is sent as
                                            // "2". For example, selecting option key "0" gives
                                            // isRead = "2", while key "1" is sent as "1".
                                            if (TextUtils.equals(keys, "0")) {
                                                keys = "2"
                                            }
                                        }
                                    }
                                }
                            } else {
                                entity.optionValueDtoList?.let { dList ->
                                    for (dto in dList) {
                                        if (dto.isCustomSelect) {
                                            keys = dto.key ?: ""
                                        }
                                    }
                                }
                            }
                            // An empty key, from no selection or from a null option key, adds no
                            // parameter.
                            if (!TextUtils.isEmpty(keys)) {
                                entity.fieldQuery?.let { it1 -> paramsMap[it1] = keys }
                            }
                        }

                        else -> paramsMap[entity?.fieldQuery ?: ""] =
                            entity?.optionValueToServer ?: ""
                    }
                }
            }
        }
        return paramsMap
    }

    /**
     * Uploads a multipart file. The result goes to sendAndGetInfoData, the same holder that
     * sendAndGetInfo and sendWabaAndGetInfo use.
     */
    fun sendFileAndGetInfo(body: MultipartBody?) {
        initRequest(viewModel = this, block = {
            mRepository.sendFileAndGetInfo(sendAndGetInfoData, body)
        })
    }

    /**
     * Copies a socket message into a chat entity. Null strings become "", the display name comes
     * from nickName, and extendedJson is set only when present.
     */
    private fun createWhatsAppImEntity(msg: WebSocketMsg3): WhatsAppImEntity {
        val entity = WhatsAppImEntity(msg.lastChatContent ?: "")
        entity.contentQiniuUrl = msg.contentQiniuUrl ?: ""
        entity.messageId = msg.messageId ?: ""
        entity.readFlag = msg.readFlag
        entity.deleteFlag = msg.deleteFlag
        entity.timeStamp = msg.timeStamp
        entity.type = msg.type ?: ""
        entity.fromMe = msg.fromMe
        // 显示的头像昵称都是from
        entity.fromWaAccount = msg.fromWaAccount ?: ""
        entity.toWaAccount = msg.toWaAccount ?: ""
        entity.fromWaName = msg.nickName ?: ""
        entity.userBindWaAccount = msg.userBindWaAccount ?: ""
        entity.leadscloudStatus = msg.leadscloudStatus
        msg.extendedJson?.let {
            entity.extendedJson = it
        }
        entity.quotedMessage = msg.quotedMessage

        // Side effect: an image message (type "2") puts its URL at the front of imageList, so
        // every caller that builds an entity here also changes that list.
        if (TextUtils.equals(entity.type, "2")) {
            entity.contentQiniuUrl?.let { imageList.add(0, it) }
        }
        return entity
    }

    private fun getAttachmentDesc(
        entity: WhatsAppImEntity,
        map: MutableMap<String, GroupParticipantItem>
    ) {
        if (!TextUtils.isEmpty(entity.extendedJson)) {
            val attachment =
                GsonUtil.fromJson(entity.extendedJson, WhatsAppFileAttachment::class.java)
            attachment?.caption?.let {
                entity.filterFileAttachmentDescSpannable = getSpanGroupContent(map, it)
            }
        }
    }

    /**
     * A null entity gives null. isGroupChat marks a group chat, whose incoming messages show the
     * sender header.
     */
    private fun changeEntity(entity: WhatsAppImEntity?, isGroupChat: Boolean): WhatsAppImMessage? {
        if (entity != null) {
            return WhatsAppImEntityMessage(entity, isGroupChat, this)
        }
        return null
    }

    /**
     * Builds the sender header for group messages. It holds the name followed by a space, then a
     * customer icon for leadscloudStatus 1 or a clue icon for 2, then the remark after a space;
     * parts whose value is empty are left out.
     */
    internal fun getGroupName(entity: WhatsAppImEntity?): Spannable {
        // Icons are drawn 22 dp wide by 12 dp high, converted to pixels for the current screen.
        val iconHeight = DensityUtil.dp2px(12f)
        val iconWidth = DensityUtil.dp2px(22f)
        val list = mutableListOf<ChatNameTagBean>()
        if (!TextUtils.isEmpty(entity?.fromWaName)) {
            list.add(ChatNameTagBean(0, (entity?.fromWaName ?: "") + " "))
        }
        if (entity?.leadscloudStatus == 1) {
            list.add(ChatNameTagBean(R.drawable.chat_customer_icon, " "))
        } else if (entity?.leadscloudStatus == 2) {
            list.add(ChatNameTagBean(R.drawable.chat_clue_icon, " "))
        }
        if (!TextUtils.isEmpty(entity?.remark)) {
            list.add(ChatNameTagBean(0, " " + (entity?.remark ?: "")))
        }
        return chatNameTagSpannable(list, BaseApplication.getInstance(), iconWidth, iconHeight)
    }

    //分组群聊时候@相关
    private fun getSpanGroupContent(
        groupContactMap: MutableMap<String, GroupParticipantItem>,
        content: String
    ): CharSequence {
        // Formatting runs only when the map has at least two participants and the text is not
        // empty. In every other case, and also when the text has no '@' or is longer than
        // maxGroupTextLength, the content comes back unchanged as a plain string.
        if (!groupContactMap.isNullOrEmpty() && groupContactMap.size > 1 && !TextUtils.isEmpty(
                content
            )
        ) {
            // The text is cut at single spaces and each piece is rejoined with one trailing space.
            // The result therefore always ends in a space, and a run of spaces yields empty pieces
            // that still add one space each.
            val msgArray = content.split(" ")
            if (!msgArray.isNullOrEmpty()) {
                if (content.contains("@")) {
                    if (content.length > maxGroupTextLength) {
                        return content
                    }
                } else {
                    return content
                }
                val builder = SpannableBuilder.create(BaseApplication.getInstance())
                // Worked example with a map holding key "123" (nickName Ann) and one other entry:
                // "hi @123 there" splits into three pieces. "hi" and "there" are appended as they
                // are in clo_333333. "@123" matches, its digits "123" are found in the map, and it
                // becomes "@Ann " in clo_436ef6. The result is "hi @Ann there ".
                for (item in msgArray) {
                    if (item.contains("@")) {
                        // The piece is trimmed before matching, so all the indices below refer to
                        // the trimmed text.
                        val matcher = Pattern.compile(regexTel, 0).matcher(item.trim())
                        var appendSpace = true
                        var prevStartIndex = 0
                        var regionEnd = 0
                        // Each match first appends the text between the previous match and this
                        // one, then the mention. For "x@12y" the match spans 1 to 4, so "x " is
                        // appended, then "@12 " or the mapped name, and after the loop the tail "y
                        // " from index 4 to regionEnd 5.
                        while (matcher.find()) {
                            val start = matcher.start()
                            val end = matcher.end()
                            regionEnd = matcher.regionEnd()
                            if (start > prevStartIndex) {
                                val value =
                                    item.trim().subSequence(prevStartIndex, start).toString()
                                if (!TextUtils.isEmpty(value)) {
                                    builder.append(value + " ", 0, R.color.clo_333333)
                                }
                            }

                            // Takes the digits after '@', for example "123" from "@123".
                            val value = if (start + 1 < end) {
                                item.trim().subSequence(start + 1, end).toString()
                            } else {
                                ""
                            }
                            // Known participants show as '@' plus their nickName in clo_436ef6;
                            // unknown numbers keep '@' and the digits in clo_333333.
                            if (groupContactMap.containsKey(value)) {
                                val participantItem = groupContactMap[value]
                                builder.append("@${participantItem?.nickName} ", 0, R.color.clo_436ef6)
                            } else {
                                builder.append("@$value ", 0, R.color.clo_333333)
                            }
                            prevStartIndex = end
                            appendSpace = false
                        }
                        // A piece that contains '@' but has no match, such as "a@b", leaves
                        // appendSpace true, so the untrimmed piece is appended whole.
                        if (appendSpace) {
                            builder.append(
                                item + " ", 0, R.color.clo_333333
                            )
                        } else {
                            // regionEnd is the length of the trimmed piece, so this adds the text
                            // after the last mention.
                            if (regionEnd > prevStartIndex) {
                                val value =
                                    item.trim().subSequence(prevStartIndex, regionEnd).toString()
                                if (!TextUtils.isEmpty(value)) {
                                    builder.append(value + " ", 0, R.color.clo_333333)
                                }
                            }
                        }
                    } else {
                        builder.append(item + " ", 0, R.color.clo_333333)
                    }
                }

                return builder.build()
            }
        }
        return content
    }

    /**
     * Shows a message the user just sent without waiting for the socket push. The send response is
     * serialized, its whatsappAccountWebsocketCondition object is read as a WebSocketMsg3, and the
     * result is appended to the chat adapter. An empty serialized result does nothing.
     */
    fun getSendAndGetInfoData(any: Any?, GroupChat: Boolean, mAdapter: WhatsAppChatAdapter?) {
        val data = GsonUtil.toJson(any)
        if (TextUtils.isEmpty(data)) {
            return
        }
        val send = JSONObject(data)
//      发送成功返回后是否需要更新列表 不需要、自己主动上屏幕，使用构造数据刷新
        try {
            val message = send.getJSONObject("whatsappAccountWebsocketCondition").toString()
            val msg = GsonUtil.GsonToBean(message, WebSocketMsg3::class.java)
            // The id is recorded in msg3List here, so when the socket later pushes the same
            // message, handlerMessage finds the id and skips it. The reverse also holds.
            if (checkMessage3(msg.messageId)) {
                return
            }
            val entity = createWhatsAppImEntity(msg)
            // The quoted text is shown raw here: unlike in handlerMessage, no @mention formatting
            // or participant lookup is applied, and the main content gets no
            // filterContentSpannable.
            entity.quotedMessage?.let { it.filterQuotedContentSpannable = it.content }
            val chat = changeEntity(entity, GroupChat)
            val sendMessage = ArrayList<IMChatMessage>()
            chat?.let {
                it.whatsAppImEntity = entity
                sendMessage.add(it)
            }
            // The adapter size is read before appending. An empty chat passes true as the first
            // flag of updateShowTimeItem; a chat that already had rows passes false.
            val size = mAdapter?.data?.size ?: 0
            mAdapter?.appendData(sendMessage)
            if (size > 0) {
                mAdapter?.updateShowTimeItem(sendMessage, false, true)
            } else {
                mAdapter?.updateShowTimeItem(sendMessage, true, true)
            }

            return
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Every message id passed to checkMessage3. Nothing in this class removes entries, so an id is
     * accepted once per view model. Null ids are stored too, so a second null id counts as a
     * repeat.
     */
    private val msg3List = mutableListOf<String?>()

    /**
     * Returns true when the id was seen before; otherwise it records the id and returns false. The
     * check and the insert together make this the one point of deduplication for both pushed and
     * sent messages.
     */
    private fun checkMessage3(
        messageId: String?
    ): Boolean {
        msg3List.size.toString()
        if (msg3List.indexOf(messageId) >= 0) {
            return true
        } else {
            msg3List.add(messageId)
        }
        return false
    }

    /**
     * Returns the first account whose loginStatus is 1, or null when the list is null or nothing
     * matches.
     */
    fun checkLoginItem(onLineList: MutableList<WhatsAppOnLineItem>?): WhatsAppOnLineItem? {
        onLineList?.let {
            for (item in it) {
                if (item.loginStatus == 1) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Changes a page of chat sessions in place. All of them get the same refresh time and the
     * account type from loginItem's tag ("" when loginItem is null). Each one takes
     * leadscloudStatus, as a string, from the first status entry whose contactWaAccount equals its
     * chatWaAccount. Sessions with no matching entry, or a null status list, keep their previous
     * status.
     */
    fun checkWaAccountList(
        whatsAppList: MutableList<WhatsAppContentData>?,
        whatsAppStatusList: List<WhatsAppCustomerStatus>?,
        loginItem: WhatsAppOnLineItem?
    ) {
        val currentTime = System.currentTimeMillis()
        whatsAppList?.let {
            it.forEach { item ->
                item.recordListRefreshTime = currentTime
                item.whatsAppAccountType = loginItem?.tag ?: ""
                whatsAppStatusList?.let { wList ->
                    val find =
                        wList.firstOrNull { TextUtils.equals(item.chatWaAccount, it.contactWaAccount) }
                    find?.let { lItem ->
                        item.leadscloudStatus = lItem.leadscloudStatus.toString()
                    }
                }
            }
        }
    }

    /**
     * Applies a socket push, identified by msg.what, to the session list adapter and returns the
     * type as a string paired with a position or a count. Rows are edited in place and redrawn
     * with the type string as payload. Types 8 and 9, unknown types, and cases that fall through a
     * branch return ("", -1). When disturb is true, foreground notifications for the shown account
     * are suppressed.
     */
    @Throws(InterruptedException::class, JSONException::class)
    fun handlerListMessage(
        msg: Message,
        chatListAdapter: WhatsAppChatSessionAdapter?,
        whatsappAccount: String,
        disturb: Boolean
    ): Pair<String, Int> {
        when (msg.what.toString()) {
            "3" -> {
                // A null payload falls through to ("", -1).
                if (msg.obj != null) {
                    val msg3 = GsonUtil.GsonToBean(msg.obj.toString(), WebSocketMsg3::class.java)
                    val userBindWaAccount = msg3.userBindWaAccount
                    val chatListId = msg3.chatListId
                    // Messages for the account shown in the list update its rows and the unread
                    // total; messages for other accounts go to the else branch below.
                    if (TextUtils.equals(whatsappAccount, userBindWaAccount)) {
                        var position = -1
                        // The loop does not stop on a match, so if several rows share the
                        // chatListId, all of them are updated and position ends at the last one.
                        chatListAdapter?.data?.let {
                            for ((index, item) in it.withIndex()) {
                                //从列表中找到chatListId
                                if (TextUtils.equals(item.id, chatListId)) {
                                    item.lastChatType = msg3.type ?: ""
                                    item.lastChatContent = msg3.lastChatContent ?: ""
                                    item.leadscloudStatus = msg3.leadscloudStatus.toString()
                                    item.fromMe = msg3.fromMe
                                    // Outgoing messages only take the new readFlag and leave the
                                    // unread count untouched.
                                    if (msg3.fromMe) {
                                        item.readFlag = msg3.readFlag
                                    } else {
                                        item.readFlag = msg3.readFlag
                                        // An incoming message adds one unread to the row and to
                                        // the global count, unless readFlag is 3 or the chat is
                                        // the room currently open as reported by WsManager.
                                        if (msg3.readFlag != 3 && !TextUtils.equals(
                                                WsManager.getCurrentRoomId(),
                                                chatListId
                                            )
                                        ) {
                                            item.unread = item.unread + 1
                                            WhatsAppChatCountUtil.isAddUnreadNumber(1)
                                        }
                                        // Incoming messages always notify when the app is in the
                                        // background. In the foreground they notify only when
                                        // disturb is false and deleteFlag is neither 2 nor 3.
                                        // Outgoing messages never notify in this branch.
                                        if (!AppUtils.isAppForeground(BaseApplication.getInstance())) {
                                            MarketingNotification.show(item)
                                        } else {
                                            if (!disturb && msg3.deleteFlag != 2 && msg3.deleteFlag != 3) {
                                                MarketingNotification.show(item)
                                            }
                                        }
                                    }
                                    // 首页更新时间是服务器类型
                                    item.lastChatTime = msg3.timeStamp
                                    item.nickName = msg3.nickName ?: ""
                                    item.messageId = msg3.messageId ?: ""
                                    position = index
                                }

                            }
                        }
                        // A found row is moved to the top: it is removed, put back at 0, then
                        // notifyItemMoved and a payload redraw at 0 are called. The data changes
                        // before the notifications so the adapter and its list agree. For example,
                        // position 4 becomes 0, and rows 0 to 3 shift down by one.
                        if (position >= 0) {
                            var movedItem = chatListAdapter?.data?.removeAt(position)
                            movedItem?.let { it ->
                                chatListAdapter?.data?.let { sdata ->
                                    sdata.add(0, it)
                                }
                            }
                            chatListAdapter?.notifyItemMoved(position, 0)
                            chatListAdapter?.notifyItemChanged(0, msg.what.toString())
                        } else {
                            // A message for a chat not in the loaded list counts one unread when
                            // it is incoming with readFlag not 3, and notifies. In the foreground
                            // outgoing messages are not notified; in the background fromMe is not
                            // checked.
                            if (!msg3.fromMe && msg3.readFlag != 3) {
                                WhatsAppChatCountUtil.isAddUnreadNumber(1)
                            }
                            if (!AppUtils.isAppForeground(BaseApplication.getInstance())) {
                                MarketingNotification.show(copyMsg3Data(msg3))
                            } else {
                                if (!disturb && msg3.deleteFlag != 2 && msg3.deleteFlag != 3 && !msg3.fromMe) {
                                    MarketingNotification.show(copyMsg3Data(msg3))
                                }
                            }
                        }
                        // Returns ("3", position), with -1 when the chat was not in the loaded
                        // list.
                        return Pair(msg.what.toString(), position)
                    } else {
                        // For another account only incoming messages are handled; an outgoing one
                        // falls through to ("", -1).
                        if (!msg3.fromMe) {
                            var position = -1
                            // Counts the unread messages this push adds for the other account; it
                            // is returned in place of a position.
                            var unreadCount = 0
                            chatListAdapter?.data?.let {
                                for ((index, item) in it.withIndex()) {
                                    if (TextUtils.equals(
                                            item.id,
                                            chatListId
                                        )
                                    ) {
                                        item.lastChatType = msg3.type ?: ""
                                        item.lastChatContent = msg3.lastChatContent ?: ""
                                        item.leadscloudStatus = msg3.leadscloudStatus.toString()
                                        item.fromMe = msg3.fromMe
                                        if (msg3.fromMe) {
                                            item.readFlag = msg3.readFlag
                                        } else {
                                            item.readFlag = msg3.readFlag
                                            // Unlike the branch for the shown account, the open
                                            // room is not checked here.
                                            if (msg3.readFlag != 3) {
                                                unreadCount += 1
                                                item.unread = item.unread + 1
                                                WhatsAppChatCountUtil.isAddUnreadNumber(1)
                                            }
                                        }
                                        item.lastChatTime = msg3.timeStamp
                                        item.nickName = msg3.nickName ?: ""
                                        item.messageId = msg3.messageId ?: ""
                                        position = index
                                    }
                                }

                            }
                            // Notifies whenever deleteFlag is neither 2 nor 3, whatever the
                            // foreground state or disturb, passing false and true as the extra
                            // flags.
                            if (msg3.deleteFlag != 2 && msg3.deleteFlag != 3) {
                                MarketingNotification.show(copyMsg3Data(msg3), false, true)
                            }
                            if (position >= 0) {
                                val movedItem = chatListAdapter?.data?.removeAt(position)
                                movedItem?.let { it ->
                                    chatListAdapter?.data?.let { sdata ->
                                        sdata.add(0, it)
                                    }
                                }
                                chatListAdapter?.notifyItemMoved(position, 0)
                                chatListAdapter?.notifyItemChanged(0, msg.what.toString())
                            } else {
                                // A chat not in the loaded list always counts one, whatever its
                                // readFlag. For example, found with readFlag 3 gives 0, found with
                                // another flag gives 1, and not found gives 1.
                                unreadCount += 1
                            }
                            // The "003" key tells the caller that the second value is an unread
                            // count for another account, not a row position.
                            return Pair("003", unreadCount)
                        }

                    }
                }
            }

            "14" -> {
                //标签变更
                val msg14 = GsonUtil.GsonToBean(msg.obj.toString(), WebSocketMsg14::class.java)
                // Only the first label entry is read. When it belongs to the shown account, the
                // contact's labels are requested again through contactUserLabel, and the position
                // of the last row with that contact is returned as ("14", position) without a
                // redraw.
                val contactUserLabelList = msg14.contactUserLabelList
                contactUserLabelList?.let {
                    if (contactUserLabelList.isNotEmpty()) {
                        var position = -1
                        val item = contactUserLabelList[0]
                        val contactWaAccount = item.contactWaAccount
                        val userBindWaAccount = item.userBindWaAccount
                        if (TextUtils.equals(whatsappAccount, userBindWaAccount)) {
                            val paramsMap: androidx.collection.ArrayMap<String, String> =
                                ArrayMap<String, String>()
                            paramsMap["contactWaAccount"] = contactWaAccount
                            paramsMap["userBindWaAccount"] = userBindWaAccount
                            contactUserLabel(paramsMap)
                            chatListAdapter?.data?.let {
                                for ((index, item) in it.withIndex()) {
                                    if (TextUtils.equals(
                                            item.chatWaAccount,
                                            contactWaAccount
                                        )
                                    ) {
                                        position = index
                                    }
                                }
                            }
                            return Pair(msg.what.toString(), position)
                        }
                    }
                }
                return Pair(msg.what.toString(), -1)
            }

            "5" -> {
                //已读状态变化
                val msg5Data = msg.obj.toString()
                val mAdapterData = chatListAdapter?.data
                // getString and getInt throw JSONException when a key is missing; this method
                // declares that exception to its callers.
                val jsData = JSONObject(msg5Data)
                val messageId = jsData.getString("messageId") ?: ""
                val readFlag = jsData.getInt("readFlag")
                // Every row whose last message has this id takes the new readFlag; the last such
                // row is redrawn and returned.
                var position = -1
                mAdapterData?.let {
                    for ((index, item) in it.withIndex()) {
                        if (TextUtils.equals(
                                item.messageId,
                                messageId
                            )
                        ) {
                            item.readFlag = readFlag
                            position = index
                        }
                    }
                }
                if (position >= 0) {
                    chatListAdapter?.notifyItemChanged(position, msg.what.toString())
                }
                return Pair(msg.what.toString(), position)
            }

            "7" -> {
                // Type 7 changes nothing and returns no position.
                return Pair(msg.what.toString(), -1)
            }

            "15" -> {
                //头像更新
                var position = -1
                val msg15 = GsonUtil.GsonToBean(msg.obj.toString(), WebSocketMsg15::class.java)
                val avatarJid = msg15.avatarJid ?: ""
                chatListAdapter?.data?.let {
                    for ((index, item) in it.withIndex()) {
                        // Only rows whose avatar actually differs are updated, so a push that
                        // repeats the current URL returns -1 and redraws nothing.
                        if (TextUtils.equals(
                                item.chatWaAccount,
                                avatarJid
                            ) && !TextUtils.equals(
                                item.chatWaAvatar,
                                msg15.leadsAvatarUrl
                            )
                        ) {
                            item.chatWaAvatar = msg15.leadsAvatarUrl ?: ""
                            position = index
                        }
                    }
                }
                if (position >= 0) {
                    chatListAdapter?.notifyItemChanged(position, msg.what.toString())
                }
                return Pair(msg.what.toString(), position)
            }

            "18" -> {
                //删除消息
                val msg18 = GsonUtil.GsonToBean(msg.obj.toString(), WebSocketMsg18::class.java)
                val messageId = msg18.messageId ?: ""
                var position = -1
                chatListAdapter?.data?.let {
                    for ((index, item) in it.withIndex()) {
                        if (TextUtils.equals(item.messageId, messageId)) {
                            // deleteFlag 3 and 2 choose between the withdrawn and the deleted
                            // texts. The "you" variant is used when the row's chatWaAccount equals
                            // the message's chatWaAccount. Any other flag keeps the text, but the
                            // row is still marked and redrawn.
                            if (msg18.deleteFlag == 3) {
                                if (TextUtils.equals(item.chatWaAccount, msg18.chatWaAccount)) {
                                    item.lastChatContent = resStr(R.string.you_withdrew_a_message)
                                } else {
                                    item.lastChatContent = resStr(R.string.message_was_withdrawn)
                                }
                            } else {
                                if (msg18.deleteFlag == 2) {
                                    if (TextUtils.equals(item.chatWaAccount, msg18.chatWaAccount)) {
                                        item.lastChatContent = resStr(R.string.you_deleted_a_message)
                                    } else {
                                        item.lastChatContent = resStr(R.string.message_was_deleted)
                                    }
                                }
                            }
                            position = index
                        }
                    }
                }

                if (position >= 0) {
                    chatListAdapter?.notifyItemChanged(position, msg.what.toString())
                }
                return Pair(msg.what.toString(), position)
            }

            "25" -> {
                var position = -1
                val msg25 = GsonUtil.GsonToBean(msg.obj.toString(), WebSocketMsg25::class.java)
                val messageId = msg25.messageId ?: ""
                chatListAdapter?.data?.let {
                    for ((index, item) in it.withIndex()) {
                        if (TextUtils.equals(item.messageId, messageId)) {
                            // The row's last content is replaced with the message's new content.
                            item.lastChatContent = msg25.content
                            position = index
                        }

                    }
                }
                if (position >= 0) {
                    chatListAdapter?.notifyItemChanged(position, msg.what.toString())
                }
                return Pair(msg.what.toString(), position)
            }

            "8" -> {

            }

            "9" -> {

            }

            else -> {

            }
        }
        // Reached by types 8 and 9, unknown types, and type 3 cases that did not return above.
        return Pair("", -1)
    }

    /**
     * Applies a socket push to the open chat and returns (type, code). Type 3 appends a new
     * message and returns 0, or -1 for a repeat. Type 5 marks outgoing messages read. Type 18
     * removes or redraws a deleted message. Types 8 and 9 report group membership changes for the
     * bound account. Type 25 replaces edited content. Pushes for another chat, and type 5, return
     * ("-1", 0).
     */
    @Throws(JSONException::class)
    fun handlerMessage(
        msgWhatType: Int,
        obj: Any,
        chatListId: String,
        userBindWaAccount: String,
        chatWaAccount: String,
        mAdapter: WhatsAppChatAdapter?,
        GroupChat: Boolean,
        groupContactMap: MutableMap<String, GroupParticipantItem>
    ): Pair<String, Int> {
        when (msgWhatType.toString()) {
            "3" -> {
                val msg3 = GsonUtil.GsonToBean(obj.toString(), WebSocketMsg3::class.java)
                // Only messages whose chatListId matches the open chat are shown; others fall
                // through to ("-1", 0).
                if (TextUtils.equals(
                        chatListId,
                        msg3.chatListId
                    )
                ) {
                    if (checkMessage3(msg3.messageId)) {
                        return Pair(msgWhatType.toString(), -1)
                    }

                    val entity = createWhatsAppImEntity(msg3)
                    // Unlike in getSendAndGetInfoData, the content, the attachment caption and the
                    // quoted text all go through the mention formatter with the participant map.
                    entity.filterContentSpannable =
                        getSpanGroupContent(groupContactMap, entity.content ?: "")
                    getAttachmentDesc(entity, groupContactMap)
                    entity.quotedMessage?.let {
                        // A quoted sender found in the map takes its nickName, or the participant
                        // id when that nickName is null; senders not in the map keep the value
                        // from the server.
                        if (groupContactMap.containsKey(it.participant)) {
                            val participantItem = groupContactMap[it.participant]
                            it.nickName = participantItem?.nickName ?: it.participant
                        }
                        it.filterQuotedContentSpannable =
                            getSpanGroupContent(groupContactMap, it.content ?: "")
                    }
                    val chat = changeEntity(entity, GroupChat)
                    val sendMessage = ArrayList<IMChatMessage>()
                    chat?.let {
                        it.whatsAppImEntity = entity
                        sendMessage.add(it)
                    }
                    // As in getSendAndGetInfoData, the first flag of updateShowTimeItem is true
                    // only when the chat was empty before this append.
                    val size = mAdapter?.data?.size ?: 0
                    mAdapter?.appendData(sendMessage)
                    if (size > 0) {
                        mAdapter?.updateShowTimeItem(sendMessage, false, true)
                    } else {
                        mAdapter?.updateShowTimeItem(sendMessage, true, true)
                    }
                    return Pair(msgWhatType.toString(), 0)
                }

            }

            "5" -> {
                //消息已读
                if (!GroupChat) {
                    // Read receipts are applied only outside group chats, and only to outgoing
                    // rows whose uuid equals the message id.
                    val mData = mAdapter?.data
                    val jData = JSONObject(obj.toString())
                    val messageId = jData.getString("messageId")
                    val readFlag = jData.getInt("readFlag")
                    var position = -1
                    mData?.let {
                        for ((index, item) in it.withIndex()) {
                            if (item.direct == MsgChatDirectionEnum.Out && TextUtils.equals(
                                    item.uuid,
                                    messageId
                                )
                            ) {
                                (item as WhatsAppImMessage).whatsAppImEntity?.readFlag = readFlag
                                position = index
                            }
                        }
                    }
                    if (position >= 0) {
                        // Adapter positions count header rows, while position is an index into
                        // data, so the header count is added.
                        mAdapter?.notifyItemChanged((mAdapter.getHeaderLayoutCount() + position))
                    }
                }
            }

            "18" -> {
                // 删除消息
                val msg18 = GsonUtil.GsonToBean(obj.toString(), WebSocketMsg18::class.java)
                val messageId = msg18.messageId ?: ""
                var position = -1

                mAdapter?.data?.let {
                    for ((index, item) in it.withIndex()) {
                        // Only deleteFlag 2 or 3 matches; any other flag leaves position at -1 and
                        // changes nothing.
                        if (TextUtils.equals(
                                item.uuid,
                                messageId
                            ) && (msg18.deleteFlag == 2 || msg18.deleteFlag == 3)
                        ) {
                            if (item is WhatsAppImMessage) {
                                val whatsAppImEntity = item.whatsAppImEntity

                                whatsAppImEntity?.deleteFlag = msg18.deleteFlag
                                // A deleted or withdrawn image is also removed from imageList.
                                if (whatsAppImEntity?.type == "2" && imageList.contains(
                                        whatsAppImEntity.contentQiniuUrl
                                    )
                                ) {
                                    imageList.remove(whatsAppImEntity.contentQiniuUrl)
                                }
                            }
                            position = index
                        }
                    }
                }
                if (position >= 0) {
                    // deleteFlag 2 removes the row; 3 keeps it and redraws it with the new flag.
                    if (msg18.deleteFlag == 2) {
                        mAdapter?.remove(position)
                    } else {
                        if (msg18.deleteFlag == 3) {
                            mAdapter?.notifyItemChanged(position + mAdapter.headerLayoutCount)
                        }
                    }
                }
                return Pair(msgWhatType.toString(), position)
            }

            "8" -> {
                // 创建群
                val msg8 = GsonUtil.GsonToBean(obj.toString(), WebSocketMsg8::class.java)
                // Group creation for the open group: every listed participant is written into the
                // caller's map, replacing any entry with the same participant key, so later
                // mention formatting uses the new names.
                if (TextUtils.equals(
                        chatWaAccount,
                        msg8.chatId
                    )
                ) {
                    val participants = msg8.participants
                    val contactJids = ArrayList<String>()
                    participants?.let {
                        if (it.isNotEmpty()) {
                            for (item in it) {
                                val contactItem = GroupParticipantItem()
                                contactItem.leadscloudStatus = item.leadscloudStatus
                                contactItem.nickName = item.nickName
                                contactItem.chatWaAvatar = item.chatWaAvatar
                                contactItem.participant = item.participant
                                groupContactMap[item.participant] = contactItem
                                contactJids.add(item.participant)
                            }
                        }
                    }
                    // Returns ("8", 10) when the bound account is among the participants;
                    // otherwise the push falls through to ("-1", 0).
                    if (contactJids.contains(userBindWaAccount)) {
                        return Pair(msgWhatType.toString(), 10)
                    }
                }
            }

            "9" -> {
                // 移除群成员
                val msg9 = GsonUtil.GsonToBean(obj.toString(), WebSocketMsg9::class.java)
                // Member removal only reports whether the bound account was removed: ("9", 1) if
                // it was, else ("9", -1). The participant map is left unchanged.
                if (TextUtils.equals(
                        chatWaAccount,
                        msg9.chatId
                    )
                ) {
                    val contactJids = msg9.participants
                    if (contactJids.contains(userBindWaAccount)) {
                        return Pair(msgWhatType.toString(), 1)
                    }
                    return Pair(msgWhatType.toString(), -1)
                }
                return Pair(msgWhatType.toString(), -1)
            }

            "25" -> {
                val msg25 = GsonUtil.GsonToBean(obj.toString(), WebSocketMsg25::class.java)
                val messageId = msg25.messageId ?: ""
                var position = -1
                mAdapter?.data?.let {
                    for ((index, item) in it.withIndex()) {
                        if (TextUtils.equals(
                                item.uuid,
                                messageId
                            )
                        ) {
                            if (item is WhatsAppImMessage) {
                                // The edited message gets deleteFlag 4, its new content and a
                                // freshly formatted spannable, and is then redrawn.
                                item?.whatsAppImEntity?.deleteFlag = 4
                                item?.whatsAppImEntity?.content = msg25.content
                                item?.whatsAppImEntity?.filterContentSpannable =
                                    getSpanGroupContent(groupContactMap, msg25.content ?: "")
                            }
                            position = index
                        }

                    }
                }
                if (position >= 0) {
                    mAdapter?.notifyItemChanged(position + mAdapter.headerLayoutCount)
                }
                return Pair(msgWhatType.toString(), position)
            }

            else -> {

            }
        }
        return Pair("-1", 0)
    }

    /**
     * Requests the contact's labels into whatsappContactLabel; handlerListMessage calls this when
     * a label push arrives for the shown account.
     */
    fun contactUserLabel(paramsMap: MutableMap<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.contactUserLabel(whatsappContactLabel, paramsMap)
        })
    }

    /**
     * Each wrapper below passes its StateLiveData and parameters to the matching repository method
     * inside initRequest, along with this view model. None of them returns a value, so results are
     * read from the LiveData.
     */
    fun deleteMessage(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.deleteMessage(deleteMessageData, paramsMap)
        })
    }

    fun getGroupParticipantList(paramsMap: Map<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.getGroupParticipantList(getGroupParticipantListData, paramsMap)
        })
    }

    /**
     * Uses the same repository call as getOnlineWhatsapp, but the result goes to
     * getOnlineWhatsappShowUnreadData.
     */
    fun getOnlineWhatsappShowUnread(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.getOnlineWhatsapp(getOnlineWhatsappShowUnreadData, paramsMap)
        })
    }

    fun getOnlineWhatsapp(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.getOnlineWhatsapp(getOnlineWhatsappData, paramsMap)
        })
    }

    /**
     * Builds the body from idList and jid; chatShield below builds the same body for the opposite
     * call.
     */
    fun unChatShield(idList: MutableList<String>, jid: String) {
        val paramsMapKey = ArrayMap<String, Any>()
        paramsMapKey["idList"] = idList
        paramsMapKey["jid"] = jid
        initRequest(viewModel = this, block = {
            mRepository.unChatShield(unChatShieldData, paramsMapKey)
        })
    }

    fun chatShield(idList: MutableList<String>, jid: String) {
        val paramsMapKey = ArrayMap<String, Any>()
        paramsMapKey["idList"] = idList
        paramsMapKey["jid"] = jid
        initRequest(viewModel = this, block = {
            mRepository.chatShield(chatShieldData, paramsMapKey)
        })
    }

    fun getStatusByTargetIdList(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.getStatusByTargetIdList(getStatusByTargetIdListData, paramsMap)
        })
    }

    fun contactUserRemarkUpdate(paramsMap: Map<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.contactUserRemarkUpdate(contactUserRemarkUpdateData, paramsMap)
        })
    }

    /**
     * Sends an empty parameter map.
     */
    fun getWaDepartmentMember() {
        val paramsMap = ArrayMap<String, String>()
        initRequest(viewModel = this, block = {
            mRepository.getWaDepartmentMember(getWaDepartmentMemberData, paramsMap)
        })
    }

    fun getWaUserSubordinates(paramsMap: Map<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.getWaUserSubordinates(getWaUserSubordinatesData, paramsMap)
        })
    }

    fun contactWaAccountList(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.contactWaAccountList(contactWaAccountListData, paramsMap)
        })
    }

    /**
     * Results from sendFileAndGetInfo, sendAndGetInfo and sendWabaAndGetInfo all arrive in
     * sendAndGetInfoData, so a single observer sees every kind of send.
     */
    fun sendAndGetInfo(paramsMap: HashMap<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.sendAndGetInfo(sendAndGetInfoData, paramsMap)
        })
    }

    /**
     * Marks a message with the given deleteFlag. An image message also has its URL removed from
     * imageList. The adapter is not redrawn here.
     */
    fun undoMsg(message: WhatsAppImMessage?, retractSuccess: Int) {
        message?.whatsAppImEntity?.deleteFlag = retractSuccess
        if (message?.msgType == MsgChatTypeEnum.image) {
            val entity = message?.whatsAppImEntity
            if (!TextUtils.isEmpty(entity?.contentQiniuUrl) && imageList.contains(
                    entity?.contentQiniuUrl
                )
            ) {
                imageList.remove(entity?.contentQiniuUrl)
            }
        }
    }

    fun whatsappChatList(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.whatsappChatList(whatsappChatListData, paramsMap)
        })
    }

    fun whatsappReadMessage(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.whatsappReadMessage(whatsappReadMessageData, paramsMap)
        })
    }

    fun translationWithSource(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.translationWithSource(translationWithSourceData, paramsMap)
        })
    }

    fun getTemplateId(paramsMap: Map<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.getTemplateId(getTemplateIdData, paramsMap)
        })
    }

    fun validityCheck(paramsMap: Map<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.validityCheck(validityCheckData, paramsMap)
        })
    }

    fun privateChat(paramsMap: Map<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.privateChat(privateChatData, paramsMap)
        })
    }

    fun toPrivateChat(paramsMap: Map<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.toPrivateChatData(toPrivateChatData, paramsMap)
        })
    }

    fun whatsAppFilterResult(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.whatsAppFilterResult(whatsAppFilterResultData, paramsMap)
        })
    }

    fun whatsAppImChatList(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.whatsAppImChatList(whatsAppImChatListData, paramsMap)
        })
    }

    /**
     * Uses the same repository call as whatsAppImChatList but writes into
     * locationReplyMsgListData, so the two loads are observed apart.
     */
    fun locationReplyMsgList(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.whatsAppImChatList(locationReplyMsgListData, paramsMap)
        })
    }

    /**
     * Turns a page of history into display messages and updates imageList, then returns the new
     * messages together with imageList itself. isNextPage decides where the page's image URLs go.
     * When sendMessageId is set on a refresh, that message must be in the page.
     */
    private fun checkWhatsAppImChatList(
        list: List<WhatsAppImEntity>?,
        isGroupChat: Boolean,
        groupContactMap: MutableMap<String, GroupParticipantItem>,
        isRefresh: Boolean,
        showDuplicateMsg: Boolean,
        isNextPage: Boolean = true,
        sendMessageId: String = ""
    ): Pair<MutableList<WhatsAppImMessage>, MutableList<String>> {
        // A refresh starts over: image URLs and seen ids are dropped, so the new first page is not
        // filtered against old rows.
        if (isRefresh) {
            imageList.clear()
            filterMessageIdList.clear()
        }
        val isSuperAdmin = MarketingUserManager.getInstance().userInfo?.superAdmin ?: false
        // Deleted messages (deleteFlag 2) are shown only when showDuplicateMsg is requested and
        // the logged-in user is a super admin; this flag is also stored on each entity.
        val superAdminUnder = showDuplicateMsg && isSuperAdmin
        val messageList = mutableListOf<WhatsAppImMessage>()
        val idList = mutableListOf<String>()
        val whatsAppImEntityMessageIdList = mutableListOf<String>()
        list?.let {
            for (entity in list) {
                // Outside that mode, deleteFlag 2 entries are dropped before anything else and are
                // not recorded as seen.
                if (!superAdminUnder) {
                    if (entity.deleteFlag == 2) {
                        continue
                    }
                }
                // On a refresh with sendMessageId, every kept id is collected before the repeat
                // check, so a message already shown still counts when looking for sendMessageId.
                if (isRefresh && !TextUtils.isEmpty(sendMessageId)) {
                    whatsAppImEntityMessageIdList.add(entity.messageId ?: "")
                }
                // Skips ids already shown, including repeats within this page, since each kept id
                // is added at the end of the loop.
                if (filterMessageIdList.contains(entity.messageId)) {
                    continue
                }

                // When isGroupChat is true, the sender's name, status and remark come from the
                // participant map and override the server values. Senders missing from the map
                // keep their own values. The same flag is passed as isGroupChat in changeEntity.
                if (isGroupChat) {
                    if (groupContactMap.containsKey(entity.fromWaAccount)) {
                        val sGroupItem = groupContactMap[entity.fromWaAccount]
                        entity.leadscloudStatus = sGroupItem?.leadscloudStatus ?: 0
                        entity.remark = sGroupItem?.remark ?: ""
                        entity.fromWaName = sGroupItem?.nickName ?: ""
                    }
                }
                entity.quotedMessage?.let {
                    if (groupContactMap.containsKey(it.participant)) {
                        // An empty or null nickName in the map falls back to the participant id.
                        it.nickName =
                            if (TextUtils.isEmpty(
                                    groupContactMap[it.participant]?.nickName
                                )
                            ) it.participant else groupContactMap[it.participant]?.nickName
                                ?: ""
                    }
                    it.filterQuotedContentSpannable =
                        getSpanGroupContent(groupContactMap, it.content ?: "")
                }
                // The page's image URLs are gathered in page order. Outside super admin mode,
                // those with deleteFlag 2 or 3 are left out; in that mode every image URL is kept.
                if (TextUtils.equals(entity.type, "2")) {
                    if (superAdminUnder) {
                        entity.contentQiniuUrl?.let { it1 -> idList.add(it1) }
                    } else {
                        if (!(entity.deleteFlag == 2 || entity.deleteFlag == 3)) {
                            entity.contentQiniuUrl?.let { it1 -> idList.add(it1) }
                        }
                    }
                }

                // Mention formatting and the attachment caption are computed only for entities
                // with extendedJson; the others get no filterContentSpannable here.
                if (!TextUtils.isEmpty(entity.extendedJson)) {
                    entity.filterContentSpannable =
                        getSpanGroupContent(groupContactMap, entity.content ?: "")
                    getAttachmentDesc(entity, groupContactMap)
                }
                entity.superAdminUnder = superAdminUnder
                changeEntity(entity, isGroupChat)?.let {
                    it.whatsAppImEntity = entity
                    messageList.add(it)
                }
                // Recorded after wrapping, so the id is skipped on later pages; a null id is
                // recorded as "".
                filterMessageIdList.add(entity.messageId ?: "")
            }
        }
        // Merging the URLs: a next page goes before the current list, and any other load goes
        // after it. For example, imageList [c] with idList [a, b] gives [a, b, c] when isNextPage
        // is true and [c, a, b] when it is false.
        if (TextUtils.isEmpty(sendMessageId)) {
            // 这里是下一页的列表数据
            if (isNextPage) {
                imageList.addAll(0, idList)
            } else {
                imageList.addAll(idList)
            }
        } else {
            if (isRefresh) {
                val indexOf = whatsAppImEntityMessageIdList.indexOf(sendMessageId)
                // When a refresh with sendMessageId does not contain that id, no messages are
                // returned and the page's image URLs are not added.
                if (indexOf < 0) {
                    messageList.clear()
                } else {
                    // 这里是下一页的列表数据
                    if (isNextPage) {
                        imageList.addAll(0, idList)
                    } else {
                        imageList.addAll(idList)
                    }
                }
            } else {
                // 这里是下一页的列表数据
                if (isNextPage) {
                    imageList.addAll(0, idList)
                } else {
                    imageList.addAll(idList)
                }
            }
        }
        return Pair(messageList, imageList)
    }

    /**
     * Runs checkWhatsAppImChatList on Dispatchers.IO and resumes the caller with its pair when
     * done.
     */
    suspend fun onIoThreadCheckWhatsAppImChatList(
        list: List<WhatsAppImEntity>?,
        isGroupChat: Boolean,
        groupContactMap: MutableMap<String, GroupParticipantItem>,
        isRefresh: Boolean,
        showDuplicateMsg: Boolean,
        isNextPage: Boolean = true,
        sendMessageId: String = ""
    ) = withContext(Dispatchers.IO) {
        checkWhatsAppImChatList(
            list,
            isGroupChat,
            groupContactMap,
            isRefresh,
            showDuplicateMsg,
            isNextPage,
            sendMessageId
        )

    }

    /**
     * Reorders department members on Dispatchers.IO so that members sharing a userId sit next to
     * each other.
     */
    suspend fun onIoThreadRWaDepartmentMemberChangeList(
        list: MutableList<WaDepartmentMemberItem>?
    ): MutableList<WaDepartmentMemberItem> {
        return withContext(Dispatchers.IO) {
            return@withContext waDepartmentMemberList(list)
        }
    }

    /**
     * Groups members by userId in order of first appearance, since LinkedHashMap keeps insertion
     * order. A null list gives an empty map.
     */
    private fun groupList(list: MutableList<WaDepartmentMemberItem>?): LinkedHashMap<String, MutableList<WaDepartmentMemberItem>> {
        list?.let {
            val groupMap = LinkedHashMap<String, MutableList<WaDepartmentMemberItem>>()
            for (entity in it) {
                val mList = groupMap[entity.userId]
                if (mList == null) {
                    groupMap[entity.userId ?: ""] = mutableListOf(entity)
                } else {
                    mList.add(entity)
                }
            }
            return groupMap
        }
        return LinkedHashMap<String, MutableList<WaDepartmentMemberItem>>()
    }

    /**
     * Flattens the groups back into one list. For example, members A1, B1, A2 (the letter being
     * the userId) come out as A1, A2, B1.
     */
    private fun waDepartmentMemberList(list: MutableList<WaDepartmentMemberItem>?): MutableList<WaDepartmentMemberItem> {
        val groupMap = groupList(list)
        val mList = mutableListOf<WaDepartmentMemberItem>()
        groupMap.values.forEach {
            mList.addAll(it)
        }
        return mList
    }

    /**
     * Adds a "form-data" entry to the caller's own map before sending, so the map passed in is
     * changed.
     */
    fun ranslationLanguage(map: MutableMap<String, String>) {
        map["form-data"] = "form-data"
        initRequest(viewModel = this, block = {
            mRepository.ranslationLanguage(ranslationLanguageData, map)
        })
    }

    val sendAndGetInfoData = StateLiveData<Any>()
    val ranslationLanguageData = StateLiveData<translationsBean>()
    val saveTranslateMessageData = StateLiveData<Any>()

    /**
     * Reads messageId and translationContent from the entity when the request block runs, using ""
     * for null, and saves them through the repository.
     */
    fun saveTranslateMessage(whatsAppImEntity: WhatsAppImEntity?) {
        initRequest(viewModel = this, block = {
            val params = HashMap<String, String>()
            params["messageId"] = whatsAppImEntity?.messageId ?: ""
            params["translationContent"] = whatsAppImEntity?.translationContent ?: ""
            mRepository.saveTranslateMessage(saveTranslateMessageData, params)
        })
    }

    val deleteMessageData = StateLiveData<Any>()
    val whatsappContactLabel = StateLiveData<List<WhatsAppLabelBean>>()
    val unChatShieldData = StateLiveData<Any>()
    val chatShieldData = StateLiveData<Any>()
    val templateMessageData = StateLiveData<MutableList<TemplateMessageData>>()
    val sendWaTemplateMessageData = StateLiveData<Any>()
    val labelModifyData = StateLiveData<Any>()
    val getHaveAuthorityByCompanyIdData = StateLiveData<String>()
    val getHaveAuthorityByClueIdData = StateLiveData<String>()
    val getWaDepartmentMemberData = StateLiveData<MutableList<WaDepartmentMemberItem>>()
    val getWaUserSubordinatesData = StateLiveData<MutableList<WaUserSubordinatesData>>()


    fun sendWaTemplateMessage(map: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.sendWaTemplateMessage(sendWaTemplateMessageData, map)
        })
    }

    fun sendWabaAndGetInfo(paramsMap: HashMap<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.sendWabaAndGetInfo(sendAndGetInfoData, paramsMap)
        })
    }

    /**
     * Sends an empty parameter map; the templates arrive in templateMessageData.
     */
    fun getTemplateMessage() {
        val paramsMap = ArrayMap<String, String>()
        initRequest(viewModel = this, block = {
            mRepository.getTemplateMessage(templateMessageData, paramsMap)
        })
    }

    fun isHaveAuthorityByClueId(paramsMap: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.isHaveAuthorityByClueId(getHaveAuthorityByClueIdData, paramsMap)
        })
    }

    fun isHaveAuthorityByCompanyId(paramsMap: Map<String, String>) {
        initRequest(viewModel = this, block = {
            mRepository.isHaveAuthorityByCompanyId(getHaveAuthorityByCompanyIdData, paramsMap)
        })
    }

    fun labelModify(map: Map<String, Any>) {
        initRequest(viewModel = this, block = {
            mRepository.labelModify(labelModifyData, map)
        })
    }

    val getMenuData = StateLiveData<MarketingMenuData>()
    fun getMenu() {
        initRequest(viewModel = this, block = {
            mRepository.getMenu(getMenuData)
        })
    }

    /**
     * True only when the message has text and no translation yet. For example, content "hello"
     * with an empty translationContent gives true, and empty content gives false whatever the
     * translation.
     */
    fun isCheckTranslation(item: WhatsAppImEntity?): Boolean {
        var content = item?.content ?: ""
        return if (TextUtils.isEmpty(content)) {
            false
        } else {
            TextUtils.isEmpty(item?.translationContent)
        }
    }

    /**
     * Public so that dialogs which create this view model themselves can release it.
     */
    public override fun onCleared() {
        // Only calls the base implementation; imageList, filterMessageIdList and msg3List are not
        // cleared here.
        super.onCleared()
    }
}
