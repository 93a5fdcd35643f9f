/*
 * Holds one chat history message as mutable fields and tells a multi-item list adapter which row
 * layout to use through itemType, derived from flow.
 */
package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatHistoryMessageItem(
    var toNick: String? = null,

    ) :MultiItemEntity{

    var fromAvatar: String? = null

    var fromNick:String?= null

    var toAvatar: String? = null

    var fromAccount: String? = null

    var toAccount: String? = null

    var flow: String? = null

    var receiveStatus:String?= null

    var msgType: String? = null

    var extendedJson : String?= null

    var body: String? = null

    var attach: String? = null

    var messageId: String? = null

    var isTeam: Boolean = false
    /**
     * The JvmName on the setter is needed because isTeam already generates a setTeam setter;
     * without the rename the two properties would clash.
     */
    var team: Boolean get() = isTeam
        @JvmName("teamAlias") set(value) { isTeam = value }

    var msgTimestamp: String? = null

    var msgTimestampTyoe: Int = 0


    var id: Long = 0

    var idClient: String = ""

    //0未删除 1删除
    var deleteFlag: String = "0"

    var isThreadStart: Boolean = false

    var isTranslated: Boolean = false
    /**
     * Uses the same alias pattern as team, so both names read and write isTranslated.
     */
    var translated: Boolean get() = isTranslated
        @JvmName("translatedAlias") set(value) { isTranslated = value }

    var isDownLoad: Boolean = false
    var downLoad: Boolean get() = isDownLoad
        @JvmName("downLoadAlias") set(value) { isDownLoad = value }

    var duration: Long = 0

    var userBindWaAccount: String? = null


    override val itemType: Int get() {
        // Only "out" gives OUT; "in", null or any other value falls back to IN, so a message with
        // a null flow shows as incoming.
        return when (flow) {
            "in" -> {
            ChatHistoryMessageItemType.IN
            }
            "out" -> {
            ChatHistoryMessageItemType.OUT
            }
            else -> {
                ChatHistoryMessageItemType.IN
            }
        }
    }
}
