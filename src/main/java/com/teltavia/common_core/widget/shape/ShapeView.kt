/*
 * A plain View whose shape settings go to a ShapeBackgroundHelper built from this view's
 * attributes; both update methods forward their values to that helper.
 */
package com.teltavia.common_core.widget.shape

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ShapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val shapeHelper = ShapeBackgroundHelper(this, attrs)

    fun updateRadius(radius: Float) {
        shapeHelper.updateRadius(radius)
    }

    fun updateStroke(strokeWidth: Int, strokeColor: Int) {
        shapeHelper.updateStroke(strokeWidth, strokeColor)
    }
}
