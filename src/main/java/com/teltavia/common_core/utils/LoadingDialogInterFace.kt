/*
 * Shows a borderless, centered loading dialog with a Lottie animation and an optional caption.
 * showLoading opens the dialog and loops the startFile animation without end. showSuccess swaps in
 * endFile, plays it once and attaches a listener whose onAnimationEnd stops the animation and
 * dismisses the dialog. showDismiss and showFail close the dialog at once. A file passed to
 * showLoading or showSuccess replaces startFile or endFile for all later calls.
 */
package com.teltavia.common_core.utils

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.teltavia.common_core.R

class LoadingDialogInterFace(mContext: Context) : Dialog(mContext) {
    private var startFile = "cloudloading.json"
    private var endFile = "clouddone.json"
    private var mAction: OnActionListener? = null
    private var animation_view: LottieAnimationView? = null
    private var tv_desc: TextView? = null
    private var currentProgress = ""


    /**
     * The views are looked up only when a window exists; otherwise animation_view and tv_desc stay
     * null and every later call on them does nothing.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = mInflater.inflate(R.layout.dialog_loading_interface, null)
        setContentView(mView)
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val attributes = window.attributes
            attributes.width = DensityUtil.dp2px(124f)

            attributes.height = DensityUtil.dp2px(124f)
            attributes.gravity = Gravity.CENTER
            // Gives a 124dp square at the center of the screen, with no dimming behind it.
            attributes.dimAmount = 0.0f
            window.attributes = attributes
            animation_view = window.findViewById(R.id.animation_view)
            tv_desc = window.findViewById(R.id.tv_desc)
            setCanceledOnTouchOutside(false)
        }

    }

    fun setOnActionListener(click: OnActionListener) {
        mAction = click
    }

    /**
     * Returns the one shared listener instance, so removeAnimatorListener finds the same object
     * that addAnimatorListener registered.
     */
    private fun animatorListener() = mAnimatorListener

    private val mAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            cancelAnim()
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
    }

    private fun cancelAnim() {
        animation_view?.cancelAnimation()
        dismiss()
    }

    fun showDismiss() {
        dismiss()
    }

    fun showFail() {
        dismiss()
    }


    fun showLoadProgress(progress: String) {
        // Skips the view update when the text is unchanged, so a second call with "40%" leaves the
        // caption alone; the value is stored either way.
        if (!TextUtils.equals(currentProgress,progress)) {
            if (tv_desc?.isVisible == true) {
            } else {
                tv_desc?.isVisible = true
            }
            tv_desc?.text = progress
        }
        currentProgress = progress
    }


    fun showLoading(str: String, mFile: String = "") {
        val trim = str.trim()
        show()
        if (!TextUtils.isEmpty(mFile)) {
            startFile = mFile
        }
        if (!TextUtils.isEmpty(trim)) {
            tv_desc?.text = trim
            tv_desc?.isVisible = true
        } else {
            tv_desc?.isVisible = false
        }
        // Detaches the dismiss-on-end listener, so a success animation from an earlier showSuccess
        // cannot close this new loading state.
        animation_view?.removeAnimatorListener(animatorListener())
        animation_view?.repeatCount = -1
        animation_view?.clearAnimation()
        animation_view?.setAnimation(startFile)
        animation_view?.playAnimation()
    }

    fun showSuccess(str: String, mFile: String = "") {
        val trim = str.trim()
        // The listener is removed before it is added again below, so repeated calls never register
        // it twice.
        animation_view?.removeAnimatorListener(animatorListener())
        if (!TextUtils.isEmpty(mFile)) {
            endFile = mFile
        }
        if (!TextUtils.isEmpty(trim)) {
            tv_desc?.text = trim
            tv_desc?.isVisible = true
        } else {
            tv_desc?.isVisible = false
        }
        animation_view?.clearAnimation()
        animation_view?.setAnimation(endFile)
        animation_view?.repeatCount = 0
        animation_view?.playAnimation()
        animation_view?.addAnimatorListener(animatorListener())
    }


    interface OnActionListener {
        fun onConfirmClick()
        fun onCodeClick()
    }


}
