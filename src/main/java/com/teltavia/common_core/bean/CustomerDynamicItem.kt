/*
 * Holds one customer activity entry, with fields for several event kinds (follow-ups, WhatsApp,
 * email, pop messages) in a single type. Implementing MultiItemEntity lets a multi-type list
 * adapter pick a layout from itemType.
 */
package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CustomerDynamicItem(
    var eventType: String,
    var appEventCategory: Int,
    var eventsource: String,
    var eventsourceName: String,
    var eventTime: String,
    var createTime: String,
    var eventContent: String,
    var eventPictures: MutableList<String>, //图片
    var eventAttachment: MutableList<String>, //附件

    //邮件相关字段
    var emailOpenRecord: String,  //邮件留痕的打开记录"打开了"
    var emailContent: String,  //邮件留痕内容的二次打开
    //popMessage相关的字段
    var visitorId: String,
    var eventId: String,
    //跟进相关的字段
    var belongerFlag: Int,
    var baseMessageId: String,
    //WhatsApp相关的字段
    var userBindWaAccount: String,
    var chatWaAccount: String,
    var url: String,

     var appFollowupFileDtos: MutableList<AppFollowUpFile>? = null,

    var  site:String,
    var  targetUserId:String,
    var followUpId:String,

    var postCount: String
) : MultiItemEntity{

    // Maps the event category to the adapter's view type
    override val itemType: Int get() {
        // itemType is computed from appEventCategory on every read, so reassigning that var
        // changes the reported view type; for example, 10 gives WHATSAPP.
        return when (appEventCategory) {
            1 -> CustomerDynamicItemType.FOLLOW_UP_RECORDS
            6, 10 -> CustomerDynamicItemType.WHATSAPP
            21 -> CustomerDynamicItemType.SEND_THE_EMAIL
            22 -> CustomerDynamicItemType.RECEIVE_THE_EMAIL
            // Category 5 and any unlisted value, such as 0 or 3, both give CREATE_A_CLUE, so every
            // category gets a view type.
            5 -> CustomerDynamicItemType.CREATE_A_CLUE
            else -> CustomerDynamicItemType.CREATE_A_CLUE
        }
    }
}
