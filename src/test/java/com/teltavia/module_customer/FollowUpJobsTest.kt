/*
 * Tests the follow-up records and plans through their screens under Robolectric, on a phone-sized
 * screen. Each test logs in, opens a list from a workbench icon with fromWorkbench, and walks on
 * to forms, details, pickers and map screens. It then checks what those screens show and what the
 * inherited `server` store holds. Screens are searched by their visible text: text finds a shown
 * non-editable label, row climbs from it to the list row, and tapRow taps that row. Picker results
 * are returned to the asking activity by hand with receiveResult and the start intent kept for it.
 * Two tests reach into the store and the map by reflection, and two set the "crm.location"
 * property and clear it in finally.
 */
package com.teltavia.module_customer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.followup.MainFollowUpListActivity
import com.teltavia.module_customer.followup.fragment.MainFollowUpListFragment
import android.widget.EditText
import com.teltavia.module_customer.contact.CustomerContactTransferActivity
import com.teltavia.module_customer.dialog.FollowUpCommentDialog
import com.teltavia.module_customer.followup.FollowUpInfoActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import com.teltavia.module_customer.followup.AddFollowUpRecordActivity
import com.teltavia.module_customer.search.SelectAssociatedActivity
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.DialogFragment
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.module_customer.followup.FollowUpPlanInfoActivity
import com.teltavia.module_customer.followup.MainFollowUpPlanListActivity
import com.teltavia.module_customer.followup.AddFollowUpPlanActivity
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.teltavia.module_customer.followup.FollowUpRouteActivity
import com.teltavia.module_customer.followup.FollowUpLocationActivity
import android.os.Bundle
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.module_customer.clue.ClueInfoActivity
import com.teltavia.module_customer.customer.CustomerFollowUpNewActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On a phone-sized screen, where the plan detail's header leaves room for its tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class FollowUpJobsTest : AppHost() {

    /** The shown text view with exactly this text under [root]. */
    private fun text(root: View, text: String): TextView? =
        Screens.find(root) { it is TextView && it !is EditText && it.isShown && it.text.toString() == text } as TextView?

    /** The row of a list that shows [text]. */
    private fun row(root: View, text: String): View {
        // Fails with a NullPointerException if no shown label has the text.
        var row: View = text(root, text)!!
        // Climbs to the view whose parent is a RecyclerView, so the row can be tapped or searched.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /**
     * Taps the row and not the label, since rows handle the tap.
     */
    private fun tapRow(root: View, text: String) = Screens.tap(row(root, text))

    /** Log-in, then the workbench's application icon with this name. */
    private fun <T : Activity> fromWorkbench(name: Int): T {
        // Logs in, then finds the icon by the label of the string resource passed as `name`.
        val main = Screens.logInToMain()
        val label = main.getString(name)
        // The wait's result is ignored, so a missing icon fails in tapRow instead.
        Screens.waitFor { text(main.window.decorView, label) != null }
        tapRow(main.window.decorView, label)
        // T is inferred at each call, and the cast to it fails if another activity was started.
        return Screens.open(Screens.nextStarted()!!)
    }

    /**
     * A list with no adapter counts as 0 rows.
     */
    private fun rows(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** Scrolls the list under [root] down until a row shows [text]. */
    private fun scrolledTo(root: View, text: String): Boolean {
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        // Each poll that misses the text scrolls the list 300 pixels down and returns false, so
        // the search walks down the list until the text shows or the wait ends.
        return Screens.waitFor { text(root, text) != null || false.also { list.scrollBy(0, 300) } }
    }

    // Job 52: the follow-up records

    @Test
    fun theWorkbenchOpensTheTeamsFollowUpRecords() {
        val screen = fromWorkbench<MainFollowUpListActivity>(R.string.follow_up_record)
        val root = screen.window.decorView
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        // At least three records are expected once the list has loaded.
        assertTrue(Screens.waitFor { rows(list) >= 3 })
        // Both companies must be reachable by scrolling, the second from where the first left the
        // list.
        assertTrue(scrolledTo(root, "Sunrise Textiles") && scrolledTo(root, "Global Parts GmbH"))
        assertEquals(emptyList<String>(), Overlaps.unreadable(list))
        // the newest update first
        val fragment = screen.supportFragmentManager.fragments.first() as MainFollowUpListFragment
        val times = fragment.mAdapter!!.data.map { it.updateTime }
        // The list's updateTime values must already be in descending order, so a list ["2", "1"]
        // passes and ["1", "2"] fails.
        assertEquals(times.sortedDescending(), times)
    }

    @Test
    fun theQuickSearchNamesEachListAndTheFilterOffersTheListsFields() {
        val screen = fromWorkbench<MainFollowUpListActivity>(R.string.follow_up_record)
        val root = screen.window.decorView
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(scrolledTo(root, "Global Parts GmbH"))
        // Climbs from the "All follow-up records" title to the ancestor with a click listener,
        // which opens the quick-search popup.
        var title: View = text(root, "All follow-up records")!!
        while (!title.hasOnClickListeners()) title = title.parent as View
        Screens.tap(title)
        // The popup is read from the shadow application's latest PopupWindow.
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val names = listOf("All follow-up records", "Created by me", "Subordinate created")
        assertTrue(Screens.waitFor { names.all { text(popup, it) != null } })
        tapRow(popup, "Created by me")
        // Zhang Wei's own records only
        val mine = server.store().records("followUps").count { it["createUserId"].asString == "1001" }
        // The row count must equal that count, and a company whose records are not by that user
        // must leave the list.
        assertTrue(Screens.waitFor { rows(list) == mine && text(root, "Global Parts GmbH") == null })
        // The chosen entry's name becomes the shown title.
        assertTrue(text(root, "Created by me") != null)

        Screens.tap(root.findViewById(R.id.ll_filter))
        // The filter screen's class is not checked, so a plain Activity is enough here.
        val filter = Screens.open<Activity>(Screens.nextStarted()!!)
        // The filter must offer a creator field and an attachments field.
        assertTrue(Screens.waitFor { text(filter.window.decorView, "Creator") != null && text(filter.window.decorView, "Attachments") != null })
        // the filter is applied from its OK, shown beside Reset
        assertTrue(Overlaps.seen(filter.findViewById(R.id.tv_reset)) && Overlaps.seen(filter.findViewById(R.id.tv_ok)))
        Screens.tap(filter.findViewById(R.id.tv_ok))
        // OK finishes the filter screen at once, with no wait before the check.
        assertTrue(filter.isFinishing)
    }

    /** The list of follow-up records, and the record of [company] opened from it. */
    private fun openRecord(company: String): FollowUpInfoActivity {
        val list = fromWorkbench<MainFollowUpListActivity>(R.string.follow_up_record)
        // Scrolls down until the company shows, and tapRow then fails if it never did.
        scrolledTo(list.window.decorView, company)
        tapRow(list.window.decorView, company)
        return Screens.open(Screens.nextStarted()!!)
    }

    // Job 53: a record, its comments, and a comment that @s a colleague

    @Test
    fun aCommentThatMentionsAColleagueIsSavedAndRemindsThem() {
        val info = openRecord("Brightway Lighting Ltd.")
        val root = info.window.decorView
        // The record's comments load after the record, hence the wait.
        assertTrue(Screens.waitFor { text(root, "Please send the quotation today") != null })
        assertTrue(text(root, "Called Tom about the LED panel order; he wants a quotation for 500 pieces") != null)
        // once the page has estimated its height, its texts stand each in its place
        Screens.waitFor(1_000) { false }
        assertEquals(emptyList<String>(), Overlaps.unreadable(info.findViewById(R.id.consecutiveLayout)))

        Screens.tap(root.findViewById(R.id.ll_bottom_comments))
        // The comment box is a dialog, and the cast fails if the latest dialog is another kind.
        val dialog = ShadowDialog.getLatestDialog() as FollowUpCommentDialog
        // tv_at starts the colleague picker for an @-mention.
        Screens.tap(dialog.findViewById(R.id.tv_at))
        val started = Screens.nextStarted()!!
        val picker = Screens.open<CustomerContactTransferActivity>(started)
        Screens.waitFor { text(picker.window.decorView, "Li Na") != null }
        tapRow(picker.window.decorView, "Li Na")
        // Save stands in the bar over the list
        val save = picker.findViewById<View>(R.id.tv_right)
        // Save must be shown and end at or above the top of the list, so it stands in the bar and
        // not over a row.
        assertTrue(Overlaps.seen(save) && Overlaps.box(save).bottom <= Overlaps.box(picker.findViewById(R.id.recycler_view)).top)
        Screens.tap(save)
        val picked = shadowOf(picker)
        // Returns the picker's result to the record's screen, which passes it to the open comment
        // dialog.
        shadowOf(info).receiveResult(started, picked.resultCode, picked.resultIntent)
        // The picked colleague is written into the box as "@", the name, and a trailing space,
        // ready for the rest of the comment.
        assertEquals("@Li Na ", dialog.etInput!!.text.toString())

        dialog.etInput!!.append("the quotation went out at noon")
        // tv_ok sends the comment, and the record's page then shows it with its mention.
        Screens.tap(dialog.findViewById(R.id.tv_ok))
        assertTrue(Screens.waitFor { text(root, "@Li Na the quotation went out at noon") != null })
        // The newest stored comment must belong to post 50001 and to commentator "1001".
        val saved = server.store().records("followUpComments").last()
        assertEquals("50001", saved.get("postId").asString)
        assertEquals("1001", saved.get("commentatorId").asString)
        // The mentioned colleague, user "1002", must get a notification tied to 50001, written
        // after the comment is saved, hence the wait.
        assertTrue(Screens.waitFor {
            server.store().records("notifications").any { it.get("userId").asString == "1002" && it.get("seqId").asString == "50001" }
        })
    }

    /** A finger's tap (down and up in place), for views that read touches rather than clicks. */
    private fun touch(view: View) {
        Thread.sleep(750)
        val now = SystemClock.uptimeMillis()
        // Down and up land at the same (5, 5) point 50 ms apart, so the view reads a tap in place
        // rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** Picks a customer on the "Related customer" row by searching its name, as the picker returns it. */
    private fun pickCustomer(form: Activity, name: String) = pickCustomer(form, "*Related customer", name)

    /**
     * `field` is the label of the form row that opens the picker, so the same helper serves both
     * the record and the plan forms.
     */
    private fun pickCustomer(form: Activity, field: String, name: String) {
        val root = form.window.decorView
        tapRow(root, field)
        val started = Screens.nextStarted()!!
        val picker = Screens.open<SelectAssociatedActivity>(started)
        val search = picker.findViewById<EditText>(R.id.et_search)
        search.setText(name)
        // Runs the picker's search as the keyboard's search key would, so the list shows only
        // matches.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.waitFor { text(picker.window.decorView, name) != null }
        tapRow(picker.window.decorView, name)
        // Returns the picked customer to the form, which fills its field from that result.
        shadowOf(form).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** The follow-up list's "+" and the full form it opens, with its fields loaded. */
    private fun openNewRecordForm(): AddFollowUpRecordActivity {
        val list = fromWorkbench<MainFollowUpListActivity>(R.string.follow_up_record)
        // The "+" is the draggable dragview, which reads touches, hence `touch` instead of a
        // click.
        val plus = list.findViewById<View>(R.id.dragview)
        Screens.waitFor { plus.isShown }
        touch(plus)
        val form = Screens.open<AddFollowUpRecordActivity>(Screens.nextStarted()!!)
        // The form's fields load after it opens, and the marked "*Related customer" row shows once
        // they are in.
        Screens.waitFor { text(form.window.decorView, "*Related customer") != null }
        return form
    }

    // Job 54: the full form of a new record

    @Test
    fun theFullFormSavesARecordOnThePickedCustomer() {
        val form = openNewRecordForm()
        val root = form.window.decorView
        // The follow-up type is expected to start as "Email", which the stored record later
        // confirms.
        assertTrue(text(root, "Email") != null)
        pickCustomer(form, "Sunrise Textiles")
        // The form shows the picked name once it has handled the result.
        Screens.waitFor { text(root, "Sunrise Textiles") != null }
        val content = row(root, "*Follow-up content")
        // the field's label stands above it
        assertTrue(Overlaps.box(content.findViewById(R.id.tv_left)).bottom <= Overlaps.box(content.findViewById(R.id.et_input)).top)
        content.findViewById<EditText>(R.id.et_input).setText("Sent the autumn catalogue by email")
        Screens.tap(form.findViewById(R.id.tv_right))
        assertTrue(Screens.waitFor { form.isFinishing })
        // The form finishes and then shows the "saved" toast.
        assertEquals(form.getString(R.string.save_successfully), ShadowToast.getTextOfLatestToast())
        val saved = server.store().records("followUps").last()
        assertEquals("Sent the autumn catalogue by email", saved.get("followupContent").asString)
        assertEquals("Sunrise Textiles", saved.get("companyName").asString)
        // The stored type name, the creator "1001" and the picked company all come from the form's
        // state when saved.
        assertEquals("Email", saved.get("followUpTypeName").asString)
        assertEquals("1001", saved.get("createUserId").asString)
    }

    @Test
    fun theFullFormRefusesARecordWithoutCustomerOrWithTooShortContent() {
        val form = openNewRecordForm()
        // The count before any save, compared at the end to prove nothing was stored.
        val before = server.store().records("followUps").size
        row(form.window.decorView, "*Follow-up content").findViewById<EditText>(R.id.et_input).setText("Sent the catalogue")
        Screens.tap(form.findViewById(R.id.tv_right))
        // With content but no customer, the customer check answers first with its own toast.
        assertEquals("Please select Related customer", ShadowToast.getTextOfLatestToast())
        pickCustomer(form, "Sunrise Textiles")
        Screens.waitFor { text(form.window.decorView, "Sunrise Textiles") != null }
        // "ok" has 2 characters, fewer than the 5 the message names, so this save must be refused.
        row(form.window.decorView, "*Follow-up content").findViewById<EditText>(R.id.et_input).setText("ok")
        Screens.tap(form.findViewById(R.id.tv_right))
        // The expected text is the resource formatted with "5", so the minimum length is part of
        // the check.
        assertEquals(form.getString(R.string.follow_up_content_should_be_no_less_than, "5"), ShadowToast.getTextOfLatestToast())
        // The condition never holds, so this only waits 1_000 before checking that the form stayed
        // open.
        Screens.waitFor(1_000) { false }
        assertTrue(!form.isFinishing)
        assertEquals(before, server.store().records("followUps").size)
    }

    @Test
    fun editingARecordFromItsDetailKeepsTheNewContent() {
        val info = openRecord("Global Parts GmbH")
        Screens.waitFor { text(info.window.decorView, "Sent the price list for the sample order") != null }
        // On a record's detail, tv_right opens the same form for editing.
        Screens.tap(info.findViewById(R.id.tv_right))
        val form = Screens.open<AddFollowUpRecordActivity>(Screens.nextStarted()!!)
        val root = form.window.decorView
        // The form must load the record's type and company before its content is edited.
        assertTrue(Screens.waitFor { text(root, "Email") != null && text(root, "Global Parts GmbH") != null })
        val content = row(root, "*Follow-up content").findViewById<EditText>(R.id.et_input)
        assertEquals("Sent the price list for the sample order", content.text.toString())
        content.setText("Sent the price list; the sample order is confirmed")
        Screens.tap(form.findViewById(R.id.tv_right))
        assertTrue(Screens.waitFor { form.isFinishing })
        // The edit must change record 50002 itself rather than add a new one.
        val saved = server.store().record("followUps", 50002)
        assertEquals("Sent the price list; the sample order is confirmed", saved.get("followupContent").asString)
        assertEquals("Email", saved.get("followUpTypeName").asString)
        // The record's first attachment must still be stored after the edit, so editing the
        // content keeps the attachment list.
        assertEquals("price-list.pdf", saved.getAsJsonArray("appAccessoryDtoList")[0].asJsonObject.get("name").asString)
    }

    // Job 36: a record written from a contact's detail stands on the customer picked for it

    @Test
    fun aContactsRecordIsStoredOnThePickedCustomer() {
        val customer = ClueScreens.openCustomerDetail("Brightway Lighting Ltd.")
        // Index 3 is the customer's contacts tab.
        customer.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        assertTrue(Screens.waitFor { text(customer.window.decorView, "Anna Lee") != null })
        var anna: View = text(customer.window.decorView, "Anna Lee")!!
        // Climbs from the contact's name to its clickable row.
        while (!anna.hasOnClickListeners()) anna = anna.parent as View
        Screens.tap(anna)
        val contact = Screens.open<com.teltavia.module_customer.customer.ContactInfoActivity>(Screens.nextStarted()!!)
        // The contact screen's follow-up entry opens the record form, reached through its data
        // binding.
        Screens.tap(contact.mDataBinding.followView.followUpView)
        val started = Screens.nextStarted()!!
        val form = Screens.open<AddFollowUpRecordActivity>(started)
        assertTrue(Screens.waitFor { text(form.window.decorView, "*Related customer") != null })
        // On a form opened from a contact the customer is still picked by hand.
        pickCustomer(form, "Brightway Lighting Ltd.")
        row(form.window.decorView, "*Follow-up content").findViewById<EditText>(R.id.et_input).setText("Sent Anna the showroom layout")
        Screens.tap(form.findViewById(R.id.tv_right))
        assertTrue(Screens.waitFor { form.isFinishing })
        val saved = server.store().records("followUps").last()
        // Reads the four fields as strings in one list, so a single assertion checks what the
        // record points to and which customer it names.
        assertEquals(listOf("2", "2", "1", "Brightway Lighting Ltd."), listOf("targetType", "targetId", "companyId", "companyName").map { saved.get(it).asString })
        // back on the contact, its Activity tab shows the record
        shadowOf(contact).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertTrue(Screens.waitFor { text(contact.window.decorView, "Sent Anna the showroom layout") != null })
    }

    // Job 57: the follow-up plans

    @Test
    fun theWorkbenchOpensThePlansWithTheirState() {
        val screen = fromWorkbench<MainFollowUpPlanListActivity>(R.string.follow_up_plan)
        val root = screen.window.decorView
        assertTrue(Screens.waitFor { text(root, "Shanghai customer visits") != null && text(root, "Munich spare parts") != null })
        // Each plan's state label is searched within that plan's own row, so a label on another
        // row cannot pass.
        assertTrue(row(root, "Shanghai customer visits").let { text(it, screen.getString(R.string.under_way)) != null })
        assertTrue(row(root, "Munich spare parts").let { text(it, screen.getString(R.string.overdue)) != null })
    }

    @Test
    fun aRefreshOfThePlansWhosePermissionsGetNoAnswerEndsItsSpinner() {
        val screen = fromWorkbench<MainFollowUpPlanListActivity>(R.string.follow_up_plan)
        assertTrue(Screens.waitFor { text(screen.window.decorView, "Shanghai customer visits") != null })
        // The plan list's SmartRefreshLayout is the first one found under the window.
        val refresh = Screens.find(screen.window.decorView) { it is com.scwang.smartrefresh.layout.SmartRefreshLayout } as com.scwang.smartrefresh.layout.SmartRefreshLayout
        // The first load must end, with the layout back at RefreshState.None, before the test
        // refreshes.
        assertTrue(Screens.waitFor { refresh.state == com.scwang.smartrefresh.layout.constant.RefreshState.None })
        // the server is busy past the app's 20 seconds of waiting, so the permissions get no answer
        synchronized(server.store()) {
            refresh.autoRefresh()
            // Allows up to 30_000 for the spinner to end on its own, longer than that app timeout.
            assertTrue(Screens.waitFor(30_000) { refresh.state == com.scwang.smartrefresh.layout.constant.RefreshState.None })
        }
    }

    @Test
    fun aSecondPageOfPlansThatGetsNoAnswerComesOnTheNextTry() {
        // 20 more plans, so that the list has a second page
        val store = server.store().javaClass.getDeclaredMethod("collection", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val plans = store.invoke(server.store(), "followUpPlans") as MutableList<com.google.gson.JsonObject>
        // Adds 20 deep copies of the first plan, with the id and followupPlanId set from the
        // index: n = 0 gives 50100 and n = 19 gives 50119.
        repeat(20) { n -> plans.add(plans[0].deepCopy().apply { addProperty("id", 50100 + n); addProperty("followupPlanId", "${50100 + n}") }) }
        val screen = fromWorkbench<MainFollowUpPlanListActivity>(R.string.follow_up_plan)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val refresh = Screens.find(screen.window.decorView) { it is com.scwang.smartrefresh.layout.SmartRefreshLayout } as com.scwang.smartrefresh.layout.SmartRefreshLayout
        // The first page must hold exactly 20 rows, leaving the added plans for a second page.
        assertTrue(Screens.waitFor { rows(list) == 20 && refresh.state == com.scwang.smartrefresh.layout.constant.RefreshState.None })
        // The condition never holds, so this only waits 1000 before loading more.
        Screens.waitFor(1000) { false }
        Screens.loadMoreThatGetsNoAnswer(server.store(), list, refresh)
        // After the unanswered try, a later load must bring in rows past the first 20.
        assertTrue(Screens.waitFor { rows(list) > 20 })
    }

    /** The plan list, and the plan named [name] opened from it. */
    private fun openPlan(name: String): FollowUpPlanInfoActivity {
        val list = fromWorkbench<MainFollowUpPlanListActivity>(R.string.follow_up_plan)
        Screens.waitFor { text(list.window.decorView, name) != null }
        tapRow(list.window.decorView, name)
        return Screens.open(Screens.nextStarted()!!)
    }

    /** The plan's More menu and the entry named [item] in it. */
    private fun planMenu(info: FollowUpPlanInfoActivity, item: String) {
        // The "more" entries load with the plan, so the menu is opened only once its list is
        // non-empty.
        Screens.waitFor { info.moreDialogList!!.isNotEmpty() }
        Screens.tap(info.findViewById(R.id.iv_right))
        Screens.waitFor { info.supportFragmentManager.findFragmentByTag("CustomerMoreDialog") != null }
        // The plan's menu is the "CustomerMoreDialog" fragment, and its entries are rows in the
        // dialog's own window.
        val menu = info.supportFragmentManager.findFragmentByTag("CustomerMoreDialog") as DialogFragment
        Screens.waitFor { text(menu.dialog!!.window!!.decorView, item) != null }
        tapRow(menu.dialog!!.window!!.decorView, item)
    }

    // Job 58: a plan's detail, and deleting it

    @Test
    fun aPlansDetailShowsItsCustomersAndRecordsAndDeletingItRemovesIt() {
        val info = openPlan("Trade fair leads")
        val root = info.window.decorView
        assertTrue(Screens.waitFor { text(root, "Brightway Lighting Ltd.") != null })
        // The completion line reads the resource text followed by ": 0/1".
        assertTrue(text(root, info.getString(R.string.rate_of_completion_b) + ": 0/1") != null)
        // Only the end of the time line is compared, as it starts with a label.
        assertTrue(info.findViewById<TextView>(R.id.tv_qz_time).text.endsWith("2024-06-01 to 2035-12-31"))
        assertTrue(Screens.waitFor { text(root, "2024-05-26 10:00:00 Zhang Wei created the plan") != null })
        planMenu(info, info.getString(R.string.delete))
        (ShadowDialog.getLatestDialog() as BaseStyle2Dialog).btnRight.performClick()
        assertTrue(Screens.waitFor { info.isFinishing })
        // The detail finishes with the deleted plan's id "50003" in its result extra "deletePlan".
        assertEquals("50003", shadowOf(info).resultIntent.getStringExtra("deletePlan"))
        // The store no longer holds plan 50003.
        assertNull(server.store().record("followUpPlans", 50003))
    }

    /** The plan's edit form, opened from its detail's More menu, with its fields loaded. */
    private fun editPlan(name: String): Pair<FollowUpPlanInfoActivity, AddFollowUpPlanActivity> {
        val info = openPlan(name)
        // Waits for a customer of the plan to show, and so for the detail to load, before the menu
        // is used.
        Screens.waitFor { text(info.window.decorView, "Global Parts GmbH") != null }
        planMenu(info, info.getString(R.string.edit))
        val form = Screens.open<AddFollowUpPlanActivity>(Screens.nextStarted()!!)
        // The form's fields are in once its "*Plan name" row shows.
        Screens.waitFor { text(form.window.decorView, "*Plan name") != null }
        return info to form
    }

    // Job 59: editing a plan

    @Test
    fun editingAPlanFromItsDetailRenamesIt() {
        val (info, form) = editPlan("London showroom visit")
        val name = row(form.window.decorView, "*Plan name").findViewById<EditText>(R.id.et_input)
        assertEquals("London showroom visit", name.text.toString())
        name.setText("London showroom, new range")
        Screens.tap(form.findViewById(R.id.tv_right))
        assertTrue(Screens.waitFor { form.isFinishing })
        val plan = server.store().record("followUpPlans", 50004)
        assertEquals("London showroom, new range", plan.get("followupPlanName").asString)
        // The edit keeps the plan's customers as "1,2" and its executor as "1001".
        assertEquals("1,2", plan.get("customersIds").asString)
        assertEquals("1001", plan.get("operatorIds").asString)
        // Returns the form's result to the detail, using the started intent if the shadow recorded
        // one and the form's own intent otherwise.
        shadowOf(info).receiveResult(shadowOf(info).nextStartedActivityForResult?.intent ?: form.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        // The detail shows the new name after handling the result.
        assertTrue(Screens.waitFor { text(info.window.decorView, "London showroom, new range") != null })
    }

    @Test
    fun aNewPlanFromThePlanListIsSavedForTheChosenCustomer() {
        val list = fromWorkbench<MainFollowUpPlanListActivity>(R.string.follow_up_plan)
        val plus = list.findViewById<View>(R.id.dragview)
        Screens.waitFor { plus.isShown }
        // The plan list's "+" is also a drag view and takes a touch rather than a click.
        touch(plus)
        val started = Screens.nextStarted()!!
        val form = Screens.open<AddFollowUpPlanActivity>(started)
        val root = form.window.decorView
        assertTrue(Screens.waitFor { text(root, "*Customers") != null })
        row(root, "*Plan name").findViewById<EditText>(R.id.et_input).setText("Harbour Foods tasting")
        // Picks the plan's first customer through the "*Customers" row.
        pickCustomer(form, "*Customers", "Blue Harbor Foods")
        // "+" beside the customers adds a row for one more; left empty, it adds no customer
        val customers = row(root, "*Customers").parent as RecyclerView
        val before = rows(customers)
        Screens.tap(row(root, "*Customers").findViewById(R.id.iv_right))
        // The "+" must add exactly one empty customer row.
        assertTrue(Screens.waitFor { rows(customers) == before + 1 })
        // the executor: a colleague, tapped in the colleague picker
        tapRow(root, "*Executor")
        val colleagues = Screens.nextStarted()!!
        val picker = Screens.open<Activity>(colleagues)
        assertTrue(Screens.waitFor { text(picker.window.decorView, "Li Na") != null })
        tapRow(picker.window.decorView, "Li Na")
        // Returns the colleague picker's choice to the form before saving.
        shadowOf(form).receiveResult(colleagues, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Screens.tap(form.findViewById(R.id.tv_right))
        assertTrue(Screens.waitFor { form.isFinishing })
        val plan = server.store().records("followUpPlans").last()
        assertEquals("Harbour Foods tasting", plan.get("followupPlanName").asString)
        // Only the picked customer's id is stored, so the empty row added above adds no customer.
        assertEquals("30002", plan.get("customersIds").asString)
        // The picked colleague is stored both as operatorIds "1002" and by name in operator.
        assertEquals(listOf("1002", "Li Na"), listOf(plan.get("operatorIds").asString, plan.get("operator").asString))
        // back on the list, the new plan names its executor
        shadowOf(list).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        val executor = list.getString(R.string.executor) + ":Li Na"
        // Finds the new plan's row only once its name shows, then requires the executor line
        // within that row.
        assertTrue(Screens.waitFor { text(list.window.decorView, "Harbour Foods tasting")?.let { text(row(list.window.decorView, "Harbour Foods tasting"), executor) } != null })
    }

    @Test
    fun aPlanWithoutANameIsNotSaved() {
        val (_, form) = editPlan("London showroom visit")
        // Clears the name, which must block the save.
        row(form.window.decorView, "*Plan name").findViewById<EditText>(R.id.et_input).setText("")
        Screens.tap(form.findViewById(R.id.tv_right))
        // The refusal toast must begin with the field's name.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Plan name"))
        assertTrue(!form.isFinishing)
        // Plan 50004 keeps its stored name.
        assertEquals("London showroom visit", server.store().record("followUpPlans", 50004).get("followupPlanName").asString)
    }

    // Job 60: a plan's route on the map

    @Test
    fun aPlansRouteMarksTheCustomersFollowedUpOnTheMap() {
        val info = openPlan("Shanghai customer visits")
        Screens.waitFor { text(info.window.decorView, "Blue Harbor Foods") != null }
        // the user allows the location the map asks for
        shadowOf(info.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both route buttons must be shown and readable.
        assertTrue(Overlaps.seen(info.findViewById(R.id.tv_follow_route)) && Overlaps.seen(info.findViewById(R.id.tv_plan_route)))
        Screens.tap(info.findViewById(R.id.tv_follow_route))
        val route = Screens.open<FollowUpRouteActivity>(Screens.nextStarted()!!)
        // The route screen has loaded its first page once the "page 1" text shows.
        assertTrue(Screens.waitFor { text(route.window.decorView, route.getString(R.string.which_page_, "1")) != null })
        val map = route.findViewById<MapView>(R.id.map_view).map
        // Reads BaiduMap's private "overlays" list by reflection to see what has been drawn.
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }
        // At least one overlay must appear, marking the customers followed up on.
        assertTrue(Screens.waitFor { (overlays.get(map) as List<*>).isNotEmpty() })
        // The latest toast must not be the "no location data" message.
        assertTrue(ShadowToast.getTextOfLatestToast() != route.getString(R.string.no_location_information_data_was_obtained))
    }

    // Job 56: the current place on a record

    @Test
    fun theCheckInMapPutsTheCurrentPlaceOnTheRecord() {
        // Sets the device location for this test only, and finally clears it even if an assertion
        // fails.
        System.setProperty("crm.location", "31.2397,121.4998,88 Century Avenue, Shanghai")
        try {
            val form = openNewRecordForm()
            pickCustomer(form, "Sunrise Textiles")
            Screens.waitFor { text(form.window.decorView, "Sunrise Textiles") != null }
            // the user allows the location the map asks for
            shadowOf(form.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            // iv_location opens the check-in map, and the start intent is kept for the result.
            Screens.tap(form.findViewById(R.id.iv_location))
            val started = Screens.nextStarted()!!
            val map = Screens.open<FollowUpLocationActivity>(started)
            // The map must show the address part of the property whole, including its comma.
            assertTrue(Screens.waitFor { text(map.window.decorView, "88 Century Avenue, Shanghai") != null })
            Screens.tap(map.findViewById(R.id.tv_right))
            // tv_right confirms the place and finishes the map at once.
            assertTrue(map.isFinishing)
            shadowOf(form).receiveResult(started, shadowOf(map).resultCode, shadowOf(map).resultIntent)
            // The form shows the address as soon as it handles the map's result.
            assertTrue(text(form.window.decorView, "88 Century Avenue, Shanghai") != null)
            row(form.window.decorView, "*Follow-up content").findViewById<EditText>(R.id.et_input).setText("Checked in at the showroom")
            Screens.tap(form.findViewById(R.id.tv_right))
            assertTrue(Screens.waitFor { form.isFinishing })
            val saved = server.store().records("followUps").last()
            // The place is stored in the record's "site" field.
            assertEquals("88 Century Avenue, Shanghai", saved.get("site").asString)
        } finally {
            System.clearProperty("crm.location")
        }
    }

    // Job 55: a quick record from a clue (the clue detail opened as the clue list opens it)

    @Test
    fun aQuickRecordFromAClueIsSavedOnTheClue() {
        val main = Screens.logInToMain()
        // Opens the clue detail through RouterUtil with the clue id in a Bundle, as the clue list
        // does, and request code 0.
        RouterUtil.launchClueInfoActivity(main, Bundle().apply { putString("clueId", "50001") }, 0)
        val clue = Screens.open<ClueInfoActivity>(Screens.nextStarted()!!)
        // The clue's follow-up entry opens the quick form.
        Screens.tap(clue.mDataBinding.followView.followUpView)
        val started = Screens.nextStarted()!!
        val quick = Screens.open<CustomerFollowUpNewActivity>(started)
        // the form reads down: the content's label, the content, its count, then the picture, file and place icons
        assertTrue(listOf(R.id.tv_follow_info, R.id.et_input_view, R.id.tv_text_index, R.id.iv_phone).map { Overlaps.box(quick.findViewById(it)) }.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        quick.findViewById<EditText>(R.id.et_input_view).setText("Sent Anna the fair catalogue")
        Screens.tap(quick.findViewById(R.id.tv_right))
        assertTrue(Screens.waitFor { quick.isFinishing })
        // The stored record must carry targetType "4" and the company of the clue.
        val saved = server.store().records("followUps").last()
        assertEquals("Sent Anna the fair catalogue", saved.get("followupContent").asString)
        assertEquals("4", saved.get("targetType").asString)
        assertEquals("Northwind Lighting Co.", saved.get("companyName").asString)
        // back on the clue, its Activity tab shows the record
        shadowOf(clue).receiveResult(started, shadowOf(quick).resultCode, shadowOf(quick).resultIntent)
        assertTrue(Screens.waitFor { text(clue.window.decorView, "Sent Anna the fair catalogue") != null })
        // its row is titled with the record's way, as the timeline keeps it (jobs 42 and 55)
        val title = row(clue.window.decorView, "Sent Anna the fair catalogue").findViewById<TextView>(R.id.tv_name).text.toString()
        // The row's title must equal the stored follow-up type name.
        assertEquals(saved.get("followUpTypeName").asString, title)
        // The latest timeline event must carry that same title as its eventType.
        assertEquals(title, server.store().records("timeline").last().get("eventType").asString)
    }
}
