package com.teltavia.module_customer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.adapter.MainCustomerAdapter
import com.teltavia.module_customer.customer.MainCustomerActivity
import com.teltavia.module_customer.customer.MainCustomerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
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
}
