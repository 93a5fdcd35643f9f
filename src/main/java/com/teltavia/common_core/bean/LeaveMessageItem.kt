/*
 * Holds one leave-message record with guest, page, channel and form details plus child messages,
 * and exposes its custom-select flag under two property names.
 */
package com.teltavia.common_core.bean

data class LeaveMessageItem(
    val createTime: String,//留言时间
    val editTime: String,//最终访问时间
    val currentUrl: String,//当前页面
    val guestId: String,//用户id
    val guestName: String,//用户姓名
    val id: String,
    val leaveMessage: List<LeaveMessageChildItem>,
    var status: String,//留言状态
    var adId: String,// 用户渠道
    var formName: String,// 表单名称
    var leadsId: String,// 粉单id
    var leadsSubmitTime: String,// 提交时间
    var isCustomSelect: Boolean
) {
    /**
     * This property has no backing field, so reads and writes pass straight through to
     * isCustomSelect.
     */
    var customSelect: Boolean get() = isCustomSelect
        /**
         * The setter is renamed on the JVM because isCustomSelect already generates
         * setCustomSelect, which this setter would otherwise clash with.
         */
        @JvmName("customSelectAlias") set(value) { isCustomSelect = value }
}
