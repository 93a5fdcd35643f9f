/*
 * Holds one item record: an integer id plus string fields that all start empty, some reassignable
 * and the rest fixed.
 */
package com.teltavia.common_core.bean

/**
 * Only id sits in the constructor, so generated equals, hashCode, toString and copy ignore every
 * body field; items with equal ids compare equal.
 */
data class CustomerMoreDialogBtnItem(
    var id: Int
) {
    var name: String = ""
    val url: String = ""
    var remark: String = ""
    val parentId: String = ""
    var structure: String = ""
    val sortNo: String = ""
    val moduleFlag: String = ""
    val createPerson: String = ""
    val createDate: String = ""
    val updatePerson: String = ""
    val updateDate: String = ""
    val orgId: String = ""
    val category: String = ""
    val visible: String = ""
    val path: String = ""
}
