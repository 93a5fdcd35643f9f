/*
 * Robolectric tests that drive the customer module's lead (clue) screens from a logged-in main
 * screen and check both what the screens show and what the test server's store holds. Each test
 * logs in with Screens.logInToMain and reaches a list or detail through the private helpers. It
 * then acts by tapping visible text, dialogs or bottom sheets, and polls with waitFor until the
 * store record or the screen text changes. Every tap that starts a screen is followed by
 * Screens.nextStarted and Screens.open, in that order, to get the new activity. When a form
 * finishes, its result is passed to its opener by hand with shadowOf(...).receiveResult before the
 * opener's screen is checked.
 */
package com.teltavia.module_customer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.host.AppHost
import com.teltavia.module_customer.ClueScreens.dialogRoot
import com.teltavia.module_customer.ClueScreens.moreButton
import com.teltavia.module_customer.ClueScreens.sheet
import com.teltavia.module_customer.ClueScreens.tapText
import com.teltavia.module_customer.ClueScreens.texts
import com.teltavia.module_customer.ClueScreens.waitForText
import com.teltavia.host.Screens
import com.teltavia.module_customer.clue.ClueInfoActivity
import com.teltavia.module_customer.clue.MainClueListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that every row of the short seeded lists is laid out. */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class ClueJobsTest : AppHost() {

    /**
     * Reads the record with this id from the store's "clues" table; the tests call it inside
     * waitFor lambdas to poll until a save shows there.
     */
    private fun clue(id: Long) = server.store().record("clues", id)

    /**
     * The type of the returned activity is inferred from the return type, so the screen the tap
     * started must be the lead list.
     */
    private fun openClueList(main: Activity): MainClueListActivity {
        tapText(main.window.decorView, "All leads")
        return Screens.open(Screens.nextStarted()!!)
    }

    /** The texts of the shown views with this id (one a row of a list). */
    private fun shownWithId(screen: Activity, id: Int): List<String> {
        val all = mutableListOf<String>()
        // The lambda always returns false, so Screens.find never reports a match and goes on
        // through the whole tree, collecting each match on the way; hidden views (isShown false)
        // are left out.
        Screens.find(screen.window.decorView) { if (it is TextView && it.id == id && it.isShown) all.add(it.text.toString()); false }
        return all
    }

    /**
     * Waits for the name in the list, taps it, then waits until the detail shows the same name, so
     * callers get a detail that has loaded its record.
     */
    private fun openClue(list: Activity, name: String): ClueInfoActivity {
        assertTrue(waitForText(list, name))
        tapText(list.window.decorView, name)
        val detail = Screens.open<ClueInfoActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(detail, name))
        return detail
    }

    // Job 41: the clue lists

    @Test
    fun allCluesListsTheTeamsCluesAndTheHighSeasListItsOwn() {
        val main = Screens.logInToMain()
        val list = openClueList(main)
        // Waits for one row first, because texts reads only what is shown at the moment it is
        // called.
        assertTrue(waitForText(list, "Harbor Lights Inc."))
        val shown = texts(list.window.decorView)
        assertTrue(shown.containsAll(listOf("Nordic Home AB", "Pacific Tools Co.", "XS040001", "Following up")))
        // the seeded Northwind Lighting Co. names its number and owner
        lateinit var northwind: View
        // Polls until a row of the recycler holds the company, capturing it into the lateinit;
        // rows may be bound after the first text appears.
        assertTrue(Screens.waitFor { ClueScreens.rowWith(list.findViewById(R.id.recycler_view), "Northwind Lighting Co.")?.also { northwind = it } != null })
        // The code and owner are read from views inside that row by id, so they must belong to
        // this row and not to another one.
        assertEquals(listOf("XS050001", "Zhang Wei"), listOf(R.id.tv_clue_code, R.id.tv_head).map { northwind.findViewById<TextView>(it).text.toString() })
        assertEquals("XS050001", clue(50001)["seqNumber"].asString)
        assertEquals(emptyList<String>(), Overlaps.unreadable(list.findViewById(R.id.recycler_view)))
        // Leads of the public pool or of others must not appear in the team list.
        assertTrue(shown.none { it == "Atlas Garden Supply" || it == "Test Clue Ltd." })
        // every row names its status and source, as the pending-leads figure counts them
        assertTrue(shownWithId(list, R.id.tv_status).all { it in listOf("Untreated", "Spam", "Inquiries", "Following up", "Complete") })
        // The source must be neither blank nor a bare number.
        assertTrue(shownWithId(list, R.id.dtv_way).none { it.isEmpty() || it.all(Char::isDigit) })

        // The workbench's public-pool entry opens a MainClueListActivity as well; that list shows
        // its own leads and none of the team list's.
        Screens.tap(main.window.decorView.findViewById(com.teltavia.module_workbench.R.id.cs_clue_gh))
        val sea = Screens.open<MainClueListActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(sea, "Atlas Garden Supply"))
        assertTrue(texts(sea.window.decorView).containsAll(listOf("Meridian Optics", "All public leads")))
        assertTrue(texts(sea.window.decorView).none { it == "Harbor Lights Inc." })
    }

    // Job 42: a clue's detail and its tabs

    @Test
    fun aCluesDetailShowsItsHeadTimelineFieldsAndLog() {
        val detail = openClue(openClueList(Screens.logInToMain()), "Nordic Home AB")
        assertTrue(waitForText(detail, "Sent the catalogue and the price list"))
        val shown = texts(detail.window.decorView)
        // The lead number label and its value are one string with a full-width colon, matched as a
        // whole.
        assertTrue(shown.containsAll(listOf("Lead details", "Lead number：XS040002", "Following up", "Activity", "Details", "Log")))
        // the record's row is titled with its way
        assertTrue(shownWithId(detail, R.id.tv_name).contains("Email"))
        // its head reads down from the name to the status, above the tabs
        assertTrue(with(detail.mDataBinding) { listOf(tvName, tvClueCode, tvStatus, tabLayout) }.map { Overlaps.box(it) }.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        // The timeline record's eventType in the store is the same string shown as the row's
        // title.
        assertEquals("Email", server.store().record("timeline", 40002)["eventType"].asString)
        // Each tab is checked by waiting for text that only that tab shows.
        tapText(detail.window.decorView, "Details")
        assertTrue(waitForText(detail, "Clue name"))
        tapText(detail.window.decorView, "Log")
        assertTrue(waitForText(detail, "2024-05-10 14:00:00 Zhang Wei created the clue"))
        // the bar's back arrow shows at its start and closes the detail
        val back = detail.mDataBinding.topBar.iv_finish
        // The arrow must be visible and start in the first quarter of the bar; for a 400-px bar
        // its left edge must be under 100.
        assertTrue(Overlaps.seen(back) && Overlaps.box(back).left < detail.mDataBinding.topBar.width / 4)
        Screens.tap(back)
        assertTrue(detail.isFinishing)
    }

    // Job 43: a clue's status

    @Test
    fun changingTheStatusIsStoredShownAndLogged() {
        val detail = openClue(openClueList(Screens.logInToMain()), "Lumen Works Ltd.")
        // Tapping the status opens a dialog, which dialogRoot reads as the latest dialog.
        Screens.tap(detail.window.decorView.findViewById(R.id.tv_status))
        tapText(dialogRoot(), "Complete")
        // Polls until the stored status code of record 40007 reaches the value the test expects
        // after the choice, then checks the screen and the log.
        assertTrue(Screens.waitFor { clue(40007)["status"].asInt == 5 })
        assertTrue(waitForText(detail, "Complete"))
        // The log entry is matched by clue id and by how its content ends, so the leading part of
        // the text may vary.
        assertTrue(server.store().records("clueLogs").any { it["clueId"].asString == "40007" && it["content"].asString.endsWith("set the status to done") })
    }

    @Test
    fun aHighSeasCluesStatusCannotBeChangedBeforeItIsClaimed() {
        val main = Screens.logInToMain()
        Screens.tap(main.window.decorView.findViewById(com.teltavia.module_workbench.R.id.cs_clue_gh))
        val detail = openClue(Screens.open<MainClueListActivity>(Screens.nextStarted()!!), "Meridian Optics")
        val status = detail.window.decorView.findViewById<View>(R.id.tv_status)
        // Polled because the view may be disabled only after the detail has loaded the record.
        assertTrue(Screens.waitFor { !status.isEnabled })
        // Viewing the lead leaves its isHighSeas value as seeded.
        assertEquals("1", clue(40005)["isHighSeas"].asString)
    }

    // Job 45: claim, return to the high seas, transfer

    @Test
    fun aHighSeasClueIsClaimedFromItsDetail() {
        val main = Screens.logInToMain()
        Screens.tap(main.window.decorView.findViewById(com.teltavia.module_workbench.R.id.cs_clue_gh))
        val sea = Screens.open<MainClueListActivity>(Screens.nextStarted()!!)
        val detail = openClue(sea, "Granite Hardware")
        // On a pool lead's detail the top bar's right button claims it; the OK in the dialog
        // confirms.
        Screens.tap(moreButton(detail))
        tapText(dialogRoot(), "OK")
        assertTrue(Screens.waitFor { clue(40010)["isHighSeas"].asString == "0" })
        // After the claim the lead's userId is the id the test expects, and the detail shows the
        // new owner.
        assertEquals("1001", clue(40010)["userId"].asString)
        assertTrue(waitForText(detail, "Zhang Wei"))
    }

    @Test
    fun aClueIsReturnedToTheHighSeasAndAnotherTransferredToAColleague() {
        val list = openClueList(Screens.logInToMain())
        val detail = openClue(list, "Crest Electrical")
        Screens.tap(moreButton(detail))
        // On a lead the user owns, the right button opens the "CustomerMoreDialog" sheet; its
        // entry and the OK then return the lead to the pool.
        tapText(sheet(detail, "CustomerMoreDialog"), "Move to public pool")
        tapText(dialogRoot(), "OK")
        assertTrue(Screens.waitFor { clue(40008)["isHighSeas"].asString == "1" })

        // The list activity stays open under the first detail, so a second lead is opened from the
        // same list.
        val other = openClue(list, "Bright Path Trading")
        Screens.tap(moreButton(other))
        tapText(sheet(other, "CustomerMoreDialog"), "Transfer")
        // Transfer starts a colleague picker; choosing a name asks for confirmation before userId
        // and saleName are stored.
        val sales = Screens.open<Activity>(Screens.nextStarted()!!)
        assertTrue(waitForText(sales, "Li Na"))
        tapText(sales.window.decorView, "Li Na")
        tapText(dialogRoot(), "OK")
        assertTrue(Screens.waitFor { clue(40009)["userId"].asString == "1002" })
        assertEquals("Li Na", clue(40009)["saleName"].asString)
    }

    // Job 44: a new clue

    private fun touchTap(view: View) {
        // Waits 750 ms, then sends a raw down and up at (5,5) with zero times straight to the view
        // instead of using Screens.tap.
        Thread.sleep(750)
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        }
    }

    /** The list's "+" opens the new-clue form, filled in with the name. */
    private fun newClueForm(list: MainClueListActivity, name: String): com.teltavia.module_customer.clue.NewAddClueActivity {
        lateinit var plus: View
        // Polls until a shown "+" exists, capturing it; the size check that follows makes sure the
        // touch at (5,5) falls inside it.
        assertTrue(Screens.waitFor { Screens.findShown<View>(list.window.decorView, R.id.dragview)?.also { plus = it } != null })
        assertTrue(plus.width > 0 && plus.height > 0)
        touchTap(plus)
        val form = Screens.open<com.teltavia.module_customer.clue.NewAddClueActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(form, "*Clue name"))
        // the fields stand in the form's own list, not in the scan panel's
        val label = Screens.find(form.window.decorView) { it is android.widget.TextView && it.isShown && it.text.toString() == "*Clue name" }!!
        // Walks up from the label through every ancestor; none may be the OCR panel.
        assertTrue(generateSequence(label.parent as View?) { it.parent as? View }.none { it.id == R.id.ocr_view })
        assertEquals(emptyList<String>(), Overlaps.unreadable(form.findViewById(R.id.recycler_view)))
        (Screens.find(form.window.decorView) { it is android.widget.EditText && it.isShown } as android.widget.EditText).setText(name)
        return form
    }

    @Test
    fun aClueAddedFromTheListIsStoredAndListed() {
        val list = openClueList(Screens.logInToMain())
        val form = newClueForm(list, "Orchid Imports Pte.")
        // tv_right is the top bar's save button.
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        assertTrue(Screens.waitFor { form.isFinishing })
        // single fails if the save stored the lead twice or not at all.
        val created = server.store().records("clues").single { it["name"].asString == "Orchid Imports Pte." }
        assertEquals("1001", created["userId"].asString)
        // A new lead is stored with status 1 and the expected owner id.
        assertEquals(1, created["status"].asInt)
        val shadow = org.robolectric.Shadows.shadowOf(form)
        // The form's own intent serves as the request it answers, so the list reloads and shows
        // the new row.
        org.robolectric.Shadows.shadowOf(list).receiveResult(form.intent, shadow.resultCode, shadow.resultIntent)
        assertTrue(waitForText(list, "Orchid Imports Pte."))
    }

    /** An email another clue already has asks before the save, naming that clue; the clue is stored once that is confirmed. */
    @Test
    fun aClueWithAnotherCluesEmailAsksBeforeItIsSaved() {
        val form = newClueForm(openClueList(Screens.logInToMain()), "Harbor Lights West")
        // "More" shows the optional fields, the email among them.
        Screens.tap(form.findViewById(R.id.dtv_input_more))
        lateinit var row: View
        assertTrue(Screens.waitFor { Screens.find(form.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Email" }?.also { row = it } != null })
        // Climbs from the label to the row that is a direct child of the recycler, so the EditText
        // found next belongs to the email row.
        while (row.parent !is RecyclerView) row = row.parent as View
        (Screens.find(row) { it is android.widget.EditText } as android.widget.EditText).setText("purchasing@harborlights.example")
        val before = server.store().records("clues").size
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        // An address that another seeded lead already has must raise the duplicate dialog, and it
        // must name that lead.
        assertTrue(Screens.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && texts(dialogRoot()).containsAll(listOf("Duplicate contact information", "The contact details are already in Harbor Lights Inc.")) })
        // While the dialog shows, nothing is stored yet.
        assertEquals(before, server.store().records("clues").size)
        tapText(dialogRoot(), "OK")
        assertTrue(Screens.waitFor { form.isFinishing })
        // After OK the lead is stored, with the address in its a10010 field.
        assertEquals("purchasing@harborlights.example", server.store().records("clues").single { it["name"].asString == "Harbor Lights West" }["a10010"].asString)
    }

    @Test
    fun aClueEditedFromItsDetailIsStoredAndShown() {
        val detail = openClue(openClueList(Screens.logInToMain()), "Quartz Lighting GmbH")
        Screens.tap(moreButton(detail))
        tapText(sheet(detail, "CustomerMoreDialog"), "Edit")
        // The started intent is kept so the detail can later receive the form's result as the
        // answer to it.
        val started = Screens.nextStarted()!!
        val form = Screens.open<com.teltavia.module_customer.clue.NewAddClueActivity>(started)
        lateinit var name: android.widget.EditText
        // The name field is found by its prefilled text, which proves the form loaded the record
        // it edits.
        assertTrue(Screens.waitFor { (Screens.find(form.window.decorView) { it is android.widget.EditText && it.isShown && it.text.toString() == "Quartz Lighting GmbH" } as android.widget.EditText?)?.also { name = it } != null })
        name.setText("Quartz Lighting AG")
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        // the form closes on the server's answer
        assertTrue(Screens.waitFor { form.isFinishing })
        assertEquals("Quartz Lighting AG", clue(40011)["name"].asString)
        // Handing the result back makes the detail show the new name.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(started, org.robolectric.Shadows.shadowOf(form).resultCode, org.robolectric.Shadows.shadowOf(form).resultIntent)
        assertTrue(waitForText(detail, "Quartz Lighting AG"))
    }

    @Test
    fun aClueWithoutItsNameIsNotSaved() {
        val list = openClueList(Screens.logInToMain())
        val form = newClueForm(list, "")
        val before = server.store().records("clues").size
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        // An empty name is refused with this toast before any request.
        assertEquals("Clue name Not enter！", ShadowToast.getTextOfLatestToast())
        // The lambda never holds, so this just waits a second, giving any request time to reach
        // the store before the count is checked.
        Screens.waitFor(1000) { false }
        assertEquals(before, server.store().records("clues").size)
        assertTrue(!form.isFinishing)
    }

    // Job 47: the inquiry list

    @Test
    fun allInquiriesListsTheTeamsInquiries() {
        val main = Screens.logInToMain()
        tapText(main.window.decorView, "All inquiries")
        val list = Screens.open<Activity>(Screens.nextStarted()!!)
        assertTrue(waitForText(list, "Harborview Electric Co."))
        val shown = texts(list.window.decorView)
        assertTrue(shown.containsAll(listOf("Vela Home Decor", "XP040001", "Li Na", "Updated", "Filter")))
        assertEquals(emptyList<String>(), Overlaps.unreadable(list.window.decorView))
        assertTrue(shown.none { it == "Solis Outdoor Lighting" })
        // an inquiry linked only by companyId shows its customer's name
        assertTrue(waitForText(list, "Brightway Lighting Ltd."))
        assertTrue(shownWithId(list, R.id.tv_name).containsAll(listOf("Global Parts GmbH", "Northwind Lighting GmbH")))
        // No row may show the "-" placeholder in place of a customer's name.
        assertTrue(shownWithId(list, R.id.tv_name).none { it == "-" })
        // the list's "+" opens the new-inquiry form
        lateinit var plus: View
        assertTrue(Screens.waitFor { Screens.findShown<View>(list.window.decorView, R.id.dragview)?.also { plus = it } != null })
        assertTrue(plus.width > 0 && plus.height > 0)
        touchTap(plus)
        // Only the started intent's component is checked; the new-customer form is not opened.
        assertEquals(com.teltavia.module_customer.customer.NewAddCustomerActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
    }

    // Job 46: a clue turned into an inquiry

    @Test
    fun aClueBecomesAnInquiryOfANewCustomer() {
        val detail = openClue(openClueList(Screens.logInToMain()), "Nordic Home AB")
        Screens.tap(moreButton(detail))
        tapText(sheet(detail, "CustomerMoreDialog"), "Add inquiry")
        val started = Screens.nextStarted()!!
        val form = Screens.open<com.teltavia.module_customer.customer.NewAddCustomerActivity>(started)
        // the form comes filled from the clue: its name as the company's, its owner
        assertTrue(Screens.waitFor { Screens.find(form.window.decorView) { it is android.widget.EditText && it.isShown && it.text.toString() == "Nordic Home AB" } != null })
        assertTrue(waitForText(form, "Zhang Wei"))
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        // Saving a new customer with its inquiry can take longer, so the wait is 20 seconds.
        assertTrue(Screens.waitFor(20_000) { form.isFinishing })
        // The clue's stored status code changes to the value the test expects.
        assertEquals(3, clue(40002)["status"].asInt)
        // The safe call skips inquiry records that have no clueId; single requires exactly one
        // inquiry for this clue.
        val inquiry = server.store().records("inquiries").single { it["clueId"]?.asString == "40002" }
        // The inquiry's customer is looked up by its companyId and must carry the clue's name and
        // owner.
        val company = server.store().record("companies", inquiry["companyId"].asLong)
        assertEquals("Nordic Home AB", company["companyName"].asString)
        assertEquals("1001", company["userId"].asString)
        assertTrue(server.store().records("clueLogs").any { it["clueId"].asString == "40002" && it["content"].asString.endsWith("turned the clue into an inquiry") })
        // the clue's detail shows its new status
        org.robolectric.Shadows.shadowOf(detail).receiveResult(started, org.robolectric.Shadows.shadowOf(form).resultCode, org.robolectric.Shadows.shadowOf(form).resultIntent)
        assertTrue(waitForText(detail, "Inquiries"))
        // The old status must be gone, so the detail shows only the new one.
        assertTrue(texts(detail.window.decorView).none { it == "Following up" })
    }
}
