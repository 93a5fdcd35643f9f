/*
 * A FrameLayout label tile that inflates its layout at construction, then lets the host recolor
 * its background and show or hide a selection icon.
 */
package com.teltavia.module_customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.teltavia.module_customer.R

// 标签选择layout
class LabelSelectView : FrameLayout {
    // 背景
    private var flParent: FrameLayout? = null

    // 选中图标
    private var ivSelect: ImageView? = null

    private var mContext: Context? = null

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

    private fun initView() {
        val root: View = inflate(mContext, R.layout.view_add_label_select, this)
        flParent = root.findViewById<FrameLayout>(R.id.fl_parent)
        ivSelect = root.findViewById<ImageView>(R.id.iv_select)
    }

    /**
     *
     * @param bgcolor 背景颜色
     * @param isSelect 是否选中
     */
    fun select(bgcolor: Int, isSelect: Boolean = false) {
        // The color and selection state are set together. Because isSelect defaults to false, a
        // call with only a color also hides the icon, while setBg leaves the icon as it is.
        flParent?.setBackgroundColor(bgcolor)
        if (isSelect) {
            ivSelect?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden icon takes up no space in the tile.
            ivSelect?.visibility = View.GONE
        }
    }

    /**
     * 设置背景颜色
     */
    fun setBg(bgcolor: Int) {
        flParent?.setBackgroundColor(bgcolor)
    }
}
