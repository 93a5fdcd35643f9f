/*
 * Kotlin helpers that build styled Spannable text for tag labels, a typed-character counter and a
 * "name: value" line. Each helper appends segments with a dimension and a colour resource to a
 * SpannableBuilder or SpannablePicBuilder, then sets the result or returns it. The two @JvmName
 * top-level functions take the receiver as their first parameter and forward to the matching
 * extension function.
 */
package com.teltavia.module_customer.followup

import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.widget.TextView

import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.SpannablePicBuilder
import com.teltavia.common_core.widget.CollectionExt
import com.teltavia.module_customer.R

/**
 *
 * 添加标签
 * 注意导入R文件
 */
fun MutableList<TagBean>.tagSpannableSize(
    context: Context,
    imgWidth: Int = 0,
    imgHeight: Int = 0
): Spannable {

    val ssBuilder = SpannablePicBuilder.create(context, imgWidth, imgHeight)
    // An empty or null-checked list appends nothing, and the builder is still built and returned.
    if (CollectionExt.isNotNullAndEmpty(this)) {
        for (item in this) {
            ssBuilder.append(item.title, item.textSize, item.textColor, item.res)
        }
    }
    return ssBuilder.build()
}

/**
 *
 * 显示已输入字数/2000
 */
// Callers pass the count as the first argument.
@JvmName("textNumberOf") fun textNumber(count: Int, context: Context, tv: TextView, maxLength: Int = 0) = count.textNumber(context, tv, maxLength)

fun Int.textNumber(context: Context, tv: TextView, maxLength: Int = 0) {

    // The denominator is always the literal "/2000", whatever maxLength is.
    if (maxLength <= 0) {
        // A zero count with no limit is set as plain, unstyled text.
        if (this == 0) {
            tv.text = "0/2000"
        } else {
            tv.text =
                SpannableBuilder.create(context)
                    .append(
                        this.toString(),
                        R.dimen.sp_12,
                        R.color.clo_436ef6
                    )
                    .append("/2000", R.dimen.sp_12, R.color.clo_90949D)
                    .build()
        }
    } else {
        // The count colour depends on the limit; for example, with maxLength 10, a count of 3 is
        // drawn in clo_F34E48 and a count of 10 in clo_436ef6.
        if (this < maxLength) {
            tv.text = SpannableBuilder.create(context)
                .append(this.toString(), R.dimen.sp_12, R.color.clo_F34E48)
                .append("/2000", R.dimen.sp_12, R.color.clo_90949D).build()
        } else {
            tv.text = SpannableBuilder.create(context)
                .append(this.toString(), R.dimen.sp_12, R.color.clo_436ef6)
                .append("/2000", R.dimen.sp_12, R.color.clo_90949D).build()
        }
    }
}

/**
 *
 * 设置TextView的文本不同颜色
 */
// Callers pass the TextView as the first argument.
@JvmName("toSpannableOf") fun toSpannable(tv: TextView, customerName: String?, deposit: String?) = tv.toSpannable(customerName, deposit)

fun TextView.toSpannable(customerName: String? = "", deposit: String? = "") {

    var deposit = deposit
    // A null or empty deposit is replaced by the default_gang string, so the output always has the
    // form "name:  value" with two spaces after the colon.
    if (TextUtils.isEmpty(deposit)) {
        deposit = context.resources.getString(R.string.default_gang)
    }
    text = SpannableBuilder.create(context)
        .append(customerName, com.teltavia.common_im.R.dimen.sp_13, com.teltavia.common_im.R.color.clo_666666)
        .append(
            ":  $deposit",
            com.teltavia.common_im.R.dimen.sp_13,
            com.teltavia.common_im.R.color.clo_333333
        ).build()
}
