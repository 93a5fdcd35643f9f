package com.teltavia.common_im.chat.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.teltavia.common_core.utils.CenterAlignImageSpan
import com.teltavia.common_core.utils.DensityUtil

/**
 * One icon of a row of small tag icons.
 */
data class IconTagBean(@DrawableRes val iconRes: Int)

/**
 * The icons in list order, each 16dp high, centred on the text line with 2dp on each side. A null
 * context or an empty list gives empty text.
 */
fun List<IconTagBean>.iconTagSpannable(context: Context?): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    if (context == null) return builder
    val size = DensityUtil.dp2px(16f)
    val margin = DensityUtil.dp2px(2f)
    forEach { bean ->
        val drawable = ContextCompat.getDrawable(context, bean.iconRes) ?: return@forEach
        val width = if (drawable.intrinsicHeight > 0) {
            size * drawable.intrinsicWidth / drawable.intrinsicHeight
        } else size
        drawable.setBounds(0, 0, width, size)
        val start = builder.length
        builder.append(" ")
        builder.setSpan(
            CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE, margin),
            start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return builder
}
