/*
 * Robolectric tests that drive the website-message and Facebook-lead screens from the logged-in
 * workbench. They tap through lists, details and dialogs, then check both the rendered views and
 * the records the fake server's store holds afterwards. Small helpers read store records, collect
 * the shown texts of a view id, and wait for a workbench figure to load. Two tests edit a store
 * collection through reflection before logging in, so that the server serves the altered data from
 * the first request on.
 */
package com.teltavia.module_customer

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.ClueScreens.dialogRoot
import com.teltavia.module_customer.ClueScreens.moreButton
import com.teltavia.module_customer.ClueScreens.sheet
import com.teltavia.module_customer.ClueScreens.tapText
import com.teltavia.module_customer.ClueScreens.texts
import com.teltavia.module_customer.ClueScreens.waitForText
import com.teltavia.module_customer.leads.FaceBookLeadsInfoActivity
import com.teltavia.module_customer.leads.MainFaceBookLeadsListActivity
import com.teltavia.module_customer.leads.fragment.MainFaceBookLeadsListFragment
import com.teltavia.module_customer.webmessage.LeaveMessageInfoActivity
import com.teltavia.module_customer.webmessage.MainLeaveMessageListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tall screen, so that every row of the short seeded lists is laid out. */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class LeadJobsTest : AppHost() {

    /**
     * Reads the stored leaveMessages record with this id, so a test can check what a screen's
     * action saved through the server.
     */
    private fun message(id: Long) = server.store().record("leaveMessages", id)

    /**
     * Same as message, for the fbLeads collection.
     */
    private fun lead(id: Long) = server.store().record("fbLeads", id)

    /** The texts of the shown views with this id (one a row of a list). */
    private fun shownWithId(screen: Activity, id: Int): List<String> {
        val all = mutableListOf<String>()
        // The lambda always returns false, so the search never stops at a match and visits every
        // view. isShown drops views that are hidden themselves or sit under a hidden parent.
        Screens.find(screen.window.decorView) { if (it is android.widget.TextView && it.id == id && it.isShown) all.add(it.text.toString()); false }
        return all
    }

    /** The workbench's figure of this view, once it has come. */
    private fun figure(main: Activity, id: Int): String {
        var shown = ""
        // The figure comes from a network answer, so an empty text means it has not loaded yet.
        // The lambda keeps the last text read, and that text is returned even if the wait gives
        // up.
        Screens.waitFor { shown = main.findViewById<android.widget.TextView>(id)?.text?.toString().orEmpty(); shown.isNotEmpty() }
        return shown
    }

    private fun openMessages(main: Activity): MainLeaveMessageListActivity {
        tapText(main.window.decorView, "Website messages")
        // This first list screen gets a longer start limit of 10_000.
        return Screens.open(Screens.nextStarted(10_000)!!)
    }

    // Job 48: the website messages and their status

    @Test
    fun websiteMessagesListTheFirstFormsAndAStatusIsSetFromTheRow() {
        val main = Screens.logInToMain()
        // job 9: the untreated messages the lists show, Hans Weber and Lars Jensen (Contact us) and Omar Haddad
        assertEquals("3", figure(main, com.teltavia.module_workbench.R.id.tv_leave_message_number))
        val list = openMessages(main)
        assertTrue(waitForText(list, "Hans Weber"))
        val shown = texts(list.window.decorView)
        // The shown texts must include the form name, a row's name, a number and the sort and
        // filter labels.
        assertTrue(shown.containsAll(listOf("Contact us", "Sofia Rossi", "9101", "Created", "Filter")))
        assertEquals(emptyList<String>(), Overlaps.unreadable(list.window.decorView))
        // Omar Haddad counts toward the workbench figure of 3 but is not one of this list's rows.
        assertTrue(shown.none { it == "Omar Haddad" || it == "Test Visitor" })
        // Sorting makes the check independent of row order, and the list must hold exactly these
        // three rows.
        assertEquals(listOf("Hans Weber", "Lars Jensen", "Sofia Rossi"), shownWithId(list, R.id.tv_name).sorted())

        tapText(list.window.decorView, "Untreated")
        // "Untreated" opens the status dialog; picking "Repeat inquiry" there saves a new status
        // for message 40001.
        tapText(dialogRoot(), "Repeat inquiry")
        // The save goes through the server, so the test waits on the stored record and only then
        // on the row's new text.
        assertTrue(Screens.waitFor { message(40001)["status"].asInt == 103 })
        assertTrue(waitForText(list, "Repeat inquiry"))
    }

    @Test
    fun theMessageListOpensWhenTheServerHasNoForms() {
        val main = Screens.logInToMain()
        // Opens the list straight through the router with type "0", skipping the workbench entry.
        RouterUtil.launchLeaveMessageListActivity(main, Bundle().apply { putString("type", "0") }, 0)
        val list = Screens.open<MainLeaveMessageListActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(list, "Website message"))
    }

    // Job 49: a website message's detail

    @Test
    fun aWebsiteMessageShowsItsVisitorTakesARemarkAndShowsTheTrace() {
        val list = openMessages(Screens.logInToMain())
        tapText(list.window.decorView, "Sofia Rossi")
        val detail = Screens.open<LeaveMessageInfoActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(detail, "Sofia Rossi"))
        // the status reads, also when a lead or customer made from the message locks it
        val locked = detail.findViewById<android.widget.TextView>(R.id.tv_status).textColors.getColorForState(intArrayOf(-android.R.attr.state_enabled), 0)
        // 4.5:1 is the usual minimum contrast for body text on a white background.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(locked, android.graphics.Color.WHITE) >= 4.5)
        Screens.tap(moreButton(detail))
        // The more sheet is located by its fragment tag.
        tapText(sheet(detail, "LeaveMessageInfoMoreDialog"), "Remark")
        // The remark dialog has one input, taken as the first EditText found.
        val input = Screens.find(dialogRoot()) { it is EditText } as EditText
        input.setText("Called back, not a buyer")
        tapText(dialogRoot(), "Save")
        assertTrue(Screens.waitFor { message(40002)["remark"].asString == "Called back, not a buyer" })
        // The expected text uses the full-width colon, so it must match the screen exactly.
        assertTrue(waitForText(detail, "Remark：Called back, not a buyer"))
        assertTrue(waitForText(detail, "Visited 【view】"))
        // Checks the whole trace row, the parent of the "Visited" text, for overlapping text.
        assertEquals(emptyList<String>(), Overlaps.unreadable(ClueScreens.shownText(detail.window.decorView, "Visited 【view】")!!.parent as View))
    }

    @Test
    fun aVisitorTraceTheServerRefusesEndsItsSpinner() {
        // a message whose visitor has no id: the server refuses its trace
        val store = server.store().javaClass.getDeclaredMethod("collection", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (store.invoke(server.store(), "leaveMessages") as List<com.google.gson.JsonObject>).first { it["id"].asString == "40002" }.addProperty("guestId", "")
        val list = openMessages(Screens.logInToMain())
        tapText(list.window.decorView, "Sofia Rossi")
        val detail = Screens.open<LeaveMessageInfoActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(detail, "Sofia Rossi"))
        // The visitor trace lives in the LeaveMessageDynamicFragment.
        val trace = detail.supportFragmentManager.fragments.first { it is com.teltavia.module_customer.customer.fragment.LeaveMessageDynamicFragment }
        val refresh = Screens.find(trace.requireView()) { it is com.scwang.smartrefresh.layout.SmartRefreshLayout } as com.scwang.smartrefresh.layout.SmartRefreshLayout
        // RefreshState.None means the refresh has finished, so the refused request must not leave
        // the spinner running.
        assertTrue(Screens.waitFor { refresh.state == com.scwang.smartrefresh.layout.constant.RefreshState.None })
    }

    // Job 50: the Facebook leads

    @Test
    fun facebookLeadsListTheOrganisationsLeads() {
        val main = Screens.logInToMain()
        // job 9: the one untreated lead, Grace Kim's
        assertEquals("1", figure(main, com.teltavia.module_workbench.R.id.tv_facebook_leads_number))
        tapText(main.window.decorView, "Facebook leads")
        val list = Screens.open<MainFaceBookLeadsListActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(list, "Grace Kim"))
        // The form-name label carries two spaces after the colon, which the match must keep.
        assertTrue(texts(list.window.decorView).containsAll(listOf("Facebook leads", "Diego Alvarez", "Created", "Filter", "Form name:  Spring lighting campaign")))
        assertEquals(emptyList<String>(), Overlaps.unreadable(list.window.decorView))
        assertEquals(listOf("Anna Lee", "Diego Alvarez", "Grace Kim"), shownWithId(list, R.id.tv_name).sorted())
    }

    /** A phone-sized screen, on which a page of 20 leads runs past the bottom. */
    @Test
    @Config(qualifiers = "w400dp-h640dp")
    fun aSecondPageOfLeadsThatGetsNoAnswerComesOnTheNextTry() {
        // 21 more leads, so that the list has a second page of 4
        val store = server.store().javaClass.getDeclaredMethod("collection", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val leads = store.invoke(server.store(), "fbLeads") as MutableList<com.google.gson.JsonObject>
        // deepCopy keeps the first lead unchanged. The ids run from 40200 to 40220, and %02d pads
        // the minute, e.g. n = 5 gives "10:05:00". With the three seeded leads, 24 records make a
        // first page of 20 and a second of 4.
        repeat(21) { n -> leads.add(leads[0].deepCopy().apply { addProperty("id", 40200 + n); addProperty("create_time", "2024-01-01 10:%02d:00".format(n)) }) }
        val main = Screens.logInToMain()
        tapText(main.window.decorView, "Facebook leads")
        val list = Screens.open<MainFaceBookLeadsListActivity>(Screens.nextStarted()!!)
        val fragment = list.supportFragmentManager.fragments.first { it is MainFaceBookLeadsListFragment } as MainFaceBookLeadsListFragment
        // Waits for the first page to fill before scrolling toward the second.
        assertTrue(Screens.waitFor { fragment.mAdapter?.data?.size == 20 })
        val recycler = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val refresh = Screens.find(fragment.requireView()) { it is com.scwang.smartrefresh.layout.SmartRefreshLayout } as com.scwang.smartrefresh.layout.SmartRefreshLayout
        // The condition is never true, so this only pauses for the full 1000 to let the list
        // settle.
        Screens.waitFor(1000) { false }
        Screens.loadMoreThatGetsNoAnswer(server.store(), recycler, refresh)
        // After the unanswered load-more, the list must still reach 20 + 4 = 24 rows.
        assertTrue(Screens.waitFor { fragment.mAdapter!!.data.size == 24 })
    }

    // Job 51: a Facebook lead's detail

    @Test
    fun aFacebookLeadShowsItsAnswersAndTakesAStatus() {
        val main = Screens.logInToMain()
        tapText(main.window.decorView, "Facebook leads")
        val list = Screens.open<MainFaceBookLeadsListActivity>(Screens.nextStarted()!!)
        tapText(list.window.decorView, "Diego Alvarez")
        val detail = Screens.open<FaceBookLeadsInfoActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(detail, "Diego Alvarez"))
        // the name, date and status head the screen, above the answers
        val top = { id: Int -> Overlaps.box(detail.findViewById(id)).top }
        // Each header view's top must lie above the answers list's top.
        assertTrue(listOf(R.id.tv_leave_name, R.id.tv_leave_start_time, R.id.tv_status).all { top(it) < top(R.id.recycler_view) })
        assertTrue(texts(detail.window.decorView).containsAll(listOf("Floodlights", "diego@alvarezelectric.example", "Repeat inquiry")))
        tapText(detail.window.decorView, "Repeat inquiry")
        // Picking "Any" saves a new status for lead 40102, Diego Alvarez's.
        tapText(dialogRoot(), "Any")
        assertTrue(Screens.waitFor { lead(40102)["status"].asInt == 100 })
        assertTrue(waitForText(detail, "Any"))
    }

    // Job 44 from job 49: a website message becomes a clue

    @Test
    fun aWebsiteMessageBecomesAClueWithItsAnswers() {
        val list = openMessages(Screens.logInToMain())
        tapText(list.window.decorView, "Lars Jensen")
        val detail = Screens.open<LeaveMessageInfoActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(detail, "Lars Jensen"))
        Screens.tap(moreButton(detail))
        tapText(sheet(detail, "LeaveMessageInfoMoreDialog"), "New lead")
        // "New lead" opens the clue form prefilled from the message.
        val form = Screens.open<com.teltavia.module_customer.clue.NewAddClueActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText(form, "Lars Jensen"))
        // tv_right is the title bar's save action; only its shown instance is tapped.
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        // The message's status changes, and its clueId points at the clue the save created.
        assertTrue(Screens.waitFor { message(40005)["status"].asInt == 101 })
        val clue = server.store().record("clues", message(40005)["clueId"].asLong)
        assertEquals("Lars Jensen", clue["name"].asString)
        // The visitor's email from the message is stored in the clue's a10010 field.
        assertEquals("lars@jensenbyg.example", clue["a10010"].asString)
        assertEquals("Website message", clue["sourceName"].asString)
    }
}
