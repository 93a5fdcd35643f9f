/*
 * Draws a horizontal divider under each visible RecyclerView row. getItemOffsets reserves
 * marBottom pixels below every item, and onDrawOver fills that gap with the mColor color resource,
 * from marginLeft to the row's right edge.
 */
package com.teltavia.common_core.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.teltavia.common_core.R

class LineItemDecoration(val context: Context, private val marginLeft: Int = DensityUtil.dp2px(16f), private val mColor: Int = R.color.clo_f5f6f9, private var marBottom: Int = 1) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = marBottom
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        // The loop starts at childCount itself, which is past the last child; getChildAt returns
        // null for that index, so the null check skips it.
        for (index in childCount downTo 0) {
            val childView = parent.getChildAt(index)
            if (childView != null) {
                val left = marginLeft.toFloat()
                val top = childView.bottom.toFloat()
                val right = childView.right.toFloat()
                // The line is as tall as the reserved offset, so the default marBottom of 1 gives
                // a one-pixel line.
                val bottom = childView.bottom + marBottom.toFloat()
                val mPaint = Paint().apply {
                    color = ContextCompat.getColor(context, mColor)
                }
                c.drawRect(left, top, right, bottom, mPaint)
            }
        }
    }


}
