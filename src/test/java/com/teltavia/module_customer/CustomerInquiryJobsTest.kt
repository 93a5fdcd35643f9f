/*
 * Robolectric tests that drive the customer module's screens the way a user would, then check both
 * what the screens show and what lands in the records of `server.store()`. Each flow takes the
 * intent the last screen started (`Screens.nextStarted`), opens that screen from it, fills or
 * picks fields, and taps the top-right button. Every child screen's result must then be handed
 * back by hand with `receiveResult`, or the parent never sees it. The private helpers share that
 * order: `moreItem` opens a form, `row`/`input`/`pick` fill it, `save` ends it, and
 * `openInquiry`/`openStatus`/`setNegotiating` reach an inquiry and change its status.
 */
package com.teltavia.module_customer

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.ClueScreens.openCustomerDetail
import com.teltavia.module_customer.ClueScreens.rowWith
import com.teltavia.module_customer.ClueScreens.texts
import com.teltavia.module_customer.clue.MainClueListActivity
import com.teltavia.module_customer.clue.NewAddClueActivity
import com.teltavia.module_customer.contact.CustomerContactTransferActivity
import com.teltavia.module_customer.customer.ContactInfoActivity
import com.teltavia.module_customer.customer.CustomerInfoActivity
import com.teltavia.module_customer.customer.MainCustomerActivity
import com.teltavia.module_customer.customer.MainCustomerFragment
import com.teltavia.module_customer.customer.NewAddCustomerActivity
import com.teltavia.module_customer.customer.XunPanInfoActivity
import com.teltavia.module_customer.xunpan.ClosedXunPanActivity
import com.teltavia.module_customer.xunpan.ModifyFollowStatusActivity
import com.teltavia.module_customer.xunpan.ModifyStatusClinchDealActivity
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A customer's contacts and inquiries: adding and editing them, their details, an inquiry's status, the form's pickers (jobs 29 to 31, 39). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CustomerInquiryJobsTest : AppHost() {

    /** The screen's "more" button, then the item of the sheet it shows. */
    private fun moreItem(screen: FragmentActivity, text: Int) {
        // `lateinit` plus `also` inside the polled condition captures the view the moment
        // `waitFor` first finds it, so later steps use that same instance.
        lateinit var button: View
        assertTrue(Screens.waitFor { Screens.findShown<View>(screen.window.decorView, R.id.iv_right)?.also { button = it } != null })
        Screens.tap(button)
        lateinit var more: DialogFragment
        // The sheet is found by its fragment tag on the screen's own fragment manager, so waiting
        // on it also confirms that the tap on `iv_right` opened it.
        assertTrue(Screens.waitFor { (screen.supportFragmentManager.findFragmentByTag("CustomerMoreDialog") as DialogFragment?)?.also { more = it } != null })
        lateinit var item: View
        assertTrue(Screens.waitFor {
            // Matches the item by comparing its text with the resolved string resource, so the
            // lookup follows whatever the resource holds.
            Screens.find(more.requireDialog().window!!.decorView) { it is TextView && it.text == screen.getString(text) }?.also { item = it } != null
        })
        // The item's `TextView` need not be clickable itself, so this taps a view in the sheet
        // that has a click listener and contains the item. The `!!` makes the test fail here if no
        // such container exists.
        Screens.tap(Screens.find(more.requireDialog().window!!.decorView) { it.hasOnClickListeners() && Screens.find(it) { v -> v === item } != null }!!)
    }

    /**
     * Selects a tab by position and returns the shared `view_pager` rather than a single page, so
     * later text searches cover every page it holds. The tests use index 2 for Inquiries and 3 for
     * Contacts.
     */
    private fun showTab(detail: CustomerInfoActivity, index: Int): View {
        detail.findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()
        return detail.findViewById(R.id.view_pager)
    }

    /** The form's text box of the field labelled [label] (a required one is starred). */
    private fun input(form: NewAddCustomerActivity, label: String): EditText = Screens.find(row(form, label)) { it is EditText } as EditText

    /** The form's row of the field labelled [label]. */
    private fun row(form: NewAddCustomerActivity, label: String): View {
        // Assumes the form's fields live in the first `RecyclerView` that `Screens.find` meets
        // under the window.
        val fields = Screens.find(form.window.decorView) { it is RecyclerView } as RecyclerView
        lateinit var row: View
        // The label is passed as the assertion message, so a failing lookup names the field it
        // could not find.
        assertTrue(label, Screens.waitFor {
            // Each poll drops the item animator, then measures and lays out the list at 400 by
            // 3000. A `RecyclerView` only has child rows after a layout pass, and the tall height
            // lets rows far down the form get bound too.
            fields.itemAnimator = null; fields.measure(0, 0); fields.layout(0, 0, 400, 3000)
            (0 until fields.childCount).map { fields.getChildAt(it) }
                .firstOrNull { Screens.find(it) { v -> v is TextView && v !is EditText && v.isShown && v.text.toString().endsWith(label) } != null }?.also { row = it } != null
        })
        // Returns a row that is attached to the list now. After a later layout it may be recycled,
        // so callers look it up again rather than keep it.
        return row
    }

    /** Saves the form and hands its result back to the screen that started it. */
    private fun save(form: NewAddCustomerActivity, to: Activity, started: Intent) {
        // The form's save button is `tv_right`. The `!!` fails the test if it is not shown.
        Screens.tap(Screens.findShown(form.window.decorView, R.id.tv_right)!!)
        // If the form refuses to finish, the latest toast becomes the failure message, which
        // usually names the field that was refused.
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor { form.isFinishing })
        // Robolectric does not pass results between activities by itself, so the form's result
        // code and intent are delivered to the starter under the intent that opened the form.
        shadowOf(to).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }

    // Job 29: a new contact from the customer's detail, shown in its Contacts tab and logged

    @Test
    fun aNewContactIsStoredShownInTheContactsTabAndLogged() {
        // "Global Parts GmbH" is the customer that this test's assertions tie to company and
        // inquiry id 2.
        val detail = openCustomerDetail("Global Parts GmbH")
        moreItem(detail, R.string.new_add_contact)
        // The intent is kept because `save` needs it to route the form's result back to the detail
        // screen.
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        input(form, "Name").setText("Petra Vogel")
        input(form, "Email").setText("petra.vogel@globalparts.example")
        save(form, detail, started)
        val stored = server.store().records("contacts").last()
        assertEquals("Petra Vogel", stored["nickName"].asString)
        assertEquals("petra.vogel@globalparts.example", stored["email"].asString)
        // The new contact inherits the customer's company id and inquiry id; for this customer
        // both are expected to be "2".
        assertEquals("2", stored["companyId"].asString)
        assertEquals("2", stored["inquiryId"].asString)
        // The Contacts tab is read only after `save` has delivered the result, so the list is
        // expected to have reloaded with the new name.
        val contacts = showTab(detail, 3)
        assertTrue(Screens.waitFor { texts(contacts).contains("Petra Vogel") })
        // The log line is matched by its ending only, so whatever text comes before "added the
        // contact" is not checked.
        assertTrue(server.store().records("crmLogs").any { it["companyId"]?.asString == "2" && it["text"].asString.endsWith("added the contact Petra Vogel") })
    }

    /** The form checks its required fields before it sends anything: a contact without a name is refused. */
    @Test
    fun aContactWithoutItsRequiredNameIsRefusedAndNothingIsStored() {
        val detail = openCustomerDetail("Global Parts GmbH")
        moreItem(detail, R.string.new_add_contact)
        val form = Screens.open<NewAddCustomerActivity>(Screens.nextStarted()!!)
        // The contact count is taken before the tap so the final check can prove that nothing was
        // added.
        val before = server.store().records("contacts").size
        input(form, "Email").setText("sales@globalparts.example")
        Screens.tap(Screens.findShown(form.window.decorView, R.id.tv_right)!!)
        // The toast is built from the label, the resource string and a full-width exclamation
        // mark, so a change to either the resource or that mark breaks the match.
        assertEquals("Name " + form.getString(R.string.not_enter) + "！", ShadowToast.getTextOfLatestToast())
        // The condition is never true, so `waitFor` simply runs out its time. This gives a save
        // that went through anyway the chance to finish before the two checks below.
        Screens.waitFor(1000) { false }
        assertFalse(form.isFinishing)
        assertEquals(before, server.store().records("contacts").size)
    }

    // Job 29: editing a contact from its detail

    @Test
    fun editingAContactFromItsDetailStoresTheChange() {
        // Contact 2 is expected to be "Anna Lee" of this customer, with phone "+44 20 7946 0002".
        val detail = openCustomerDetail("Brightway Lighting Ltd.")
        val contacts = showTab(detail, 3)
        lateinit var anna: View
        assertTrue(Screens.waitFor { Screens.find(contacts) { it is TextView && it.isShown && it.text == "Anna Lee" }?.also { anna = it } != null })
        // Climbs from the name's `TextView` up its parents to the first one that has a click
        // listener, which is the row that opens the contact.
        while (!anna.hasOnClickListeners()) anna = anna.parent as View
        Screens.tap(anna)
        val contact = Screens.open<ContactInfoActivity>(Screens.nextStarted()!!)
        assertTrue(Screens.waitFor { contact.findViewById<TextView>(R.id.tv_name).text.toString() == "Anna Lee" })
        // its head reads down from the name, above the tabs
        assertTrue(listOf(R.id.tv_name, R.id.tv_email, R.id.tv_tel, R.id.tab_layout).map { Overlaps.box(contact.findViewById(it)) }.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        moreItem(contact, R.string.edit)
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        val phone = input(form, "Phone")
        // The edit form is filled in asynchronously, so the test waits for the stored phone to
        // appear before it overwrites it.
        assertTrue(Screens.waitFor { phone.text.toString() == "+44 20 7946 0002" })
        phone.setText("+44 20 7946 0099")
        save(form, contact, started)
        assertEquals("+44 20 7946 0099", server.store().record("contacts", 2)["phone"].asString)
        // The name is checked as well to show that the edit replaced only the phone and left the
        // other fields of the record as they were.
        assertEquals("Anna Lee", server.store().record("contacts", 2)["nickName"].asString)
        assertTrue(server.store().records("crmLogs").any { it["contactsId"]?.asString == "2" && it["text"].asString.endsWith("edited the contact") })
        // The contact screen has to show the new phone after `save` passed the result back,
        // without being reopened.
        assertTrue(Screens.waitFor { texts(contact.window.decorView).contains("+44 20 7946 0099") })
    }

    // Job 30: a new inquiry of a customer, with its contact, from the customer's detail

    @Test
    fun aNewInquiryOfTheCustomerIsStoredWithItsContactAndShown() {
        val detail = openCustomerDetail("Global Parts GmbH")
        moreItem(detail, R.string.new_add_xunpan)
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        // A product category is picked before the name is typed, through the multi-select picker,
        // which needs its own confirm tap.
        pick(form, "Product category", "Clutch kits", true)
        input(form, "Name").setText("Jonas Weber")
        save(form, detail, started)
        val stored = server.store().records("inquiries").last()
        // Multi-select values are stored as a JSON array in a string, so one pick is stored as
        // `["Clutch kits"]`.
        assertEquals("[\"Clutch kits\"]", stored["productCategory"].asString)
        assertEquals("2", stored["companyId"].asString)
        // Exactly one company record with this name must remain, so the inquiry is attached to the
        // existing customer and no new one is created.
        assertEquals(1, server.store().records("companies").count { it["companyName"].asString == "Global Parts GmbH" })
        val contact = server.store().records("contacts").last()
        assertEquals("Jonas Weber", contact["nickName"].asString)
        // The contact entered on the inquiry form is linked to the new inquiry through its id.
        assertEquals(stored["id"].asString, contact["inquiryId"].asString)
        assertTrue(server.store().records("crmLogs").any { it["companyId"]?.asString == "2" && it["text"].asString.contains("added the inquiry") })
        val inquiries = showTab(detail, 2)
        // The new inquiry's row is found by the sequence number stored on the record, since that
        // number is assigned by the store.
        assertTrue(Screens.waitFor { texts(inquiries).any { it.contains(stored["seqNumber"].asString) } })
        // each of the row's values is labelled
        assertTrue(texts(inquiries).containsAll(listOf("Product classification", "Source channel", "Owner")))
    }

    /** Taps the form's field labelled [label], then the option [option] of the picker it opens (one or several). */
    private fun pick(form: NewAddCustomerActivity, label: String, option: String, multi: Boolean) {
        // Taps the first shown view with a click listener inside the labelled row. The `!!` fails
        // the test if the field cannot be tapped.
        Screens.tap(Screens.find(row(form, label)) { it.hasOnClickListeners() && it.isShown }!!)
        val ask = Screens.nextStarted()!!
        // The picker is opened as a plain `Activity` because different fields open different
        // picker screens.
        val picker = Screens.open<Activity>(ask)
        val options = Screens.find(picker.window.decorView) { it is RecyclerView } as RecyclerView
        // Each poll lays out the option list at 400 by 1600 so its rows exist. The option's text
        // is the failure message.
        assertTrue(option, Screens.waitFor { options.measure(0, 0); options.layout(0, 0, 400, 1600); rowWith(options, option) != null })
        // The tap goes to the row's `ll_select` view, which is what takes the choice.
        Screens.tap(rowWith(options, option)!!.findViewById(R.id.ll_select))
        // A multi-select picker only returns after its `tv_right` confirm; a single-select picker
        // is expected to finish on the row tap alone.
        if (multi) Screens.tap(picker.findViewById(R.id.tv_right))
        assertTrue(Screens.waitFor { picker.isFinishing })
        // The result is delivered to the form under the picker's own intent, so the form can tell
        // which field asked.
        shadowOf(form).receiveResult(ask, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    // Job 39: the form's pickers (a list, several of a list, tags, a date) fill its fields and reach the stored records

    @Test
    fun thePickedWayCategoriesTagsAndDateReachTheStoredInquiryAndContact() {
        val detail = openCustomerDetail("Brightway Lighting Ltd.")
        moreItem(detail, R.string.new_add_xunpan)
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        pick(form, "Inquiry way", "Exhibition", false)
        pick(form, "Product category", "LED panel lights", true)
        input(form, "Name").setText("Mia Clarke")
        Screens.tap(Screens.find(row(form, "Birthday")) { it.hasOnClickListeners() && it.isShown }!!)
        val dialog = ShadowDialog.getLatestDialog()
        (Screens.find(dialog.window!!.decorView) { it is NumberPicker } as NumberPicker).value = 2016
        // The dialog's `tv_finish` writes the chosen date into the form.
        Screens.tap(dialog.findViewById(R.id.tv_finish))
        assertTrue(Screens.waitFor { texts(row(form, "Birthday")).any { it.startsWith("2016-") } })
        pick(form, "Tags", "Decision maker", true)
        save(form, detail, started)
        val inquiry = server.store().records("inquiries").last()
        // The source way is a single-select value and is stored as a plain string, unlike the JSON
        // array of the category.
        assertEquals("Exhibition", inquiry["sourceWay"].asString)
        assertEquals("[\"LED panel lights\"]", inquiry["productCategory"].asString)
        val contact = server.store().records("contacts").last()
        // Only the year prefix is checked, because month and day keep whatever the dialog started
        // with.
        assertTrue(contact["birthday"].asString.startsWith("2016-"))
        // Tags are stored as JSON objects, and the picked one is found by its `attrName` entry.
        assertTrue(contact["tags"].asString.contains("\"attrName\":\"Decision maker\""))
    }

    // Job 39: the people picker of the new-clue form names the clue's owner

    @Test
    fun theOwnerPickedInTheClueFormOwnsTheNewClue() {
        val main = Screens.logInToMain()
        // The lead list is opened from the main screen's "All leads" entry.
        ClueScreens.tapText(main.window.decorView, "All leads")
        val list = Screens.open<MainClueListActivity>(Screens.nextStarted()!!)
        lateinit var plus: View
        // The add button is the list's `dragview`, which is waited for until it is shown.
        assertTrue(Screens.waitFor { Screens.findShown<View>(list.window.decorView, R.id.dragview)?.also { plus = it } != null })
        // Sleeps 750 ms of real time before touching the button.
        Thread.sleep(750)
        // Sends a raw down and up at the same point (5, 5) instead of calling `Screens.tap`, so
        // the button gets a touch with no movement in between.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        val form = Screens.open<NewAddClueActivity>(Screens.nextStarted()!!)
        // Waits for the starred "*Clue name" label, which shows the form has been built, before
        // typing into its first shown text box.
        assertTrue(ClueScreens.waitForText(form, "*Clue name"))
        (Screens.find(form.window.decorView) { it is EditText && it.isShown } as EditText).setText("Lotus Trading Co.")
        // the owner is among the other fields, and starts as the user
        Screens.tap(form.findViewById(R.id.dtv_input_more))
        val fields = Screens.find(form.window.decorView) { it is RecyclerView } as RecyclerView
        // The owner is expected to start as the user shown as "Zhang Wei". The list is laid out
        // again on every poll so the row appears.
        assertTrue(Screens.waitFor { fields.measure(0, 0); fields.layout(0, 0, 400, 3000); ClueScreens.shownText(fields, "Zhang Wei") != null })
        ClueScreens.tapText(form.window.decorView, "Zhang Wei")
        val ask = Screens.nextStarted()!!
        val picker = Screens.open<CustomerContactTransferActivity>(ask)
        // Tapping a person in the transfer screen is expected to finish it at once, with no
        // separate confirm.
        ClueScreens.tapText(picker.window.decorView, "Li Na")
        assertTrue(Screens.waitFor { picker.isFinishing })
        shadowOf(form).receiveResult(ask, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // After the result is delivered, the owner row must show the picked person.
        assertTrue(Screens.waitFor { fields.measure(0, 0); fields.layout(0, 0, 400, 3000); ClueScreens.shownText(fields, "Li Na") != null })
        Screens.tap(Screens.findShown<View>(form.window.decorView, R.id.tv_right)!!)
        assertTrue(Screens.waitFor { form.isFinishing })
        // `single` also fails if the save stored the clue twice.
        val created = server.store().records("clues").single { it["name"].asString == "Lotus Trading Co." }
        // Both the id and the display name of the picked owner are stored on the clue.
        assertEquals("1002", created["saleId"].asString)
        assertEquals("Li Na", created["saleName"].asString)
    }

    /** The customer's Inquiries tab → the row of [seq] → the inquiry's detail, loaded. */
    private fun openInquiry(company: String, seq: String): XunPanInfoActivity {
        val detail = openCustomerDetail(company)
        val inquiries = showTab(detail, 2)
        lateinit var row: View
        // Matches with `contains`, so the number can sit inside a longer row text.
        assertTrue(Screens.waitFor { Screens.find(inquiries) { it is TextView && it.isShown && it.text.contains(seq) }?.also { row = it } != null })
        // Climbs to the first ancestor with a click listener, which is the row that opens the
        // inquiry.
        while (!row.hasOnClickListeners()) row = row.parent as View
        Screens.tap(row)
        val inquiry = Screens.open<XunPanInfoActivity>(Screens.nextStarted()!!)
        // `tv_customer` shows the inquiry's sequence number, and waiting for it means the detail
        // has loaded.
        assertTrue(Screens.waitFor { inquiry.findViewById<TextView>(R.id.tv_customer).text.toString() == seq })
        return inquiry
    }

    // Job 30: an inquiry's detail, and editing it from there

    @Test
    fun anInquirysDetailShowsItAndItsEditIsStored() {
        // Inquiry "XP-2405-0001" is record 1 in the store, as the checks below read it.
        val inquiry = openInquiry("Brightway Lighting Ltd.", "XP-2405-0001")
        assertEquals("Source channel: Website form", inquiry.findViewById<TextView>(R.id.tv_from).text.toString())
        // Only the end of the text is checked, so any label before the category is allowed.
        assertTrue(inquiry.findViewById<TextView>(R.id.tv_product_type).text.endsWith("LED panel lights"))
        assertEquals("Quotation sent", inquiry.findViewById<TextView>(R.id.tv_status).text.toString())
        // its head reads down from the number to the status, above the tabs
        assertTrue(listOf(R.id.tv_customer, R.id.tv_from, R.id.tv_status, R.id.tab_layout).map { Overlaps.box(inquiry.findViewById(it)) }.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        moreItem(inquiry, R.string.edit_inquiry)
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        val source = input(form, "Source")
        // Waits for the form to be filled from the inquiry before it overwrites the source.
        assertTrue(Screens.waitFor { source.text.toString() == "Website form" })
        source.setText("Trade fair")
        save(form, inquiry, started)
        // The form's "Source" field is stored as `sourceChannel`.
        assertEquals("Trade fair", server.store().record("inquiries", 1)["sourceChannel"].asString)
        // The remark was not touched on the form, so it must survive the edit unchanged.
        assertEquals("600x600 panels, 2000 pcs", server.store().record("inquiries", 1)["inquiryRemark"].asString)
        assertTrue(server.store().records("crmLogs").any { it["inquiryId"]?.asString == "1" && it["text"].asString.endsWith("edited the inquiry") })
    }

    /**
     * An inquiry opened from the main "All inquiries" list instead of from a customer must still
     * show its product category on the Info tab.
     */
    @Test
    fun anInquiryFromTheInquiryListNamesItsProductCategory() {
        val main = Screens.logInToMain()
        ClueScreens.tapText(main.window.decorView, "All inquiries")
        val list = Screens.open<Activity>(Screens.nextStarted()!!)
        // In this list the inquiry is found by the text "XP040001".
        ClueScreens.tapText(list.window.decorView, "XP040001")
        val inquiry = Screens.open<XunPanInfoActivity>(Screens.nextStarted()!!)
        // its Info tab names the category it was asked about
        inquiry.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Looks through the whole pager after selecting tab 1 for a shown "LED panels" text.
        assertTrue(Screens.waitFor { ClueScreens.shownText(inquiry.findViewById(R.id.view_pager), "LED panels") != null })
    }

    // Job 31: the inquiry's follow-up status, then a deal

    private fun openStatus(inquiry: XunPanInfoActivity): Pair<Intent, ModifyFollowStatusActivity> {
        // Tapping the status text on the inquiry's detail opens the status screen. The start
        // intent is returned with it so results can be routed back later.
        Screens.tap(inquiry.findViewById(R.id.tv_status))
        val started = Screens.nextStarted()!!
        val status = Screens.open<ModifyFollowStatusActivity>(started)
        // The statuses load asynchronously, so the test waits until "Negotiating" is listed before
        // using the list.
        assertTrue(Screens.waitFor { texts(status.findViewById(R.id.recycler_view)).contains("Negotiating") })
        // Expects `Overlaps.unreadable` to report nothing for the status list.
        assertEquals(emptyList<String>(), Overlaps.unreadable(status.findViewById(R.id.recycler_view)))
        return started to status
    }

    /** The status screen: "Negotiating" picked and confirmed, and its result handed back to [inquiry]. */
    private fun setNegotiating(inquiry: XunPanInfoActivity) {
        val (started, status) = openStatus(inquiry)
        // Lays out the list so its rows exist before one of them is tapped.
        status.findViewById<RecyclerView>(R.id.recycler_view).let { it.measure(0, 0); it.layout(0, 0, 400, 1600) }
        tapText(status.findViewById(R.id.recycler_view), "Negotiating")
        // Picking a status asks for confirmation, and the dialog's right button confirms it.
        Screens.tap((ShadowDialog.getLatestDialog() as BaseStyle2Dialog).btnRight)
        assertTrue(Screens.waitFor { status.isFinishing })
        // Delivering the status screen's result to the detail is what makes the detail update its
        // status text.
        shadowOf(inquiry).receiveResult(started, shadowOf(status).resultCode, shadowOf(status).resultIntent)
    }

    /**
     * Taps the first shown `TextView` whose text is exactly [text], or its nearest ancestor with a
     * click listener. The `!!` fails the test if no such text is shown.
     */
    private fun tapText(root: View, text: String) {
        var row = Screens.find(root) { it is TextView && it.isShown && it.text == text }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        Screens.tap(row)
    }

    /**
     * A follow-up status is set first and then a deal. The deal goes through its own screen, which
     * asks for an amount.
     */
    @Test
    fun aNewFollowUpStatusThenADealAreStoredAndShown() {
        val inquiry = openInquiry("Global Parts GmbH", "XP-2405-0002")
        setNegotiating(inquiry)
        assertEquals("Negotiating", inquiry.findViewById<TextView>(R.id.tv_status).text.toString())
        // Negotiating is stored as follow-up id "704" on record 2.
        assertEquals("704", server.store().record("inquiries", 2)["followUpId"].asString)
        // a deal asks for its amount
        val (_, again) = openStatus(inquiry)
        again.findViewById<RecyclerView>(R.id.recycler_view).let { it.measure(0, 0); it.layout(0, 0, 400, 1600) }
        // Choosing "Deal closed" starts the deal screen at once, with no confirm dialog, as the
        // next line opens it straight away.
        tapText(again.findViewById(R.id.recycler_view), "Deal closed")
        val deal = Screens.open<ModifyStatusClinchDealActivity>(Screens.nextStarted()!!)
        val money = deal.findViewById<com.teltavia.common_core.widget.CustomCommonView>(R.id.ctv_money)
        // The amount's label is the resource string prefixed with "*", which marks it as required.
        assertTrue(money.tvLeft.isShown && money.tvLeft.text.toString() == "*" + deal.getString(R.string.clinch_deal_price))
        // The amount is shown with "¥", and the checks below expect the stored currency to be
        // "CNY".
        assertEquals("¥", Screens.findShown<TextView>(money, R.id.tv_symbol)!!.text.toString())
        Screens.findShown<EditText>(money, R.id.et_input)!!.setText("4200")
        Screens.tap(Screens.findShown(deal.window.decorView, R.id.tv_right)!!)
        assertTrue(Screens.waitFor { deal.isFinishing })
        val stored = server.store().record("inquiries", 2)
        // A closed deal moves the inquiry to follow-up id "705" and stores the typed amount.
        assertEquals("705", stored["followUpId"].asString)
        assertEquals("4200", stored["transactionMoney"].asString)
        assertEquals("CNY", stored["transactionMoneyCurrency"].asString)
    }

    // Job 31: an inquiry's new status, set from its customer's Inquiries tab, shows there on the way back

    @Test
    fun aNewFollowUpStatusShowsInTheCustomersInquiriesTab() {
        // The inquiry is opened through the customer's tab here, not with `openInquiry`, so the
        // intent that opened it can be used to send its result back to `detail`.
        val detail = openCustomerDetail("Global Parts GmbH")
        val inquiries = showTab(detail, 2)
        lateinit var row: View
        // Matches with `contains`, as in `openInquiry`.
        assertTrue(Screens.waitFor { Screens.find(inquiries) { it is TextView && it.isShown && it.text.contains("XP-2405-0002") }?.also { row = it } != null })
        while (!row.hasOnClickListeners()) row = row.parent as View
        Screens.tap(row)
        val toInquiry = Screens.nextStarted()!!
        val inquiry = Screens.open<XunPanInfoActivity>(toInquiry)
        assertTrue(Screens.waitFor { inquiry.findViewById<TextView>(R.id.tv_customer).text.toString() == "XP-2405-0002" })
        setNegotiating(inquiry)
        // back on the customer, the tab reloads and names the new status
        Screens.tap(inquiry.mDataBinding.topBar.iv_finish)
        assertTrue(inquiry.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(inquiry).resultCode)
        // Delivering that OK result to the customer's detail is what makes the Inquiries tab
        // reload.
        shadowOf(detail).receiveResult(toInquiry, shadowOf(inquiry).resultCode, shadowOf(inquiry).resultIntent)
        assertTrue(Screens.waitFor { Screens.find(inquiries) { it is TextView && it.isShown && it.text == "Negotiating" } != null })
    }

    // Job 31: closing an inquiry needs a reason; with one it is stored and shown closed, then it opens again

    @Test
    fun closingAnInquiryNeedsAReasonThenItOpensAgain() {
        val inquiry = openInquiry("Brightway Lighting Ltd.", "XP-2405-0001")
        val (started, status) = openStatus(inquiry)
        // `tv_closed_xp` on the status screen opens the close screen.
        Screens.tap(status.findViewById(R.id.tv_closed_xp))
        val closeIntent = Screens.nextStarted()!!
        val close = Screens.open<ClosedXunPanActivity>(closeIntent)
        // the detail's label stands above its field
        assertTrue(Overlaps.box(close.findViewById(R.id.tv_info_tip)).bottom <= Overlaps.box(close.findViewById(R.id.et_input_info)).top)
        close.findViewById<EditText>(R.id.et_input_info).setText("They bought locally")
        Screens.tap(Screens.findShown(close.window.decorView, R.id.tv_right)!!)
        // Saving with a detail but no reason is refused with a toast.
        assertEquals(close.getString(R.string.please_select_closed_reason), ShadowToast.getTextOfLatestToast())
        // The record keeps `inquiryStatus` "1", which shows the refused save stored nothing.
        assertEquals("1", server.store().record("inquiries", 1)["inquiryStatus"].asString)
        Screens.tap(close.findViewById(R.id.ctv_closed_reason))
        val ask = Screens.nextStarted()!!
        val picker = Screens.open<SingleSelectPageActivity>(ask)
        assertTrue(Screens.waitFor { Screens.find(picker.window.decorView) { it is TextView && it.isShown && it.text == "Project cancelled" } != null })
        val recycler = Screens.find(picker.window.decorView) { it is RecyclerView } as RecyclerView
        // The reason picker is expected to return on the row's `ll_select` tap alone, because its
        // result is delivered right after.
        Screens.tap(rowWith(recycler, "Project cancelled")!!.findViewById(R.id.ll_select))
        shadowOf(close).receiveResult(ask, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Screens.tap(Screens.findShown(close.window.decorView, R.id.tv_right)!!)
        assertTrue(Screens.waitFor { close.isFinishing })
        val stored = server.store().record("inquiries", 1)
        assertEquals("2", stored["inquiryStatus"].asString)
        assertEquals("Project cancelled", stored["closeReason"].asString)
        // Both the picked reason and the free-text detail are stored on the record, next to the
        // status change to "2".
        assertEquals("They bought locally", stored["closeReasonDetail"].asString)
        // The results are handed back in the order the screens were opened: close to the status
        // screen, then the status screen to the inquiry.
        shadowOf(status).receiveResult(closeIntent, shadowOf(close).resultCode, shadowOf(close).resultIntent)
        shadowOf(inquiry).receiveResult(started, shadowOf(status).resultCode, shadowOf(status).resultIntent)
        // After the chain of results, the detail's status text shows the closed label.
        assertEquals(inquiry.getString(R.string.closed_xun_pan), inquiry.findViewById<TextView>(R.id.tv_status).text.toString())
        // a closed inquiry opens again at the first status
        val (_, reopen) = openStatus(inquiry)
        val open = reopen.findViewById<TextView>(R.id.tv_closed_xp)
        // For a closed inquiry, the same `tv_closed_xp` button carries the reopen text.
        assertEquals(reopen.getString(R.string.open_an_inquiry), open.text.toString())
        Screens.tap(open)
        Screens.tap((ShadowDialog.getLatestDialog() as BaseStyle2Dialog).btnRight)
        assertTrue(Screens.waitFor { reopen.isFinishing })
        assertEquals("1", server.store().record("inquiries", 1)["inquiryStatus"].asString)
        // Reopening puts status "1" back and resets the follow-up to the first status, "Initial
        // contact".
        assertEquals("Initial contact", server.store().record("inquiries", 1)["followUp"].asString)
    }

    // Job 31: "Open inquiry" tapped before the statuses have loaded does nothing; once they show, it opens the inquiry again

    @Test
    fun openingAClosedInquiryBeforeItsStatusesLoadWaitsForThem() {
        // Reaches the store's non-public `collection` method by reflection so a record can be
        // changed in place, without going through any screen.
        val store = server.store().javaClass.getDeclaredMethod("collection", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (store.invoke(server.store(), "inquiries") as List<com.google.gson.JsonObject>).first { it["id"].asString == "1" }.addProperty("inquiryStatus", "2")
        val inquiry = openInquiry("Brightway Lighting Ltd.", "XP-2405-0001")
        Screens.tap(inquiry.findViewById(R.id.tv_status))
        val started = Screens.nextStarted()!!
        // a slow server: the statuses are not there yet when the user taps
        val status = synchronized(server.store()) {
            Screens.open<ModifyFollowStatusActivity>(started).also {
                assertEquals(it.getString(R.string.open_an_inquiry), it.findViewById<TextView>(R.id.tv_closed_xp).text.toString())
                // An empty adapter shows the statuses had not loaded when the button was tapped.
                assertEquals(0, it.mAdapter!!.data.size)
                Screens.tap(it.findViewById(R.id.tv_closed_xp))
            }
        }
        val open = status.findViewById<TextView>(R.id.tv_closed_xp)
        // Once the lock is released, the statuses load and "Initial contact" appears in the list.
        assertTrue(Screens.waitFor { texts(status.findViewById(R.id.recycler_view)).contains("Initial contact") })
        // The early tap must not have finished the screen.
        assertFalse(status.isFinishing)
        Screens.tap(open)
        Screens.tap((ShadowDialog.getLatestDialog() as BaseStyle2Dialog).btnRight)
        assertTrue(Screens.waitFor { status.isFinishing })
        // The tap after loading, confirmed in the dialog, reopens the inquiry to status "1".
        assertEquals("1", server.store().record("inquiries", 1)["inquiryStatus"].asString)
    }
}
