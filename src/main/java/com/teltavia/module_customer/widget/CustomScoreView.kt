/*
 * Pairs a SeekBar with a current-score label that moves with the progress by changing its
 * leftMargin. Each progress change, whether from a drag, setEnableSeekBar or setSeekBarProgress,
 * updates the label text, repositions the label from parentWidth and forwards the event to the
 * registered listener. parentWidth is the SeekBar's width, read only after a post so that layout
 * has run.
 */
package com.teltavia.module_customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltavia.module_customer.R

class CustomScoreView : ConstraintLayout {
    private var mContext: Context? = null
    private var csParent: ConstraintLayout? = null
    private var tvScore: TextView? = null
    private var tvCurrentScore: TextView? = null
    private var seekbar: SeekBar? = null
    /**
     * Pixel padding applied to both sides of the SeekBar, also used as the label's starting
     * margin.
     */
    private val padding = 21
    private var parentWidth = 0

    /**
     * This getter and seekBar throw if initView's lookups found nothing.
     */
    fun getTvScore(): TextView {
        return tvScore!!
    }

    val seekBar: SeekBar
        get() = seekbar!!

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        mContext = context
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_custom_score_view, this)

        csParent = view.findViewById(R.id.cs_parent)
        tvScore = view.findViewById(R.id.tv_score)
        tvCurrentScore = view.findViewById(R.id.tv_current_score)
        seekbar = view.findViewById(R.id.seekbar)

        seekbar?.setPadding(padding, 0, padding, 0)

        val tvLeft = view.findViewById<TextView>(R.id.tv_left)
        val tvRight = view.findViewById<TextView>(R.id.tv_right)
        // 绑定
        seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvCurrentScore?.text = "$progress"
                tvCurrentScore?.let { moveCurrentScoreView(it, progress) }
                // 拖动事件
                changeListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }
        })

        // 获取SeekBar的宽度，以计算每一步变化时，moveView具体的移动距离
        csParent?.post {
            // parentWidth stays 0 until this posted read runs after layout.
            parentWidth = getParentWidth()
        }
    }

    /**
     * 拖动时需要设置个leftMargin值，
     * 我没有数字变化滚动的效果，只是 直接移动leftMargin的距离
     * @param textView
     * @param scroll
     */
    private fun moveCurrentScoreView(textView: TextView, scroll: Int) {
        val textWidth = textView?.width ?: 0
        // Example with parentWidth 600, textWidth 40 and progress 50: (600 - 21 - 20) * 50 / 100 =
        // 279 in integer maths. Progress 0, or an unmeasured label of width 0, gets padding -
        // textWidth / 2.
        if (scroll > 0) {
            "textWidth=$textWidth"
            val move = textView.layoutParams as LayoutParams
            if (textWidth == 0) {
                move.leftMargin = padding - textWidth / 2
            } else {
                move.leftMargin = (parentWidth - padding - textWidth / 2) * scroll / 100
            }
        } else {
            val moveParam = textView.layoutParams as LayoutParams
            moveParam.leftMargin = padding - textWidth / 2
        }
    }

    private fun getParentWidth(): Int {
        return seekbar?.width!!
    }

    /**
     * 启动SeekBar 出参参考信息
     * @param progress
     */
    fun setEnableSeekBar(progress: Int) {
        // The touch listener consumes every touch, so the bar only displays the value. The direct
        // move places the label even when the progress was already this value and no change event
        // fires.
        seekbar?.progress = progress
        //不让seekbar可以拖动
        seekbar?.setOnTouchListener { _, _ -> true }

        // 需要变更此view的margin位置，
        // 所以直接调用滚动函数 触发其逻辑变化
        tvCurrentScore?.let { moveCurrentScoreView(it, progress) }

    }

    interface MySeekBarChangeListener {

        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)

    }

    private var changeListener: MySeekBarChangeListener? = null
    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setSeekBarChangeListener(callBack: MySeekBarChangeListener) {
        changeListener = callBack
    }

    fun setSeekBarProgress(progress: Int) {
        // The posted block refreshes parentWidth before progress is set, so the label move
        // triggered by onProgressChanged uses the measured width.
        tvCurrentScore?.post {
            parentWidth = getParentWidth()
            seekbar?.progress = progress
        }

    }
}
