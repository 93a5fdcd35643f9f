/*
 * Runs the customer form end to end under Robolectric. Each test logs in and reaches
 * NewAddCustomerActivity from one entry point: the customer list's floating button, the main
 * screen's plus sheet, an email sender's card, a website message, a scanned card or a visitor
 * chat. It fills the form through the row, type and pickCategory helpers, saves, and checks the
 * records in the test server's store. A screen opened for a result does not answer its opener
 * here, so every test passes the child's result code and intent back with receiveResult; that call
 * has to come after the child finishes and before any check of the opener's refreshed state. The
 * newest helper takes the record with the largest id as the one just created.
 */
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

    /**
     * Taps by sending a raw ACTION_DOWN and ACTION_UP pair at (5, 5) in the view's own
     * coordinates, so the view's touch handling runs as it would for a finger, not just its click
     * listener. The test thread first sleeps 750 ms of real time. The up event is stamped 50 ms
     * after the down, so the gesture reads as a short press.
     */
    private fun touchTap(view: View) {
        Thread.sleep(750)
        val at = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** The form's row whose label ends with [label], once the form shows it. */
    private fun row(form: Activity, label: String): View {
        // Finds the field list by its RecyclerView id anywhere under the window. The cast throws
        // if nothing is found, so a form without that list fails here and not later.
        val fields = Screens.find(form.window.decorView) { it is RecyclerView && it.id == R.id.recycler_view } as RecyclerView
        lateinit var row: View
        // The lateinit row is set inside the wait's condition, on the pass that finds a match; the
        // assertion, which reports the label on failure, makes sure it is set before the return.
        // Only attached children are searched, and the match is a case-sensitive suffix on shown
        // non-EditText TextViews. A prefix before the label still matches, but "Name" does not
        // match "Company name".
        assertTrue(label, Screens.waitFor {
            (0 until fields.childCount).map { fields.getChildAt(it) }.firstOrNull { r ->
                Screens.find(r) { it is TextView && it !is EditText && it.isShown && it.text.toString().endsWith(label) } != null
            }?.also { row = it } != null
        })
        return row
    }

    /**
     * Writes into the first shown EditText of the matching row with setText, which runs the
     * field's text watchers as typed text would.
     */
    private fun type(form: Activity, label: String, text: String) =
        (Screens.find(row(form, label)) { it is EditText && it.isShown } as EditText).setText(text)

    /** The product category row opens the multiple choice of the organisation's categories; one is picked. */
    private fun pickCategory(form: Activity, category: String) {
        // Starts at the category label and climbs parents until one has a click listener, because
        // the label itself may not take taps. If no view up to the root has a listener, the cast
        // to View fails.
        var tap: View = Screens.find(row(form, "Product category")) { it is TextView && it.text.toString().endsWith("Product category") }!!
        while (!tap.hasOnClickListeners()) tap = tap.parent as View
        Screens.tap(tap)
        // The intent the tap started is kept both to open the picker and to match the result
        // passed back on the last line.
        val started = Screens.nextStarted()!!
        val picker = Screens.open<MultiSelectPageActivity>(started)
        tapText(picker.window.decorView, category)
        // The picker's tv_right confirms the ticked category; the picker's result code and intent
        // are read from its shadow afterwards.
        Screens.tap(picker.findViewById(R.id.tv_right))
        // Delivers the picker's answer to the form as the result for the same intent; without this
        // the form never learns the choice.
        shadowOf(form).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun save(form: Activity) {
        // Uses the shown tv_right of the common top bar as the save button; the !! fails the test
        // if none is visible.
        Screens.tap(Screens.findShown(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
    }

    /**
     * Picks the record with the largest id read as a long, so ids 9 and 10 compare by value (10
     * wins), not as text. It throws on an empty collection.
     */
    private fun newest(collection: String) = server.store().records(collection).maxByOrNull { it["id"].asLong }!!

    /** Main screen → "All customers" → the list, loaded. */
    private fun allCustomers(): MainCustomerFragment {
        val main = Screens.logInToMain()
        // The label comes from the string resource, so the tap matches whatever text the app shows
        // for it.
        tapText(main.window.decorView, main.getString(com.teltavia.common_core.R.string.all_customer))
        val list = Screens.open<MainCustomerActivity>(Screens.nextStarted()!!)
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fl_parent) as MainCustomerFragment
        // A null adapter or null data counts as zero rows, so the wait also covers a fragment that
        // has not built its adapter yet.
        assertTrue(Screens.waitFor { (fragment.customerAdapter?.data?.size ?: 0) > 0 })
        return fragment
    }

    @Test
    fun aCustomerMadeFromScratchIsStoredWithItsContactListedAndLogged() {
        val fragment = allCustomers()
        val plus = fragment.requireView().findViewById<View>(R.id.dragview)
        // The plus must be shown with a nonzero size because touchTap hits it at (5, 5); a
        // zero-sized view would not contain that point.
        assertTrue(plus.isShown && plus.width > 0 && plus.height > 0)
        touchTap(plus)
        // This intent is kept so the form's result can be passed back to the list near the end of
        // the test.
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        // the short form: the owner (the user) and the required fields
        assertTrue(Screens.waitFor { Screens.find(row(form, "Owner")) { it is TextView && it.text.toString() == "Zhang Wei" } != null })
        // in the form's own list, the OCR panel (for a scanned card only) hidden
        val fields = form.findViewById<View>(R.id.refreshLayout).findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(Screens.find(fields) { it is TextView && it.isShown && it.text.toString().endsWith("Company name") } != null)
        assertFalse(form.findViewById<View>(R.id.ocr_view).isShown)
        type(form, "Company name", "Fjord Lighting AS")
        type(form, "Name", "Ingrid Berg")
        pickCategory(form, "LED panel lights")
        // the location, among the fields "more" shows: United Kingdom, England, Manchester, each tapped in its list
        Screens.tap(form.findViewById(R.id.dtv_input_more))
        // The same climb as in pickCategory, from the Country/region label to the first ancestor
        // that takes clicks.
        var area: View = Screens.find(row(form, "Country/region")) { it is TextView && it.text.toString().endsWith("Country/region") }!!
        while (!area.hasOnClickListeners()) area = area.parent as View
        Screens.tap(area)
        // Each level (country, region, city) is opened from the one before it, so every starting
        // intent and activity is kept in order for the results to be passed back up afterwards.
        val screens = mutableListOf<Pair<Intent, Activity>>()
        for (place in listOf("United Kingdom / United Kingdom", "England / England", "Manchester / Manchester")) {
            val started = Screens.nextStarted()!!
            val screen = Screens.open<Activity>(started).also { screens.add(started to it) }
            // Only the first level gets a search term: "king" narrows the countries to ones
            // containing it, "United Kingdom" among them.
            if (screens.size == 1) screen.findViewById<EditText>(R.id.et_search).setText("king")
            // Each tap on a row's ll_select is expected to start the next level's screen, which
            // the next pass picks up with nextStarted.
            ClueScreens.tapRow(screen.findViewById(R.id.recycler_view), place, R.id.ll_select)
        }
        // each picker hands its choice back to the screen that opened it, the last first
        for (i in screens.indices.reversed()) {
            val (started, screen) = screens[i]
            // The screen at index 0 answers the form, and the screen at i answers the one at i−1.
            // With three screens, the city (2) answers the region (1), the region answers the
            // country (0), and the country answers the form, so each level holds its child's
            // choice before passing its own on.
            ClueScreens.returnResult(screen, if (i == 0) form else screens[i - 1].second, started)
        }
        save(form)
        // The save goes to the test server, so the form gets up to 20,000 to finish.
        assertTrue(Screens.waitFor(20_000) { form.isFinishing })
        val company = newest("companies")
        assertEquals("Fjord Lighting AS", company["companyName"].asString)
        assertEquals("1001", company["userId"].asString)
        val contact = newest("contacts")
        assertEquals("Ingrid Berg", contact["nickName"].asString)
        // The contact is linked to the new company through its id, not its name.
        assertEquals(company["id"].asString, contact["companyId"].asString)
        // The categories are stored as a JSON array in a string, so a single pick reads ["LED
        // panel lights"].
        assertEquals("[\"LED panel lights\"]", newest("inquiries")["productCategory"].asString)
        // Any log entry for this company whose text ends with "created the customer" passes; a
        // company id missing on an entry is skipped by the safe call.
        assertTrue(server.store().records("crmLogs").any { it["companyId"]?.asString == company["id"].asString && it["text"].asString.endsWith("created the customer") })
        // the list reloads with the new customer first
        shadowOf(fragment.requireActivity()).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The list reloads only after receiveResult. The first adapter item, cast to a nullable
        // HomeCustomerItem, must then carry the new name.
        assertTrue(Screens.waitFor(20_000) { (fragment.customerAdapter?.data?.firstOrNull() as HomeCustomerItem?)?.companyName == "Fjord Lighting AS" })
        // and its row opens its detail
        val recycler = Screens.find(fragment.requireView()) { it is RecyclerView } as RecyclerView
        assertTrue(Screens.waitFor { recycler.childCount > 0 && Screens.find(recycler.getChildAt(0)) { it is TextView && it.text.toString() == "Fjord Lighting AS" } != null })
        // Taps the first view with a click listener found in the first row.
        Screens.tap(Screens.find(recycler.getChildAt(0)) { it.hasOnClickListeners() }!!)
        val detail = Screens.open<com.teltavia.module_customer.customer.CustomerInfoActivity>(Screens.nextStarted()!!)
        assertTrue(Screens.waitFor { detail.findViewById<TextView>(R.id.tv_customer).text.toString() == "Fjord Lighting AS" })
        // its location by the places' names, as the seeded customers read
        assertEquals("Location: United Kingdom-England-Manchester", detail.findViewById<TextView>(R.id.tv_location).text.toString())
    }

    /** The main screen's "+" sheet (W-+) and its item, once the workbench knows what the user may add. */
    private fun plusSheet(main: Activity, item: String) {
        val plus = main.window.decorView.findViewById<View>(com.teltavia.module_workbench.R.id.work_bench_dragview)
        var v: View? = null
        // Each pass dismisses the latest dialog, taps the plus if it is shown, and gives a sheet
        // up to 2000 to appear. Repeating this for up to 20,000 means a sheet opened before the
        // wanted item was offered is closed and opened again.
        assertTrue(item, Screens.waitFor(20_000) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.dismiss()
            if (plus.isShown) touchTap(plus)
            Screens.waitFor(2000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            // Matches by prefix, so an item whose text continues past the given label is still
            // found.
            v = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { root ->
                Screens.find(root) { it is TextView && it.isShown && it.text.toString().startsWith(item) }
            }
            v != null
        })
        // Climbs to the RecyclerView's direct child, the item view that takes the tap.
        while (v!!.parent !is RecyclerView) v = v!!.parent as View
        Screens.tap(v!!)
    }

    @Test
    fun aFormWithoutTheCompanyNameIsNotSaved() {
        val main = Screens.logInToMain()
        plusSheet(main, main.getString(com.teltavia.common_core.R.string.new_customer))
        val form = Screens.open<NewAddCustomerActivity>(Screens.nextStarted()!!)
        type(form, "Name", "Ingrid Berg")
        // The company count is read before saving, so an equal count afterwards shows nothing was
        // stored.
        val before = server.store().records("companies").size
        save(form)
        // The toast is compared exactly, including its full-width exclamation mark.
        assertEquals("Company name Not enter！", ShadowToast.getTextOfLatestToast())
        // A condition that never holds makes this wait run to its full 1000, giving a stray
        // request time to reach the store before the count is read again.
        Screens.waitFor(1000) { false }
        assertEquals(before, server.store().records("companies").size)
        assertFalse(form.isFinishing)
    }

    @Test
    fun theCheckReportsACompanyTheOrganisationHasAlready() {
        val main = Screens.logInToMain()
        plusSheet(main, main.getString(com.teltavia.common_core.R.string.new_customer))
        val form = Screens.open<NewAddCustomerActivity>(Screens.nextStarted()!!)
        type(form, "Company name", "horizon solar")
        // The iv_right in the Company name row runs the check against the organisation's
        // companies.
        Screens.tap(row(form, "Company name").findViewById(R.id.iv_right))
        // Waits for a dialog of that class, so an unrelated latest dialog does not pass.
        assertTrue(Screens.waitFor { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.teltavia.module_customer.customer.InitObserverDialogTwo)?.isShowing == true })
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.teltavia.module_customer.customer.InitObserverDialogTwo
        // The name was typed in lower case, yet the message names the stored company as written
        // and its owner.
        assertEquals("Horizon Solar already exists (Zhang Wei)", dialog.msgTextView.text.toString())
    }

    @Test
    fun aCustomerFromAnEmailSenderKeepsTheAddress() {
        val main = Screens.logInToMain()
        val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.teltavia.marketing.R.id.navigation_bar)
        // Taps the bottom bar's third item (index 2), found by its menu item's id.
        Screens.tap(Screens.find(nav) { it.id == nav.menu.getItem(2).itemId }!!)
        Screens.tap(main.findViewById(com.teltavia.module_me.R.id.iv_top_right_search))
        val search = Screens.open<Activity>(Screens.nextStarted()!!)
        val input = search.findViewById<EditText>(com.teltavia.module_me.R.id.et_search)
        input.setText("aluminium")
        // The search runs through onEditorAction with IME_ACTION_SEARCH, as the keyboard's search
        // key would trigger it.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        tapText(search.window.decorView, "Enquiry: aluminium profiles")
        val mail = Screens.open<Activity>(Screens.nextStarted()!!)
        assertTrue(ClueScreens.waitForText(mail, "maria.rossi"))
        Screens.tap(mail.findViewById(com.teltavia.module_me.R.id.dtv_email_sender))
        val card = Screens.open<Activity>(Screens.nextStarted()!!)
        Screens.tap(card.findViewById(com.teltavia.module_me.R.id.iv_enter))
        // iv_enter opens a dialog of actions; the new-customer entry is chosen by its resource
        // text.
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, card.getString(com.teltavia.common_core.R.string.new_customer))
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        type(form, "Company name", "Ferrotech S.r.l.")
        type(form, "Name", "Maria Rossi")
        pickCategory(form, "Brake pads")
        save(form)
        assertTrue(Screens.waitFor(20_000) { form.isFinishing })
        assertEquals("Ferrotech S.r.l.", newest("companies")["companyName"].asString)
        // The email was never typed: it comes from the mail's sender.
        assertEquals("maria.rossi@ferrotech.example", newest("contacts")["email"].asString)
        shadowOf(card).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // Passing the form's result to the card makes the card finish, which isFinishing shows at
        // once.
        assertTrue(card.isFinishing)
    }

    @Test
    fun aWebsiteMessageBecomesACustomerWithTheVisitorsAnswers() {
        val main = Screens.logInToMain()
        tapText(main.window.decorView, "Website messages")
        // Opening the list gets a longer limit, 10_000, for its start.
        val list = Screens.open<Activity>(Screens.nextStarted(10_000)!!)
        assertTrue(ClueScreens.waitForText(list, "Hans Weber"))
        tapText(list.window.decorView, "Hans Weber")
        val detail = Screens.open<androidx.fragment.app.FragmentActivity>(Screens.nextStarted()!!)
        assertTrue(ClueScreens.waitForText(detail, "Hans Weber"))
        assertTrue(ClueScreens.waitForText(detail, "Visited 【view】"))
        Screens.tap(ClueScreens.moreButton(detail))
        // The new-customer entry is picked in the message's more sheet, named
        // LeaveMessageInfoMoreDialog.
        tapText(ClueScreens.sheet(detail, "LeaveMessageInfoMoreDialog"), detail.getString(com.teltavia.common_core.R.string.new_customer))
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        // the contact comes filled from the message
        assertTrue(Screens.waitFor { Screens.find(row(form, "Name")) { it is EditText && it.text.toString() == "Hans Weber" } != null })
        type(form, "Company name", "Weber Bau GmbH")
        pickCategory(form, "LED panel lights")
        save(form)
        assertTrue(Screens.waitFor(20_000) { form.isFinishing })
        val company = newest("companies")
        assertEquals("Weber Bau GmbH", company["companyName"].asString)
        // The contact's email came from the message, not from the form's fields.
        assertEquals("hans.weber@weberbau.example", newest("contacts")["email"].asString)
        // The conversion changes the message itself: both its status and its companyId are
        // expected to change.
        val message = server.store().record("leaveMessages", 40001)
        assertEquals(102, message["status"].asInt)
        assertEquals(company["id"].asString, message["companyId"].asString)
        // job 49: back on the message, its status (102) reads as the customer it became, and the visitor's trace
        // still reads as visits, each above its time
        shadowOf(detail).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The detail is cast to LeaveMessageInfoActivity to read tvStatus through its data
        // binding.
        assertTrue(Screens.waitFor { (detail as com.teltavia.module_customer.webmessage.LeaveMessageInfoActivity).mDataBinding.tvStatus.text.toString() == "Customer" })
        assertTrue(ClueScreens.waitForText(detail, "Visited 【form】"))
        val visit = ClueScreens.shownText(detail.window.decorView, "Visited 【form】")!!
        // tv_time is looked up under the visit's parent, and the check holds only if the visit
        // text ends at or above the time's top.
        assertTrue(visit.bottom <= (visit.parent as View).findViewById<View>(R.id.tv_time).top)
    }

    @Test
    fun aScannedCardBecomesACustomer() {
        val main = Screens.logInToMain()
        // Before the sheet opens, the OCR kit is given a fixed recognition result carrying Greta
        // Holm, Holm Lighting AB and the phone number the contact is later checked for.
        com.tencent.ocr.sdk.common.OcrSDKKit.setRecognitionResult(com.tencent.ocr.sdk.entity.BusinessCardOcrResult(listOf(
            com.tencent.ocr.sdk.entity.BusinessCardOcrResult.BusinessCardInfo("姓名", "Greta Holm"),
            com.tencent.ocr.sdk.entity.BusinessCardOcrResult.BusinessCardInfo("公司", "Holm Lighting AB"),
            com.tencent.ocr.sdk.entity.BusinessCardOcrResult.BusinessCardInfo("电话", "+46 8 123 456"))), null)
        // The finally block clears the set result even when an assertion fails, so later tests do
        // not get this card.
        try {
            plusSheet(main, main.getString(com.teltavia.common_core.R.string.scan_business_cards))
            val result = Screens.open<com.teltavia.module_workbench.workbench.ui.OcrResultCardActivity>(Screens.nextStarted()!!)
            assertTrue(ClueScreens.waitForText(result, "Holm Lighting AB"))
            // tvOk on the result screen opens a dialog of actions, where the new-customer entry is
            // picked.
            Screens.tap(result.mDataBinding.tvOk)
            tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, main.getString(com.teltavia.common_core.R.string.new_customer))
            val form = Screens.open<NewAddCustomerActivity>(Screens.nextStarted()!!)
            // the whole form, filled from the card
            assertTrue(Screens.waitFor { Screens.find(row(form, "Company name")) { it is EditText && it.text.toString() == "Holm Lighting AB" } != null })
            pickCategory(form, "LED panel lights")
            save(form)
            assertTrue(Screens.waitFor(20_000) { form.isFinishing })
            assertEquals("Holm Lighting AB", newest("companies")["companyName"].asString)
            val contact = newest("contacts")
            assertEquals("Greta Holm", contact["nickName"].asString)
            assertEquals("+46 8 123 456", contact["phone"].asString)
        } finally {
            com.tencent.ocr.sdk.common.OcrSDKKit.setRecognitionResult(null, null)
        }
    }

    /** The NIM log-in ends with the process, as the app's other state does. */
    @org.junit.After
    fun endIm() {
        // Runs after every test in this class, whether it passed or failed.
        com.netease.nimlib.sdk.LocalNim.get().logout()
    }

    /** Online on the workbench's website-chat card, visitor9001 arrives, and their chat from the session list's "available" tab. */
    private fun visitorChat(): com.teltavia.common_im.chat.ChatActivity {
        val main = Screens.logInToMain()
        // Takes the view of the workbench fragment among the main screen's fragments; first throws
        // if there is none.
        val workbench = main.supportFragmentManager.fragments.first { it is com.teltavia.module_workbench.workbench.MainWorkBenchFragment }.requireView()
        val status = workbench.findViewById<TextView>(com.teltavia.module_workbench.R.id.tv_online_status)
        // This wait's condition never holds, so it only lets the online status settle before it is
        // read.
        Screens.waitFor(2000) { false }
        // Goes online only when the status reads Offline, so the helper works in either starting
        // state; the dialog's right button confirms.
        if (status.text.toString() == "Offline") {
            Screens.tap(workbench.findViewById(com.teltavia.module_workbench.R.id.ll_chat))
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.teltavia.common_core.dialog.BaseStyle2Dialog).btnRight.performClick()
            assertTrue(Screens.waitFor { status.text.toString() == "Online" })
        }
        // A custom notification from visitor9001 is fed to the local NIM as if it had been
        // received.
        com.netease.nimlib.sdk.LocalNim.get().receiveCommand(com.netease.nimlib.sdk.msg.model.CustomNotification("visitor9001", "{\"id\":101}"))
        Screens.tap(workbench.findViewById(com.teltavia.module_workbench.R.id.ll_chat))
        val sessions = Screens.open<androidx.fragment.app.FragmentActivity>(Screens.nextStarted()!!)
        // the arriving visitor waits on the "available" tab, nobody having taken them on yet
        val received = sessions.supportFragmentManager.fragments.filterIsInstance<com.teltavia.common_im.chat.ChatChildFragment>()[1]
        var row: View? = null
        assertTrue(Screens.waitFor {
            // Searches the fragment's view, once it exists, for a tv_name whose text starts with
            // "Visito".
            row = received.view?.let { v -> Screens.find(v) { it.id == com.teltavia.common_im.R.id.tv_name && (it as TextView).text.startsWith("Visito") } }
            row != null
        })
        // Climbs to the list's item view and clicks it, which is expected to start the chat
        // screen.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.performClick()
        // The activity type is inferred from the helper's return type, ChatActivity.
        return Screens.open(Screens.nextStarted()!!)
    }

    @Test
    fun aWebsiteVisitorBecomesACustomerAndTheChatOpensIt() {
        val chat = visitorChat()
        // The top bar's iv_right opens the chat's more sheet.
        Screens.tap(chat.findViewById(com.teltavia.common_core.R.id.iv_right))
        val more = ClueScreens.sheet(chat, "ChatInfoMoreDialog")
        tapText(more, chat.getString(com.teltavia.common_core.R.string.new_customer))
        val started = Screens.nextStarted()!!
        val form = Screens.open<NewAddCustomerActivity>(started)
        type(form, "Company name", "Visitor Lighting GmbH")
        type(form, "Name", "Jonas Vogel")
        pickCategory(form, "LED panel lights")
        save(form)
        assertTrue(Screens.waitFor(20_000) { form.isFinishing })
        val company = newest("companies")
        assertEquals("Visitor Lighting GmbH", company["companyName"].asString)
        // The inquiry keeps the visitor's id as 9001, the digits of visitor9001.
        assertEquals("9001", newest("inquiries")["visitorId"].asString)
        // The visitor record must point at the new company; first throws if the store has no
        // visitor 9001.
        val visitor = server.store().records("visitors").first { it["visitorId"].asString == "9001" }
        assertEquals(company["id"].asString, visitor["companyId"].asString)
        // back in the chat, the top bar's icon opens the new customer
        shadowOf(chat).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // After receiveResult the same iv_right starts CustomerInfoActivity. Only the started
        // intent is checked, its class and its companyId extra; the screen is not opened.
        Screens.tap(chat.findViewById(com.teltavia.common_core.R.id.iv_right))
        val detail = Screens.nextStarted()!!
        assertEquals("com.teltavia.module_customer.customer.CustomerInfoActivity", detail.component!!.className)
        assertEquals(company["id"].asString, detail.extras!!.get("companyId").toString())
    }
}
