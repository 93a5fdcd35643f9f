/*
 * Mutable record of one sending mail account: server and address, signatures for new, forwarded
 * and reply mail, and default Cc and Bcc lists.
 */
package com.teltavia.common_core.bean

/**
 * Only sendServerAddress and emailAddress take part in equals, hashCode and copy; selection, ids
 * and signatures are ignored there.
 */
data class SendEmailAddressData (var sendServerAddress: String,  var emailAddress: String){

    /**
     * 邮件配置id
     */
    var id :Int = 0
        private set

    /**
     * 选择状态
     */
    var isSelect :Boolean = false

    /**
     * 账户id
     */
    val accountId :String = ""

    /**
     * 邮件已经签名内容
     */
    var newSign :EmailSignEntity? = null
        private set

    /***
     * 转送
     */
    var forwardSign :EmailSignEntity? = null
        private set

    /***
     * 回复
     */
    var replySign :EmailSignEntity? = null
        private set

    /***
     * 默认密送
     */
    var defaultAppBcc :MutableList<EmailPerson>? = null

    /***
     * 默认抄送
     */
    var defaultAppCc :MutableList<EmailPerson>? = null

    var todayRemainded:Int = 0
        private set

    /***
     * 是否是默认发件邮箱(0不是默认邮箱，1是默认邮箱)
     */
    var defaultSendAccountFlag:Int = 0
        private set

    /*** 邮箱账户类型 字典值002 */
    var mainType:Int = 0
        private set
}
