/*
 * Shows a bottom input sheet for typing a reply, prefilled with recordInputContent. The send
 * button is enabled only while the box has text. Pressing send reports the trimmed text through
 * onSelectListener and then clears the box. Dismissing reports whatever text is left through
 * inputTextStr. The keyboard opens shortly after the dialog attaches and is hidden on detach.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.teltavia.common_core.R
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.InputUtil

/**
 * 回复样式
 */
class EmailReplyDialog(
    context: Context,
    var recordInputContent: String
) : BaseDialog(context, R.style.bottom_input_dialog, com.teltavia.module_me.R.style.TranslateBottom) {

    private var onClickSelectListener: OnClickSelectListener? = null

    private var et_input: EditText? = null
    private var tv_send: TextView? = null

    private fun initListeners() {
        // 输入框
        et_input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any length above zero enables send, so whitespace-only input enables it even
                // though the text is trimmed to empty when sent.
                tv_send?.isSelected = s?.length!! > 0
                tv_send?.isEnabled = s?.length!! > 0
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 发送
        tv_send?.setOnClickListener {
            // The box is cleared after reporting, so a later dismiss hands "" to inputTextStr
            // unless more text is typed.
            et_input?.let { it1 -> InputUtil.hideKeyBoard(it1) }
            onClickSelectListener?.onSelectListener(et_input?.text.toString().trim())
            et_input?.setText("")
        }

        // Fires on every dismissal, whether or not send was pressed, with the trimmed current
        // text.
        setOnDismissListener {
            onClickSelectListener?.inputTextStr(
                et_input?.text.toString().trim()
            )
        }
    }

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_email_reply_view
    }

    override fun initView(view: View?) {
        et_input = view?.findViewById(com.teltavia.module_me.R.id.et_input)
        tv_send = view?.findViewById(com.teltavia.module_me.R.id.tv_send)

        // setText runs before initListeners adds the watcher, so the watcher never sees the
        // prefill. That is why the send state is set by hand here.
        if (!TextUtils.isEmpty(recordInputContent)) {
            et_input?.setText(recordInputContent)
            tv_send?.isSelected = true
            tv_send?.isEnabled = true
        }

        initListeners()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The keyboard is opened after a 100 ms delay on the input's handler instead of directly
        // during attach.
        et_input?.postDelayed(
            {
                et_input?.let { InputUtil.showKeyBoard(it) }
            },
            100L
        )

        //初始化提示语
        initHint(et_input!!, "")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        et_input?.let { InputUtil.hideKeyBoard(it) }
    }

    private fun initHint(
        editText: EditText,
        hint: String
    ) {
    }

    interface OnClickSelectListener {
        fun onSelectListener(content: String)
        //获取输入框的内容
        fun inputTextStr(content: String)
    }

    /**
     * The listener is read only when send is pressed or the dialog is dismissed. It can be set at
     * any time before then, and passing null stops both callbacks.
     */
    fun setOnClickSelectListener(onClickSelectListener: OnClickSelectListener?) {
        this.onClickSelectListener = onClickSelectListener
    }
}
