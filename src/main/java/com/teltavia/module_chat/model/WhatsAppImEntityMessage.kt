/*
 * Adapts a stored chat entity to the message interface the chat UI reads, answering each accessor
 * from the wrapped entity. The iSessionType flag selects a team or a one-to-one session. Together
 * with the message direction, it also decides whether a group name is fetched through the view
 * model. Type codes are stored as strings and map to message kinds, with a separate quoted variant
 * when the entity carries a quoted message. The translation accessor also writes into the entity,
 * caching a translation it recovers from the extended JSON.
 */
package com.teltavia.module_chat.model

import android.text.Spannable
import android.text.TextUtils

import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.bean.WhatsAppImEntity
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage
import com.teltavia.module_chat.basechat.model.ImAttachment
import com.teltavia.module_chat.basechat.model.ImFileAttachment
import com.teltavia.module_chat.basechat.model.MsgChatDirectionEnum
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum

class WhatsAppImEntityMessage(
    val item: WhatsAppImEntity,
    val iSessionType: Boolean,
    val model: ChatViewModel
) : WhatsAppImMessage() {

    override fun getSessionType(): SessionChatTypeEnum {
        return if (iSessionType) SessionChatTypeEnum.Team
        else SessionChatTypeEnum.P2P
    }

    override fun getUuid(): String? {
        return item.messageId
    }

    override fun getTime(): Long {
        return item.timeStamp
    }

    override fun getDirect(): MsgChatDirectionEnum {
        return if (item.fromMe) MsgChatDirectionEnum.Out
        else MsgChatDirectionEnum.In
    }

    override fun getMsgType(): MsgChatTypeEnum {
        // A quoted message takes precedence, so code "2" becomes quotedImage rather than image.
        // Codes "6" and "9" map the same either way. A null type is treated as empty and falls to
        // the unknown case.
        if (item.quotedMessage != null) {
            return when (item.type ?: "") {
                "1" -> MsgChatTypeEnum.quotedText
                "2" -> MsgChatTypeEnum.quotedImage
                "3" -> MsgChatTypeEnum.quotedFile
                "4" -> MsgChatTypeEnum.quotedVideo
                "5" -> MsgChatTypeEnum.quotedAudio
                "6" -> MsgChatTypeEnum.card
                "9" -> MsgChatTypeEnum.templateMessage
                else -> MsgChatTypeEnum.quotedUnknown
            }
        }
        return when (item.type ?: "") {
            "1" -> MsgChatTypeEnum.text
            "2" -> MsgChatTypeEnum.image
            "3" -> MsgChatTypeEnum.file
            "4" -> MsgChatTypeEnum.video
            "5" -> MsgChatTypeEnum.audio
            "6" -> MsgChatTypeEnum.card
            "9" -> MsgChatTypeEnum.templateMessage
            else -> MsgChatTypeEnum.undef
        }
    }

    override fun getContent(): CharSequence? {
        if (!TextUtils.isEmpty(item.filterContentSpannable)) {
            return item.filterContentSpannable
        }
        return item.content
    }

    override fun getFromNick(): String? {
        // Falls back to the account when the display name is null or empty.
        return if (TextUtils.isEmpty(item.fromWaName)) {
            item.fromWaAccount
        } else {
            item.fromWaName
        }
    }

    override fun getAvatar(): String? {
        return item.fromWaAvatar
    }

    override fun getAttachment(): ImAttachment {
        val attachment = ImFileAttachment()
        attachment.url = item.contentQiniuUrl
        attachment.displayName = item.content
        return attachment
    }

    override fun getReadFlag(): String {
        return item.readFlag.toString()
    }

    override fun deleteFlag(): Int {
        return item.deleteFlag
    }

    override fun getGroupName(): Spannable? {
        // A group name is produced only for incoming messages in team sessions; outgoing or
        // one-to-one messages get null.
        if (iSessionType && !item.fromMe) {
            return model.getGroupName(item)
        }
        return null
    }

    override fun getTranslationContent(): String {
        // Only text messages (type "1") that have no translation yet look one up. Every other case
        // returns whatever translationContent already holds, or an empty string.
        if (TextUtils.equals(item.type, "1")) {
            if (TextUtils.isEmpty(item.translationContent)) {
                if (item.extendedJson != null) {
                    // Cached translation is stored in extendedJson under a key per user and bound account
                    val userInfo: UserInfo? = MarketingUserManager.instance.userInfo
                    val userId = userInfo?.userId
                    val map: Map<String, Any?>? = GsonUtil.GsonToMaps(item.extendedJson)
                    // For example, userId 42 and bound account A give "key_42_A". A null userId
                    // gives "key_null_A", because string concatenation renders null as text.
                    val key = "key_" + userId + "_" + item.userBindWaAccount
                    if (map != null && map.containsKey(key)) {
                        val list = (map[key] as String?)?.split("##\$\$@")
                        // Keeps the text before the first separator and stores it on the entity,
                        // so later calls return it without parsing again.
                        item.translationContent = list?.get(0) ?: ""
                    }
                }
            }
        }
        return item.translationContent ?: ""
    }

    override fun isSuperAdminUnder(): Boolean {
        return item.isSuperAdminUnder
    }
}
