/*
 * Shows a WhatsApp chat's service bar: a countdown badge plus two buttons that open bottom-sheet
 * dialogs. The host should call setContainer before any click so the dialogs receive the chat
 * account. startCountDownTime drives the badge through CountDownRecordTime, and the timer
 * callbacks repaint it via showCountDownView. The template button chains a list dialog to a detail
 * dialog, then hands the filled values back to the list dialog to send. The timer is released when
 * the countdown finishes and again when the view leaves the window.
 */
package com.teltavia.module_chat.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.TemplateMessageData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.media.CountDownRecordTime
import com.teltavia.module_chat.R
import com.teltavia.module_chat.basechat.actions.ImContainer
import com.teltavia.module_chat.dialog.ChatSelectAccountDialog
import com.teltavia.module_chat.dialog.WaTemplateMsgDialog
import com.teltavia.module_chat.dialog.WaTemplateMsgListDialog
import com.teltavia.module_chat.ui.WhatsAppChatActivity
import com.teltavia.module_chat.util.Util
import java.io.File

class WhatsAppCustomerServiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val dtv_time: DrawableTextView?
    private val dtv_template_msg: DrawableTextView?
    private val dtv_session: DrawableTextView?
    var dialogHeight: Int = 0
    private var mContainer: ImContainer? = null

    init {
        // Passing this as root attaches the inflated children to this LinearLayout, so the
        // findViewById calls below search them here.
        val v = LayoutInflater.from(context).inflate(R.layout.view_whatsapp_customer_server, this)
        dialogHeight = ArmsUtil.getScreenHeight(context) - DensityUtil.dp2px(45f)
        dtv_time = v.findViewById(R.id.dtv_time)
        dtv_template_msg = v.findViewById(R.id.dtv_template_msg)
        dtv_session = v.findViewById(R.id.dtv_session)
        initListeners()
    }

    private fun initListeners() {
        dtv_template_msg?.setOnClickListener {
            // The cast throws ClassCastException unless the view's context is a
            // WhatsAppChatActivity, which is passed to the dialog both as its context and as its
            // second argument.
            val activity = context as WhatsAppChatActivity
            val bundle = Bundle()
            // The account is null if setContainer has not been called yet, and the dialog then
            // receives a null value.
            bundle.putString("chatWaAccount", mContainer?.mChatWaAccount)
            WaTemplateMsgListDialog(activity, activity, bundle).let { dialog ->
                dialog.setWidth(1F).setMaxHeight(dialogHeight)
                    .setGravity(Gravity.BOTTOM).show()
                dialog.setOnCallBackListener(object : WaTemplateMsgListDialog.OnCallBackListener {
                    // Picking a template opens a second dialog for that item; its result map goes
                    // back to the list dialog's sendTemplateMsg, together with the item and the
                    // detail dialog.
                    override fun resultSelectText(position: Int, item: TemplateMessageData) {
                        val bundle = Bundle()
                        bundle.putSerializable("templateMessage", item)
                        WaTemplateMsgDialog(activity, bundle).let { mDialog ->
                            mDialog.setWidth(1F).setMaxHeight(dialogHeight).setGravity(Gravity.BOTTOM)
                                .show()
                            mDialog.setOnCallBackListener(object :
                                WaTemplateMsgDialog.OnCallBackListener {
                                override fun resultSelectText(map: Map<String, Any>) {
                                    dialog.sendTemplateMsg(item, map, mDialog)
                                }
                            })
                        }
                    }
                })
            }
        }
        dtv_session?.setOnClickListener {
            val activity = context as WhatsAppChatActivity
            val bundle = Bundle()
            bundle.putString("chatWaAccount", mContainer?.mChatWaAccount)
            ChatSelectAccountDialog(activity, activity, bundle).setWidth(1F).setGravity(Gravity.BOTTOM)
                .show()
        }
    }

    /**
     * Formats the value as zero-padded HH:MM with seconds dropped, then chooses one of three
     * styles: the expired text for zero or less, one style for 1 to 28800 seconds, and another for
     * values above Util.hour8. Example: 3725 gives 3725 / 3600 % 60 = 1 and 3725 / 60 % 60 = 2, so
     * "01:02", which takes the middle style.
     */
    fun showCountDownView(countdownTime: Long) {
        var times = ""
        times += if ((countdownTime / 3600 % 60) < 10) "0${countdownTime / 3600 % 60}" else "${countdownTime / 3600 % 60}"
        times += ":"
        times += if ((countdownTime / 60 % 60) < 10) "0${countdownTime / 60 % 60}" else "${countdownTime / 60 % 60}"

        if (countdownTime <= 0) {
            dtv_time?.setBackgroundResource(R.drawable.stroke_f34e48_radius4)
            dtv_time?.setTextColor(CommonUtil.getColor(context, R.color.clo_F34E48))
            dtv_time?.text = resStr(R.string.is_been_over_24_hours)
        } else if (countdownTime in 1..<28801) {
            dtv_time?.setBackgroundResource(R.drawable.stroke_ff8e08_radius4)
            dtv_time?.setTextColor(CommonUtil.getColor(context, R.color.clo_FF8E08))
            dtv_time?.text = "${resStr(R.string.countdown_m)} $times"
        } else if (countdownTime > Util.hour8) {
            dtv_time?.setBackgroundResource(R.drawable.stroke_33c270_radius4)
            dtv_time?.setTextColor(CommonUtil.getColor(context, R.color.clo_33c270))
            dtv_time?.text = "${resStr(R.string.countdown_m)} $times"
        }
    }

    /**
     * 开始倒计时
     */
    fun startCountDownTime(
        expireTime: Long,
        diff: Long,
        callable: CountDownRecordTime.CountDownTimerCallBack
    ) {
        // A zero expireTime hides the badge; no timer is started and callable is never notified.
        if (expireTime == 0L) {
            dtv_time?.visibility = View.GONE
        } else {
            dtv_time?.visibility = View.VISIBLE
            // A non-positive diff shows the expired state and reports finish at once, without
            // starting a timer.
            if (diff <= 0) {
                showCountDownView(0)
                callable.onFinish()
            } else {
                val interval = 30L
                // The second argument is 30 * 1000; each tick repaints the badge from diff / 1000
                // and millisUntilFinished.
                CountDownRecordTime.getVerificationCodeSuccess(diff, interval * 1000,
                    object : CountDownRecordTime.CountDownTimerCallBack {
                        override fun onTick(millisUntilFinished: Long) {
                            showCountDownView(diff / 1000 - interval * millisUntilFinished)
                        }

                        override fun createFile(path: File, mOutPutPath: String) {

                        }

                        // The caller is notified first, then the expired state is painted and the
                        // shared timer released.
                        override fun onFinish() {
                            callable.onFinish()
                            showCountDownView(0)
                            CountDownRecordTime.releaseRecordTime()
                        }
                    })
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The CountDownRecordTime timer is released here as well, which covers a view removed
        // before its countdown ends.
        CountDownRecordTime.releaseRecordTime()
    }

    fun setContainer(container: ImContainer) {
        this.mContainer = container
    }
}
