/*
 * Holds one follow-up comment with the post it belongs to; the mutable list holds further items of
 * this same type, so records can nest.
 */
package com.teltavia.common_core.bean

/**
 * The generated equals and hashCode include the var fields, so changing list or
 * replyCommentatorName changes an item's hash; id is 0 when not passed.
 */
data class FollowUpCommentsItem(
    val commentContent: String,
    val commentReadStatus: Int,
    val commentTime: String,
    val commentatorId: Int,
    val commentatorName: String,
    val id: Int = 0,
    var list: MutableList<FollowUpCommentsItem>,
    val orgId: Int,
    val parentId: Int,
    val postContent: String,
    val postCreatorId: Int,
    val postCreatorName: String,
    val postId: String,
    val postType: Int,
    val seqId: Any,
    val user: String,
    var replyCommentatorName: String,
    )
