/*
 * Text view that draws a shape background through a ShapeBackgroundHelper configured from its XML
 * attributes.
 */
package com.teltavia.common_core.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShapeTextView@JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0):AppCompatTextView(context,attrs,defStyleAttr) {

    private val shapeHelper = ShapeBackgroundHelper(this,attrs)

    fun updateRadius(radius: Float) = shapeHelper.updateRadius(radius)

    /**
     * The stroke is always solid, since no dash values are passed.
     */
    fun updateStroke(size: Int, color: Int) = shapeHelper.updateStroke(size,color)
}
