/*
 * The email id sits in the constructor; the four flag strings stay outside equals and copy.
 */
package com.teltavia.common_core.utils.event

data class ReadStarDeleteEmailEventData(var emailId: String) {
    var starDeleteType = ""
    var mailReadFlag = ""
    var mailToDoFlag = ""
    var mailStarFlag = ""
}
