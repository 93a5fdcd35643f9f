/*
 * Robolectric tests of the customer detail's contact bar and of the new-customer form's place
 * pickers, run on a 400×1600 dp screen. Each contact test opens a customer's detail through
 * ClueScreens.openCustomerDetail and waits for the email icon to be enabled. It then taps one icon
 * and checks the intents that icon starts: their component names and bundle extras, and for a call
 * both the dialer intent and the follow-up form, which then saves to the store. The picker tests
 * open the form from the workbench's "+" menu and chain the country, region and city screens. Each
 * result is handed back with returnResult from the innermost screen outward, so every screen gets
 * its child's answer before it answers its own opener.
 */
package com.teltavia.module_customer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.ClueScreens.dialogRoot
import com.teltavia.module_customer.ClueScreens.openCustomerDetail
import com.teltavia.module_customer.ClueScreens.returnResult
import com.teltavia.module_customer.ClueScreens.rowWith
import com.teltavia.module_customer.ClueScreens.tapRow
import com.teltavia.module_customer.countries.CitySelectActivity
import com.teltavia.module_customer.countries.CountriesSelectActivity
import com.teltavia.module_customer.countries.RegionSelectActivity
import com.teltavia.module_customer.customer.CustomerInfoActivity
import com.teltavia.module_customer.customer.MainCustomerActivity
import com.teltavia.module_customer.customer.MainCustomerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The detail's contact bar (InfoFollowView): call, email and WhatsApp a customer's contact (jobs 36 to 38). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CustomerContactJobsTest : AppHost() {

    /** A customer's detail, once its contact bar can be used. */
    private fun openDetail(name: String): CustomerInfoActivity = openCustomerDetail(name).also { detail ->
        assertTrue(Screens.waitFor { detail.findViewById<View>(R.id.iv_email).isEnabled })
    }

    // Job 36: call a contact from the list of the customer's numbers, and the follow-up form that opens for the call

    @Test
    fun theTelIconListsTheNumbersAndATapOpensTheFollowUpFormThenDials() {
        // This customer has two numbers, so the tel icon shows a list to choose from instead of
        // dialing at once.
        val detail = openDetail("Brightway Lighting Ltd.")
        Screens.tap(detail.findViewById(R.id.iv_tel))
        val recycler = Screens.find(dialogRoot()) { it is RecyclerView } as RecyclerView
        // The dialog's list is measured and laid out by hand at 800×800, so its rows exist as
        // children before rowWith looks for them.
        recycler.measure(0, 0); recycler.layout(0, 0, 800, 800)
        assertEquals(2, recycler.adapter!!.itemCount)
        lateinit var row: View
        assertTrue(Screens.waitFor { rowWith(recycler, "+44 20 7946 0002")?.also { row = it } != null })
        Screens.tap(Screens.find(row) { it.hasOnClickListeners() }!!)
        // the dialer opens at once; the router hands the form on from its interceptor thread
        val started = listOf(Screens.nextStarted()!!, Screens.nextStarted()!!)
        val form = started.first { it.component != null }
        assertEquals("com.teltavia.module_customer.followup.AddFollowUpRecordActivity", form.component!!.className)
        // The form gets the customer as its target in the "addFollowUpInfo" bundle, with isFromTel
        // set for a call.
        val info = form.getBundleExtra("addFollowUpInfo")!!
        assertTrue(info.getBoolean("isFromTel"))
        assertEquals("1", info.getString("targetType"))
        assertEquals("1", info.getString("companyId"))
        assertEquals("Brightway Lighting Ltd.", info.getString("companyName"))
        val dial = started.first { it.component == null }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial URI is "tel:" followed by the number exactly as listed, spaces included.
        assertEquals("tel:+44 20 7946 0002", dial.data.toString())
        // back from the call, the record is written and stored on the customer
        val record = Screens.open<android.app.Activity>(form)
        lateinit var content: View
        assertTrue(Screens.waitFor { Screens.find(record.window.decorView) { it is TextView && it.isShown && it.text.toString() == "*Follow-up content" }?.also { content = it } != null })
        // Climbs to the row that is a direct child of the form's recycler, so et_input is the
        // content row's own field.
        while (content.parent !is RecyclerView) content = content.parent as View
        content.findViewById<android.widget.EditText>(R.id.et_input).setText("Called Anna about the delivery date")
        Screens.tap(record.findViewById(R.id.tv_right))
        // The latest toast becomes the failure message, so a refused save reports what the form
        // said.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), Screens.waitFor { record.isFinishing })
        // The newest follow-up record is the last one in the store's "followUps" table.
        val saved = server.store().records("followUps").last()
        assertEquals("Called Anna about the delivery date", saved["followupContent"].asString)
        assertEquals("1", saved["companyId"].asString)
        assertEquals("Brightway Lighting Ltd.", saved["companyName"].asString)
        // A follow-up that comes from a call is stored with the phone call type name.
        assertEquals("Phone call", saved["followUpTypeName"].asString)
    }

    // Job 37: email the customer's only contact

    @Test
    fun theEmailIconOpensTheEmailWriterWithTheContactsAddress() {
        // This customer has a single contact, so the writer starts without a picker.
        val detail = openDetail("Global Parts GmbH")
        Screens.tap(detail.findViewById(R.id.iv_email))
        val writer = Screens.nextStarted()!!
        assertEquals("com.teltavia.module_me.email.CreateEmailActivity", writer.component!!.className)
        val extras = writer.getBundleExtra("createEmail")!!
        // The writer is started with the emailType the test expects for a customer's contact.
        assertEquals(3, extras.getInt("emailType"))
        assertEquals(listOf("lukas.meyer@globalparts.example"), extras.getStringArrayList("emailList"))
    }

    /** With several contacts the picker's confirm stays off until one is chosen, and sends only the chosen ones. */
    @Test
    fun theContactPickerSendsOnlyTheChosenAddresses() {
        val detail = openDetail("Brightway Lighting Ltd.")
        Screens.tap(detail.findViewById(R.id.iv_email))
        val root = dialogRoot()
        // tv_ok is the picker dialog's confirm button, checked before and after a choice.
        val ok = root.findViewById<View>(R.id.tv_ok)
        assertFalse(ok.isEnabled)
        val recycler = Screens.find(root) { it is RecyclerView } as RecyclerView
        // Laid out by hand like the number list, so the rows can be found.
        recycler.measure(0, 0); recycler.layout(0, 0, 800, 800)
        lateinit var row: View
        assertTrue(Screens.waitFor { rowWith(recycler, "anna.lee@brightway.example")?.also { row = it } != null })
        // Tapping a row's clickable view chooses that contact; the confirm is enabled only after a
        // choice.
        Screens.tap(Screens.find(row) { it.hasOnClickListeners() }!!)
        assertTrue(ok.isEnabled)
        Screens.tap(ok)
        // Only the chosen address is sent in the list, not all of the customer's addresses.
        val extras = Screens.nextStarted()!!.getBundleExtra("createEmail")!!
        assertEquals(listOf("anna.lee@brightway.example"), extras.getStringArrayList("emailList"))
    }

    // Job 38: a WhatsApp chat with the customer's contact, opened from the user's logged-in account

    @Test
    fun theWhatsAppIconOpensAChatWithTheContactsNumber() {
        val detail = openDetail("Global Parts GmbH")
        val before = server.store().records("waChats").size
        Screens.tap(detail.findViewById(R.id.iv_whatsapp))
        // Waits up to 10 seconds for the chat screen to start.
        val chat = Screens.nextStarted(10_000)!!
        assertEquals("com.teltavia.module_chat.ui.WhatsAppChatActivity", chat.component!!.className)
        // the contact's existing session on the user's logged-in account, not a second one
        val session = chat.getBundleExtra("bundle")!!
        // The chat is opened for the contact's number on the user's bound account.
        assertEquals("49301234567", session.getString("chatWaAccount"))
        assertEquals("8613800138000", session.getString("userBindWaAccount"))
        // An unchanged count of "waChats" records shows that the existing session was reused and
        // no new one was stored.
        assertEquals(before, server.store().records("waChats").size)
    }

    // Job 39: the country, region and city pickers of the new-customer form

    /** Main screen → the workbench's "+" → "New customer" → the form, and its country field's picker. */
    private fun openCountryPicker(): Pair<android.app.Activity, CountriesSelectActivity> {
        val main = Screens.logInToMain()
        // The workbench's "+" is a draggable view; it is pressed with raw touch events timed from
        // uptimeMillis, the up 50 ms after the down, after a 750 ms wait.
        val plus = main.window.decorView.findViewById<View>(com.teltavia.module_workbench.R.id.work_bench_dragview)
        assertTrue(Screens.waitFor { plus.isShown })
        Thread.sleep(750)
        val at = android.os.SystemClock.uptimeMillis()
        plus.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        plus.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(Screens.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The menu row is matched by the app's new_customer string, so the text follows the
        // resource.
        tapRow(Screens.find(dialogRoot()) { it is RecyclerView } as RecyclerView, main.getString(com.teltavia.common_core.R.string.new_customer))
        val form = Screens.open<android.app.Activity>(Screens.nextStarted()!!)
        // the collapsed form shows the required fields; "more" shows the rest, the country among them
        val more = form.findViewById<View>(R.id.dtv_input_more)
        // The match uses endsWith, so a required marker before the label does not stop it.
        assertTrue(Screens.waitFor { Screens.find(form.window.decorView) { it is TextView && it.isShown && it.text.toString().endsWith("Company name") } != null })
        Screens.tap(more)
        lateinit var country: View
        val fields = Screens.find(form.window.decorView) { it is RecyclerView } as RecyclerView
        assertTrue(Screens.waitFor {
            // The fields are laid out again at 400×3000 on each poll, so the country row, far down
            // the expanded form, is laid out as a child.
            fields.measure(0, 0); fields.layout(0, 0, 400, 3000)
            Screens.find(fields) { it is TextView && it.text.toString().endsWith("Country/region") }?.also { country = it } != null
        })
        // Climbs from the label to the first ancestor with a click listener, which is the row that
        // opens the picker.
        while (!country.hasOnClickListeners()) country = country.parent as View
        Screens.tap(country)
        val picker = Screens.open<CountriesSelectActivity>(Screens.nextStarted()!!)
        return form to picker
    }

    @Test
    fun theCountryPickerSearchesThenAskedRegionAndCityFillTheFormsField() {
        val (form, countries) = openCountryPicker()
        // The search text filters the country list, and the matching row is tapped on its
        // ll_select view.
        countries.findViewById<android.widget.EditText>(R.id.et_search).setText("king")
        tapRow(countries.findViewById(R.id.recycler_view), "United Kingdom / United Kingdom", R.id.ll_select)
        val regionIntent = Screens.nextStarted()!!
        val regions = Screens.open<RegionSelectActivity>(regionIntent)
        // Waits until the region screen has loaded its two regions before tapping one.
        assertTrue(Screens.waitFor { regions.singleAdapter!!.data.size == 2 })
        tapRow(regions.findViewById(R.id.recycler_view), "England / England", R.id.ll_select)
        val cityIntent = Screens.nextStarted()!!
        val cities = Screens.open<CitySelectActivity>(cityIntent)
        tapRow(cities.findViewById(R.id.recycler_view), "London / London", R.id.ll_select)
        // Results go back in reverse order of opening: city to region, region to country, country
        // to form.
        returnResult(cities, regions, cityIntent)
        returnResult(regions, countries, regionIntent)
        // The form receives the country screen's result as the answer to a newly built intent
        // naming CountriesSelectActivity.
        returnResult(countries, form, Intent(form, CountriesSelectActivity::class.java))
        // the field shows the place's names in the app's language (English) and keeps its codes for the server
        val field = (form as com.teltavia.module_customer.customer.NewAddCustomerActivity).addCustomerAdapter!!.data.first { it.storageName == "countryArea" }
        // The names are joined with "-" for display and the codes the same way for the server, in
        // the order country, region, city.
        assertEquals("United Kingdom-England-London", field.values)
        assertEquals("GB-ENG-LND", field.customToServer)
    }

    /** A region without cities is chosen at once: no city screen, the region goes back alone. */
    @Test
    fun aRegionWithoutCitiesIsChosenWithoutTheCityScreen() {
        val (_, countries) = openCountryPicker()
        countries.findViewById<android.widget.EditText>(R.id.et_search).setText("United")
        tapRow(countries.findViewById(R.id.recycler_view), "United Kingdom / United Kingdom", R.id.ll_select)
        val regions = Screens.open<RegionSelectActivity>(Screens.nextStarted()!!)
        // Choosing a region with no cities makes the region screen finish at once.
        tapRow(regions.findViewById(R.id.recycler_view), "Scotland / Scotland", R.id.ll_select)
        assertTrue(Screens.waitFor { regions.isFinishing })
        // No city screen is started within 500 ms.
        assertEquals(null, Screens.nextStarted(500))
        // The region itself is returned as a RegionItemBean under the "SelectRegionItemType"
        // extra.
        val picked = shadowOf(regions).resultIntent.getSerializableExtra("SelectRegionItemType") as com.teltavia.common_core.bean.RegionItemBean
        assertEquals("SCT", picked.divisionCode)
    }
}

