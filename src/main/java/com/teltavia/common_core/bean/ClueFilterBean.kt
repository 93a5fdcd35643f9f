/*
 * Holds the filter selections for a clue list. Serializable lets Java serialization write the
 * whole selection, including its lists, as one object.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class ClueFilterBean(var headName: String) : Serializable {
    var followupList: List<PublicAttrBean>? = null //跟进状态
    var sourcesList: List<PublicAttrBean>? = null //线索来源
    var sourcewayList: List<PublicAttrBean>? = null //线索渠道
    var headSelectFriends: MutableList<Friend>? = null //选择负责人和跟进人
    var personnelFriends: MutableList<Friend>? = null //选择录入人
    /**
     * String fields default to empty, and nothing in the class keeps them in step with the lists
     * above.
     */
    var sourcewayNames: String = ""
    var sourcesNames: String = ""
    var followupNames: String = ""
    var personnelNames: String = ""
    var subUserIds: String = ""
    var createUserIds: String = ""
    var startDateTime: String = ""
    var endDateTime: String = ""
    var filterCustomerType: String = ""

}
