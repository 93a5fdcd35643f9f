/*
 * Edit text whose background comes from a ShapeBackgroundHelper built from the same XML attributes
 * during construction.
 */
package com.teltavia.common_core.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ShapeEditTextView@JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0):AppCompatEditText(context,attrs,defStyleAttr) {

    private val shapeHelper = ShapeBackgroundHelper(this,attrs)

    fun updateRadius(radius: Float) = shapeHelper.updateRadius(radius)

    /**
     * Dash width and gap keep their defaults of 0, giving a solid stroke.
     */
    fun updateStroke(size: Int, color: Int) = shapeHelper.updateStroke(size,color)
}
