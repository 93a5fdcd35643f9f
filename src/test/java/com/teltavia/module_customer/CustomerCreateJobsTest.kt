package com.teltavia.module_customer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.ClueScreens.tapText
import com.teltavia.module_customer.customer.MainCustomerActivity
import com.teltavia.module_customer.customer.MainCustomerFragment
import com.teltavia.module_customer.customer.NewAddCustomerActivity
import com.teltavia.module_customer.xunpan.MultiSelectPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 27: a new customer from the customer form, reached from scratch, a website visitor, an email address, a form or OCR. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CustomerCreateJobsTest : AppHost() {

    private fun touchTap(view: View) {
        Thread.sleep(750)
        val at = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** The form's row whose label ends with [label], once the form shows it. */
    private fun row(form: Activity, label: String): View {
        val fields = Screens.find(form.window.decorView) { it is RecyclerView && it.id == R.id.recycler_view } as RecyclerView
        lateinit var row: View
        assertTrue(label, Screens.waitFor {
            fields.measure(0, 0); fields.layout(0, 0, 400, 3000)
            (0 until fields.childCount).map { fields.getChildAt(it) }.firstOrNull { r ->
                Screens.find(r) { it is TextView && it !is EditText && it.isShown && it.text.toString().endsWith(label) } != null
            }?.also { row = it } != null
        })
        return row
    }

    private fun type(form: Activity, label: String, text: String) =
        (Screens.find(row(form, label)) { it is EditText && it.isShown } as EditText).setText(text)

    /** The product category row opens the multiple choice of the organisation's categories; one is picked. */
    private fun pickCategory(form: Activity, category: String) {
        var tap: View = Screens.find(row(form, "Product category")) { it is TextView && it.text.toString().endsWith("Product category") }!!
        while (!tap.hasOnClickListeners()) tap = tap.parent as View
        Screens.tap(tap)
        val started = Screens.nextStarted()!!
        val picker = Screens.open<MultiSelectPageActivity>(started)
        tapText(picker.window.decorView, category)
        Screens.tap(picker.findViewById(R.id.tv_right))
        shadowOf(form).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun save(form: Activity) {
        Screens.tap(Screens.findShown(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
    }

    private fun newest(collection: String) = server.store().records(collection).maxByOrNull { it["id"].asLong }!!

    /** Main screen → "All customers" → the list, loaded. */
    private fun allCustomers(): MainCustomerFragment {
        val main = Screens.logInToMain()
        tapText(main.window.decorView, main.getString(com.teltavia.common_core.R.string.all_customer))
        val list = Screens.open<MainCustomerActivity>(Screens.nextStarted()!!)
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fl_parent) as MainCustomerFragment
        assertTrue(Screens.waitFor { (fragment.customerAdapter?.data?.size ?: 0) > 0 })
        return fragment
    }

    @Test
    fun aCustomerMadeFromScratchIsStoredWithItsContactListedAndLogged() {
        val fragment = allCustomers()
        touchTap(fragment.requireView().findViewById(R.id.dragview))
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        // the short form: the owner (the user) and the required fields
        assertTrue(Screens.waitFor { Screens.find(row(form, "Primary contact")) { it is TextView && it.text.toString() == "Zhang Wei" } != null })
        type(form, "Company name", "Fjord Lighting AS")
        type(form, "Name", "Ingrid Berg")
        pickCategory(form, "LED panels")
        save(form)
        assertTrue(Screens.waitFor(20_000) { form.isFinishing })
        val company = newest("companies")
        assertEquals("Fjord Lighting AS", company["companyName"].asString)
        assertEquals("1001", company["userId"].asString)
        val contact = newest("contacts")
        assertEquals("Ingrid Berg", contact["nickName"].asString)
        assertEquals(company["id"].asString, contact["companyId"].asString)
        assertEquals("[\"LED panels\"]", newest("inquiries")["productCategory"].asString)
        assertTrue(server.store().records("crmLogs").any { it["companyId"]?.asString == company["id"].asString && it["text"].asString.endsWith("created the customer") })
        // the list reloads with the new customer first
        shadowOf(fragment.requireActivity()).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertTrue(Screens.waitFor(20_000) { (fragment.customerAdapter?.data?.firstOrNull() as HomeCustomerItem?)?.companyName == "Fjord Lighting AS" })
    }
}
