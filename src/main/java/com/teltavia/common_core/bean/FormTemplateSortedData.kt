/*
 * Holds one form template record as a mutable Serializable data class; every field except the
 * selection flag must be given when constructing it.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class FormTemplateSortedData(
    var billType: String,
    var cateType: String,
    var cname: String,
    var count: String,
    var createTime: Long,
    var createUser: String,
    var createUserId: String,
    var editTime: String,
    var id: String,
    var isInit: Int,
    var orgId: String,
    var parentId: String,
    var status: String,
    var isCustomSelect: Boolean = false,
) : Serializable
