package com.teltavia.module_chat.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.teltavia.common_core.utils.CenterAlignImageSpan

/**
 * Joins the beans in list order. A bean with res shows that drawable, iconWidth x iconHeight pixels
 * and centred on the line, over its title; the others show their title in their own size and
 * colour. A bean's click span, when given, covers its part.
 */
fun chatNameTagSpannable(
    list: List<ChatNameTagBean>,
    context: Context,
    iconWidth: Int,
    iconHeight: Int
): Spannable {
    val builder = SpannableStringBuilder()
    list.forEach { bean ->
        val start = builder.length
        builder.append(bean.title)
        val end = builder.length
        if (end == start) return@forEach
        if (bean.res != 0) {
            val drawable = ContextCompat.getDrawable(context, bean.res)
            if (drawable != null) {
                drawable.setBounds(0, 0, iconWidth, iconHeight)
                builder.setSpan(
                    CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE, 0),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            builder.setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(bean.textSize)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, bean.textColor)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        bean.l?.let {
            builder.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
