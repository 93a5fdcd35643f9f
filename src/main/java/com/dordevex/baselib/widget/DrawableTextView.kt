/*
 * A TextView subclass that reads up to four side drawables and their sizes from XML attributes in
 * init, sizes them and attaches them as compound drawables. The size fields filled there are
 * shared with the four select methods, which load one drawable from a resource id and apply the
 * same rule: a configured size of 0 means the drawable's minimum size. imageSpanStart and
 * imageSpanLast work on any TextView passed in, not only this one. They add a space to its text
 * and draw an image over that space.
 */
package com.dordevex.baselib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltavia.common_core.R
import com.teltavia.common_core.utils.CenterAlignImageSpan
import com.teltavia.common_core.utils.DensityUtil

/**
 * Suppresses the lint warning about extending the platform TextView instead of its AppCompat
 * version.
 */
@SuppressLint("AppCompatCustomView")
class DrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TextView(context, attrs, defStyleAttr) {

    /**
     * imageSpan置尾
     */
    fun imageSpanLast(textView: TextView, imageId: Int, px: Float) {
        // An id of 0 means no image, so the text is left unchanged.
        if (imageId == 0) return
        // The extra trailing space is the character the image span covers. For example, "Price"
        // becomes "Price " with length 6, and the span covers 5 to 6. toString() drops any spans
        // already on the text, including an image from an earlier call.
        val ss = SpannableString(textView.text.toString() + " ")
        // The !! throws if the resource cannot be loaded as a drawable.
        val drawable1 =
            ContextCompat.getDrawable(textView.context, imageId)!!
        // The span draws with the drawable's existing bounds, so the bounds are set to its minimum
        // size before the span is created.
        drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        ss.setSpan(
            CenterAlignImageSpan(drawable1, DynamicDrawableSpan.ALIGN_BOTTOM, DensityUtil.dp2px(px)),
            ss.length - 1,
            ss.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Replaces the target TextView's text, which may belong to a view other than this one.
        textView.text = ss
    }

    /**
     * imageSpan置头部
     */
    fun imageSpanStart(textView: TextView, imageId: Int, px: Float) {
        if (imageId == 0) return
        // The leading space at index 0 holds the image. Joining a String with the CharSequence
        // turns it into plain text, so earlier spans are not kept.
        val ss = SpannableString(" " + textView.text)
        val drawable1 =
            ContextCompat.getDrawable(textView.context, imageId)!!
        drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        ss.setSpan(
            CenterAlignImageSpan(drawable1, DynamicDrawableSpan.ALIGN_BOTTOM, DensityUtil.dp2px(px)),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = ss
    }

    /**
     * 设置bottom图片为select
     */
    fun setBottomDrawableIsSelect(bottomDrawableSelected: Int, textColor: Int) {
        // A resource id of 0 or less clears all four compound drawables, not just the bottom one.
        if (bottomDrawableSelected > 0) {
            val selected = ContextCompat.getDrawable(context, bottomDrawableSelected)
            // Uses the configured size when it is nonzero, otherwise the drawable's minimum size.
            // For example, a width of 0 with a minimumWidth of 24 gives 24.
            selected?.setBounds(
                0,
                0,
                if (bottomDrawableWidth == 0) selected.minimumWidth else bottomDrawableWidth,
                if (bottomDrawableHeight == 0) selected.minimumHeight else bottomDrawableHeight
            )
            // setCompoundDrawables sets all four sides at once, so any left, top or right drawable
            // from init is removed.
            setCompoundDrawables(null, null, null, selected)
        } else {
            setCompoundDrawables(null, null, null, null)
        }
        // textColor is a color resource id, resolved through the context and applied only when
        // positive.
        if (textColor > 0) {
            this.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    /**
     * 设置left图片为select
     */
    fun setLeftDrawableIsSelect(leftDrawableSelected: Int, textColor: Int) {
        // Uses the same rules as the bottom variant, with the left size fields and the left slot.
        if (leftDrawableSelected > 0) {
            val selected = ContextCompat.getDrawable(context, leftDrawableSelected)
            selected?.setBounds(
                0,
                0,
                if (leftDrawableWidth == 0) selected.minimumWidth else leftDrawableWidth,
                if (leftDrawableHeight == 0) selected.minimumHeight else leftDrawableHeight
            )
            setCompoundDrawables(selected, null, null, null)
        } else {
            setCompoundDrawables(null, null, null, null)
        }
        if (textColor > 0) {
            this.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    /**
     * 设置right图片为select
     */
    fun setRightDrawableIsSelect(rightDrawableSelected: Int, textColor: Int) {
        // Uses the same rules as the bottom variant, with the right size fields and the right
        // slot.
        if (rightDrawableSelected > 0) {
            val selected = ContextCompat.getDrawable(context, rightDrawableSelected)
            selected?.setBounds(
                0,
                0,
                if (rightDrawableWidth == 0) selected.minimumWidth else rightDrawableWidth,
                if (rightDrawableHeight == 0) selected.minimumHeight else rightDrawableHeight
            )
            setCompoundDrawables(null, null, selected, null)
        } else {
            setCompoundDrawables(null, null, null, null)
        }
        if (textColor > 0) {
            this.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }


    /**
     * These drawables come from XML in init. The sizes are in pixels, and 0 means use the
     * drawable's minimum size.
     */
    private var leftDrawable: Drawable? = null
    private var topDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    private var bottomDrawable: Drawable? = null
    private var leftDrawableWidth = 0
    private var leftDrawableHeight = 0
    private var rightDrawableWidth = 0
    private var rightDrawableHeight = 0
    private var bottomDrawableWidth = 0
    private var bottomDrawableHeight = 0
    private var topDrawableWidth = 0
    private var topDrawableHeight = 0

    /**
     * 设置top图片为select
     */
    fun setTopDrawableIsSelect(topDrawableSelected: Int, textColor: Int) {
        // Unlike the other three sides, an id of 0 or less leaves the current compound drawables
        // as they are.
        if (topDrawableSelected > 0) {
            val selected = ContextCompat.getDrawable(context, topDrawableSelected)
            selected?.setBounds(
                0,
                0,
                if (topDrawableWidth == 0) selected.minimumWidth else topDrawableWidth,
                if (topDrawableHeight == 0) selected.minimumHeight else topDrawableHeight
            )
            setCompoundDrawables(null, selected, null, null)
        }
        if (textColor > 0) {
            this.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    /**
     * Runs after the property initializers above because they are declared earlier. If those
     * fields were moved below this block, their defaults would overwrite the values read here.
     */
    init {
        // When attrs is null, as when the view is created in code, every lookup returns its
        // default, so there are no drawables and all sizes are 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView)
        leftDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_leftDrawable)
        rightDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_rightDrawable)
        bottomDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_bottomDrawable)
        topDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_topDrawable)
        // getDimension returns pixels as a Float, and toInt() truncates it, so 20.7 becomes 20.
        leftDrawableWidth =
            typedArray.getDimension(R.styleable.DrawableTextView_leftDrawableWidth, 0.0f).toInt()
        leftDrawableHeight =
            typedArray.getDimension(R.styleable.DrawableTextView_leftDrawableHeight, 0.0f).toInt()
        rightDrawableWidth =
            typedArray.getDimension(R.styleable.DrawableTextView_rightDrawableWidth, 0.0f).toInt()
        rightDrawableHeight =
            typedArray.getDimension(R.styleable.DrawableTextView_rightDrawableHeight, 0.0f).toInt()
        bottomDrawableWidth =
            typedArray.getDimension(R.styleable.DrawableTextView_bottomDrawableWidth, 0.0f).toInt()
        bottomDrawableHeight =
            typedArray.getDimension(R.styleable.DrawableTextView_bottomDrawableHeight, 0.0f).toInt()
        topDrawableWidth =
            typedArray.getDimension(R.styleable.DrawableTextView_topDrawableWidth, 0.0f).toInt()
        topDrawableHeight =
            typedArray.getDimension(R.styleable.DrawableTextView_topDrawableHeight, 0.0f).toInt()
        // Every attribute must be read before the TypedArray is recycled.
        typedArray.recycle()
        // Bounds must be set explicitly because setCompoundDrawables uses each drawable's current
        // bounds rather than its intrinsic ones.
        if (leftDrawable != null) {
            val width =
                if (leftDrawableWidth == 0) leftDrawable!!.minimumWidth else leftDrawableWidth
            val height =
                if (leftDrawableHeight == 0) leftDrawable!!.minimumHeight else leftDrawableHeight
            leftDrawable!!.setBounds(0, 0, width, height)
        } else {
            leftDrawable = null
        }
        if (topDrawable != null) {
            val width =
                if (topDrawableWidth == 0) topDrawable!!.minimumWidth else topDrawableWidth
            val height =
                if (topDrawableHeight == 0) topDrawable!!.minimumHeight else topDrawableHeight
            topDrawable!!.setBounds(0, 0, width, height)
        } else {
            topDrawable = null
        }
        if (rightDrawable != null) {
            val width =
                if (rightDrawableWidth == 0) rightDrawable!!.minimumWidth else rightDrawableWidth
            val height =
                if (rightDrawableHeight == 0) rightDrawable!!.minimumHeight else rightDrawableHeight
            rightDrawable!!.setBounds(0, 0, width, height)
        } else {
            rightDrawable = null
        }
        if (bottomDrawable != null) {
            val width =
                if (bottomDrawableWidth == 0) bottomDrawable!!.minimumWidth else bottomDrawableWidth
            val height =
                if (bottomDrawableHeight == 0) bottomDrawable!!.minimumHeight else bottomDrawableHeight
            bottomDrawable!!.setBounds(0, 0, width, height)
        } else {
            bottomDrawable = null
        }
        // A null entry leaves that side without a drawable.
        setCompoundDrawables(
            leftDrawable,
            topDrawable,
            rightDrawable,
            bottomDrawable
        )
    }
}
