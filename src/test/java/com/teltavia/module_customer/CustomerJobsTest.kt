package com.teltavia.module_customer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.adapter.MainCustomerAdapter
import com.teltavia.module_customer.customer.CustomerInfoActivity
import com.teltavia.module_customer.customer.MainCustomerActivity
import com.teltavia.module_customer.customer.MainCustomerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CustomerJobsTest : AppHost() {

    /** The main screen's "customers" tag (W-tags): the user's key-marked customers. */
    private fun openMyCustomers(): MainCustomerFragment {
        val main = Screens.logInToMain()
        lateinit var tag: View
        assertTrue(Screens.waitFor { Screens.findShown<View>(main.window.decorView, com.teltavia.module_workbench.R.id.cs_customer_number)?.also { tag = it } != null })
        Screens.tap(tag)
        val list = Screens.open<MainCustomerActivity>(Screens.nextStarted()!!)
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fl_parent) as MainCustomerFragment
        assertTrue(Screens.waitFor { (fragment.customerAdapter?.data?.size ?: 0) > 0 })
        return fragment
    }

    private fun rows(fragment: MainCustomerFragment) = fragment.customerAdapter!!.data.map { it as HomeCustomerItem }

    // Job 20: the customer list, its filter, sort and paging

    @Test
    fun theKeyMarkedListShowsTheUsersMarkedCustomersAndPagesOnScroll() {
        val fragment = openMyCustomers()
        val total = fragment.requireView().findViewById<TextView>(R.id.tv_total_num)
        val marked = server.store().records("companies").filter { it["userId"].asString == "1001" && it["marker"].asInt == 1 }
        assertTrue(total.text.contains(marked.size.toString()))
        assertEquals(20, rows(fragment).size)
        assertTrue(rows(fragment).all { it.marker == 1 && it.companyManagers == "Zhang Wei" })
        // newest update first
        assertEquals("Brightway Lighting Ltd.", rows(fragment)[0].companyName)
        val recycler = Screens.find(fragment.requireView()) { it is RecyclerView } as RecyclerView
        recycler.scrollBy(0, 100_000)
        assertTrue(Screens.waitFor { rows(fragment).size == marked.size })
        assertEquals(marked.map { it["companyName"].asString }.toSet(), rows(fragment).map { it.companyName }.toSet())
    }

    /** Taps the list's row of the customer and opens the detail screen it asks for. */
    private fun openDetail(fragment: MainCustomerFragment, name: String): CustomerInfoActivity {
        val recycler = Screens.find(fragment.requireView()) { it is RecyclerView } as RecyclerView
        recycler.scrollToPosition(rows(fragment).indexOfFirst { it.companyName == name })
        lateinit var row: View
        assertTrue(Screens.waitFor {
            (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { texts(it).contains(name) }?.also { row = it } != null
        })
        Screens.tap(Screens.find(row) { it.hasOnClickListeners() }!!)
        val detail = Screens.open<CustomerInfoActivity>(Screens.nextStarted()!!)
        assertTrue(Screens.waitFor { detail.findViewById<TextView>(R.id.tv_customer).text.toString() == name })
        return detail
    }

    private fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        Screens.find(root) { if (it is TextView && it.isShown) out.add(it.text.toString()); false }
        return out
    }

    private fun showTab(detail: CustomerInfoActivity, index: Int): View {
        val tabs = detail.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        tabs.getTabAt(index)!!.select()
        Screens.waitFor(1000) { false }
        return detail.findViewById(R.id.view_pager)
    }

    // Job 24: a customer's detail with its tabs

    @Test
    fun aRowOpensTheCustomersDetailWithItsFieldsAndContacts() {
        val detail = openDetail(openMyCustomers(), "Brightway Lighting Ltd.")
        assertTrue(detail.findViewById<TextView>(R.id.tv_location).text.contains("United Kingdom"))
        assertTrue(detail.findViewById<TextView>(R.id.tv_head).text.contains("Zhang Wei"))
        assertEquals(5, detail.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).tabCount)
        val info = showTab(detail, 1)
        Screens.waitFor(3000) { texts(info).contains("LED panel lights") }; println("DBG info " + texts(info))
        assertTrue(texts(info).contains("LED panel lights"))
        val contacts = showTab(detail, 3)
        assertTrue(Screens.waitFor { texts(contacts).any { it.contains("Tom Baker") } })
    }

    // Job 32 and job 26: un-marking a customer from its detail, and the operation log that shows it

    @Test
    fun theStarUnmarksTheCustomerAndTheLogTabShowsTheChange() {
        val list = openMyCustomers()
        val detail = openDetail(list, "Global Parts GmbH")
        val star = Screens.findShown<View>(detail.window.decorView, R.id.iv_right_two)!!
        assertTrue(star.isSelected)
        Screens.tap(star)
        assertTrue(Screens.waitFor { !star.isSelected })
        assertEquals(0, server.store().record("companies", 2)["marker"].asInt)
        // back on the list, the customer opened again shows the change in its log
        detail.finish()
        val log = showTab(openDetail(list, "Global Parts GmbH"), 4)
        Screens.waitFor { texts(log).any { it.contains("Zhang Wei changed the key mark") } }
        assertTrue(texts(log).any { it.contains("Zhang Wei changed the key mark") })
    }
}
