/*
 * Posts one chat-message notification per chat account; tapping it opens the chat screen. show
 * decides whether to post, based on the foreground activity and isLocal.
 * toStartWhatsAppChatActivity then builds the launch intent, takes a stable per-account id from
 * the shared ids map, makes sure the channel exists and posts the notification. getNotification
 * builds the text from the message type and uses a round downloaded avatar, or a bundled default
 * head picture if the download fails. cancel drops an account's id from the map and dismisses its
 * notification, and the manager is created lazily and reused.
 */
package com.teltavia.common_core.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.teltavia.common_core.R
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.BaseApplication

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object MarketingNotification {

    /**
     * Used both for the channel created on Android 8.0+ and for each builder; the two must match
     * or those versions do not show the notification.
     */
    val channelId = "marketing_whatsapp_msg"

    private var manager: NotificationManagerCompat? = null

    /**
     * Last id handed out, shared by all accounts; it starts at 0, so the first account gets 1.
     */
    private var id = 0

    /**
     * Maps a chat account to its notification id, so a new message from the same account replaces
     * its notification and cancel can find it.
     */
    private var ids: MutableMap<String, Int> = ArrayMap()

    // 显示通知
    fun show(item: WhatsAppContentData, isGroup: Boolean = false,isLocal:Boolean = false) {
        val currentActivity = AppManager.instance.currentActivity()
        // With no current activity nothing is posted.
        currentActivity?.let {
            if (isLocal){
                toStartWhatsAppChatActivity(item, isGroup, isLocal)
            }else{
                // Non-local messages are not shown while the chat screen is in front, compared by
                // simple class name.
                if (!TextUtils.equals(currentActivity.javaClass.simpleName, "WhatsAppChatActivity")) {
                    toStartWhatsAppChatActivity(item, isGroup, isLocal)
                }
            }

        }

    }

    // 取消通知
    fun cancel(chatWaAccount: String) {
        if (ids.containsKey(chatWaAccount)) {
            val notificationId = ids.get(chatWaAccount) ?: 0
            // Removing the entry means the next message from this account gets a new id.
            ids.remove(chatWaAccount)
            val manager = getManager()
            manager?.cancel(notificationId)
        }
    }

    private fun toStartWhatsAppChatActivity(item: WhatsAppContentData, isGroup: Boolean = false,isLocal:Boolean = false) {
        val bundle: Bundle = RouterUtil.getWhatsAppBundle(item, 3333, isGroup)
        if(isLocal){
            // Local notifications are tagged in the bundle, and an empty chat name falls back to
            // the nickname so the title has a name.
            bundle.putString("NotificationType", "localNotification")
            if(TextUtils.isEmpty(item.chatWaName)){
                item.chatWaName = item.nickName ?: ""
            }
        }
        val intent = Intent()
        // The target screen is found by this action string, not by class reference.
        intent.action = "com.teltavia.module_chat.ui.WhatsAppChatActivity"
        intent.putExtra("bundle", bundle)
        // 每个账号一个通知 id，新账号加1，可同时显示多个通知
        val notificationId: Int
        if (!ids.containsKey(item.chatWaAccount)) {
            // At 2147483547 or more the counter resets to 0, so the next new account gets 0;
            // otherwise, for example, a counter at 5 gives the new account 6.
            if (id >= 2147483547) {
                id = 0
            } else {
                ++this.id
            }
            ids[item.chatWaAccount] = id
            notificationId = id
        } else {
            notificationId = ids[item.chatWaAccount] ?: 0
        }
        // Using the notification id as request code keeps one PendingIntent per account, and
        // FLAG_UPDATE_CURRENT puts the latest bundle into it so a tap opens the newest message
        // data.
        val activity = PendingIntent.getActivity(
            BaseApplication.instance,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = getNotification(item)?.setContentIntent(activity)
        // 8.0以上需要额外配置NotificationChannel
        this.notificationChannel()
        if (builder?.build() != null) {
            val notification = builder.build()
            if (notification != null) {
                val manager = getManager()
                manager?.notify(notificationId, notification)
            }
        }

    }

    // 8.0以上需要额外配置NotificationChannel
    private fun notificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                resStr(R.string.WhatsApp_message),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = resStr(R.string.WhatsApp_message)
                enableLights(true)
                lockscreenVisibility = 4
            }
            val manager = getManager()
            if (manager != null) {
                manager.createNotificationChannel(channel)
            }


        }
    }

    //获取通知
    private fun getNotification(item: WhatsAppContentData): NotificationCompat.Builder? {
        // The title falls back to the raw account when no name is set.
        val chatWaName = if (TextUtils.isEmpty(item.chatWaName)) {
            item.chatWaAccount
        } else {
            item.chatWaName
        }
        // Accounts of 15 or more characters count as groups, which picks the group default avatar.
        val isGroup = (item.chatWaAccount.length >= 15)
        // Types "2" to "4" prefix a bracketed label to the content, "5" shows only its label, and
        // "1" or any other value shows the content alone.
        val content = when (item.lastChatType) {
            "1" -> {
                (item.lastChatContent ?: "")
            }

            "2" -> {
                "[" + resStr(R.string.picture) + "] " + (item.lastChatContent ?: "")
            }

            "3" -> {
                "[" + resStr(R.string.chat_file) + "] " + (item.lastChatContent ?: "")
            }

            "4" -> {
                "[" + resStr(R.string.chat_player) + "] " + (item.lastChatContent ?: "")
            }

            "5" -> {
                "[" + resStr(R.string.chat_video) + "]"
            }

            else -> {
                (item.lastChatContent ?: "")
            }
        }
        // This waits for the download; null means it failed, so the bundled default icon is used.
        var bitMap = getBitMap(item.chatWaAvatar)
        if (bitMap != null) {
            return NotificationCompat.Builder(BaseApplication.instance, channelId)
                .setContentTitle(chatWaName)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getSmallIcon())
                .setLargeIcon(bitMap)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
        }
        return NotificationCompat.Builder(BaseApplication.instance, channelId)
            .setContentTitle(chatWaName)
            .setContentText(content)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(getSmallIcon())
            .setLargeIcon(getLargeIcon(isGroup))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
    }

    //获取本地图片
    private fun getLargeIcon(isGroup: Boolean): Bitmap {
        return if (isGroup) {
            BitmapFactory.decodeResource(
                BaseApplication.instance.resources,
                R.drawable.default_head_group_chat
            )
        } else {
            BitmapFactory.decodeResource(
                BaseApplication.instance.resources,
                R.drawable.default_head_chat
            )
        }
    }

    //获取网络图片
    private fun getBitMap(url: String?): Bitmap? {
        // A null or empty url returns at once without touching the network.
        if (TextUtils.isEmpty(url)) {
            return null
        }
        var result: Bitmap? = null
        // runBlocking holds the calling thread until download and decoding finish, so result is
        // set before it is returned.
        runBlocking {
            async {
                var myFileUrl: URL? = null

                try {
                    // A malformed URL leaves myFileUrl null, and the next step then returns from
                    // async with result still null.
                    myFileUrl = URL(url)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }

                try {
                    // A connection that is not HTTP ends the download with no image.
                    val conn = myFileUrl?.openConnection() as? HttpURLConnection ?: return@async
                    try {
                        conn.doInput = true
                        conn.connect()
                        conn.inputStream.use { ins ->
                            val bitmap = BitmapFactory.decodeStream(ins)
                            if (bitmap != null) {
                                // Only a successfully decoded image is cropped; otherwise result
                                // stays null.
                                result = createBitmapThumbnail(bitmap, false)
                            }
                        }
                    } finally {
                        conn.disconnect()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Draws a filled circle of radius width/2 centred at (width/2, width/2), then draws the source
     * over it so only pixels inside the circle remain. For a 100x100 avatar, this gives a circle
     * of radius 50 at (50,50) with transparent corners, in an output the same size as the input.
     */
    internal fun createBitmapThumbnail(bitMap: Bitmap, needRecycler: Boolean): Bitmap? {
        val width = bitMap.width
        val height = bitMap.height
        val paint = Paint()
        paint.isAntiAlias = true
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val roundPx = width / 2.toFloat()
        canvas.drawCircle(roundPx, roundPx, roundPx, paint)
        // SRC_IN keeps source pixels only where the circle has already been drawn.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitMap, 0f, 0f, paint)
        return output
    }

    // 通知图标
    private fun getSmallIcon(): Int = R.mipmap.app_logo_icon

    // 获取通知管理器
    private fun getManager(): NotificationManagerCompat? {
        // Created on the first call and cached in the field for later calls.
        if (manager == null) {
            manager = NotificationManagerCompat.from(BaseApplication.instance)
        }
        return manager
    }

}
