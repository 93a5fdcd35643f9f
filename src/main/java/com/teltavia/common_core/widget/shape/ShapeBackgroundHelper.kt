/*
 * Turns XML attributes into a shape drawable for a view's background, or for its foreground when
 * asked. The constructor reads the corner, stroke, dash and gradient settings once and applies
 * them, and updateRadius and updateStroke can change them later. updateStroke records both the
 * drawable it installed and the background it started from. Repeated calls therefore rebuild from
 * the original instead of wrapping earlier results.
 */
package com.teltavia.common_core.widget.shape

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import com.teltavia.common_core.R
import com.teltavia.common_core.ext.applyRoundRect
import com.teltavia.common_core.ext.getDpF
import com.teltavia.common_core.ext.linearGradient

class ShapeBackgroundHelper(private val view: View, set: AttributeSet?) {

    /**是否应用在Foreground*/
    var shapeApplyForeground = false

    /**图形类型，矩形，圆，线等*/
    private var shapeType = GradientDrawable.RECTANGLE

    /**圆角*/
    private var radius: Float = 0f
    /**
     * Per-corner radii in GradientDrawable.cornerRadii order, eight values as x/y pairs; when set,
     * they override radius.
     */
    private var customRadius: FloatArray? = null

    /**线的粗细和颜色*/
    private var strokeSize = 0
    private var strokeColor = 0
    private var dashWidth = 0f
    private var dashGap = 0f

    /**渐变色*/
    private var startColor = Color.WHITE
    private var endColor = Color.WHITE
    private var orientation = GradientDrawable.Orientation.TOP_BOTTOM

    /**上次设置的Drawable及其原始背景*/
    private var appliedDrawable: Drawable? = null
    /**
     * Paired with appliedDrawable: the background that updateStroke built its last result on,
     * reused while the view still shows that result.
     */
    private var baseBackground: Drawable? = null

    init {
        val context = view.context
        val a = context.obtainStyledAttributes(set, R.styleable.ShapeBackgroundHelper, 0, 0)
        shapeApplyForeground = a.getBoolean(R.styleable.ShapeBackgroundHelper_shapeApplyForeground, shapeApplyForeground)
        shapeType = a.getInt(R.styleable.ShapeBackgroundHelper_shapeViewType, shapeType)
        radius = a.getDimension(R.styleable.ShapeBackgroundHelper_shapeViewRadius, radius)
        // Splits a comma list into eight entries, each passed through getDpF. Missing or
        // non-numeric entries become 0, so "8,8,8,8" fills the first four and leaves the rest at
        // 0.
        customRadius = a.getString(R.styleable.ShapeBackgroundHelper_shapeViewCustomRadius)?.split(",")?.let { segments ->
            if (segments.isEmpty()) return@let null
            val floatArray = FloatArray(8)
            for (i in 0 until 8) {
                floatArray[i] = segments.getOrNull(i)?.toFloatOrNull()?.getDpF() ?: 0f
            }
            floatArray
        }

        strokeSize = a.getDimension(R.styleable.ShapeBackgroundHelper_shapeViewStrokeSize, strokeSize.toFloat()).toInt()
        strokeColor = a.getColor(R.styleable.ShapeBackgroundHelper_shapeViewStrokeColor, strokeColor)
        dashWidth = a.getDimension(R.styleable.ShapeBackgroundHelper_shapeViewStrokeDashWidth, dashWidth)
        dashGap = a.getDimension(R.styleable.ShapeBackgroundHelper_shapeViewStrokeDashGap, dashGap)

        startColor = a.getColor(R.styleable.ShapeBackgroundHelper_shapeViewLinearStartColor, startColor)
        endColor = a.getColor(R.styleable.ShapeBackgroundHelper_shapeViewLinearEndColor, endColor)
        orientation = valueOfOrientation(a.getInt(R.styleable.ShapeBackgroundHelper_shapeViewLinearOrientation, 1))

        a.recycle()

        if (radius > 0) updateRadius(radius)
        // When both radius and stroke are set, updateRadius has already run updateStroke. This
        // second run finds its own drawable still installed and rebuilds from the saved base
        // instead of layering on top.
        if (strokeSize > 0 || customRadius != null || startColor != Color.WHITE || endColor != Color.WHITE)
            updateStroke(strokeSize, strokeColor, dashWidth, dashGap)
    }


    private fun buildGradientDrawable(function: GradientDrawable.() -> Unit): Drawable {
        // A gradient needs both colours to differ from white, the default. With only one set, a
        // plain GradientDrawable is built and the configuration block is applied to it.
        return if (startColor != Color.WHITE && endColor != Color.WHITE)
            linearGradient(orientation, startColor, endColor, function)
        else GradientDrawable().apply(function)
    }

    /**
     * 将索引转换为渐变色方向
     *
     * @param index 渐变色方向索引
     * @return 渐变色方向的枚举值
     */
    private fun valueOfOrientation(index: Int): GradientDrawable.Orientation {
        // Indexes 0 to 6 map in order; any other value, negative included, falls through to BR_TL.
        // Index 1 is the default when the attribute is absent.
        return when (index) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            1 -> GradientDrawable.Orientation.TOP_BOTTOM
            2 -> GradientDrawable.Orientation.RIGHT_LEFT
            3 -> GradientDrawable.Orientation.BOTTOM_TOP
            4 -> GradientDrawable.Orientation.TL_BR
            5 -> GradientDrawable.Orientation.TR_BL
            6 -> GradientDrawable.Orientation.BL_TR
            else -> GradientDrawable.Orientation.BR_TL
        }
    }

    /**
     * 固定圆角大小
     * @param radius 圆角半径
     */
    fun updateRadius(radius: Float) {
        this.radius = radius;
        view.applyRoundRect(radius)
        // The stroke drawable is rebuilt when a stroke, custom corners or a gradient colour
        // exists, so the new radius reaches its corners as well.
        if (strokeSize != 0 || customRadius != null || startColor != Color.WHITE || endColor != Color.WHITE)
            updateStroke(strokeSize, strokeColor, dashWidth, dashGap)
    }


    /**
     * The suppression covers View.foreground access, which the platform provides from API 23.
     */
    @SuppressLint("NewApi")
    fun updateStroke(size: Int, color: Int, dashWidth: Float = 0f, dashGap: Float = 0f) {
        this.strokeSize = size;
        this.strokeColor = color;
        val currentBackground = if (shapeApplyForeground) view.foreground else view.background;
        // If the view still shows what the last call installed, the saved base is reused. A
        // ColorDrawable C becomes shape G on the first call, and the second call sees G and builds
        // from C again. Any other drawable set in between becomes the new base.
        val savedBackground = if (currentBackground != null && currentBackground === appliedDrawable) baseBackground else currentBackground
        // A solid colour base is folded into the shape as its fill, so the colour takes the
        // rounded corners.
        val backgroundDrawable = if (savedBackground is ColorDrawable) {
            buildGradientDrawable {
                /*设置形状*/
                shape = shapeType
                /*设置圆角半径*/
                cornerRadii = customRadius ?: floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                /*背景颜色*/
                setColor(savedBackground.color)
                /*描边*/
                setStroke(size, color, dashWidth, dashGap)
            }
        } else {
            // Any other base stays as the bottom layer, with a stroke-only shape drawn over it;
            // with no base, the shape is used alone.
            if (savedBackground != null) LayerDrawable(
                arrayOf(savedBackground, buildGradientDrawable {
                    shape = shapeType
                    cornerRadii = customRadius ?: floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                    setStroke(size, color, dashWidth, dashGap)
                }))
            else buildGradientDrawable {
                shape = shapeType
                cornerRadii = customRadius ?: floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                setStroke(size, color, dashWidth, dashGap)
            }
        }
        baseBackground = savedBackground
        appliedDrawable = backgroundDrawable
        if (shapeApplyForeground)
        /* 设置背景 */
            view.foreground = backgroundDrawable
        else view.background = backgroundDrawable
    }

}
