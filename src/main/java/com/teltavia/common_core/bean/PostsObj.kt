/*
 * Holds one post: its text, display title and URLs, author id, name and avatar, creation time,
 * post id and type.
 */
package com.teltavia.common_core.bean

data class PostsObj(
    val content: String,
    val displayTitle: String,
    val displayUrl: java.util.ArrayList<String>,
    val postAccountId: String,
    val postAccountName: String,
    val postCreateAt: String,
    val postId: String,
    val postType: String,
    val postAccountAvatar:String,
)
