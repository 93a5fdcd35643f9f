/*
 * Shows a bottom input dialog for writing a follow-up comment in which people can be @-mentioned.
 * It passes the finished text and the mentioned people to a registered OnClickSelectListener.
 * initView binds the four views, focuses the input with the keyboard, and wires the buttons.
 * setHeaders preloads people as mentions, and the @ button opens a contact picker in the host
 * activity. On confirm, the mention names found in the text are matched against the preloaded
 * people, so only people who were preloaded and are still named in the text are reported.
 */
package com.teltavia.module_customer.dialog

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.MentionEditText
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.CustomerContactTransferActivity

/**
 * 跟进评论输入框，支持 @ 提及
 */
class FollowUpCommentDialog(context: Context) :
    BaseDialog(context, com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var et_input: MentionEditText? = null
    private var tv_at: TextView? = null
    private var tv_cancel: TextView? = null
    private var tv_ok: TextView? = null
    /**
     * People passed to setHeaders; on confirm, only entries whose fullname is among the text's
     * current mentions are reported, so a name deleted from the text drops out of the result.
     */
    private var headerList = mutableListOf<Friend>()
    override fun getMlayoutInflater(): Int = R.layout.dialog_follow_up_comment_view

    override fun initView(view: View?) {
        et_input = view?.findViewById(R.id.et_input)
        tv_at = view?.findViewById(R.id.tv_at)
        tv_cancel = view?.findViewById(R.id.tv_cancel)
        tv_ok = view?.findViewById(R.id.tv_ok)

        // Focus and keyboard are requested on the main looper 100 ms after initView returns, not
        // inline while the views are being bound.
        Handler(Looper.getMainLooper()).postDelayed({
            et_input?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                InputUtil.showKeyBoard(this)
            }
        }, 100)

        initListeners()
        initAt()
        // The confirm button starts disabled; the text watcher below enables it once the input
        // holds at least one character.
        tv_ok?.isSelected = false
        tv_ok?.isEnabled = false
    }

    override fun getCanceledOnTouchOutside(): Boolean = false

    private fun initAt() {
        tv_at?.text = "@"
        et_input?.setMentionTextColor(CommonUtil.getColor(context, R.color.clo_436ef6))
        et_input?.setOnMentionInputListener {
            ToastUtils.show(it)
        }
    }

    private fun initListeners() {
        // Needs the dialog's context to be a BaseParentActivity, since the cast throws otherwise;
        // the picker's result goes to that activity's onActivityResult with request code 102, not
        // to this dialog.
        tv_at?.setOnClickListener {
            (mContext as BaseParentActivity).apply {
                val intent = Intent(this, CustomerContactTransferActivity::class.java)
                intent.putExtra("title", resStr(R.string.select_the_person_in_charge))
                intent.putExtra("isPersonnel", true)
                startActivityForResult(intent, 102)
            }
        }
        et_input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Selected and enabled states are set together, so an empty input, including the
                // one left by setText("") after confirm, both greys out and disables the button.
                tv_ok?.isSelected = s?.length!! > 0
                tv_ok?.isEnabled = s?.length!! > 0
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Confirm does not dismiss the dialog: it hides the keyboard, reports the trimmed text
        // with the matched people, then empties the input for the next comment.
        tv_ok?.setOnClickListener {
            val mentionList = et_input?.getMentionList(true) ?: mutableListOf()
            et_input?.let {
                InputUtil.hideKeyBoard(it)
            }
            val list = mutableListOf<Friend>()
            headerList.forEach {
                if (mentionList.contains(it.fullname)) {
                    list.add(it)
                }
            }
            onClickSelectListener?.onSelectListener(et_input?.text.toString().trim(), list)
            et_input?.setText("")
        }

        tv_cancel?.setOnClickListener {
            dismiss()
        }
    }

    private var onClickSelectListener: OnClickSelectListener? = null

    interface OnClickSelectListener {
        fun onSelectListener(text: String, friends: MutableList<Friend>)
    }

    fun setOnClickSelectListener(onClickSelectListener: OnClickSelectListener?) {
        this.onClickSelectListener = onClickSelectListener
    }

    fun setHeaders(headers: MutableList<Friend>) {
        headerList.clear()
        headers.let {
            headerList.addAll(it)
            headerList.forEach { friend ->
                et_input?.text?.append("@${friend.fullname} ")
            }
        }
        et_input?.let {
            InputUtil.showKeyBoard(it)
        }
    }

    val etInput: MentionEditText?
        get() = et_input

    /**
     * The keyboard is hidden whenever the dialog leaves the window, whichever way it was closed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        et_input?.let {
            InputUtil.hideKeyBoard(it)
        }
    }
}
