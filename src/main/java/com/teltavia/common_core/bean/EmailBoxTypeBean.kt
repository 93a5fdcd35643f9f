package com.teltavia.common_core.bean

/**
 * The mailbox folders (收件箱、草稿箱、自定义文件夹…) with their sub folders and unread counts, as the
 * mail menu and the move dialog show them; items is the flat list of boxes, emailList the user's
 * mail addresses.
 */
data class EmailBoxTypeBean(
    var mailBoxTypeList: List<EmailBoxTypeItem>? = null,
    var items: List<EmailBoxTypeItem>? = null,
    var emailList: List<String>? = null,
    var isHaveLeaderVisibleEmail: Int = 1,
    var noReadCountDto: NoReadCountDto? = null
)

/**
 * The current user's own unread count across the boxes.
 */
data class NoReadCountDto(
    var currentUserNoReadCount: Int? = null
)

/**
 * One mailbox folder; list holds its sub folders.
 */
data class EmailBoxTypeItem(
    var id: String = "",
    var boxTypeName: String = "",
    var boxType: String = "",
    var noReadCount: Int = 0,
    var list: List<EmailBoxTypeItem>? = null
)
