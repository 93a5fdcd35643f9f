/*
 * Immutable chat participant with avatar, status code, nickname and participant identifier.
 */
package com.teltavia.common_core.bean

data class Participant(  val chatWaAvatar: String,val leadscloudStatus: Int,   val nickName: String,     val participant: String)
