package com.teltavia.common_core.helper

import android.content.Context
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.push.MarketingPushManager
import com.teltavia.common_core.ui.BaseApplication
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

/**
 * Umeng push set-up. preInit runs on every start and sends nothing; init registers the device and
 * ties it to the signed-in user, and only runs once a user has logged in.
 */
object PushHelper {

    private const val APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"

    /** Pushes are sent to a user by this alias type, with the user id as alias. */
    private const val ALIAS_TYPE = "userId"

    private fun channel(): String = MarketingUserManager.getInstance().channelId ?: "100"

    fun preInit(context: Context) {
        UMConfigure.preInit(context, APP_KEY, channel())
    }

    /**
     * Registers for pushes; once the device token arrives it is saved and the user id set as
     * alias. A tapped notification is routed like a vendor-channel one, through
     * PushToStartActivity. The vendor channels of the phone's maker are registered last.
     */
    fun init(context: Context, userId: String) {
        UMConfigure.init(context, APP_KEY, channel(), UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET)
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            override fun launchApp(context: Context, msg: UMessage) {
                PushToStartActivity.toPushStart(context, msg.raw.toString())
            }

            override fun dealWithCustomAction(context: Context, msg: UMessage) {
                PushToStartActivity.toPushStart(context, msg.raw.toString())
            }
        })
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                MarketingUserManager.getInstance().setDeviceToken(deviceToken)
                pushAgent.setAlias(userId, ALIAS_TYPE) { _, _ -> }
            }

            override fun onFailure(errCode: String, errDesc: String) {
            }
        })
        MarketingPushManager.init(context)
    }

    /**
     * On logout, so the next user of the phone gets none of the previous user's pushes.
     */
    fun removeAlias(userId: String) {
        PushAgent.getInstance(BaseApplication.instance).deleteAlias(userId, ALIAS_TYPE) { _, _ -> }
    }

    /**
     * The push SDK starts extra processes; the app initialises only in its main one.
     */
    fun isMainProcess(context: Context): Boolean = UMUtils.isMainProgress(context)
}
