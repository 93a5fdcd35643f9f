/*
 * Models one row of a labelled chat filter result for a multi-type list adapter, which reads
 * itemType to pick the row layout from the constructor's customer type. Body fields start as empty
 * strings, zeros, false or null, and every body var except recordListRefreshTime has a private
 * setter, so code outside the class can only read them.
 */
package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Only mCustomerType is in the primary constructor, so the generated equals, hashCode, toString
 * and copy use it alone: two rows with different ids but the same type compare equal, and copy
 * resets every body field to its default.
 */
data class WhatsAppFilterResultEntity(
    var mCustomerType: String = "2"
) : MultiItemEntity, Serializable {
    val chatType: String = ""
    val chatWaAccount: String = ""
    val chatWaAvatar: String = ""
    val chatWaName: String = ""
    val clientType: String = ""
    var color: Int = 0
        private set
    val contactWaName: String = ""
    val content: String = ""
    var recordListRefreshTime: Long = 0
    val createTime: String = ""
    val deleteFlag: String = ""
    var fromMe: Boolean = false
        private set
    val fromWaAccount: String = ""
    val groupChatWaName: Any = ""
    val id: String = ""
    val labelId: String = ""
    val labelName: String = ""
    val lastChatContent: String = ""
    val lastChatRecordCreateTime: String = ""
    var lastChatTime: Long = 0
        private set
    val lastChatType: String = ""
    val lastFromMe: String = ""
    var lastReplyTime: Long = 0
        private set
    val leadscloudStatus: String = ""
    val messageId: String = ""
    val nickName: String = ""
    var readFlag: Int = 0
        private set
    var recId: Int = 0
        private set
    var remark: String? = null
        private set
    var remarkId: Any? = null
        private set
    var shield: String? = null
        private set
    var subject: Any? = null
        private set
    var targetIds: Any? = null
        private set
    val toWaAccount: String = ""
    val type: String = ""
    var unread: Int = 0
        private set
    val updateTime: String = ""
    val userBindWaAccount: String = ""
    val userId: String = ""
    val userName: String = ""
    var contactUserLabelList: List<WhatsAppLabelBean?>? = null
        private set
    var seconds: Any? = null
        private set

    // Customer type "2" maps to item type 2, anything else to item type 1
    override val itemType: Int
        get() = when (mCustomerType) {
            "1" -> 1
            "2" -> 2
            else -> 1
        }
}
