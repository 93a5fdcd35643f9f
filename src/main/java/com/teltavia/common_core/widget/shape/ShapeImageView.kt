/*
 * Image view that styles its background, or its foreground, through a ShapeBackgroundHelper that
 * reads the same XML attributes.
 */
package com.teltavia.common_core.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ShapeImageView@JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null): AppCompatImageView(context,attributeSet){

    private val shapeHelper = ShapeBackgroundHelper(this,attributeSet)

    /**
     * Affects only later updateRadius or updateStroke calls, since the attributes were already
     * applied when the helper was built.
     */
    fun setShapeApplyForeground(isApply:Boolean){
        shapeHelper.shapeApplyForeground=isApply
    }

    fun updateRadius(radius: Float) = shapeHelper.updateRadius(radius)

    fun updateStroke(size: Int, color: Int) = shapeHelper.updateStroke(size,color)
}
