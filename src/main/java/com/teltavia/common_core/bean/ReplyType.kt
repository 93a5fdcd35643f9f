/*
 * Mutable bean for a reply category or entry, nesting further ReplyType items through
 * listReplyType.
 */
package com.teltavia.common_core.bean

/**
 * Equality, hashCode and copy use only content; the fields declared in the body are ignored by
 * them.
 */
data class ReplyType(var content: String="") {

    /**
     * 父级分类id
     */
    var id: Int = 0

    /**
     * 父级分类Name
     */
    var name: String= ""


    var isSelect: Boolean = false

    /**
     * 输入搜索关键字
     */
    var inputSearchStr: String = ""

    /**
     * 父级分类id
     */
    var parentId: Int = 0

    /**
     * 所有回复内容
     */
    var listReplyType: MutableList<ReplyType> = mutableListOf()
}
