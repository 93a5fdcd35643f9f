package com.teltavia.module_customer

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.teltavia.host.Screens

/** What a user can read of a screen: its shown texts, each with a size and none drawn over another. */
object Overlaps {

    /** Where [view] stands on the screen. */
    fun box(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** Whether a user sees [view]: shown, with a size, and with its word or image. */
    fun seen(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 &&
        ((view as? TextView)?.text?.isNotEmpty() ?: ((view as? android.widget.ImageView)?.drawable != null))

    /** The shown texts under [root] whose lines break inside a word (a line that ends on neither a space nor a hyphen). */
    fun brokenWords(root: View): List<String> {
        val broken = mutableListOf<String>()
        Screens.find(root) {
            val layout = (it as? TextView)?.takeIf { t -> t.isShown }?.layout
            if (layout != null && (0 until layout.lineCount - 1).any { i -> layout.getLineEnd(i).let { e -> e > 0 && it.text[e - 1] !in " \n-" } }) broken.add(it.text.toString())
            false
        }
        return broken
    }

    /** The faults under [root]: "no size: text" for a shown text without one, "a / b" for two texts on each other. */
    fun unreadable(root: View): List<String> {
        val faults = mutableListOf<String>()
        val boxes = mutableListOf<Pair<String, Rect>>()
        Screens.find(root) {
            if (it is TextView && it.isShown && it.text.isNotEmpty()) {
                if (it.width == 0 || it.height == 0) faults.add("no size: ${it.text}")
                else boxes.add(it.text.toString() to box(it))
            }
            false
        }
        boxes.forEachIndexed { i, (text, box) ->
            boxes.drop(i + 1).filter { Rect.intersects(box, it.second) }.forEach { faults.add("$text / ${it.first}") }
        }
        return faults
    }
}
