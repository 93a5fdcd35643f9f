/*
 * Mutable chat list entry; equality, hashing and copy use only lastTime and visitorAccId.
 */
package com.teltavia.common_core.bean

data class ChatMessageItem(var lastTime:String,var visitorAccId:String) {
    var clueId: String? = null
    var companyId: String? = null
    var visitorRemark:String? = null //	访客备注
    var lastMsg: String? = null
    var lastTimeOrder: String? = null
    var visitorId: String? = null
    var visitorName:  String? = null
    var sourceUrl: String? = null
    var visitorStatus = 0
    /**
     * Unread count starts at zero until set.
     */
    var unreadCount = 0

}
