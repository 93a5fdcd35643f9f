/*
 * Covers the customer list's second page, the CRM filter screen shared by the customer and lead
 * lists, the duplicate-check search, and the customer timeline's items and filters. Most tests
 * start at openMyCustomers, which opens the user's key-marked customers through the workbench tag
 * and waits for the first page. Expected lists are computed from the test server's store
 * (keyMarked) where they depend on it. Child screens opened for a result are driven here and their
 * result code and intent are handed back by hand with receiveResult, so a list or timeline only
 * changes after that call. Overlaps' seen, box and unreadable calls back the layout assertions.
 */
package com.teltavia.module_customer

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.common_core.widget.CustomCommonView
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.ClueScreens.dialogRoot
import com.teltavia.module_customer.ClueScreens.tapText
import com.teltavia.module_customer.ClueScreens.texts
import com.teltavia.module_customer.ClueScreens.waitForText
import com.teltavia.module_customer.customer.CustomerInfoActivity
import com.teltavia.module_customer.customer.MainCustomerActivity
import com.teltavia.module_customer.customer.MainCustomerFragment
import com.teltavia.module_customer.filter.CrmFilterActivity
import com.teltavia.module_customer.filter.FilterDynamicActivity
import com.teltavia.module_customer.search.CustomerRecheckingActivity
import com.teltavia.module_customer.xunpan.FilterDynamicSelectPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The customer list's paging, the shared CRM filter screen, the duplicate check and the timeline's items. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CustomerFilterJobsTest : AppHost() {

    /** The main screen's "customers" tag: the user's key-marked customers. */
    private fun openMyCustomers(): MainCustomerFragment {
        val main = Screens.logInToMain()
        lateinit var tag: View
        // The tag is searched for until it is shown, and is captured through the lateinit inside
        // the wait's condition.
        assertTrue(Screens.waitFor { Screens.findShown<View>(main.window.decorView, com.teltavia.module_workbench.R.id.cs_customer_number)?.also { tag = it } != null })
        Screens.tap(tag)
        val list = Screens.open<MainCustomerActivity>(Screens.nextStarted()!!)
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fl_parent) as MainCustomerFragment
        assertTrue(Screens.waitFor { (fragment.customerAdapter?.data?.size ?: 0) > 0 })
        return fragment
    }

    /**
     * Casts every adapter item to HomeCustomerItem; an item of any other type throws.
     */
    private fun rows(fragment: MainCustomerFragment) = fragment.customerAdapter!!.data.map { it as HomeCustomerItem }

    /**
     * Companies owned by user 1001 with marker 1, the set the tag's list is expected to hold.
     */
    private fun keyMarked() = server.store().records("companies").filter { it["userId"].asString == "1001" && it["marker"].asInt == 1 }

    // Job 20: the second page

    /** A phone-sized screen, on which a page of 20 rows runs past the bottom. */
    @Test
    @Config(qualifiers = "w400dp-h640dp")
    fun scrollingToTheEndOfTheListLoadsTheSecondPage() {
        val list = openMyCustomers()
        // The first page holds 20 rows.
        assertEquals(20, rows(list).size)
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // This wait's condition never holds, so it only lets the first page's layout settle before
        // the scroll.
        Screens.waitFor(1000) { false }
        // RecyclerView's scrollBy stops at the end, so 100,000 reaches the last row whatever the
        // page's height.
        recycler.scrollBy(0, 100_000)
        // Expected order: newest updateTime first, with the times compared as the strings the
        // store keeps.
        val all = keyMarked().sortedByDescending { it["updateTime"].asString }.map { it["companyName"].asString }
        // On failure the message shows the recycler's height, its child count and the rows loaded,
        // for example 20 rows where the store holds more.
        assertTrue("${recycler.height} ${recycler.childCount} ${rows(list).size}", Screens.waitFor { rows(list).size == all.size })
        assertEquals(all, rows(list).map { it.companyName })
    }

    /** The list's filter icon, the filter screen it opens, and the result handed back to the list. */
    private fun filter(list: androidx.fragment.app.Fragment, choose: (CrmFilterActivity) -> Unit): CrmFilterActivity {
        Screens.tap(list.requireView().findViewById(R.id.ll_filter))
        val ask = Screens.nextStarted()!!
        val filter = Screens.open<CrmFilterActivity>(ask)
        // Checks the opened screen's title against the filter string before the test's choices are
        // made.
        assertEquals(filter.getString(R.string.filter), filter.findViewById<TextView>(com.teltavia.common_core.R.id.tv_title).text.toString())
        choose(filter)
        // After the choices, both reset and OK must still be visible.
        assertTrue(Overlaps.seen(filter.findViewById(R.id.tv_reset)) && Overlaps.seen(filter.findViewById(R.id.tv_ok)))
        Screens.tap(filter.findViewById(R.id.tv_ok))
        // The result is passed back only if the screen finished. When it refuses the input and
        // stays, as in the one-end range test, nothing reaches the list.
        if (filter.isFinishing) shadowOf(list.requireActivity()).receiveResult(ask, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        return filter
    }

    // Job 21: the filter screen narrows the customer list, and the clue list through the same screen

    @Test
    fun theFilterScreensConditionsNarrowTheCustomerList() {
        val list = openMyCustomers()
        filter(list) {
            // the list's own conditions come ticked: its owner and the key mark
            assertTrue(waitForText(it, "Customer type"))
            assertTrue(texts(it.window.decorView).containsAll(listOf("Zhang Wei", "Yes")))
            tapText(it.window.decorView, "Customer type")
            // In the type dialog, the title's box must end at or above the top of the option list.
            assertTrue(Overlaps.box(dialogRoot().findViewById(R.id.tv_top_title)).bottom <= Overlaps.box(dialogRoot().findViewById(R.id.recycler_view)).top)
            tapText(dialogRoot(), "Key account")
            assertTrue(waitForText(it, "Key account"))
        }
        val expected = keyMarked().filter { it["clientType"].asString == "Key account" }
        assertTrue(Screens.waitFor { rows(list).size == expected.size })
        // Every row must be both "Key account" and key-marked, so the new condition narrowed the
        // list and the preset mark stayed.
        assertTrue(rows(list).all { it.clientType == "Key account" && it.marker == 1 })
        // iv_filter being selected is the list's sign that a filter is applied.
        assertTrue(list.requireView().findViewById<View>(R.id.iv_filter).isSelected)
    }

    @Test
    fun theSameFilterScreenNarrowsTheClueListByStatus() {
        val main = Screens.logInToMain()
        tapText(main.window.decorView, "All leads")
        val clues = Screens.open<com.teltavia.module_customer.clue.MainClueListActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(clues, "Harbor Lights Inc."))
        // The lead list's fragment is the first one whose view holds ll_filter.
        val fragment = clues.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.ll_filter) != null }
        filter(fragment) {
            assertTrue(waitForText(it, "Status"))
            // No row of the filter's list may be unreadable.
            assertEquals(emptyList<String>(), Overlaps.unreadable(it.findViewById(R.id.recycler_view)))
            tapText(it.window.decorView, "Status")
            tapText(dialogRoot(), "Following up")
        }
        // Harbor Lights Inc. leaving shows the status filter applied; the two other leads staying
        // shows the list was not emptied.
        assertTrue(Screens.waitFor { texts(clues.window.decorView).none { it == "Harbor Lights Inc." } })
        assertTrue(texts(clues.window.decorView).containsAll(listOf("Nordic Home AB", "Quartz Lighting GmbH")))
    }

    @Test
    fun aRangeWithOneEndIsRefusedAndTheScreenStays() {
        val list = openMyCustomers()
        val filter = filter(list) {
            assertTrue(waitForText(it, "Follow-ups"))
            val min = it.findViewById<EditText>(R.id.et_min_input)
            // The row is the min input's grandparent. The label must sit above the inputs, both
            // inputs must share a top, and min must sit left of max.
            val row = min.parent.parent as View
            val (label, low, high) = listOf(row.findViewById<View>(R.id.tv_title), min, row.findViewById(R.id.et_max_input)).map { v -> Overlaps.box(v) }
            assertTrue(label.bottom <= low.top && low.top == high.top && low.right <= high.left)
            // Only the minimum is filled, leaving the range with one end.
            min.setText("2")
        }
        // The toast names the field in brackets before the range message.
        assertEquals("[Follow-ups] " + filter.getString(R.string.please_enter_the_correct_number_range), ShadowToast.getTextOfLatestToast())
        assertFalse(filter.isFinishing)
        // The list keeps its first page of 20 rows, since nothing was passed back.
        assertEquals(20, rows(list).size)
    }

    // Job 23: the duplicate check (customer review)

    /** Log-in, then the workbench's "Customer review". */
    private fun openReview(): CustomerRecheckingActivity {
        val main = Screens.logInToMain()
        tapText(main.window.decorView, "Customer review")
        return Screens.open(Screens.nextStarted()!!)
    }

    @Test
    fun theDuplicateCheckFindsTheCompaniesByNameAndOpensTheUsersOwn() {
        val review = openReview()
        val box = review.findViewById<EditText>(R.id.et_search)
        box.setText("lumen")
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertTrue(waitForText(review, "Lumen Office Furniture"))
        val shown = texts(review.window.decorView)
        // The hits hold both a company the user owns and public ones.
        assertTrue(shown.containsAll(listOf("Lumen Trade Ltd.", "Owner: Zhang Wei", "Owner: Public customers")))
        assertEquals(emptyList<String>(), Overlaps.unreadable(review.findViewById(R.id.result_recycler_view)))
        // A company without "lumen" in its name, such as Brightway, must not be among the hits.
        assertTrue(shown.none { it.contains("Brightway") })
        tapText(review.window.decorView, "Lumen Office Furniture")
        val detail = Screens.open<CustomerInfoActivity>(Screens.nextStarted()!!)
        assertTrue(Screens.waitFor { detail.findViewById<TextView>(R.id.tv_customer).text.toString() == "Lumen Office Furniture" })

        box.setText("Atlantis Imports")
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertTrue(waitForText(review, "No customer found for \"Atlantis Imports\""))
        // the last search's hits go with the list that holds them
        assertTrue(texts(review.window.decorView).none { it == "Lumen Office Furniture" })
    }

    /** A phone-sized screen, on which the hits for "e" run past the bottom. */
    @Test
    @Config(qualifiers = "w400dp-h640dp")
    fun scrollingToTheEndOfTheReviewsHitsLeavesTheNextSearchWorking() {
        val review = openReview()
        val box = review.findViewById<EditText>(R.id.et_search)
        box.setText("e")
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // Waits on the review's recheckingAdapter data; null counts as zero.
        assertTrue(Screens.waitFor { (review.recheckingAdapter?.data?.size ?: 0) > 0 })
        val recycler = review.findViewById<RecyclerView>(R.id.result_recycler_view)
        Screens.waitFor(1000) { false }
        // the end of the hits asks for more
        recycler.scrollBy(0, 100_000)
        // This wait's condition never holds, giving the next page up to 3000 to arrive before the
        // ids are read.
        Screens.waitFor(3000) { false }
        // and the next page repeats none of the hits shown
        val ids = review.recheckingAdapter!!.data.map { it.id }
        // The list equals its distinct form only if no id repeats; [1, 2, 3, 2] would fail.
        assertEquals(ids.distinct(), ids)

        box.setText("Atlantis Imports")
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // After paging, a fresh search must still show its own empty-result message.
        assertTrue(waitForText(review, "No customer found for \"Atlantis Imports\""))
    }

    // Job 25: the timeline's items open their record, chat, mail or lead

    /** The customer's detail, opened from its row, and its timeline once the item shows. */
    private fun timeline(list: MainCustomerFragment, name: String, item: String): View {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolls the company's row into place first, so its text is laid out when tapText
        // searches for it.
        recycler.scrollToPosition(rows(list).indexOfFirst { it.companyName == name })
        tapText(list.requireView(), name)
        val detail = Screens.open<CustomerInfoActivity>(Screens.nextStarted()!!)
        // The timeline is the detail's view_pager; later searches for text stay inside it.
        val timeline = detail.findViewById<View>(R.id.view_pager)
        assertTrue(Screens.waitFor { texts(timeline).contains(item) })
        return timeline
    }

    @Test
    fun theTimelinesItemsOpenTheirFollowUpChatMailLeadAndVisit() {
        val list = openMyCustomers()
        val timeline = timeline(list, "Brightway Lighting Ltd.", "Anna Lee asked about panel lights")
        // a follow-up's row names its way
        assertTrue(texts(timeline).contains("Phone call"))

        tapText(timeline, "Called Tom about the 600x600 panel quotation")
        val record = Screens.open<Activity>(Screens.nextStarted()!!)
        // Tapping the follow-up opens its record, whose full text differs from the line the
        // timeline shows.
        assertTrue(waitForText(record, "Called Tom about the LED panel order; he wants a quotation for 500 pieces"))

        tapText(timeline, "Hello, do you have the 600x600 LED panels in stock?")
        // The chat item opens a dialog, not an activity, so the text is read from dialogRoot.
        assertTrue(Screens.waitFor { texts(dialogRoot()).contains("Yes, 2000 pcs ready to ship. I will send the quotation today.") })
        // the messages' times are their own
        assertTrue(texts(dialogRoot()).any { it.contains("2024") } && texts(dialogRoot()).none { it.contains("1970") })
        // and its top-left button opens that chat
        Screens.tap(Screens.findShown<TextView>(dialogRoot(), R.id.tv_top_left)!!)
        // Only the started intent's class is checked; the chat screen is not opened.
        assertEquals("com.teltavia.module_chat.ui.WhatsAppChatActivity", Screens.nextStarted()?.component?.className)

        tapText(timeline, "Anna Lee asked about panel lights")
        assertTrue(Screens.waitFor { texts(dialogRoot()).contains("What products interest you?: Panel lights for a showroom") })
        assertTrue(texts(dialogRoot()).contains("7101"))

        tapText(timeline, "RFQ: LED panel lights 600x600")
        val mail = Screens.open<Activity>(Screens.nextStarted()!!)
        assertTrue(waitForText(mail, "RFQ: LED panel lights 600x600"))

        // A second company's detail, opened from the same list, holds the visit item.
        val visits = timeline(list, "Global Parts GmbH", "Visited LED panel lights and Request a quote")
        tapText(visits, "Visited LED panel lights and Request a quote")
        assertTrue(Screens.waitFor { texts(dialogRoot()).containsAll(listOf("Visitor from Germany", "LED panel lights", "Request a quote")) })
    }

    // Job 25: the timeline's type filter and its mail and date filter, each confirmed from its top bar

    @Test
    fun theTimelinesTypeAndMailFiltersAreConfirmedFromTheirTopBars() {
        val list = openMyCustomers()
        val timeline = timeline(list, "Brightway Lighting Ltd.", "Called Tom about the 600x600 panel quotation")
        // The detail activity is taken from the timeline view's context, to receive the results
        // below.
        val detail = timeline.context as Activity
        val sort = Screens.findShown<TextView>(timeline, R.id.dtv_sort)!!
        // Before any filter the sort label reads just the customer_sx_dynamic string.
        assertEquals(detail.getString(R.string.customer_sx_dynamic), sort.text.toString())
        Screens.tap(sort)
        val askType = Screens.nextStarted()!!
        val types = Screens.open<FilterDynamicSelectPageActivity>(askType)
        // every type comes ticked: leaving out the follow-ups hides them
        tapText(types.window.decorView, types.getString(R.string.follow_up_record))
        // its tick shows it left out, the others' show them chosen
        val ticks = { types.findViewById<RecyclerView>(R.id.recycler_view).let { r -> (0 until r.childCount).map { r.getChildAt(it).findViewById<android.widget.ImageView>(R.id.iv_select) } } }
        val followUps = { (ClueScreens.shownText(types.window.decorView, types.getString(R.string.follow_up_record))!!.parent as View).findViewById<View>(R.id.iv_select) }
        // The follow-up's tick must be visible and off while some other visible tick is on.
        assertTrue(Screens.waitFor { Overlaps.seen(followUps()) && !followUps().isSelected && ticks().any { Overlaps.seen(it) && it.isSelected } })
        // The type page is confirmed from its top bar's tv_right, which finishes it.
        Screens.tap(Screens.findShown<TextView>(types.findViewById(R.id.top_bar), R.id.tv_right)!!)
        assertTrue(types.isFinishing)
        shadowOf(detail).receiveResult(askType, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        assertTrue(Screens.waitFor {
            texts(timeline).let { it.contains("Anna Lee asked about panel lights") && !it.contains("Called Tom about the 600x600 panel quotation") }
        })
        // the filter reads its name, then how many types are chosen
        assertTrue(sort.text.toString().matches(Regex("Customer activity \\d+/\\d+")))

        Screens.tap(Screens.findShown(timeline, R.id.iv_filter)!!)
        val askMail = Screens.nextStarted()!!
        val mail = Screens.open<FilterDynamicActivity>(askMail)
        val sent = mail.findViewById<CustomCommonView>(R.id.ccv_write)
        // ccv_write's left label must be the send-email text, so the right switch is toggled.
        assertTrue(sent.tvLeft.isShown && sent.tvLeft.text.toString() == mail.getString(R.string.filter_dynamic_send_email))
        // the switch turns on a finger's touch, not a click, once its slide has run
        com.teltavia.module_me.EmailJobsTest.touch(Screens.findShown(sent, R.id.sw_btn)!!)
        assertTrue(Screens.waitFor { sent.swBtn.isChecked })
        Screens.tap(Screens.findShown<TextView>(mail.findViewById(R.id.top_bar), R.id.tv_right)!!)
        assertTrue(mail.isFinishing)
        // Turning on the sent-mail switch makes the returned intent carry emailType "1".
        assertEquals("1", shadowOf(mail).resultIntent.getStringExtra("emailType"))
        shadowOf(detail).receiveResult(askMail, shadowOf(mail).resultCode, shadowOf(mail).resultIntent)
        // iv_filter in the timeline turns selected once the mail filter's result arrives.
        assertTrue(timeline.findViewById<View>(R.id.iv_filter).isSelected)
        // only sent mails: the received one (as the store keeps it) leaves, the other kinds stay
        assertTrue(Screens.waitFor { texts(timeline).let { "Anna Lee asked about panel lights" in it && "RFQ: LED panel lights 600x600" !in it } })
        // The received mail in the store has emailType "2", which is why the filter for "1" hides
        // it.
        assertEquals("2", server.store().record("timeline", 120012)["emailType"].asString)

        // only Facebook: the other chosen kinds left out, the Facebook lead alone shows, counted of the kinds less "All"
        Screens.tap(sort)
        val askFacebook = Screens.nextStarted()!!
        val kinds = Screens.open<FilterDynamicSelectPageActivity>(askFacebook)
        // Reads the texts of the ticked rows among the laid-out children on each call.
        val chosen = { kinds.findViewById<RecyclerView>(R.id.recycler_view).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
            .filter { it.findViewById<View>(R.id.iv_select).isSelected }.map { it.findViewById<TextView>(R.id.tv_select).text.toString() } }
        assertTrue(Screens.waitFor { kinds.getString(R.string.facebook_jh) in chosen() })
        // Unticks every chosen kind except Facebook by tapping its text.
        chosen().filter { it != kinds.getString(R.string.facebook_jh) }.forEach { tapText(kinds.window.decorView, it) }
        assertTrue(Screens.waitFor { chosen() == listOf(kinds.getString(R.string.facebook_jh)) })
        Screens.tap(Screens.findShown<TextView>(kinds.findViewById(R.id.top_bar), R.id.tv_right)!!)
        shadowOf(detail).receiveResult(askFacebook, shadowOf(kinds).resultCode, shadowOf(kinds).resultIntent)
        assertTrue(Screens.waitFor { texts(timeline).let { "Anna Lee asked about panel lights" in it && "Hello, do you have the 600x600 LED panels in stock?" !in it } })
        // One kind chosen out of six gives "1/6".
        assertEquals("Customer activity 1/6", sort.text.toString())
    }

    @Test
    fun anEndBeforeTheStartIsRefusedAndNotHandedBack() {
        val timeline = timeline(openMyCustomers(), "Brightway Lighting Ltd.", "Called Tom about the 600x600 panel quotation")
        // the mail filter: dates picked on its wheels (year, month, day), then confirmed from its top bar
        val confirm = { picks: List<Pair<Int, IntArray>> ->
            Screens.tap(Screens.findShown(timeline, R.id.iv_filter)!!)
            val ask = Screens.nextStarted()!!
            val mail = Screens.open<FilterDynamicActivity>(ask)
            picks.forEach { (field, date) ->
                mail.findViewById<View>(field).performClick()
                // Collects every NumberPicker in the date dialog in the order find visits them;
                // index 0, 1 and 2 take the year, month and day.
                val wheels = mutableListOf<android.widget.NumberPicker>()
                Screens.find(dialogRoot()) { if (it is android.widget.NumberPicker) wheels.add(it); false }
                wheels.forEachIndexed { i, wheel -> wheel.value = date[i] }
                // tv_finish on the latest dialog confirms the date.
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.teltavia.common_core.R.id.tv_finish).performClick()
            }
            Screens.tap(Screens.findShown<TextView>(mail.findViewById(R.id.top_bar), R.id.tv_right)!!)
            shadowOf(timeline.context as Activity).receiveResult(ask, shadowOf(mail).resultCode, shadowOf(mail).resultIntent)
            shadowOf(mail).resultIntent.let { it.getStringExtra("startDateTime") to it.getStringExtra("endDateTime") }
        }
        // an earlier end, refused against a start picked first, then against the start handed back in
        assertEquals("2025-06-10" to "", confirm(listOf(R.id.tv_start_time to intArrayOf(2025, 6, 10), R.id.tv_end_time to intArrayOf(2025, 6, 1))))
        // The second call picks only the end. The start "2025-06-10" is expected back from the
        // first call's result, so the earlier end 2025-06-01 is refused again and endDateTime
        // stays "".
        assertEquals("2025-06-10" to "", confirm(listOf(R.id.tv_end_time to intArrayOf(2025, 6, 1))))
        // Only the latest toast is checked, the one raised by the second refusal.
        assertEquals("The end time must be later than the start time", ShadowToast.getTextOfLatestToast())
    }
}
