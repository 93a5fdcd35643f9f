/*
 * Wraps an inflated layout holding a translation icon, a Lottie loading animation and a language
 * row, and exposes the row and its text through non-null getters. setOnTouchEvent splits gestures
 * between a drag parent and a click callback. It keeps the down coordinates in this view's own
 * fields, so every view wired through one instance shares them. showLoading and hideLoading swap
 * the icon for the animation and back, and detaching from the window stops any running animation.
 */
package com.teltavia.common_core.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.teltavia.common_core.R
import com.teltavia.common_core.widget.dragview.DragView
import kotlin.math.abs

class TranslationMoveView@JvmOverloads constructor(context: Context,attrs: AttributeSet?=null,defStyleAttr: Int=0):FrameLayout(context,attrs,defStyleAttr) {

    private var parentView: FrameLayout?

    private var flTranslationOrNull: FrameLayout?

    private var llLanguageOrNull:LinearLayout?

    val flTranslation: FrameLayout
        get() = flTranslationOrNull!!

    /**
     * These getters throw NullPointerException if the inflated layout had no matching id, because
     * findViewById then returned null.
     */
    val llLanguage: LinearLayout
        get() = llLanguageOrNull!!

    val tvLanguage: TextView
        get() = tvLanguageOrNull!!

    private var imageView: ImageView?
    private var tvLanguageOrNull:TextView?
    private var animView: LottieAnimationView?

    interface OnClickListener{
        fun onClick()
    }

    init {
        // Inflating with this as root attaches the layout as children, which has to happen before
        // the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_translation_move_view,this)
        parentView=findViewById(R.id.fl_parent)
        flTranslationOrNull=findViewById(R.id.fl_translation)
        imageView=findViewById(R.id.iv_translation)
        llLanguageOrNull=findViewById(R.id.ll_language)
        tvLanguageOrNull=findViewById(R.id.tv_language)
        animView=findViewById(R.id.translation_animation_view)
    }


    private var oldX = 0f
    private var oldY = 0f

    /** Moves of 5px or more are passed to the drag parent, shorter touches count as a click. */
    fun setOnTouchEvent(view:ViewGroup, parent: DragView, l:OnClickListener){
        // Offsets are measured from the ACTION_DOWN point, not from the previous move. Down at
        // (10,10) and up at (13,12) gives offsets of 3 and 2, so the click fires; up at (10,16)
        // gives 6 on y, so the event goes to the parent. Returning true consumes every event, so
        // the view's own onTouchEvent is not reached.
        view.setOnTouchListener { v, event ->
            when(event.action){
                MotionEvent.ACTION_DOWN -> {
                    oldX = event.x
                    oldY = event.y
                }
                MotionEvent.ACTION_MOVE->{
                    val offsetX = event.x - oldX
                    val offsetY = event.y - oldY
                    if(abs(offsetX)>= 5f || abs(offsetY)>= 5f){
                        parent.onTouchEvent(event)
                    }
                }
                MotionEvent.ACTION_UP->{
                    val offsetX = event.x - oldX
                    val offsetY = event.y - oldY
                    if(abs(offsetX)>= 5f || abs(offsetY)>= 5f){
                        parent.onTouchEvent(event)
                    }else{
                        l.onClick()
                    }
                }
            }
            true
        }
    }

    private fun animatorListener(): Animator.AnimatorListener {
        // Returns a fresh listener on each call; its only action is to cancel the Lottie view when
        // an animation ends.
        return object :Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator?) {

            }

            override fun onAnimationEnd(p0: Animator?) {
                animView?.cancelAnimation()
            }

            override fun onAnimationCancel(p0: Animator?) {

            }

            override fun onAnimationRepeat(p0: Animator?) {

            }

        }
    }

    fun hideLoading() {
        animView?.cancelAnimation()
        animView?.visibility= View.GONE
        imageView?.visibility= View.VISIBLE
    }

    fun showLoading() {
        imageView?.visibility= View.GONE
        animView?.run {
            visibility= View.VISIBLE
            removeAnimatorListener(animatorListener())
            // With infinite repeats the animation runs until hideLoading or onDetachedFromWindow
            // cancels it.
            repeatCount=ValueAnimator.INFINITE
            clearAnimation()
            // The name is resolved against the app's assets.
            setAnimation("cloudloading.json")
            playAnimation()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animView?.cancelAnimation()
    }
}
