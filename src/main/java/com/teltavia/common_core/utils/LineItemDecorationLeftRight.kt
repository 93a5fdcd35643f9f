/*
 * Draws the same bottom divider as LineItemDecoration, but inset on both sides. getItemOffsets
 * gives each row marBottom pixels of bottom spacing, and onDrawOver fills that strip with the
 * mColor resource, from marginLeft to marginRight short of the row's right edge.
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

class LineItemDecorationLeftRight(val context: Context, private val marginLeft: Int = DensityUtil.dp2px(16f),
                                  private val marginRight: Int = DensityUtil.dp2px(16f), private val mColor: Int = R.color.clo_f0f0f0, private val marBottom: Int = 1) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = marBottom
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        // Index childCount is past the last child; getChildAt yields null there and the check
        // below skips it.
        for (index in childCount downTo 0) {
            val childView = parent.getChildAt(index)
            if (childView != null) {
                val left = marginLeft.toFloat()
                val top = childView.bottom.toFloat()
                // For example, with marginRight 48 and a row whose right edge is at 1080, the line
                // ends at x = 1032.
                val right = childView.right.toFloat() - marginRight
                val bottom = childView.bottom + marBottom.toFloat()
                val mPaint = Paint().apply {
                    color = ContextCompat.getColor(context, mColor)
                }
                c.drawRect(left, top, right, bottom, mPaint)
            }
        }
    }

}
