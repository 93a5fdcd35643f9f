/*
 * Turns a tapped push message's JSON body into navigation. toStart parses the body into a PushBean
 * and switches on extra.type to pick a target screen. For most types it first calls isAliveApp,
 * which checks whether any activity is alive; if none is, it opens the main screen with the raw
 * JSON and type instead, and the branch's own route is skipped. After the switch an analytics
 * event is recorded, and any exception falls back to opening the main screen. isNotification and
 * toJumpWhatsAppChatActivity handle the WhatsApp chat type, "30", on their own.
 */
package com.teltavia.common_core.helper

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.teltavia.common_core.bean.PushBean
import com.teltavia.common_core.bean.copyMsg3Data
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.utils.GsonUtil

class PushToStartActivity {

    companion object {

        const val pushJson = "pushJson"

        const val jumpType = "jumpType"

        /**
         * Hands the body to toStart unchanged.
         */
        fun toPushStart(context: Context, body: String){
            toStart(context, body)
        }


        /**
         * Parses, dispatches on type, then logs one event. An unknown type leaves eventStr unset,
         * so only the bare event prefix is recorded.
         */
        fun toStart(context: Context, body: String){
            // An empty body returns before any parsing, so no navigation happens and no event is
            // logged.
            if(TextUtils.isEmpty(body)) return
            try {
                var type: String? = null
                var eventStr = ""
                val pushBean = GsonUtil.GsonToBean(body, PushBean::class.java)
                val extra = pushBean.extra
                // A missing extra or type becomes "". That matches no branch, so only the event is
                // logged.
                type = extra?.type ?: ""
                when (type) {
                    /**
                     * 消息列表
                     */
                    "0" -> {
                        eventStr = "消息列表"
                        // Type "0" opens main directly, without the alive check, and passes the
                        // raw body and type along.
                        RouterUtil.launchMain(body, type)
                    }
                    /**
                     * 收件
                     */
                    "1" -> {
                        eventStr = "收件"
                        val id = extra?.id
                        // id is null when extra or its id is absent, and it is passed on as is.
                        if(isAliveApp(body, type)) RouterUtil.launchEmailInfo(id, "1", null)
                    }
                    /**
                     * 新访客
                     */
                    "2" -> {
                        eventStr = "新访客"
                        // Types "2" and "3" open the same chat list, with 1 and 0 respectively.
                        if(isAliveApp(body, type)) RouterUtil.launchChatList(1)
                    }
                    /**
                     * 新消息
                     */
                    "3" -> {
                        eventStr = "新消息"
                        if(isAliveApp(body, type)) RouterUtil.launchChatList(0)
                    }
                    /**
                     * 线索
                     */
                    "4" -> {
                        eventStr = "线索"
                        if(isAliveApp(body, type)) {
                            val bundle = Bundle()
                            bundle.putString("clueId", extra?.id)
                            RouterUtil.launchClueInfoActivity(null, bundle, 0)
                        }
                    }
                    /**
                     * 询盘
                     */
                    "5" -> {
                        eventStr = "询盘"
                        if(isAliveApp(body, type)) {
                            val bundle = Bundle()
                            bundle.putString("inquiryId", extra?.id)
                            // For inquiries the three backup fields carry the company id, company
                            // name and high-seas value.
                            bundle.putString("companyId", extra?.backupField1)
                            bundle.putString("companyName", extra?.backupField2)
                            bundle.putString("highSeas", extra?.backupField3)
                            RouterUtil.launchInquiryInfoActivity(null, bundle, 0)
                        }
                    }
                    /**
                     * 客户
                     */
                    "6" -> {
                        eventStr = "客户"
                        if(isAliveApp(body, type)) RouterUtil.launchCustomerInfoActivity(extra?.id ?: null, 0)
                    }
                    /**
                     * 留言详情
                     */
                    "7" -> {
                        eventStr = "留言详情"
                        if(isAliveApp(body, type)) {
                            val bundle = Bundle()
                            bundle.putString("guestId", extra?.id)
                            bundle.putString("id", extra?.backupField1)
                            RouterUtil.launchLeaveMessageInfoActivity(null, bundle, 0)
                        }
                    }
                    /**
                     * 留言FBLeads列表
                     */
                    "8" -> {
                        eventStr = "留言FBLeads列表"
                        if(isAliveApp(body, type)) RouterUtil.launchFaceBookLeadsListActivity(null, Bundle().apply { putString("type", "0") }, 0)
                    }
                    /**
                     * 跟进记录详情
                     */
                    "9" -> {
                        eventStr = "跟进记录详情"
                        if(isAliveApp(body, type)) {
                            val bundle = Bundle()
                            bundle.putString("followUpId", extra?.id)
                            RouterUtil.launchFollowUpInfoActivity(null, bundle, 0)
                        }
                    }
                    /**
                     * 跟进记录
                     */
                    "23" -> {
                        if(isAliveApp(body, type)) {
                            try {
                                // A null id becomes 0. A non-numeric id such as "abc" makes toInt
                                // throw, and the local catch skips the navigation but still lets
                                // the event be logged.
                                val contactId = if(extra?.id != null) extra.id!!.toInt() else 0
                                val bundle = Bundle()
                                bundle.putString("companyId", extra?.backupField1)
                                bundle.putString("isHighSeas", extra?.backupField3)
                                bundle.putInt("contactsId", contactId)
                                RouterUtil.launchContactInfoActivity(null, bundle, 0)
                            }catch (e: Exception){
                                e.printStackTrace()
                            }

                        }
                        // Type "23" takes its event label from the push body's title, falling back
                        // to the fixed text when the body or title is null. This runs even when
                        // the app was not alive.
                        try {
                            eventStr = pushBean.body?.title ?: "联系人添加跟进记录"
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                    /**
                     * 客户跟进记录
                     */
                    "24" -> {
                        eventStr = "客户跟进记录"
                        // Type "24" routes exactly like type "6", differing only in its event
                        // label.
                        if(isAliveApp(body, type)) RouterUtil.launchCustomerInfoActivity(extra?.id ?: null, 0)
                    }
                    /**
                     * 从杀死进程后的友盟推送进入WhatsApp聊天详情
                     */
                    "30" -> {
                        eventStr = "从杀死进程后的友盟推送进入WhatsApp聊天详情"
                        if(isAliveApp(body, type)) toJumpWhatsAppChatActivity(body)
                    }

                    else -> {}
                }

                // This is reached for matched and unmatched types alike. An exception anywhere
                // above skips it and goes to the catch instead.
                BuriedPoint.event("push_message", "点击推送跳转到$eventStr")
            }catch (e: Exception){
                e.printStackTrace()
                // Any exception, including malformed JSON, opens the main screen without the
                // payload.
                RouterUtil.launchMain()
            }
        }

        /**
         * 判断应用是否存活
         * return false App未存活  true App已存活
         */
        private fun isAliveApp(json: String?, type: String? = ""): Boolean{
            // The app counts as alive when AppManager tracks at least one activity. When it does
            // not, main is launched with the JSON and type, and false tells the caller not to
            // route itself.
            return if(AppManager.instance.allActivity().size > 0) {
                true
            }else {
                RouterUtil.launchMain(json, type)
                false
            }
        }

        /**
         * 是否是通知
         * return false:data, true:notification
         */
        fun isNotification(body: String): Boolean{
            // Only type "30" returns false. Any other type, a missing type or a parse failure
            // returns true. For example, {"extra":{"type":"30"}} gives false, and malformed text
            // gives true.
            try {
                val pushBean = GsonUtil.GsonToBean(body, PushBean::class.java)
                val extra = pushBean.extra
                val type = extra?.type ?: ""

                if(type == "30") return false
            }catch (e: Exception){
                e.printStackTrace()
            }
            return true
        }

        /**
         * 从杀死进程后的友盟推送进入WhatsApp聊天详情
         */
        fun toJumpWhatsAppChatActivity(body: String){
            try {
                val pushBean = GsonUtil.GsonToBean(body, PushBean::class.java)
                val extra = pushBean.extra
                // The !! throws when propertys is missing; the catch below swallows it, so no chat
                // screen opens.
                val webSocketMsg3 = extra?.propertys!!
                val data = copyMsg3Data(webSocketMsg3)
                // An empty chat name is replaced with the message's nickName.
                if(TextUtils.isEmpty(data.chatWaName)) data.chatWaName = webSocketMsg3.nickName
                // The same value 3333 is used for the bundle and as the launch request code.
                val bundle = RouterUtil.getWhatsAppBundle(data, 3333, false)
                // Marks the launch as coming from a notification so the chat screen receives
                // "localNotification" under "NotificationType".
                bundle.putString("NotificationType", "localNotification")
                RouterUtil.launchWhatsAppImBundleChatActivity(null, bundle, 3333)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

}
