package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Only the constructor properties take part in equals, hashCode, toString and copy; the fields
 * declared in the body below are ignored by them, but Java serialization still writes them.
 */
data class UserInfo(
        val departmentName: String,
        val realName: String, // 真实姓名
        val phone: String, // 手机号码
        var userAvatar: String, // 用户头像
        val fullName: String, // 用户昵称
        val userName: String, // 用户名
        val email: String // 邮件
): Serializable {
        /**
         * copy() resets every body field to its default, such as 0, false or an empty string, so
         * set them again on a copied instance.
         */
        var id: Int = 0
        var gender: Boolean = false //用户性别
        var isAdmin: Boolean = false//主账号为1,子账号为0
        var superAdmin: Boolean = false //超级管理员为1
        var userType: Int = 0 //用户身份
        var canChat:Int = 0 //是否有回复用户的聊天权限 1 有权限
        var marketingStationVersion: Int = 0   //版本标识
        var canWabaService: Int = 0 // waba权限 0 正常用户 1 waba服务商
        var canFbManage: Int = 0
        var canGetInquiry : Int = 0

        val userId = "" // id
        val appToken = "" // app token
        val orgId = "" // 组织机构编号
        var orgName = ""
        val accId = ""
        val accToken = ""
        var departmentId = "" // 部门id
        var createPerson = "" // 创建人
        var createDate = "" // 创建日期
        var updatePerson = "" // 更新人
        var updateDate = "" // 更新日期
}
