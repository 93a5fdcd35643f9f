/*
 * Drives the customer screens end to end under Robolectric and checks both what they show and what
 * the inherited `server` keeps in its store. Each test logs in through Screens and opens a
 * customer list from a tag on the main screen. It then opens a customer's detail, acts on it, and
 * reads back the screen and the store. The helpers chain in that order: openMyCustomers returns
 * the loaded list fragment, openDetail opens a row's detail from it, and showTab, claimButton,
 * moreItem and confirm act on that detail and the dialogs it raises. Loading is asynchronous, so
 * each step that needs data polls with Screens.waitFor, and lateinit variables capture the view a
 * poll finds. Activities started by a tap are built from Screens.nextStarted(), and a picker's
 * result is handed back by hand with receiveResult, because Robolectric does not deliver results
 * between activities on its own.
 */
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import com.teltavia.module_customer.xunpan.BackIntoPublicSeasActivity
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity
import com.teltavia.common_core.dialog.BaseStyle2Dialog

/**
 * AppHost supplies the `server` whose store every test reads back after acting on the screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CustomerJobsTest : AppHost() {

    /** The main screen's "customers" tag (W-tags): the user's key-marked customers; or its "high seas" tag. */
    private fun openMyCustomers(tagId: Int = com.teltavia.module_workbench.R.id.cs_customer_number): MainCustomerFragment {
        // Each call logs in afresh, so every test starts from the main screen rather than from a
        // screen left by another test.
        val main = Screens.logInToMain()
        lateinit var tag: View
        // The lambda is true only once the tag is shown, and `also` stores the found view in the
        // lateinit `tag` as a side effect. If the wait gives up, the assertion fails before `tag`
        // is read uninitialised.
        assertTrue(Screens.waitFor { Screens.findShown<View>(main.window.decorView, tagId)?.also { tag = it } != null })
        Screens.tap(tag)
        // nextStarted() yields the intent the tap started, and `!!` fails the test at once if the
        // tap started nothing.
        val list = Screens.open<MainCustomerActivity>(Screens.nextStarted()!!)
        // The list screen hosts its fragment in fl_parent, and the cast fails if another fragment
        // type sits there.
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fl_parent) as MainCustomerFragment
        // Returns only after at least one row has loaded, so callers can read rows without waiting
        // again; a missing adapter or data counts as 0 rows.
        assertTrue(Screens.waitFor { (fragment.customerAdapter?.data?.size ?: 0) > 0 })
        return fragment
    }

    /**
     * Casts every adapter item, so a row of any other type would throw ClassCastException here.
     */
    private fun rows(fragment: MainCustomerFragment) = fragment.customerAdapter!!.data.map { it as HomeCustomerItem }

    // Job 20: the customer list, its filter, sort and paging

    @Test
    fun aListOfTheUsersKeyMarkedCustomersShowsTheFirstPageAndTheTotal() {
        // Opens the default tag, which lists the key-marked customers.
        val fragment = openMyCustomers()
        val total = fragment.requireView().findViewById<TextView>(R.id.tv_total_num)
        // The expected set is every stored company whose userId is "1001" and whose marker is 1.
        // The total must be this whole count, while the list below shows only its first 20.
        val marked = server.store().records("companies").filter { it["userId"].asString == "1001" && it["marker"].asInt == 1 }
        // The check is `contains` rather than equality, so the total may sit inside longer text.
        assertTrue(total.text.contains(marked.size.toString()))
        // Exactly 20 rows are expected, since only the first page is loaded even when more records
        // are marked.
        assertEquals(20, rows(fragment).size)
        // the sort and filter controls above the list
        val controls = fragment.requireView().findViewById<View>(R.id.ll_sort).parent as View
        // The controls row is the parent of ll_sort, and its shown texts must include both the
        // sort label and the filter label.
        assertTrue(texts(controls).containsAll(listOf("Updated", "Filter")))
        // Overlaps.unreadable returns a list of problems found under the view, so an empty list
        // means the test found none.
        assertEquals(emptyList<String>(), Overlaps.unreadable(controls))
        // Every row on the first page must be key-marked and carry the same manager name.
        assertTrue(rows(fragment).all { it.marker == 1 && it.companyManagers == "Zhang Wei" })
        // newest update first
        assertEquals(marked.maxByOrNull { it["updateTime"].asString }!!["companyName"].asString, rows(fragment)[0].companyName)
    }

    /** Taps the list's row of the customer and opens the detail screen it asks for. */
    private fun openDetail(fragment: MainCustomerFragment, name: String): CustomerInfoActivity {
        // The first RecyclerView found under the fragment's view is taken as the customer list.
        val recycler = Screens.find(fragment.requireView()) { it is RecyclerView } as RecyclerView
        // A RecyclerView only keeps laid-out children for positions near the screen, so the named
        // row is scrolled into range before its child view is searched.
        recycler.scrollToPosition(rows(fragment).indexOfFirst { it.companyName == name })
        lateinit var row: View
        // The search repeats until the scrolled row has been laid out and one child shows the
        // name.
        assertTrue(Screens.waitFor {
            (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { texts(it).contains(name) }?.also { row = it } != null
        })
        // Taps the first view in the row that has a click listener, which is where the row's tap
        // is handled.
        Screens.tap(Screens.find(row) { it.hasOnClickListeners() }!!)
        val detail = Screens.open<CustomerInfoActivity>(Screens.nextStarted()!!)
        // The header's tv_customer must show the tapped name, which proves the detail loaded that
        // customer and not just opened.
        assertTrue(Screens.waitFor { detail.findViewById<TextView>(R.id.tv_customer).text.toString() == name })
        return detail
    }

    /**
     * Collects the text of every shown TextView under root, in the order Screens.find visits them.
     */
    private fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        // The predicate always returns false, so the search never stops early and visits every
        // view, adding texts as a side effect. For a row with a shown "A" and a hidden "B" the
        // result is ["A"].
        Screens.find(root) { if (it is TextView && it.isShown) out.add(it.text.toString()); false }
        return out
    }

    private fun showTab(detail: CustomerInfoActivity, index: Int): View {
        val tabs = detail.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // Tab indices used by the tests: 0 timeline, 1 info, 3 contacts, 4 operation log.
        tabs.getTabAt(index)!!.select()
        // The condition never holds, so this call only lets the selected page settle for the full
        // 1000 before the pager is read.
        Screens.waitFor(1000) { false }
        // The ViewPager holds more than one page, so callers go through `texts`, which keeps only
        // shown views and so reads the selected page.
        return detail.findViewById(R.id.view_pager)
    }

    // Job 24 (and the timeline of job 25): a customer's detail with its tabs

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aRowOpensTheCustomersDetailWithItsFieldsAndContacts() {
        // The customer is opened by its name from the key-marked list, so it must be among the
        // first 20 rows that list loads.
        val detail = openDetail(openMyCustomers(), "Brightway Lighting Ltd.")
        // the header stands above the tabs and reads: each label apart from its value, no text on another, no tab breaking a word
        val tabs = detail.findViewById<View>(R.id.tab_layout)
        // The count line must end at or above the tab strip's top edge, so the header never runs
        // into the tabs.
        assertTrue(detail.findViewById<View>(R.id.tv_count).bottom <= tabs.top)
        assertTrue(detail.findViewById<TextView>(R.id.tv_customer_type).text.toString().startsWith("Customer type: "))
        // Adds the problems found on the whole window to the words broken across tab labels, and
        // requires none of either.
        assertEquals(emptyList<String>(), Overlaps.unreadable(detail.window.decorView) + Overlaps.brokenWords(tabs))
        assertTrue(detail.findViewById<TextView>(R.id.tv_location).text.contains("United Kingdom"))
        assertTrue(detail.findViewById<TextView>(R.id.tv_head).text.contains("Zhang Wei"))
        // Exactly five tabs, which covers the highest index, 4, used by the log test.
        assertEquals(5, detail.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).tabCount)
        val timeline = showTab(detail, 0)
        // The timeline loads after the tab is selected, hence the wait for the note's text.
        assertTrue(Screens.waitFor { texts(timeline).any { it.contains("Called Tom about the 600x600 panel quotation") } })
        val info = showTab(detail, 1)
        assertTrue(Screens.waitFor { texts(info).contains("LED panel lights") })
        val contacts = showTab(detail, 3)
        assertTrue(Screens.waitFor { texts(contacts).any { it.contains("Tom Baker") } })
    }

    // Job 32 and job 26: un-marking a customer from its detail, and the operation log that shows it

    @Test
    fun theStarUnmarksTheCustomerAndTheLogTabShowsTheChange() {
        // The list fragment is kept so the same list can reopen the customer after the detail is
        // closed.
        val list = openMyCustomers()
        val detail = openDetail(list, "Global Parts GmbH")
        // iv_right_two is the star, and its selected state mirrors the stored key mark.
        val star = Screens.findShown<View>(detail.window.decorView, R.id.iv_right_two)!!
        // The customer starts marked, so the tap must clear the mark.
        assertTrue(star.isSelected)
        Screens.tap(star)
        assertTrue(Screens.waitFor { !star.isSelected })
        // Stored company record 2 must now have marker 0, so the tap reached the server and not
        // just the view.
        assertEquals(0, server.store().record("companies", 2)["marker"].asInt)
        // back on the list, the customer opened again shows the change in its log
        detail.finish()
        val log = showTab(openDetail(list, "Global Parts GmbH"), 4)
        // The result of this wait is ignored; the assertion on the next line makes the actual
        // check.
        Screens.waitFor { texts(log).any { it.contains("Zhang Wei changed the key mark") } }
        assertTrue(texts(log).any { it.contains("Zhang Wei changed the key mark") })
    }

    /** The detail's right-hand button: "more" for the user's customers, "claim" in the high seas. */
    private fun claimButton(detail: CustomerInfoActivity): View {
        // The right-hand button shows only after the detail loads, so it is polled for rather than
        // read once.
        lateinit var button: View
        assertTrue(Screens.waitFor { Screens.findShown<View>(detail.window.decorView, R.id.iv_right)?.also { button = it } != null })
        return button
    }

    /** The detail's "more" button, then the item of the sheet it shows. */
    private fun moreItem(detail: CustomerInfoActivity, text: Int) {
        // Tapping the right-hand button on the user's own customer raises the "more" sheet as a
        // DialogFragment tagged "CustomerMoreDialog".
        Screens.tap(claimButton(detail))
        lateinit var more: androidx.fragment.app.DialogFragment
        // The sheet is attached asynchronously, so the fragment is polled for by its tag and kept
        // in `more`.
        assertTrue(Screens.waitFor { (detail.supportFragmentManager.findFragmentByTag("CustomerMoreDialog") as androidx.fragment.app.DialogFragment?)?.also { more = it } != null })
        lateinit var item: View
        assertTrue(Screens.waitFor {
            // Finds the sheet's TextView whose text equals the string resource passed as `text`,
            // searching the dialog's own window and not the activity's.
            Screens.find(more.requireDialog().window!!.decorView) { it is TextView && it.text == detail.getString(text) }?.also { item = it } != null
        })
        // The tapped view is the first one found with a click listener that is the item or
        // contains it, since the listener may sit on the item's container rather than on its
        // label.
        Screens.tap(Screens.find(more.requireDialog().window!!.decorView) { it.hasOnClickListeners() && Screens.find(it) { v -> v === item } != null }!!)
    }

    private fun confirm() {
        // Takes the most recently shown dialog, and the cast fails if that dialog is not a
        // BaseStyle2Dialog.
        val dialog = ShadowDialog.getLatestDialog() as BaseStyle2Dialog
        assertTrue(dialog.isShowing)
        // btnRight is the confirming button of that dialog.
        Screens.tap(dialog.btnRight)
    }

    // Job 33: claiming a customer from the high seas

    @Test
    fun claimingAHighSeasCustomerMakesItTheUsers() {
        // Opens the high seas tag instead of the default key-marked tag.
        val list = openMyCustomers(com.teltavia.module_workbench.R.id.cs_customer_gh)
        // Every listed customer is stored with isHighSeas "1", so the list shows only high seas
        // customers.
        assertTrue(rows(list).all { it.isHighSeas == "1" })
        val detail = openDetail(list, "Sunrise Textiles")
        // On a high seas customer the same right-hand button claims, and the claim waits for the
        // confirming dialog.
        Screens.tap(claimButton(detail))
        confirm()
        // The head line shows the new owner once the claim has been applied.
        assertTrue(Screens.waitFor { detail.findViewById<TextView>(R.id.tv_head).text.contains("Zhang Wei") })
        val stored = server.store().record("companies", 3)
        // Claiming moves stored company 3 out of the high seas ("0") and makes "1001" its owner.
        assertEquals("0", stored["isHighSeas"].asString)
        assertEquals("1001", stored["userId"].asString)
    }

    // Job 35: transferring a customer to a colleague

    @Test
    fun transferringACustomerHandsItToTheChosenColleague() {
        val detail = openDetail(openMyCustomers(), "Cedar Point Electronics")
        // Opens the transfer entry of the "more" sheet, which starts the colleague list.
        moreItem(detail, R.string.transfer)
        val sales = Screens.open<com.teltavia.module_customer.contact.CustomerSalesListActivity>(Screens.nextStarted()!!)
        lateinit var lina: View
        // Waits for the colleague's name to appear and keeps that TextView.
        assertTrue(Screens.waitFor { Screens.find(sales.window.decorView) { it is TextView && it.isShown && it.text == "Li Na" }?.also { lina = it } != null })
        val recycler = Screens.find(sales.window.decorView) { it is RecyclerView } as RecyclerView
        // Taps the list's child row that contains the name, since the row and not the label takes
        // the tap.
        Screens.tap((0 until recycler.childCount).map { recycler.getChildAt(it) }.first { Screens.find(it) { v -> v === lina } != null })
        confirm()
        // Polls the store, because the transfer completes after the confirm; company 30003 must
        // end up with userId "1002".
        assertTrue(Screens.waitFor { server.store().record("companies", 30003)["userId"].asString == "1002" })
    }

    // Job 34: returning a customer to the high seas

    private fun openReturnForm(name: String): BackIntoPublicSeasActivity {
        val detail = openDetail(openMyCustomers(), name)
        // The sheet entry is looked up by the string resource as it is spelled in the resources.
        moreItem(detail, R.string.back_inti_public_seas)
        // The return form is the activity the sheet entry starts.
        return Screens.open(Screens.nextStarted()!!)
    }

    @Test
    fun returningACustomerWithAReasonPutsItInTheHighSeas() {
        val form = openReturnForm("Evergreen Packaging")
        // Tapping the closed-reason field starts a single-choice picker.
        Screens.tap(form.findViewById(R.id.ctv_closed_reason))
        // The start intent is kept, because receiveResult needs it to match the reply to the
        // request.
        val ask = Screens.nextStarted()!!
        val picker = Screens.open<SingleSelectPageActivity>(ask)
        lateinit var reason: View
        // Waits until the wanted reason is shown in the picker and keeps its TextView.
        assertTrue(Screens.waitFor { Screens.find(picker.window.decorView) { it is TextView && it.isShown && it.text == "Cannot reach the customer" }?.also { reason = it } != null })
        val recycler = Screens.find(picker.window.decorView) { it is RecyclerView } as RecyclerView
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { Screens.find(it) { v -> v === reason } != null }
        // The selection is handled by the row's ll_select, not by the whole row.
        Screens.tap(row.findViewById(R.id.ll_select))
        // Hands the picker's result code and intent back to the form, as Robolectric does not
        // deliver them between activities on its own.
        shadowOf(form).receiveResult(ask, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        form.findViewById<android.widget.EditText>(R.id.et_input_reason).setText("Moved to a new supplier")
        // tv_right submits the form, and the form finishes once the return succeeds.
        Screens.tap(Screens.findShown(form.window.decorView, R.id.tv_right)!!)
        assertTrue(Screens.waitFor { form.isFinishing })
        val stored = server.store().record("companies", 30005)
        assertEquals("1", stored["isHighSeas"].asString)
        // The chosen reason must be stored as giveupId "902" and the typed text as giveupReason.
        assertEquals("902", stored["giveupId"].asString)
        assertEquals("Moved to a new supplier", stored["giveupReason"].asString)
    }

    @Test
    fun returningWithoutAReasonIsRefusedAndTheCustomerStays() {
        val form = openReturnForm("Granite Tools Ltd.")
        // Submits with neither reason picked nor text typed.
        Screens.tap(Screens.findShown(form.window.decorView, R.id.tv_right)!!)
        // The toast must be the "select a reason" message, and it is read straight away, so the
        // refusal happens before any server call.
        assertEquals(form.getString(R.string.please_select_closed_reason), ShadowToast.getTextOfLatestToast())
        // Company 30007 stays out of the high seas.
        assertEquals("0", server.store().record("companies", 30007)["isHighSeas"].asString)
    }

    // Job 22: searching customers by keyword

    @Test
    fun searchingAKeywordListsTheMatchingCompaniesAndKeepsTheKeyword() {
        val list = openMyCustomers()
        // On the list screen iv_right opens the search activity.
        Screens.tap(Screens.findShown(list.requireView(), R.id.iv_right)!!)
        val search = Screens.open<com.teltavia.module_customer.search.SearchCustomerActivity>(Screens.nextStarted()!!)
        val box = search.findViewById<android.widget.EditText>(R.id.et_search)
        box.setText("gl")
        // Calls onEditorAction with the search action directly, which runs the field's editor
        // listener as the keyboard's search key would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<RecyclerView>(R.id.result_recycler_view)
        // The lowercase keyword must find names that contain it with a capital, and the assertion
        // after it requires a name without the keyword to be absent.
        assertTrue(Screens.waitFor { texts(results).any { it.contains("Global Parts GmbH") } })
        assertTrue(texts(results).any { it.contains("Quartz Glassworks") })
        // The result rows must show no unreadable text.
        assertEquals(emptyList<String>(), Overlaps.unreadable(results))
        assertTrue(texts(results).none { it.contains("Brightway") })
        // The keyword must also be kept in the search history cache.
        assertTrue(com.teltavia.common_core.common.utils.MMkvCacheUtil.getSearchHistoryData().contains("gl"))
    }

    // Job 29: a contact's detail, from the customer's contacts tab

    @Test
    fun aContactRowOpensTheContactsDetail() {
        val detail = openDetail(openMyCustomers(), "Brightway Lighting Ltd.")
        // Index 3 is the contacts tab.
        val contacts = showTab(detail, 3)
        lateinit var anna: View
        // Waits for the contact's exact name among shown texts and keeps that TextView.
        assertTrue(Screens.waitFor { Screens.find(contacts) { it is TextView && it.isShown && it.text == "Anna Lee" }?.also { anna = it } != null })
        var row: View = anna
        // Climbs from the name to the nearest ancestor with a click listener, which is the
        // contact's row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        Screens.tap(row)
        val contact = Screens.open<com.teltavia.module_customer.customer.ContactInfoActivity>(Screens.nextStarted()!!)
        // The contact screen must load the same contact, checked by name and then by e-mail.
        assertTrue(Screens.waitFor { contact.findViewById<TextView>(R.id.tv_name).text.toString() == "Anna Lee" })
        assertTrue(contact.findViewById<TextView>(R.id.tv_email).text.contains("anna.lee@brightway.example"))
        // The phone number loads later than the header, hence its own wait.
        assertTrue(Screens.waitFor { texts(contact.window.decorView).contains("+44 20 7946 0002") })
    }

    // Job 28: editing a customer

    @Test
    fun editingACustomersNameStoresItAndLeavesTheOtherFields() {
        val detail = openDetail(openMyCustomers(), "Horizon Solar")
        // Opens the edit entry of the "more" sheet, which starts the customer form filled with the
        // current values.
        moreItem(detail, R.string.edit_customer)
        val form = Screens.open<com.teltavia.module_customer.customer.NewAddCustomerActivity>(Screens.nextStarted()!!)
        lateinit var name: android.widget.EditText
        // The name field is found by its current content, as the only shown EditText holding the
        // customer's name, once the form has loaded.
        assertTrue(Screens.waitFor { (Screens.find(form.window.decorView) { it is android.widget.EditText && it.isShown && it.text.toString() == "Horizon Solar" } as android.widget.EditText?)?.also { name = it } != null })
        name.setText("Horizon Solar Ltd.")
        // tv_right saves the form.
        Screens.tap(Screens.findShown(form.window.decorView, R.id.tv_right)!!)
        // Company 30008 must be stored under the new name.
        assertTrue(Screens.waitFor { server.store().record("companies", 30008)["companyName"].asString == "Horizon Solar Ltd." })
        // The short name must keep its earlier value, so saving a changed name leaves the other
        // fields as they were.
        assertEquals("Horizon", server.store().record("companies", 30008)["shortName"].asString)
    }
}
