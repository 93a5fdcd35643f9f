package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * The result of the CRM filter page: the filled-in fields, the query JSON built from them and the
 * picked people (names in currentPagerHeadNames, ids in currentPagerHeadIds). It travels between the
 * list pages and the filter page as a Serializable extra ("filterItem").
 */
data class CrmFilterBean(
    var currentPagerHeadNames: String = ""
) : Serializable {
    var currentPagerHeadIds: String? = null
    var crmFilterList: MutableList<CrmFilterEntity>? = null
    /** 本地预设的筛选条件，合并到服务器返回的字段上 */
    var localList: MutableList<CrmFilterEntity>? = null
    var filterMapToJson: String? = null
    var filterCustomerType: String? = null
    var fromGoogleIds: String? = null
    var fromGoogleNames: String? = null
    var relevanceClientName: String? = null
    var departmentIds: String? = null
    var accessory: String? = null
    var templateId: String? = null
    var userBindWaAccount: String? = null
    var whatsAppAccountType: String? = null
    var targetUserId: String? = null
    var targetOrgId: String? = null
}
