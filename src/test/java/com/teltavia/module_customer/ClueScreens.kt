package com.teltavia.module_customer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.host.Screens
import org.robolectric.shadows.ShadowDialog

/** The clue and lead tests' look-ups by visible text. */
object ClueScreens {

    fun shownText(root: View, text: String): View? =
        Screens.find(root) { it is TextView && it.text.toString() == text && it.isShown }

    fun texts(root: View): List<String> {
        val all = mutableListOf<String>()
        Screens.find(root) { if (it is TextView && it.isShown) all.add(it.text.toString()); false }
        return all
    }

    /** A tap on the row (or the clickable view) that shows the text, once it shows. */
    fun tapText(root: View, text: String) {
        Screens.waitFor { shownText(root, text) != null }
        var v: View = shownText(root, text) ?: throw AssertionError("\"$text\" is not shown in ${texts(root)}")
        while (v.parent !is RecyclerView && !v.isClickable && v.parent is View) v = v.parent as View
        Screens.tap(v)
    }

    fun waitForText(activity: Activity, text: String): Boolean =
        Screens.waitFor { shownText(activity.window.decorView, text) != null }
            .also { if (!it) println("NOT SHOWN: \"$text\" in ${texts(activity.window.decorView)}") }

    fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The top bar's right-hand button (more, claim, open the linked record). */
    fun moreButton(activity: Activity): View {
        lateinit var more: View
        if (!Screens.waitFor { Screens.findShown<View>(activity.window.decorView, com.teltavia.common_core.R.id.iv_right)?.also { more = it } != null }) {
            throw AssertionError("no more button")
        }
        return more
    }

    /** The window of the bottom sheet the activity shows under the tag. */
    fun sheet(activity: androidx.fragment.app.FragmentActivity, tag: String): View {
        lateinit var root: View
        if (!Screens.waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.also { root = it } != null }) {
            throw AssertionError("no $tag")
        }
        return root
    }
}
