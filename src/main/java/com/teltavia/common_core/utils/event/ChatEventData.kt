/*
 * Carries a type plus two counts; equals and copy compare only type.
 */
package com.teltavia.common_core.utils.event

data class ChatEventData(var type: Int) {
    var invitationNumber = 0
    var unReadCount = 0
}
