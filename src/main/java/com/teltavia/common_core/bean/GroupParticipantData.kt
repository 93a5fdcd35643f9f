/*
 * Carries a mutable participant list plus avatar, subject and size strings.
 */
package com.teltavia.common_core.bean

data class GroupParticipantData(

    var groupChatDtoList: MutableList<GroupParticipantItem>,
    var contactWaAvatar: String,
    var subject: String,
    var chatSize: String

)
