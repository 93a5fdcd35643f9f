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
    // width and height are passed unchanged to the builder, including the 0 defaults.
    val spannable = SpannablePicBuilder.create(context, width, height)
    // An empty list appends nothing, and an empty spannable is still built and returned.
    if (CollectionExt.isNotNullAndEmpty(list)) {
        list.forEach {
            // The size is fixed at sp_12 and each bean's textSize and textColor are ignored.
            // emailTagSpannableSize honours them.
            spannable.append(it.title, R.dimen.sp_12, textColor, it.res)
        }
    }
    return spannable.build()
}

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
            spannable.append(it.title, it.textSize, it.textColor, it.res)
        }
    }
    return spannable.build()
}
