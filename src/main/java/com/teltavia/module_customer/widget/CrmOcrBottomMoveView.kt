/*
 * Shows OCR result rows in a list under a tappable status row, and collapses or expands the list
 * by animating its layout height between availableHeight and 0. Status-row taps, the soft-keyboard
 * listener and showData all act on the list height. closedAnim and startAnim share currentAnim, so
 * starting one cancels the other. isShowView holds the user's choice and drives the label and
 * arrow. isShowKeyboard records that the keyboard collapsed the list, so it can be reopened when
 * the keyboard hides.
 */
package com.teltavia.module_customer.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.could.ocrdemo.model.ResultItem
import com.teltavia.common_core.common.utils.ClipboardUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.input.KeyboardPanelUtil
import com.teltavia.common_core.utils.input.OnSoftKeyBoardChangeListener
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CrmOrcBottomAdapter

class CrmOcrBottomMoveView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    /**
     * The views are looked up before bindWindow, initRecyclerView and initListeners use them.
     * Keyboard tracking is wired only when the context is a BaseParentActivity; otherwise only
     * status-row taps move the list.
     */
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        inflate = LayoutInflater.from(context).inflate(R.layout.crm_ocr_bottom_move_view, this)
        inflate?.let {
            ll_status = it.findViewById(R.id.ll_status)
            tv_status = it.findViewById(R.id.tv_status)
            iv_status = it.findViewById(R.id.iv_status)
            recycler_view = it.findViewById(R.id.recycler_view)
        }

        if (context is BaseParentActivity) {
            val window = context.window
            bindWindow(window)
        }
        initRecyclerView(context)
        initListeners()

    }

    private fun bindWindow(window: Window) {

        KeyboardPanelUtil.setOnSoftKeyBoardChangeListener(
            window,
            object : OnSoftKeyBoardChangeListener {
                // 隐藏
                override fun keyBoardHide(height: Int) {
                    // On hide, the list is reopened if it still has height or if the keyboard had
                    // collapsed it. isShowKeyboard is cleared in either case.
                    if (((recycler_view?.height ?: 0) > 0) || isShowKeyboard) {
                        startAnim()
                    }
                    isShowKeyboard = false
                }

                // 弹出
                override fun keyBoardShow(height: Int) {
                    // A list already at height 0 is left alone and isShowKeyboard stays false, so
                    // a list the user collapsed is not reopened when the keyboard hides.
                    if (((recycler_view?.height ?: 0) > 0)) {
                        closedAnim()
                        isShowKeyboard = true
                    }
                }

            })

        KeyboardPanelUtil.setKeyboardListener(window)
    }

    private var adapter: CrmOrcBottomAdapter? = null

    /**
     * 是否弹出键盘
     */
    private var isShowKeyboard = false

    /**
     * 是否是展示view
     */
    private var isShowView = true

    /**
     * 动画执行时间
     */
    private var animDuration: Long = 300

    /**
     * 当前执行的动画
     */
    private var currentAnim: ValueAnimator? = null

    /**
     * 可用的空间
     */
    private var availableHeight = DensityUtil.dp2px(260f)

    private var inflate: View? = null
    private var ll_status: LinearLayout? = null
    private var tv_status: TextView? = null
    private var iv_status: ImageView? = null
    private var recycler_view: RecyclerView? = null

    /**
     * Shrinks the list from availableHeight to 0 by rewriting layoutParams.height on each frame,
     * then sets it GONE when the animation finishes.
     */
    private fun closedAnim() {
        // Height 0 means the list is already collapsed, so a repeat call does nothing.
        if (recycler_view == null || recycler_view!!.height == 0) {
            return
        }
        var anim: ValueAnimator? = ValueAnimator.ofInt(availableHeight, 0)
        anim?.duration = animDuration
        anim?.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = recycler_view?.layoutParams
            layoutParams?.height = value
            recycler_view?.layoutParams = layoutParams
        }
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Animator.cancel calls onAnimationCancel before onAnimationEnd, and onAnimationCancel
            // has already cleared anim. A collapse interrupted by startAnim therefore returns here
            // and leaves the list VISIBLE.
            override fun onAnimationEnd(animation: Animator?) {
                if (anim == null) return
                recycler_view?.visibility = View.GONE
                anim?.cancel()
                anim = null
            }

            override fun onAnimationCancel(animation: Animator?) {
                anim = null
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        currentAnim?.cancel()
        currentAnim = anim
        anim?.start()
    }

    /**
     * A tap flips isShowView and runs the matching animation. isShowKeyboard is cleared so that a
     * later keyboard hide follows the user's choice rather than an earlier keyboard collapse.
     */
    private fun initListeners() {
        ll_status?.setOnClickListener {
            if (isShowView) {
                closedAnim()
            } else {
                startAnim()
            }
            isShowView = !isShowView
            isShowKeyboard = false
            isShowView()
        }
    }

    private fun initRecyclerView(context: Context) {
        adapter = CrmOrcBottomAdapter()
        recycler_view?.addItemDecoration(LineItemDecorationLeftRight(context))
        recycler_view?.adapter = adapter
        // Every item's select is cleared before the tapped one is set, which leaves exactly one
        // row selected. Items are cast to ResultItem, so data of any other type throws here.
        adapter?.setOnItemChildClickListener { a, view, position ->
            if (view.id == R.id.iv_ocr_select) {
                ToastUtils.show(resStr(R.string.copy_success))
                var item = a.data[position] as ResultItem
                ClipboardUtils.copyText(item.valueStr, context)
                for (any in a.data) {
                    (any as ResultItem).select = false
                }
                item.select = true
                a.notifyDataSetChanged()
            }

        }

        // The list starts expanded at availableHeight to match isShowView = true, and isShowView()
        // puts the label and arrow in the expanded state.
        val layoutParams = recycler_view?.layoutParams
        layoutParams?.height = availableHeight
        recycler_view?.layoutParams = layoutParams
        isShowView()
    }

    /**
     * Sets the label and rotates the arrow over 100 ms, to 180° while the list is shown and to 0°
     * while it is collapsed. The rotation is absolute, so repeating a state leaves the arrow
     * unchanged.
     */
    private fun isShowView() {
        if (isShowView) {
            tv_status?.text = resStr(R.string.collapse)
            iv_status?.let {
                ViewCompat.animate(it).setDuration(100)
                    .setInterpolator(DecelerateInterpolator()).rotation(180f).start()
            }
        } else {
            tv_status?.text = resStr(R.string.expand)
            iv_status?.let {
                ViewCompat.animate(it).setDuration(100)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            }
        }
    }

    /**
     * Makes the list VISIBLE and grows its height from 0 to availableHeight. Because it always
     * starts from 0, a partly collapsed list first snaps to 0.
     */
    private fun startAnim() {
        if (recycler_view == null) {
            return
        }
        recycler_view?.let {
            it.visibility = View.VISIBLE
            var anim: ValueAnimator? = ValueAnimator.ofInt(0, availableHeight)
            anim?.duration = animDuration
            anim?.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                val layoutParams = it.layoutParams
                layoutParams?.height = value
                it.layoutParams = layoutParams
            }
            anim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    anim?.cancel()
                    anim = null
                }

                override fun onAnimationCancel(animation: Animator?) {
                    anim = null
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            currentAnim?.cancel()
            currentAnim = anim
            anim?.start()
        }
    }

    /**
     * Replaces the adapter's items and, after the next layout pass, resets the height to
     * availableHeight. Visibility and isShowView are untouched, so a GONE list stays hidden.
     */
    fun showData(list: MutableList<ResultItem>?) {
        adapter?.setNewInstance(list)
        recycler_view?.post {
            val lp = recycler_view?.layoutParams
            lp?.height = availableHeight
            recycler_view?.layoutParams = lp
        }
    }
}
