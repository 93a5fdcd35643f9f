/*
 * Models one row of a recipient tree, which is a department, a person or a separator, chosen by
 * type. Departments hold child departments in subDepts and people in userVos. itemType turns type
 * into the view type that a multi-item list adapter reads.
 */
package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/*
部门结构人数
 */
data class EmailRecipientData(var name: String) : Serializable, MultiItemEntity {
    /**
     * Defaults to 0, so a new node counts as a department until type is set.
     */
    var type: Int = 0 // 部门0，个人1，分隔符2
    var deptId: Int = 0
    /**
     * Fields from email through targetUserId have private setters, so code outside this class can
     * read them but cannot assign them.
     */
    var email: String? = null
        private set
    var fullname: String? = null
        private set
    var userCount: Int = 0
        private set
    var importantCustomer: Int = 0
        private set
    var departmentCount: Int = 0
        private set
    var isDirectly: Int = 0
        private set
    var remark: String? = null
        private set
    var sortNo: Int = 0
        private set
    var structure: String? = null
        private set
    var targetUserId: Int = 0
        private set
    var isSelect = false
    var subDepts: MutableList<EmailRecipientData>? = null
    var userVos: List<EmailRecipientData>? = null
    var emailList: List<String>? = null
    var isSelectStatus = 0
    /**
     * These aliases share storage with the is-prefixed fields; JvmName keeps their setters from
     * clashing with the setSelectStatus-style setters Kotlin already generates for those fields.
     */
    var selectStatus: Int get() = isSelectStatus
        @JvmName("selectStatusAlias") set(value) { isSelectStatus = value }
    var splicName: String? = null
    var parentId = 0
    var isFirstAllTag = false
    var isAddAllStrFlag = false
    var addAllStrFlag: Boolean get() = isAddAllStrFlag
        @JvmName("addAllStrFlagAlias") set(value) { isAddAllStrFlag = value }
    var isAllItemFlag = false
    var allItemFlag: Boolean get() = isAllItemFlag
        @JvmName("allItemFlagAlias") set(value) { isAllItemFlag = value }

    override val itemType: Int
        get() {
            // Any type other than 0, 1 or 2 also renders as a separator line.
            when (type) {
                0 -> return EmailRecipientItemType.SHOW_DEPARTMENT
                1 -> return EmailRecipientItemType.SHOW_PERSONAL
                2 -> return EmailRecipientItemType.SHOW_LINE
                else -> return EmailRecipientItemType.SHOW_LINE
            }
        }

    object EmailRecipientItemType {
        const val SHOW_DEPARTMENT = 0 // 部门
        const val SHOW_PERSONAL = 1 // 人员
        const val SHOW_LINE = 2 // 分隔线
    }
}
