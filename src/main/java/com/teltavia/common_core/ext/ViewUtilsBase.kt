package com.teltavia.common_core.ext

import android.view.View

/**
 * Sets a view's frame without a layout pass, through the hidden View.setFrame; returns whether the
 * frame changed.
 */
open class ViewUtilsBase {

    open fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val method = View::class.java.getDeclaredMethod(
            "setFrame", Int::class.java, Int::class.java, Int::class.java, Int::class.java
        )
        method.isAccessible = true
        return method.invoke(view, left, top, right, bottom) as Boolean
    }
}
