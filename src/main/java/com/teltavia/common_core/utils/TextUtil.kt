/*
 * Sets a TextView's text color from a color resource id, resolved through the application context.
 */
package com.teltavia.common_core.utils

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltavia.common_core.ui.BaseApplication

object TextUtil{
    fun TextView.color(color: Int) {
        this.setTextColor(ContextCompat.getColor(BaseApplication.instance, color))
    }

    /**
     * The JVM name is needed because the extension above compiles to the same color(TextView, Int)
     * signature.
     */
    @JvmName("colorOf")
    fun color(textView: TextView, color: Int) = textView.color(color)
}
