/*
 * Mutable chat message record whose data-class equality, hashCode and copy use only id, not its
 * body properties.
 */
package com.teltavia.common_core.bean

data class AiChatItem(
    var id: String,
) {
    var userId: String = ""
    var orgId: String = ""

    //消息内容
    var orderMessage: String = ""
    var chatGptMessage: String = ""

    //消息内容长度
    var orderMessageLength: Int = 0

    //消息状态
    var msgStatus: Int = 0

    //是否是gpt
    var isGpt: Boolean = false

    //创建时间
    var createTime:Long = 0
}
