/*
 * Builds a one-button message dialog on BaseDialog with the dialog_base_style1_view layout.
 * initView caches the title, message and OK views and makes OK dismiss the dialog, and the setters
 * then write text into those cached views. The fields are set only in initView, so the other
 * methods need it to have run: before that the getters using !! throw NullPointerException and the
 * setters do nothing.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.teltavia.common_core.R
import com.teltavia.common_core.utils.DensityUtil

/**
 * 封装了一个确定按钮和设置了内容View的Dialog
 *
 */
abstract class BaseStyle1Dialog : BaseDialog, DialogInterface {
    private var mTvTitle: TextView? = null
    private var mTvMessage: TextView? = null
    private var mTvOk: TextView? = null

    constructor(context: Context) : super(context) {}

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_base_style1_view
    }

    /**
     * 初始化view 和相关的点击事件
     */
    override fun initView(view: View?) {
        mTvMessage = view?.findViewById(R.id.tv_message)
        mTvTitle = view?.findViewById(R.id.tv_title)
        mTvOk = view?.findViewById(R.id.tv_ok)
        if (mTvOk != null) {
            mTvOk?.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
        }
        // A non-zero childInflater is used as a layout resource id, and the inflated view is
        // passed to initChildView without a parent.
        if (childInflater != 0) {
            val childView: View = LayoutInflater.from(getmContext()).inflate(
                childInflater, null)
            initChildView(childView)
        }
        // Caps the message at 300dp converted to pixels and makes it scroll, so long text does not
        // stretch the dialog.
        mTvMessage?.setMaxHeight((DensityUtil.dp2px(300.0f)))
        mTvMessage?.movementMethod=ScrollingMovementMethod.getInstance()
    }

    /**
     * Only non-empty text makes the message visible; empty text is still set but leaves visibility
     * unchanged.
     */
    fun setMessage(msg: CharSequence) {
        if (msg.isNotEmpty()) {
            mTvMessage?.visibility=View.VISIBLE
        }
        mTvMessage?.text = msg
    }

    fun getMsgTextView(): TextView {
        return mTvMessage!!
    }

    // Callers read it as a property too.
    val msgTextView: TextView
        @JvmName("msgTextView") get() = getMsgTextView()

    override fun getClosedImageResource(): Int {
        return 0
    }

    /**
     * 设置按钮确定的文字
     *
     * @param sBtn 按钮文字
     */
    fun setBtnText(sBtn: String): BaseStyle1Dialog {
        if (mTvOk != null) {
            mTvOk?.text = sBtn
        }
        return this
    }
    fun setTitleMsgMessage(title: String): BaseStyle1Dialog {
        if (title.isNotEmpty()) {
            mTvTitle?.visibility=View.VISIBLE
        }
        if (mTvTitle != null) {
            mTvTitle?.text=title
        }
        return this
    }

    fun getTextViewOk(): TextView {
        return mTvOk!!
    }

    fun getTvOk(): TextView {
        return mTvOk!!
    }

}
