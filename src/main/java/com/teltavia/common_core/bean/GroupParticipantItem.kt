/*
 * Holds one participant record, with many fields readable but not reassignable from outside.
 */
package com.teltavia.common_core.bean

/**
 * Only admins is a constructor property, so equals, hashCode, toString and copy ignore every body
 * field.
 */
data class GroupParticipantItem(
    val admins: String? = "",
) {
    val deleteFlag: Int? = 0
    /**
     * Takes deleteFlag's value at construction, so it starts at 0; leadscloudStatus likewise
     * copies this 0.
     */
    val permission: Int? = deleteFlag
    var leadscloudStatus: Int? = permission

    var nickName: String? = null
    var chatWaAvatar: String? = null
    /**
     * Private setters here and below let outside code read but never assign; nickName,
     * chatWaAvatar, participant remain writable.
     */
    var chatId: String? = null
        private set
    var id: String? = null
        private set

    var isAdmin: String? = null
        private set
    var content: String? = null
        private set
    var remark: String? = null
        private set

    var contactWaAvatar: String? = null
        private set
    var type: String? = null
        private set

    var updateTime: String? = null
        private set
    var extendedJson: Any? = null
        private set
    var superAdmins: String? = null
        private set
    var participant: String? = null
    var subject: String? = null
        private set
    var createTime: String? = null
        private set

}
