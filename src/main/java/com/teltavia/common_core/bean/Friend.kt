/*
 * Describes a contact as an open, Serializable class whose properties all have defaults, so an
 * instance can be created without arguments and filled in one property at a time.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * 联系人实体
 */
open class Friend : Serializable {
    val canFbManage: String = ""

    var departmentId: Int = 0

    var gender = false

    var id: Int = 0

    var isAdmin = false

    var isLock = false

    var orgId: Int = 0

    var userType: Int = 0

    var departmentName = ""

    var updateDate = ""

    var orgName = ""

    var createPerson = ""

    var remark = ""

    var realName = ""

    var password = ""

    var phone = ""


    var email = ""

    var createDate = ""

    var orgEmail = ""

    var token = ""

    var accId = ""

    var isDelete = false

    var isSelect = false

    // 读取时始终返回 fullname，写入的值仅保存在字段中
    var userName: String = ""
        get() = fullname


    /**
     * 是否可以聊天
     */
    var canChat = 0


    var userId = 0

    /**
     * Reads of userName return this value, so setting fullname changes what userName reports.
     */
    var fullname = ""

    var updatePerson = ""

    //当前用户是否可以获取询盘
    var canGetInquiry = 0

    //重要客户
    var importantCustomer = 0
}
