/*
 * Turns a TextView into an agreement notice built from four localized pieces, where the
 * user-policy and privacy-policy pieces are colored links that run block1 and block2. Span ranges
 * are computed from the pieces' string lengths, and LinkMovementMethod is installed so the
 * ClickableSpans receive taps.
 */
@file:JvmName("LoginViewModelKt")

package com.teltavia.module_login.model

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_login.R

fun TextView.initAgreement(block1: () -> Unit, block2: () -> Unit) {
    val i_have_read_and_accepted = resStr(R.string.i_have_read_and_accepted).toString()//我已阅读并接受
    val userPolicy = resStr(R.string.user_policy).toString()//《用户协议》
    val and = resStr(R.string.and).toString()//与
    val privacyPolicy = resStr(R.string.privacy_policy).toString()//《隐私条款》
    val ss = SpannableString(i_have_read_and_accepted + userPolicy + and + privacyPolicy)

    val clickSpan1 = object : ClickableSpan() {
        override fun onClick(widget: View) {
            block1.invoke()
        }
    }
    val clickSpan2 = object : ClickableSpan() {
        override fun onClick(widget: View) {
            block2.invoke()
        }
    }
    // The user-policy range follows the prefix: with piece lengths 7, 6, 1 and 6 it covers [7,
    // 13), leaving the connector at index 13 unlinked.
    ss.setSpan(clickSpan1, i_have_read_and_accepted.length, i_have_read_and_accepted.length + userPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // The privacy range is counted back from the end, e.g. [14, 20) of a 20-character string.
    ss.setSpan(clickSpan2, ss.length - privacyPolicy.length, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Without this movement method, tapping a ClickableSpan does not invoke its onClick.
    this.movementMethod = LinkMovementMethod.getInstance()
    ss.setSpan(ForegroundColorSpan(Color.parseColor("#4285F2")), i_have_read_and_accepted.length, i_have_read_and_accepted.length + userPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    ss.setSpan(ForegroundColorSpan(Color.parseColor("#4285F2")), ss.length - privacyPolicy.length, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = ss
}
