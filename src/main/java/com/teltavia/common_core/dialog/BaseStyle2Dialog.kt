/*
 * Builds a two-button dialog with an optional title, an optional message and an embedded child
 * layout. initView caches the views and wires both buttons. When childInflater is non-zero, it
 * inflates that layout and adds it to the frameLayout container. Each button click first calls the
 * matching DialogCallBackListener method, if one is set, and then dismisses the dialog. The
 * listener is read when the button is clicked, so setListener works whether it is called before or
 * after initView.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.common_core.R

/**
 * 封装了两个按钮和一个内容View的Dialog
 *
 */
abstract class BaseStyle2Dialog : BaseDialog, DialogInterface {
    private var mTvTitle: TextView? = null
    private var tvMessageView: TextView? = null
    private var btnRightView: Button? = null
    private var btnLeftView: Button? = null
    private var listener: DialogCallBackListener? = null
    private var llBtn: LinearLayout? = null

    constructor(context: Context) : super(context) {}

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_base_style2_view
    }

    /**
     * 初始化view 和相关的点击事件
     */
    override fun initView(view: View?) {
        val frameLayout: FrameLayout? = view?.findViewById(R.id.frameLayout)
        mTvTitle = view?.findViewById(R.id.tv_title)
        tvMessageView = view?.findViewById(R.id.tv_message)
        btnLeftView = view?.findViewById(R.id.btn_left)
        btnRightView = view?.findViewById(R.id.btn_right)
        llBtn = view?.findViewById(R.id.ll_btn)
        // The callback runs before dismiss(); with no listener set, a click only dismisses the
        // dialog.
        btnLeftView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (listener != null) {
                    listener!!.leftBtnListener()
                }
                dismiss()
            }
        })
        btnRightView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (listener != null) {
                    listener!!.rightBtnListener()
                }
                dismiss()
            }
        })
        if (childInflater != 0) {
            val childView: View? =
                LayoutInflater.from(getmContext()).inflate(childInflater, null)
            initChildView(childView)
            frameLayout?.addView(childView)
        }
    }

    /**
     * Unlike BaseStyle1Dialog.setMessage, this makes the message visible even when the text is
     * empty.
     */
    fun setTextMessage(msg: CharSequence) {
        tvMessageView?.visibility=View.VISIBLE
        tvMessageView?.text = msg
    }

    fun setTextTitle(title: String) {
        mTvTitle?.visibility=View.VISIBLE
        mTvTitle?.text = title
    }

    /**
     * Throws NullPointerException if called before initView has found the view; the same holds for
     * getTitleView, btnLeft and btnRight.
     */
    fun getTvMessage(): TextView {
        return tvMessageView!!
    }

    fun getTitleView(): TextView {
        return mTvTitle!!
    }

    // Callers read these as properties too.
    val tvMessage: TextView
        @JvmName("tvMessage") get() = getTvMessage()

    val titleView: TextView
        @JvmName("titleView") get() = getTitleView()

    override fun getClosedImageResource(): Int {
        return 0
    }

    val btnLeft: Button
        get() = btnLeftView!!

    val btnRight: Button
        get() = btnRightView!!

    fun setLeftBtnText(sBtn: String) {
        if (btnLeftView != null) {
            btnLeftView?.text = sBtn
        }
    }

    fun setRightBtnText(sBtn: String) {
        if (btnRightView != null) {
            btnRightView?.text = sBtn
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button row stops taking up layout space.
     */
    fun setBottomBtnLinearIsVisible(isVisibel: Boolean) {
        if (isVisibel) {
            llBtn?.visibility=View.VISIBLE
        } else {
            llBtn?.visibility=View.GONE
        }
    }

    fun setListener(listener: DialogCallBackListener) {
        this.listener = listener
    }


    /**
     * Callers implement this to react to the two buttons; each method is called once per click,
     * just before the dialog dismisses itself.
     */
    interface DialogCallBackListener {
        fun leftBtnListener()
        fun rightBtnListener()
    }
}
