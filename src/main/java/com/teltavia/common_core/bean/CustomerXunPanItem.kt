/*
 * Mutable record of one inquiry entry; no field has a default, so callers must supply all ten.
 */
package com.teltavia.common_core.bean

data class CustomerXunPanItem(
    var sourceWay: String,
    var followUp: String,
    var isMainInquiry: Int,
    var inquiryId: Int,
    var sourceChannel: String,
    var followUpId: Int,
    var seqNumber:String,
    var userIdsShow:String,
    var userNamesShow:String,
    var productCategory:String
)
