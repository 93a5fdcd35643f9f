/*
 * Chat UI helpers that build the quoted-file label, set message read-status icons and run a
 * highlight animation on a message row. The two showLocalMsgView overloads differ only in how they
 * choose the target position and view id. Both wait 600 ms on the main looper and then call
 * showAnim. The constants are shared with other files; for example, maxAdTime sets the token
 * freshness window in the sensitive-word checker.
 */
package com.teltavia.module_chat.util

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.ext.getDp
import com.teltavia.common_core.im.anim.LocalChatMsgAnimation
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.module_chat.R
import com.teltavia.module_chat.basechat.adapter.WhatsAppChatAdapter
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum

object Util {
    /**
     * 8 hours in seconds: 60 × 60 × 8 = 28,800.
     */
    const val hour8 = 60*60*8
    /**
     * One day in milliseconds: 60 × 60 × 24 × 1000 = 86,400,000, which still fits in an Int.
     */
    const val maxAdTime = 60*60*24*1000
    const val UNDERLING = "UNDERLING"
    const val WABA = "WABA"

    fun getQuoteFileName(iconRes: Int, textAttrBuffer: CharSequence? = ""): Spannable {
        val chatNameTagBeans = mutableListOf<ChatNameTagBean>()
        // The icon bean carries two spaces as its text, so the drawable has characters to sit on.
        // A non-positive iconRes adds no icon.
        if(iconRes>0)chatNameTagBeans.add(ChatNameTagBean(iconRes, "  ", R.dimen.sp_13, R.color.clo_666666, null))
        if(!TextUtils.isEmpty(textAttrBuffer))chatNameTagBeans.add(ChatNameTagBean(0, "${textAttrBuffer}", R.dimen.sp_12, R.color.clo_666666, null))
        // Both size arguments are 16 dp, converted through getDp.
        return chatNameTagSpannable(chatNameTagBeans,BaseApplication.getInstance(),16.getDp(),16.getDp())
    }

    fun showReadIcon(tv: DrawableTextView, readFlag: String?, hideStatus : Boolean = false, showStatus : Boolean) {
        // Hiding wins over the flag: if hideStatus is true or showStatus is false, the icon is
        // cleared whatever readFlag holds.
        if(hideStatus || !showStatus){
            tv.setLeftDrawableIsSelect(0,R.color.clo_666666)
            return
        }

        // Flags "1" to "3" map to the three status drawables. "0", null and any other value clear
        // the icon.
        when(readFlag){
            "0" -> {
                tv.setLeftDrawableIsSelect(0,R.color.clo_666666)
            }
            "1" -> {
                tv.setLeftDrawableIsSelect(R.drawable.whatsapp_msg_status1_icon,R.color.clo_666666)
            }
            "2" -> {
                tv.setLeftDrawableIsSelect(R.drawable.whatsapp_msg_status2_icon,R.color.clo_666666)
            }
            "3" -> {
                tv.setLeftDrawableIsSelect(R.drawable.whatsapp_msg_status3_icon,R.color.clo_666666)
            }
            else -> {
                tv.setLeftDrawableIsSelect(0,R.color.clo_666666)
            }
        }
    }

    /**
     * 在指定消息所在的item上运行提示动画
     */
    fun showLocalMsgView(rv: RecyclerView, adapter: WhatsAppChatAdapter?, msgId: String) {
        try {
            var rlId = R.id.message_item_body
            // The 600 ms delay lets the list lay out before the row is looked up. The try only
            // catches errors raised while posting, not errors inside the delayed block.
            Handler(Looper.getMainLooper()).postDelayed({
                (rv.layoutManager as? LinearLayoutManager)?.apply {
                    var lastIndex = -1
                    // The loop does not stop early, so if several messages share the uuid, the
                    // last match wins.
                    adapter?.data?.forEachIndexed { index, iMChatMessage ->
                        if (TextUtils.equals(iMChatMessage.uuid, msgId))lastIndex = index
                    }
                    // Adds the header count to turn the data index into an adapter position. A
                    // miss stays -1, and showAnim then falls back to the first
                    // visible item.
                    if (lastIndex >= 0) lastIndex += (adapter?.headerLayoutCount?:0)
                    showAnim(lastIndex, this,rlId)
                }
            }, 600)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLocalMsgView(rv: RecyclerView, lastIndex: Int = 0, itemPosition: Int = -1/*  目标item的position */) {
        try {
            var rlId = 0
            // lastIndex works only as a flag here. With the default of 0 the message body is
            // animated; any other value passes id 0.
            if (lastIndex == 0) {
                rlId = R.id.message_item_body
            }
            Handler(Looper.getMainLooper()).postDelayed({
                (rv.layoutManager as? LinearLayoutManager)?.apply {
                    showAnim(itemPosition, this,rlId)
                }
            }, 600)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showAnim(lastIndex: Int, manager: LinearLayoutManager, @IdRes rlId: Int) {
        // A negative position, such as the default -1, falls back to the first visible item. A row
        // that is not laid out gives a null view.
        val findViewByPosition = manager.findViewByPosition(if (lastIndex < 0) manager.findFirstVisibleItemPosition() else lastIndex)
        val animators = LocalChatMsgAnimation().getAnimators(findViewByPosition?.findViewById<View>(rlId))
        animators.forEach {
            // Each animator returned for the view runs for 1500 ms.
            it.duration = 1500
            it.start()
            it.interpolator = LinearInterpolator()
        }
    }

    /**
     * 负责控制 已读、未读 图标显示或隐藏
     */
    @JvmStatic
    fun showReadIcon(ivReadFlag: ImageView, readFlag: String,isSessionType: SessionChatTypeEnum): Boolean {
        // Team sessions never show a read icon and always return false.
        if (SessionChatTypeEnum.Team == isSessionType) {
            ivReadFlag.setImageResource(0)
            return false
        }
        // The return value is true only when one of the three status drawables was set.
        return when (readFlag) {
            "0" -> {
                ivReadFlag.setImageResource(0)
                false
            }
            "1" -> {
                ivReadFlag.setImageResource(R.drawable.whatsapp_msg_status1_icon)
                true
            }
            "2" -> {
                ivReadFlag.setImageResource(R.drawable.whatsapp_msg_status2_icon)
                true
            }
            "3" -> {
                ivReadFlag.setImageResource(R.drawable.whatsapp_msg_status3_icon)
                true
            }
            else -> {
                ivReadFlag.setImageResource(0)
                false
            }
        }
    }

    const val br = "<br>"
}
