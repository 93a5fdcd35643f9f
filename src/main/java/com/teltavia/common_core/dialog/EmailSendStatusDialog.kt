/*
 * Shows a small undimmed bottom popup with a message and an image resource, which dismisses itself
 * 1.5 seconds after initView runs; the companion show builds, sizes and shows it in one call.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teltavia.common_core.R

class EmailSendStatusDialog(context: Context, var msg:String, var res:Int) :
    BaseDialog(context, R.style.email_send_dialog,R.style.TranslateBottom) {
    override fun getMlayoutInflater(): Int {
      return R.layout.view_email_success_toast
    }

    private var mTextView:TextView?=null
    private var iv_pic:ImageView?=null
    override fun initView(view: View?) {
        mTextView=view?.findViewById(R.id.tv_toast)
        iv_pic=view?.findViewById(R.id.iv_pic)
        dialogWindow.setDimAmount(0f)
        mTextView?.text=msg
        iv_pic?.setImageResource(res)
        // Posted to the main looper, so the dismiss runs on the UI thread after 1500 ms whichever
        // thread set up the dialog.
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() },1500)


    }

    companion object {
        fun show(context: Context,msg: String,i: Int){
            EmailSendStatusDialog(context,msg,i)
                .setWidthWrapContent(true)?.setGravity(Gravity.BOTTOM)?.show()
        }
    }
}
