/*
 * Full-screen dialog with no title bar that shows the dialog_interface layout over a transparent
 * background. The content behind it is dimmed by 30%, and touching outside does not cancel it. A
 * listener with confirm and code callbacks can be stored through setOnActionListener.
 */
package com.teltavia.common_core.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import com.teltavia.common_core.R
import pl.droidsonroids.gif.GifImageView

class AddDialogInterFace(mContext: Context) : Dialog(mContext){

    private var progressBar: ProgressBar? = null

    private var gifImageView: GifImageView? = null

    private var mAction: OnActionListener? = null

    init {
        // 左上角的半封闭式框框（取消标题框架）
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 这个是最为关键的一步吧，用自定义样式布局来做自定义对话框
        val view: View =
            (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialog_interface,
                null
            )
        setContentView(view)
        val window = window
        // All sizing, the progress bar lookup and the outside-touch setting happen only when the
        // dialog has a window.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = window.attributes
            // Sizes the window to the full display in pixels, so the transparent area covers the
            // screen and the layout is placed in its center.
            val metrics = window.context.applicationContext.resources.displayMetrics
            layoutParams.width = metrics.widthPixels
            layoutParams.height = metrics.heightPixels
            layoutParams.gravity = Gravity.CENTER
            // 0.3 dims whatever is behind the dialog to 30%.
            layoutParams.dimAmount = 0.3f
            window.attributes = layoutParams
            progressBar =  view?.findViewById(R.id.progress_bar)
            //设置点击Dialog外部不可取消
            this.setCanceledOnTouchOutside(false)
        }
    }

    fun setOnActionListener(click: OnActionListener) {
        mAction = click
    }

    /**
     * Callbacks for the layout's confirm and code actions.
     */
    interface OnActionListener{
        fun onConfirmClick()
        fun onCodeClick()
    }
}
