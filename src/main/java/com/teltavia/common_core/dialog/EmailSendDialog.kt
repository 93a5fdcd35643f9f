/*
 * Shows a bottom progress bar that animates while an email is sending, then hands off to a status
 * popup or a toast. initView starts a three-second CountDownTimer that ticks every 20 ms. Until
 * isShowSuccess is called, the bar stalls near 80. isShowSuccess marks success, cancels the timer,
 * dismisses the dialog and reports the result.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.SeekBar
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.utils.ToastUtils

class EmailSendDialog(context: Context) : BaseDialog(context, R.style.email_send_dialog, R.style.TranslateBottom) {
    private var isSuccess: Boolean = false
    private var time: Long = 3
    private var countDown: CountDownTimer? = null
    private var seekbar: SeekBar? = null
    override fun getMlayoutInflater(): Int {
        return R.layout.view_email_send_ing
    }

    override fun initView(view: View?) {
        dialogWindow.setDimAmount(0f)
        seekbar = view?.findViewById(R.id.seekbar)
        seekbar?.setPadding(0, 0, 0, 0)
        countDown = object : CountDownTimer(time * 1000, 20) {
            override fun onFinish() {
                if (isSuccess) {
                    dismiss()
                    countDown?.cancel()
                }

            }

            override fun onTick(millisUntilFinished: Long) {
                // Elapsed milliseconds divided by time*10 gives a percentage from 0 to 100: with
                // time 3, 1500 ms elapsed gives 1500/30 = 50.
                val percent = ((time * 1000 - millisUntilFinished) / (time * 10)).toInt()

                if (isSuccess) {
                    seekbar?.progress = percent
                } else {
                    // Without success the bar never goes past 81, so it does not look finished
                    // before the send result arrives.
                    if (percent < 80) {
                        seekbar?.progress = percent
                    } else {
                        seekbar?.progress = 81
                    }
                }

            }

        }
        countDown?.start()
    }


    fun isShowSuccess(showStatus: Boolean,msg:String="",current:Boolean,block:()->Unit){
        isSuccess=true
        countDown?.let {
            it.cancel()
            dismiss()
        }
        // showStatus chooses a status popup with the done icon over a plain toast. current hosts
        // the popup on the foreground activity instead of lastTwoActivity. block runs in every
        // case.
        if (showStatus) {
            if(current){
                //弹form就地弹
                AppManager.instance.currentActivity()?.let { EmailSendStatusDialog.Companion.show(it,msg,R.drawable.email_detail_send_done) }
            }else{
                //不弹其他页面回到展示页面
                EmailSendStatusDialog.Companion.show(AppManager.instance.lastTwoActivity,msg,R.drawable.email_detail_send_done)
            }
        }else{
        ToastUtils.show(msg)
        }
           block.invoke()
    }
}
