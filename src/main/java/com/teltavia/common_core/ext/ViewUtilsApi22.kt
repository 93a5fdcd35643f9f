/*
 * Sets a view's frame through the hidden View.setLeftTopRightBottom, found by reflection, and
 * reports whether any edge changed.
 */
package com.teltavia.common_core.ext

import android.view.View

/**
 * From Android 5.1 the hidden View.setLeftTopRightBottom does the same job.
 */
open class ViewUtilsApi22 : ViewUtilsBase() {

    override fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        // Compared before the call, because afterwards the view already has the new edges.
        val changed = view.left != left || view.top != top || view.right != right || view.bottom != bottom
        val method = View::class.java.getDeclaredMethod(
            "setLeftTopRightBottom", Int::class.java, Int::class.java, Int::class.java, Int::class.java
        )
        method.isAccessible = true
        method.invoke(view, left, top, right, bottom)
        return changed
    }
}
