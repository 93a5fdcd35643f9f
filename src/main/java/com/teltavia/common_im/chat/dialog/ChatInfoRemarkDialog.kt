/*
 * A bottom dialog for entering a remark: it prefills the input with recordInputContent, focuses it
 * and opens the keyboard after a short delay, then reports text through OnClickSelectListener.
 * Tapping send hides the keyboard, passes the trimmed text to onSelectListener and clears the
 * input. Any dismissal passes the trimmed text still in the input to inputTextStr, so a dismissal
 * after a send reports an empty string.
 */
package com.teltavia.common_im.chat.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.teltavia.common_core.R
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.InputUtil

class ChatInfoRemarkDialog(context: Context, var recordInputContent:String) :
    BaseDialog(context, R.style.bottom_input_dialog,com.teltavia.common_im.R.style.TranslateBottom) {

    private var et_input: EditText? = null
    private var tv_send: TextView? = null
    private var onClickSelectListener:OnClickSelectListener? = null


    override fun getMlayoutInflater(): Int = com.teltavia.common_im.R.layout.dialog_chat_remark_view

    override fun initView(view: View?) {
        et_input = view?.findViewById<EditText>(com.teltavia.common_im.R.id.et_input)
        tv_send = view?.findViewById<TextView>(com.teltavia.common_im.R.id.tv_send)

        if (!TextUtils.isEmpty(recordInputContent)){
            et_input?.setText(recordInputContent)
            // Puts the caret after the prefilled text, e.g. "abc" gives position 3.
            et_input?.setSelection(recordInputContent.length)
        }

        // Focus the input and open the keyboard once the dialog has been laid out
        Handler(Looper.getMainLooper()).postDelayed({
            if (et_input != null) {
                et_input!!.isFocusable = true
                et_input!!.isFocusableInTouchMode = true
                et_input!!.requestFocus()
                InputUtil.showKeyBoard(et_input!!)
            }
        }, 100)

        initListeners()
        tv_send?.isSelected = true
        tv_send?.isEnabled = true

    }

    private fun initListeners() {
        tv_send?.setOnClickListener{
            et_input?.let { it1 -> InputUtil.hideKeyBoard(it1) }
            onClickSelectListener?.onSelectListener(et_input?.text.toString().trim())
            // Clearing here means a later dismiss reports an empty draft instead of the sent text.
            et_input?.setText("")
        }

        setOnDismissListener{
            // Hands the unsent draft back to the caller on every dismissal, whatever caused it.
            onClickSelectListener?.inputTextStr(et_input?.text.toString().trim())
        }
    }


    /**
     * Both callbacks are skipped silently while no listener has been set.
     */
    interface OnClickSelectListener {
         fun onSelectListener(str:String)
        fun inputTextStr(str: String)
    }

    fun setOnClickSelectListener(onClickSelectListener: OnClickSelectListener?) {
        this.onClickSelectListener = onClickSelectListener
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes the keyboard when the window goes away.
        et_input?.let { InputUtil.hideKeyBoard(it) }
    }
}
