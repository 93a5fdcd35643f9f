/*
 * A floating, draggable translation control with a collapsed default panel and an expanded
 * translation panel inside a DragView. Each of its three touch targets tells a tap from a drag
 * with a 5 px threshold: moves past the threshold go to the DragView, so the control can be
 * dragged, and shorter touches run that target's action. Tapping the default panel widens the
 * control to 220dp, shows the translation panel and reports the current language. Tapping the
 * language row opens a picker whose choice is stored and reported, and tapping the original-text
 * area collapses back and calls the display-text callback. Call init before the user taps, because
 * until then both callbacks do nothing.
 */
package com.teltavia.module_me.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.ShowSelectLanguageDialog
import com.teltavia.common_core.ext.getDp
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.widget.dragview.DragView

class EmailTranslationMoveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {


    /**
     * The selected language. It is reported on each expand and its code preselects the picker.
     * Only a picker choice replaces it, so reset keeps it.
     */
    private var recordCurrentLanguage: ChatLanguageBean = ChatLanguageBean(
            resStr(R.string.lg_zh),
            "zh_CN",
            "",
            "zh")


    /**
     * Both callbacks start as no-ops and are replaced only by init.
     */
    private var translationContentListener: (ChatLanguageBean) -> Unit = {}
    private var showDisplayText:()->Unit = {}

    private var dragView: DragView? = null
    private var flDefault: FrameLayout? = null
    private var flTranslation: FrameLayout? = null
    private var tvShowTranslation: TextView? = null  //显示默认语言
    private var tvShowYw: TextView? = null //显示原文
    private var llShowTranslation: LinearLayout? = null  //选择默认语言
    private var flShowYw: FrameLayout? = null //显示原文

    init {
        val view = LayoutInflater.from(context)
            .inflate(com.teltavia.module_me.R.layout.view_email_translation_move_view, this)
        dragView = view.findViewById(com.teltavia.module_me.R.id.drag_view)
        flDefault = view.findViewById(com.teltavia.module_me.R.id.fl_default)
        flTranslation = view.findViewById(com.teltavia.module_me.R.id.fl_translation)
        tvShowTranslation = view.findViewById(com.teltavia.module_me.R.id.tv_show_translation)
        tvShowYw = view.findViewById(com.teltavia.module_me.R.id.tv_show_yw)
        llShowTranslation = view.findViewById(com.teltavia.module_me.R.id.ll_show_translation)
        flShowYw = view.findViewById(com.teltavia.module_me.R.id.fl_show_yw)

        // Tapping the collapsed panel expands the control and at once asks for a translation into
        // the recorded language, without opening the picker.
        setOnTouchEvent(flDefault, dragView, object : OnClickListener {
            override fun onClick() {
                setDragViewWidth(220.getDp())
                showDefaultView(false)
                translationContentListener.invoke(recordCurrentLanguage)
            }

        })


        // Tapping the language row only opens the picker; the picker's callback sends the new
        // language to the listener.
        setOnTouchEvent(llShowTranslation, dragView, object : OnClickListener {
            override fun onClick() {
                showTranslationDialog(context)

            }

        })


        // reset runs before the callback, so the control is already collapsed when the host shows
        // the original text.
        setOnTouchEvent(flShowYw, dragView, object : OnClickListener {
            override fun onClick() {
                reset()
                showDisplayText.invoke()
            }

        })


    }

    interface OnClickListener {
        fun onClick()
    }


    /**
     * One touch origin shared by all three targets. Each ACTION_DOWN overwrites it, so it holds
     * whichever target was pressed last.
     */
    private var oldX = 0f
    private var oldY = 0f

    private fun setDragViewWidth(width: Int) {
        dragView?.setCustomerWidth(width)
    }


    // Small movements count as a click, larger ones are forwarded to the drag view
    private fun setOnTouchEvent(view: ViewGroup?, dragView: DragView?, listener: OnClickListener) {
        // event.x and event.y are relative to the touched view, and each delta is measured from
        // the down point. For example, down at (10,10) and up at (13,12) gives deltas 3 and 2,
        // both under 5, so it counts as a click. Up at (16,10) gives 6, so the event goes to the
        // drag view instead. Returning true consumes every event.
        view?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    oldX = event.x
                    oldY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val finalX = event.x - oldX
                    val finalY = event.y - oldY
                    if (Math.abs(finalX) >= 5f || Math.abs(finalY) >= 5f) {
                        dragView?.onTouchEvent(event)
                    }


                }

                MotionEvent.ACTION_UP -> {
                    val finalX = event.x - oldX
                    val finalY = event.y - oldY
                    if (Math.abs(finalX) >= 5f || Math.abs(finalY) >= 5f) {
                        dragView?.onTouchEvent(event)
                    } else {
                        listener.onClick()
                    }

                }
            }
            true
    }
    }

    /**
     * The two panels are always set to opposite visibility, so only one of them shows at a time.
     */
    private fun showDefaultView(show: Boolean) {
        if (show) {
            flDefault?.visibility = VISIBLE
            flTranslation?.visibility = GONE
        } else {
            flDefault?.visibility = GONE
            flTranslation?.visibility = VISIBLE
        }
    }


    /**
     * The picker reads the current code under "selectCode" and its heading under "title".
     */
    private fun showTranslationDialog(mContext: Context) {
        val bundle = Bundle()
        bundle.putString(
            "selectCode",
            recordCurrentLanguage.code
        )
        bundle.putString(
            "title",
            resStr(com.teltavia.module_me.R.string.select_language)
        )
        val dialog = ShowSelectLanguageDialog(
            mContext,
            bundle,
            object : ShowSelectLanguageDialog.SelectCurrentListener {
                // A choice logs an analytics event, updates the label, replaces the recorded
                // language and then sends it to the listener.
                override fun resultCurrentItem(item: ChatLanguageBean) {
                    val title = item.language
                    BuriedPoint.event(
                        "emailInfo", "页面翻译选择语言${title}",
                    )
                    tvShowTranslation?.text = item.language
                    recordCurrentLanguage = item
                    translationContentListener.invoke(item)
                }
            })
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()

    }


    /**
     * Stores the translation callback, which receives the chosen language, and the callback that
     * shows the original text.
     */
    fun init(listener:(ChatLanguageBean)->Unit,displayText:()->Unit){
        this.translationContentListener = listener
        this.showDisplayText = displayText
    }



    /**
     * Collapses the control to 92dp and the default panel without calling either callback. The
     * host can call it directly.
     */
    fun reset(){
        setDragViewWidth(92.getDp())
        showDefaultView(true)
    }


}
