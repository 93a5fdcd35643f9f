/*
 * Tests the nearby-customers map screen with a fixed device location set through the
 * "crm.location" system property, which holds latitude, longitude and an address. Before each test
 * that property is set and location permissions are granted, and after each test the property is
 * cleared. openNearby logs in, follows the workbench icon and waits for the list to load, and row
 * finds a named customer's row by forcing the list to lay out. The tests check the order and
 * distances of the rows, the hand-off to Baidu Maps, and that a WhatsApp tap on an invalid number
 * starts nothing and stores no chat.
 */
package com.teltavia.module_customer

import android.Manifest
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.customer.CustomerInfoActivity
import com.teltavia.module_customer.followup.NearByCustomerLocationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Nearby customers on the Baidu map (job 40), from the device's place in the crm.location setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CustomerNearbyJobsTest : AppHost() {

    /**
     * Runs before every test, so each starts with the same location and permissions.
     */
    @Before
    fun standInTrafalgarSquare() {
        // The place is given as latitude, longitude, then an address that itself contains a comma.
        System.setProperty("crm.location", "51.5074,-0.1278,Trafalgar Square, London")
        // Both location permissions are granted up front, so no permission request interrupts the
        // screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * System properties outlive a test, so the location is removed to keep it from reaching other
     * tests.
     */
    @After
    fun leaveTheSetting() {
        System.clearProperty("crm.location")
    }

    /** Main screen → the workbench's "Nearby customers" icon → the map screen with its list loaded. */
    private fun openNearby(): NearByCustomerLocationActivity {
        val main = Screens.logInToMain()
        lateinit var icon: View
        assertTrue(Screens.waitFor { Screens.find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Nearby customers" }?.also { icon = it } != null })
        // Climbs from the label to the list's direct child, the icon's cell, which is where the
        // tap is handled.
        while (icon.parent !is RecyclerView && icon.parent is View) icon = icon.parent as View
        Screens.tap(icon)
        val nearby = Screens.open<NearByCustomerLocationActivity>(Screens.nextStarted()!!)
        // Returns only once the nearby list has at least one customer, and a missing adapter
        // counts as empty.
        assertTrue(Screens.waitFor { (nearby.mAdapter?.data?.size ?: 0) > 0 })
        return nearby
    }

    private fun row(nearby: NearByCustomerLocationActivity, name: String): View {
        val recycler = nearby.findViewById<RecyclerView>(R.id.recycler_view)
        lateinit var row: View
        assertTrue(Screens.waitFor {
            // Measures and lays the list out by hand at 400 by 1600 pixels, so its children exist
            // and can be searched even if no layout pass has run.
            recycler.measure(0, 0); recycler.layout(0, 0, 400, 1600)
            (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { r -> Screens.find(r) { it is TextView && it.text.toString() == name } != null }?.also { row = it } != null
        })
        return row
    }

    @Test
    fun theTeamsCustomersShowNearestFirstWithTheirDistanceAndNavigationOpensBaiduMap() {
        val nearby = openNearby()
        // the team's own customers with a point (not the high seas' Greenwich Imports), nearest first
        assertEquals(listOf("Thames Lamps Ltd.", "Camden Fixtures"), nearby.mAdapter!!.data.map { it.companyName })
        val first = row(nearby, "Thames Lamps Ltd.")
        // The customer's point is 0.0006 degrees of latitude (about 67 m) and 0.0003 of longitude
        // (about 21 m at this latitude) from the device, about 70 m in all. The row must show
        // exactly "Distance:  70.0 m", with two spaces.
        assertEquals("Distance:  70.0 m", first.findViewById<TextView>(R.id.tv_desc).text.toString())
        // Farther customers are given in kilometres, and only the end of the text is compared.
        assertTrue(row(nearby, "Camden Fixtures").findViewById<TextView>(R.id.tv_desc).text.endsWith("3.66 km"))
        // navigation hands the customer's point to the installed Baidu Maps app
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.baidu.BaiduMap" })
        Screens.tap(first.findViewById(R.id.tv_navigation))
        // Navigation raises a dialog listing the map apps, read from the latest dialog's window.
        val maps = ShadowDialog.getLatestDialog().window!!.decorView
        val list = Screens.find(maps) { it is RecyclerView } as RecyclerView
        lateinit var baidu: View
        assertTrue(Screens.waitFor {
            // Lays out the dialog's list by hand so its rows exist before the search.
            list.measure(0, 0); list.layout(0, 0, 400, 800)
            Screens.find(list) { it is TextView && it.text.toString() == nearby.getString(R.string.baidu_map) }?.also { baidu = it } != null
        })
        // Climbs to the dialog list's direct child, the row that takes the tap.
        while (baidu.parent != list) baidu = baidu.parent as View
        Screens.tap(baidu)
        val route = Screens.nextStarted()!!
        // The started intent must target the Baidu Maps package.
        assertEquals("com.baidu.BaiduMap", route.`package`)
        // Its data must carry the customer's coordinates and name as the destination, and the data
        // string is the failure message when it does not.
        assertTrue(route.data.toString(), route.data.toString().contains("destination=latlng:51.508,-0.1281|name:Thames Lamps Ltd."))
    }

    /** A customer's row opens its detail; its contact's WhatsApp number fails the server's check, so no chat opens. */
    @Test
    fun aRowOpensTheDetailAndAnInvalidWhatsAppNumberOpensNoChat() {
        val nearby = openNearby()
        // cs_parent is the clickable part of the row that opens the detail.
        Screens.tap(Screens.find(row(nearby, "Thames Lamps Ltd.")) { it.id == R.id.cs_parent }!!)
        val detail = Screens.open<CustomerInfoActivity>(Screens.nextStarted()!!)
        val whatsApp = detail.findViewById<View>(R.id.iv_whatsapp)
        // The WhatsApp button is polled until enabled, since it is enabled only after the detail's
        // data arrives.
        assertTrue(Screens.waitFor { whatsApp.isEnabled })
        // Counts stored chats first, so the test can show the tap added none.
        val before = server.store().records("waChats").size
        Screens.tap(whatsApp)
        // The invalid-number toast appears once the server's check has answered.
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.invalid_number_cannot_create_session) })
        // Waiting up to 1000 for a started activity must yield null, so no chat screen opened.
        assertEquals(null, Screens.nextStarted(1000))
        assertEquals(before, server.store().records("waChats").size)
    }
}
