/*
 * A ConstraintLayout search bar that switches between a collapsed state and an open text field by
 * animating the field's width between zero and a width based on the screen width. Tapping the
 * search container toggles the state. Tapping cancel, or pressing the keyboard search action,
 * closes it again. Both animations share currentAnimator, so starting one cancels the other, and
 * isClosedSearch decides which way the next container tap goes. The sort view fades out as the
 * field widens and fades back as it shrinks, and queries reach the host through the
 * SearchResultCallBack it registers.
 */
package com.teltavia.module_customer.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.widget.ClearEditText
import com.teltavia.module_customer.R

// 搜索layout
class CustomerSearchView : ConstraintLayout {
    // 排序
    private var dtvSort: DrawableTextView? = null

    // 筛选
    private var ivFilter: ImageView? = null

    // 输入框
    private var etEmail: ClearEditText? = null

    // 取消搜索框展示
    private var tvCancel: TextView? = null

    // 搜索按钮
    var iv_search: AppCompatImageView? = null

    // 监听接口
    private var mListener: SearchResultCallBack? = null

    // tvCancel 宽度
    private var tvCancelWidth: Int = 0

    // 是否是关闭了搜索状态
    private var isClosedSearch: Boolean = true

    // 动画执行时间
    private var animDuration = 500L

    // 当前执行的动画
    private var currentAnimator: ValueAnimator? = null

    /**
     * The constructor stores this context, and it is later used to inflate the layout and to read
     * the screen width.
     */
    private var mContext: Context? = null

    /**
     * Receives the trimmed input text on the keyboard search action, or an empty string when
     * cancel is tapped.
     */
    interface SearchResultCallBack {
        fun callBack(text: String)
    }

    /**
     * Every constructor stores the context and inflates the layout right away, so the child views
     * and click listeners exist as soon as the view is built.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    /**
     * Shrinks the field from whatever width it has now to zero and hides cancel at once. The
     * background and icon change only when the animation ends without being cancelled.
     */
    private fun closedAnim(layout: LinearLayout) {
        tvCancel?.visibility = View.GONE
        etEmail?.let {
            val startWidth: Int = it.width
            var animator: ValueAnimator? = ValueAnimator.ofInt(startWidth, 0)
            animator?.duration = animDuration
            animator?.addUpdateListener { animatora ->
                val animatedValue: Int = animatora.animatedValue as Int
                val layoutParams: ViewGroup.LayoutParams = it.layoutParams
                layoutParams.width = animatedValue
                it.layoutParams = layoutParams

                // 透明度渐变
                if (startWidth - animatedValue > 0) {
                    // The fraction already shrunk becomes the sort view's alpha, so with
                    // startWidth 600 and a current value of 450 the alpha is 0.25.
                    val ploty: Float = (startWidth - animatedValue).toFloat() / startWidth
                    if (ploty > 0) {
                        dtvSort?.alpha = ploty
                    }
                }
            }

            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // A cancelled animation also reports its end after onAnimationCancel has set
                    // the local to null. This return keeps an interrupted close from clearing the
                    // background or swapping the icon.
                    if (animator == null) return
                    layout.setBackgroundResource(0)
                    iv_search?.setImageResource(R.drawable.search_light_black_icon)
                    animator?.cancel()
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator?) {
                    animator = null
                }

                override fun onAnimationRepeat(animation: Animator?) {}
            })

            // Cancelling the running animation first stops two animators from writing the field
            // width on the same frames.
            currentAnimator?.cancel()
            currentAnimator = animator
            animator?.start()
        }
        // The state flips when the animation starts, not when it ends, so a quick second tap
        // reverses direction mid-animation.
        isClosedSearch = true
    }

    private fun initView() {
        val root: View = inflate(mContext, R.layout.view_customer_dynamic_search, this)
        dtvSort = root.findViewById<DrawableTextView>(R.id.dtv_sort)
        ivFilter = root.findViewById<ImageView>(R.id.iv_filter)
        val llSearch: LinearLayout = root.findViewById<LinearLayout>(R.id.ll_search)
        etEmail = root.findViewById<ClearEditText>(R.id.et_email)
        tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
        iv_search = root.findViewById<AppCompatImageView>(R.id.iv_search)
        tvCancel?.setOnClickListener({ v ->
            closedAnim(llSearch)
            // The text is cleared and an empty query reported only when a listener is registered.
            if (mListener != null) {
                etEmail?.setText("")
                mListener?.callBack("")
            }
        })
        llSearch.setOnClickListener {
            // The current state picks the direction, so each tap on the container opens or closes
            // the search.
            if (isClosedSearch) {
                startAnimToScreen(llSearch)
            } else {
                closedAnim(llSearch)
            }
        }

        etEmail?.let{
            it?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Only the search action submits. It sends the trimmed text, closes the bar
                    // and hides the keyboard.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        var text: String = it?.text.toString().trim()
                        mListener?.callBack(text)
                        closedAnim(llSearch)
                        InputUtil.hideKeyBoard(v)
                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling still runs.
                    return false
                }
            })
        }

        // This 40dp is kept back from the open width to make room for the cancel text.
        tvCancelWidth = DensityUtil.dp2px(40f)
    }

    /**
     * 打开动画
     */
    private fun startAnimToScreen(layout: LinearLayout) {
        tvCancel?.visibility = View.VISIBLE
        etEmail?.let{
            // 动画宽度 = 屏幕宽度 - 搜索框家其他的距离 - cancel的宽度
            val finalwidth: Int =
                (ArmsUtil.getScreenWidth(mContext) - DensityUtil.dp2px(96f) - tvCancelWidth).toInt()
            var animator: ValueAnimator? = ValueAnimator.ofInt(0, finalwidth)
            animator?.duration = animDuration
            animator?.addUpdateListener { animatora ->
                val animatedValue: Int = animatora.animatedValue as Int
                val layoutParams: ViewGroup.LayoutParams = it.layoutParams
                layoutParams.width = animatedValue
                it.layoutParams = layoutParams

                // 透明度渐变
                if (animatedValue > 0) {
                    // The remaining fraction becomes the sort view's alpha, so with finalwidth 672
                    // and a value of 168 the alpha is 0.75, reaching zero when fully open.
                    val ploty: Float = (finalwidth - animatedValue).toFloat() / finalwidth
                    dtvSort?.alpha = ploty
                }
            }

            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    if (animator == null) return
                    // When the open animation finishes uninterrupted, the container gets the
                    // search background and a lighter icon, which closedAnim later reverts.
                    layout.setBackgroundResource(R.drawable.customer_dynamic_search_bg)
                    iv_search?.setImageResource(R.drawable.search_light_gay_icon)
                    animator?.cancel()
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator?) {
                    animator = null
                }

                override fun onAnimationRepeat(animation: Animator?) {}
            })

            currentAnimator?.cancel()
            currentAnimator = animator
            animator?.start()
        }
        // Marked open right away, so the next container tap closes the bar even while this
        // animation is still running.
        isClosedSearch = false
    }

    /**
     * 添加监听
     */
    fun setSearchResultCallBack(listener: SearchResultCallBack) {
        mListener = listener
    }

    /**
     * These accessors hand the inflated children to the host. Their !! holds once initView has
     * found the views in the constructor.
     */
    fun getDtvSort(): DrawableTextView {
        return dtvSort!!
    }

    fun getIvFilter(): ImageView {
        return ivFilter!!
    }

    fun getEtView(): ClearEditText {
         return etEmail!!
    }
}
