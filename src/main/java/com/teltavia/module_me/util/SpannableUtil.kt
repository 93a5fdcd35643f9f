/*
 * Turns a list of EmailTagBean tags into one Spannable by appending each tag's text and icon to a
 * SpannablePicBuilder in list order. One variant forces the 12sp size and a shared colour, while
 * the other uses each tag's own size and colour.
 */
package com.teltavia.module_me.util

import android.content.Context
import android.text.Spannable
import com.teltavia.common_core.R
import com.teltavia.common_core.utils.SpannablePicBuilder
import com.teltavia.common_core.widget.CollectionExt

/**
 * 邮件标签创建
 */
fun emailTagSpannable(
    list: MutableList<EmailTagBean>,
    context: Context,
    textColor: Int = R.color.clo_333333,
    width: Int = 0,
    height: Int = 0
): Spannable {
    val spannable = SpannablePicBuilder.create(context, width, height)
    // For a null or empty list nothing is appended, and the builder's empty result is returned.
    if (CollectionExt.isNotNullAndEmpty(list)) {
        list.forEach {
            spannable.append(it.text, R.dimen.sp_12, textColor, it.imageRes)
        }
    }
    return spannable.build()
}

/**
 * The JvmName is needed because this extension compiles to a static method with the same JVM
 * signature (MutableList, Context, Int, Int, Int) as the top-level function above.
 */
@JvmName("emailTagSpannableOf")
fun MutableList<EmailTagBean>.emailTagSpannable(context: Context, textColor: Int = R.color.clo_333333, width: Int = 0, height: Int = 0) =
    emailTagSpannable(this, context, textColor, width, height)

/**
 * 邮件标签创建
 */
fun emailTagSpannableSize(
    list: MutableList<EmailTagBean>,
    context: Context,
    width: Int = 0,
    height: Int = 0
): Spannable {
    val spannable = SpannablePicBuilder.create(context, width, height)
    if (CollectionExt.isNotNullAndEmpty(list)) {
        list.forEach {
            // Size and colour come from each tag, so EmailTagBean's defaults (sp_12, clo_333333)
            // apply unless a tag overrides them.
            spannable.append(it.text, it.textSize, it.textColor, it.imageRes)
        }
    }
    return spannable.build()
}
