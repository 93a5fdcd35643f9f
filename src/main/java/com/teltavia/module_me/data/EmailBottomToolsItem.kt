/*
 * Holds one bottom toolbar entry: its label, resource id and selection flag, plus styling values.
 */
package com.teltavia.module_me.data

/**
 * 文件描述：底部工具栏
 */
data class EmailBottomToolsItem(
    var name: String,
    var res: Int,
    var isSelect: Boolean = false
) {
    /**
     * Properties declared in the body stay out of equals, hashCode, copy and toString.
     */
    var isType: Int = 0

    var bgColor: Int = 0

    var textColor: Int = 0

    var fontSize: Int = 0

    override fun toString(): String {
        return "EmailBottomToolsItem(name=$name, res=$res, isSelect=$isSelect)"
    }

}
