/*
 * Adds extension functions on View that show Material Snackbars anchored to that view, each with
 * an optional action label and click callback. One variant also sets the bar's colours.
 */
package com.teltavia.common_core.utils

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar

//自定义颜色的SnackBar
fun View.showCustomSnackBar(
    msg: String,
    actionMsg: String = "",
    @ColorInt textColor: Int,
    @ColorInt msgColor: Int = Color.WHITE,
    action: () -> Unit = {}
) {
    val snackbar = Snackbar.make(this, msg, Snackbar.LENGTH_LONG).apply {
        // msgColor sets the Snackbar background, not the message text, while textColor colours
        // only the action label.
        view.setBackgroundColor(msgColor)
        setAction(actionMsg) { action() }
        setActionTextColor(textColor)
    }
    snackbar.show()
}

//普通的SnackBar
fun View.showSnackBar(
    msg: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    actionMsg: String = "",
    action: () -> Unit = {}
) {
    // duration takes Snackbar LENGTH_ constants and defaults to short, while the other two helpers
    // always use long.
    Snackbar.make(this, msg, duration).apply {
        setAction(actionMsg) { action() }
    }.show()
}

//长Snack
fun View.showSnackBarLong(msg: String, actionMsg: String = "", action: () -> Unit = {}) {
    Snackbar.make(this, msg, Snackbar.LENGTH_LONG).apply {
        setAction(actionMsg) { action() }
    }.show()
}
