/*
 * Mutable, serializable tree node for a department and user picker. subDepts and userVos nest
 * further nodes of the same type. deep, isSelect and isSelectStatus hold display and selection
 * state on each node.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Only name takes part in equals, hashCode, toString and copy, so two nodes with the same name
 * compare equal whatever their ids.
 */
data class SelectDepartmentData(var name: String) : Serializable {

    /***
     * 展开状态
     */
    var isSelect = false

    /***
     * 前面空出的距离
     */
    var deep = 0

    /***
     * 部门ID
     */
    var deptId = 0

    /***
     * 父级部门id
     */
    var parentId = 0

    /***
     * 当前部门人员
     */
    var userCount = 0
        /**
         * With a private setter, only code inside this class can assign it, so other code can read
         * it but not change it.
         */
        private set

    /***
     * 邮箱
     */
    var email :String? = null
        private set

    /***
     * 昵称
     */
    var fullname :String? = null
        private set

    /***
     * 邮箱已经存在
     */
    var emailList :List<String>? = null


    /***
     * 备注
     */
    var remark :String? = null
        private set

    /***
     * 排序号
     */
    var sortNo = 0
        private set

    /***
     * 层级
     */
    var type = 0

    /***
     * 子部门
     */
    var subDepts: List<SelectDepartmentData>? = null

    /***
     * 是否全选
     */
    var isSelectStatus = 0

    /***
     * 下级部门数量
     */
    var departmentCount:Int = 0
        private set

    /***
     * 用户信息
     */
    var userVos: List<SelectDepartmentData>? = null

    var isDirectly = 0
        private set

    /***
     * 可选
     */
    var disabled = false

    /***
     *
     * 部门结构信息
     * <p>
     * 任务指派-人员选择【工作流人员】
     * 用于 邮箱抄送人审核 帅选框
     * </p>
     */
    var structure: String? = null
        private set

    var splicName :String? = null

    /***
     * 用户id拼接成的部门信息
     */
    var targetUserId = 0
        private set
}
