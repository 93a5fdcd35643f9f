package com.teltavia.module_customer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.host.Screens
import com.teltavia.module_customer.customer.CustomerInfoActivity
import com.teltavia.module_customer.customer.MainCustomerActivity
import com.teltavia.module_customer.customer.MainCustomerFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The customer area's tests' look-ups by visible text, and the way to a customer's detail. */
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

    /** The shown row of the list whose text contains [text]. */
    fun rowWith(recycler: RecyclerView, text: String): View? =
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { Screens.find(it) { v -> v is TextView && v.text.contains(text) } != null }

    /** Taps the row of the list that shows [text], on the view its adapter listens to. */
    fun tapRow(recycler: RecyclerView, text: String, childId: Int = 0) {
        lateinit var row: View
        assertTrue(text, Screens.waitFor {
            recycler.measure(0, 0); recycler.layout(0, 0, 400, 1600)
            rowWith(recycler, text)?.also { row = it } != null
        })
        Screens.tap(if (childId != 0) row.findViewById(childId) else Screens.find(row) { it.hasOnClickListeners() }!!)
    }

    /** Hands the finished screen's result back to the one that started it, as the system does. */
    fun returnResult(from: Activity, to: Activity, started: Intent) {
        assertTrue(from.isFinishing)
        shadowOf(to).receiveResult(started, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Main screen → the "customers" tag → the row of [name] → its detail, once it shows the customer. */
    fun openCustomerDetail(name: String): CustomerInfoActivity {
        val main = Screens.logInToMain()
        lateinit var tag: View
        assertTrue(Screens.waitFor { Screens.findShown<View>(main.window.decorView, com.teltavia.module_workbench.R.id.cs_customer_number)?.also { tag = it } != null })
        Screens.tap(tag)
        val list = Screens.open<MainCustomerActivity>(Screens.nextStarted()!!)
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fl_parent) as MainCustomerFragment
        assertTrue(Screens.waitFor { (fragment.customerAdapter?.data?.size ?: 0) > 0 })
        val recycler = Screens.find(fragment.requireView()) { it is RecyclerView } as RecyclerView
        recycler.scrollToPosition(fragment.customerAdapter!!.data.indexOfFirst { (it as HomeCustomerItem).companyName == name })
        lateinit var row: View
        assertTrue(Screens.waitFor { rowWith(recycler, name)?.also { row = it } != null })
        Screens.tap(Screens.find(row) { it.hasOnClickListeners() }!!)
        val detail = Screens.open<CustomerInfoActivity>(Screens.nextStarted()!!)
        assertTrue(Screens.waitFor { detail.findViewById<TextView>(R.id.tv_customer).text.toString() == name })
        return detail
    }
}
