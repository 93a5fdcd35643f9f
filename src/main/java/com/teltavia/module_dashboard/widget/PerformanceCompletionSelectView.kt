/*
 * Two-button toggle between list mode and the other mode. Each button click calls selectList,
 * which sets the selected state on both icons and moves the indicator view to one side. The choice
 * is reported to the SelectView listener. init selects list mode before any listener can be set,
 * so the host is not told about that first state.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_dashboard.R

/**
 * 业绩完成
 */
class PerformanceCompletionSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var view: View? = null

    private var iv_list: ImageView? = null
    private var iv_wg: ImageView? = null
    private var view_move: View? = null

    /**
     * Left margin for the indicator in the non-list state, taken from DensityUtil.dp2px(36f) in
     * init.
     */
    private var moveX = 0

    init {
        view = LayoutInflater
            .from(context)
            .inflate(R.layout.view_performance_completion_view_select_view, this)
        moveX = DensityUtil.dp2px(36f)
        initView()
    }

    private fun initView() {
        // When the lookups are skipped, the listener calls below and the layoutParams cast in
        // selectList operate on null views.
        if (view != null) {
            iv_list = view?.findViewById(R.id.iv_list)
            iv_wg = view?.findViewById(R.id.iv_wg)
            view_move = view?.findViewById(R.id.view_move)
        }
        iv_list?.setOnClickListener(View.OnClickListener { selectList(true) })
        iv_wg?.setOnClickListener(View.OnClickListener { selectList(false) })
        selectList(true)
    }


    /**
     * Notifies the listener first, then updates the UI. The two icons always carry opposite
     * selected states.
     */
    private fun selectList(b: Boolean) {
        listener?.showSelectListener(b)
        iv_list?.setSelected(b)
        iv_wg?.setSelected(!b)
        val params: MarginLayoutParams =
            view_move?.layoutParams as MarginLayoutParams
        // true gives a left margin of 0, with the indicator under the list icon; false gives a
        // left margin of moveX, which shifts it across.
        params.leftMargin = if (b) 0 else moveX
        // The params are assigned back so the changed margin takes effect in layout.
        view_move?.layoutParams = params
    }

    interface SelectView {
        fun showSelectListener(isList: Boolean)
    }

    private var listener: SelectView? = null

    /**
     * Replaces any earlier listener; only later toggles are reported to it.
     */
    fun setSelectViewListener(l: SelectView) {
        listener = l
    }

}
