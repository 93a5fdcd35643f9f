/*
 * Pairs a post with its comment list in one immutable value.
 */
package com.teltavia.common_core.bean

data class DynamicCommentInfoData(
    val commentList: CommentList,
    val postsObj: PostsObj
)
