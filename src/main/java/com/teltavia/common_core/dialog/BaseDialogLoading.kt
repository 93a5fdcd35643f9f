/*
 * Provides a dialog that shows a Lottie animation and an optional caption together with subclass
 * content. initView inflates the subclass layout from getChildLayoutInflater into fl_parent and
 * runs initChildView before the animation and caption views are looked up. showLoading shows the
 * dialog and loops the start animation. showSuccess swaps in the end animation, plays it once and,
 * through endListener, hides the animation view when it finishes. showFail stops and hides the
 * animation without dismissing the dialog.
 */
package com.teltavia.common_core.dialog

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.teltavia.common_core.R

abstract class BaseDialogLoading(context: Context) : BaseDialog(
    context,
    R.style.bottom_input_dialog,
    R.style.TranslateBottom
) {
    private var animation_view : LottieAnimationView? = null
    private var tv_desc : TextView? = null
    /**
     * Default animation asset names; a non-empty mFile passed to showLoading or showSuccess
     * replaces them for later calls too.
     */
    private var startFile = "cloudloading.json"
    private var endFile = "clouddone.json"
    /**
     * Last caption given to showLoadProgress, used to skip repeated text updates.
     */
    private var currentProgress = ""
    /**
     * Created once so that the same instance can be removed before each replay.
     */
    private val endListener: Animator.AnimatorListener = animatorListener()

    abstract fun getChildLayoutInflater() : Int
    abstract fun initChildView(view: View?)

    private fun animatorListener(): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                cancelAnim()
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        }
    }

    private fun cancelAnim() {
        animation_view?.cancelAnimation()
        animation_view?.visibility = View.GONE
    }

    override fun getMlayoutInflater(): Int {
        return R.layout.base_dialog_loading_layout
    }

    override fun initView(view: View?) {
        val parent = view?.findViewById<FrameLayout>(R.id.fl_parent)
        val childLayoutInflater = getChildLayoutInflater()
        val childView = LayoutInflater.from(mContext).inflate(childLayoutInflater, null, true)
        parent?.addView(childView)
        initChildView(childView)
        animation_view = view?.findViewById(R.id.animation_view)
        tv_desc = findViewById(R.id.tv_desc)
    }

    fun showFail() {
        animation_view?.cancelAnimation()
        animation_view?.visibility = View.GONE
    }

    /**
     * 展示loading带文字
     * @param progress String
     */
    fun showLoadProgress(progress: String) {
        // Text equal to the previous call is skipped, so repeated "50%" calls set the view only
        // once.
        if (!TextUtils.equals(currentProgress, progress)) {
            if (tv_desc?.visibility != View.VISIBLE) {
                tv_desc?.visibility = View.VISIBLE
            }
            tv_desc?.text = progress
        }
        currentProgress = progress
    }


    fun showLoading(str: String = "", mFile:String = "") {
        animation_view?.visibility = View.VISIBLE
        val descTrim = str.trim()
        show()
        if (!TextUtils.isEmpty(mFile)){
            this.startFile = mFile
        }
        if (!TextUtils.isEmpty(descTrim)) {
            tv_desc?.text = descTrim
            tv_desc?.visibility = View.VISIBLE
        } else {
            tv_desc?.visibility = View.GONE
        }
        // A listener left over from an earlier showSuccess is dropped so that an end callback
        // cannot hide this looping run.
        animation_view?.removeAnimatorListener(endListener)
        animation_view?.repeatCount = LottieDrawable.INFINITE//重复次数
        animation_view?.clearAnimation()
        animation_view?.setAnimation(this.startFile)

        animation_view?.playAnimation()
    }

    fun showSuccess(str: String = "", mFile:String = "") {
        val descTrim = str.trim()
        animation_view?.removeAnimatorListener(endListener)
        if (!TextUtils.isEmpty(mFile)){
            this.endFile = mFile
        }

        if (!TextUtils.isEmpty(descTrim)) {
            tv_desc?.text = descTrim
            tv_desc?.visibility = View.VISIBLE
        } else {
            tv_desc?.visibility = View.GONE
        }
        animation_view?.clearAnimation()
        animation_view?.setAnimation(this.endFile)
        animation_view?.repeatCount = 0
        animation_view?.playAnimation()
        // Added after playAnimation so that the end of this single run hides the animation view
        // through cancelAnim.
        animation_view?.addAnimatorListener(endListener)
    }
}
