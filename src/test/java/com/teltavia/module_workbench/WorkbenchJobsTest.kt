/*
 * Exercises the workbench fragment that MainActivity shows after log-in, under Robolectric: its
 * figures, to-do shortcuts, application grid, "+" sheet, card scanning, change details and
 * assistant entry. Most tests start from loadedWorkbench, which waits for the first figures. They
 * then tap views and take the started intent from Screens.nextStarted, reading extras either
 * directly or from a bundle the router nests them in. Expected values are counted from the test
 * server's store, so the tests follow whatever data it holds, and some tests also change that
 * store. Card tests set a canned OcrSDKKit result and clear it in finally, so later tests start
 * without one.
 */
package com.teltavia.module_workbench

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.module_workbench.dialog.NewAddCustomerAndClueDialog
import com.teltavia.module_workbench.workbench.MainWorkBenchFragment
import com.teltavia.module_workbench.workbench.WhatsAppMoveTheDetailActivity
import com.teltavia.module_workbench.workbench.ui.OcrResultCardActivity
import com.tencent.ocr.sdk.common.OcrSDKKit
import com.tencent.ocr.sdk.entity.BusinessCardOcrResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WorkbenchJobsTest : AppHost() {

    /**
     * Exactly one MainWorkBenchFragment must be attached, because single() throws on zero or
     * several.
     */
    private fun workbench(main: MainActivity): MainWorkBenchFragment =
        main.supportFragmentManager.fragments.filterIsInstance<MainWorkBenchFragment>().single()

    /**
     * Reads a TextView's text as a plain String, so it can be compared directly with counts turned
     * to text.
     */
    private fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /**
     * Reads a string field and treats an absent key and a JSON null alike as null. Comparisons
     * such as == "1" are then simply false for those records and do not throw.
     */
    private fun JsonObject.s(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    /** The workbench as it shows after log-in, once its figures have come. */
    private fun loadedWorkbench(user: String = "zhangwei", password: String = "Crm@2024"): Pair<MainActivity, View> {
        val main = Screens.logInToMain(user, password)
        val root = workbench(main).requireView()
        // Two figures being filled in marks the first answer as arrived. Any check made earlier
        // would read empty text.
        assertTrue(Screens.waitFor { text(root, R.id.tv_dcl_clue_number).isNotEmpty() && text(root, R.id.tv_customer_number).isNotEmpty() })
        return main to root
    }

    /** Taps the view showing [label] (a grid icon's text taps its cell) and answers the screen it starts. */
    private fun tapLabel(root: View, label: String): Intent? {
        lateinit var view: View
        // The label is passed as the assertion message, so a timeout names the text that never
        // showed.
        assertTrue(label, Screens.waitFor { Screens.find(root) { it is TextView && it.isShown && it.text.toString() == label }?.also { view = it } != null })
        // Climbs from the label up to the child of the nearest RecyclerView, so the tap goes to
        // the whole grid cell rather than the text. If no RecyclerView lies above, it stops at the
        // top of the view tree.
        while (view.parent !is RecyclerView && view.parent is View) view = view.parent as View
        Screens.tap(view)
        // Waits up to 3000 for a start. A null result means the tap started nothing.
        return Screens.nextStarted(3000)
    }

    /** An extra of the started screen, directly or in the bundle the router packs them in. */
    private fun extra(intent: Intent, key: String): String? = intent.extras?.let { b ->
        b.getString(key) ?: b.keySet().mapNotNull { (b.get(it) as? android.os.Bundle)?.getString(key) }.firstOrNull()
    }

    /**
     * A finger's tap on the screen where [view] shows, once scrolled into sight: it lands on whatever stands
     * there, so the view must have a size and be on top.
     */
    private fun touch(view: View) {
        // Scrolls the nearest NestedScrollView so the view's top meets the scroller's top. The
        // view's rect is mapped into the scroller's coordinates, and its top becomes the scroll
        // offset: a view 900 below the scroller's content start scrolls it to 900.
        generateSequence(view.parent) { it.parent }.filterIsInstance<androidx.core.widget.NestedScrollView>().firstOrNull()?.let {
            val rect = android.graphics.Rect(0, 0, view.width, view.height)
            it.offsetDescendantRectToMyCoords(view, rect)
            it.scrollTo(0, rect.top)
        }
        // Waits on a condition that never holds, used here only as a pause after the scroll.
        Screens.waitFor(300) { false }
        // A view with no size cannot take a touch at its centre, so the test stops here instead of
        // touching empty space.
        assertTrue(view.width > 0 && view.height > 0)
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        // The touch point is the view's centre in window coordinates. For example, a view at (40,
        // 600) sized 200 by 80 is touched at (140, 640).
        val x = xy[0] + view.width / 2f
        val y = xy[1] + view.height / 2f
        // Real time passes before the touch so scrolling and layout can settle.
        Thread.sleep(750)
        val at = android.os.SystemClock.uptimeMillis()
        // DOWN and UP go to the root view, so whatever lies on top at that point receives them,
        // not necessarily the view. UP follows 50 after DOWN, so the pair reads as a tap.
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    // Job 8: the overview figures, counted by the server from the stored records, and pull to refresh

    @Test
    fun theOverviewShowsTheFiguresCountedFromTheStoreAndRefreshes() {
        val (main, root) = loadedWorkbench()
        val store = server.store()
        // A user's own record belongs to user 1001 and is not in the high seas. A sea record
        // belongs to org 100 and is flagged isHighSeas 1.
        val mine = { r: JsonObject -> r.s("userId") == "1001" && r.s("isHighSeas") != "1" }
        val sea = { r: JsonObject -> r.s("orgId") == "100" && r.s("isHighSeas") == "1" }
        val companies = store.records("companies")
        val clues = store.records("clues")
        // These figures show the placeholder string instead of 0. For example, three sea companies
        // show 3, and none show the placeholder.
        val placeholder = { n: Int -> if (n > 0) n.toString() else main.getString(com.teltavia.common_core.R.string.default_gang_gang) }
        // Own customers count only records with marker 1. This figure shows as a number even when
        // it is zero.
        assertEquals(companies.count { mine(it) && it.s("marker") == "1" }.toString(), text(root, R.id.tv_customer_number))
        assertEquals(placeholder(companies.count(sea)), text(root, R.id.tv_customer_gh_number))
        assertEquals(placeholder(clues.count(mine)), text(root, R.id.tv_clue_number))
        // the figure counts all the user's own leads, and its label says so
        assertEquals("My leads", ((root.findViewById<View>(R.id.tv_clue_number).parent as android.view.ViewGroup).getChildAt(1) as TextView).text.toString())
        assertEquals(placeholder(clues.count(sea)), text(root, R.id.tv_clue_gh_number))
        // Customers awaiting follow-up are the user's own records whose followUpCount is 0.
        assertEquals(companies.count { mine(it) && it.s("followUpCount") == "0" }.toString(), text(root, R.id.tv_dcl_customer_number))
        // Leads to handle are the user's own clues with status 1.
        assertEquals(clues.count { mine(it) && it.s("status") == "1" }.toString(), text(root, R.id.tv_dcl_clue_number))
        assertEquals(store.records("mails").count { it.s("userId") == "1001" && it.s("mailToDoFlag") == "1" }.toString(),
            text(root, R.id.tv_dcl_email_number))
        // A message or Facebook lead counts as unhandled when it has status 1 in org 100.
        val unhandled = { c: String -> store.records(c).count { it.s("orgId") == "100" && it.s("status") == "1" }.toString() }
        // Website message figures arrive later than the rest, so this one is polled rather than
        // read once.
        assertTrue(Screens.waitFor { text(root, R.id.tv_leave_message_number) == unhandled("leaveMessages") })
        assertEquals(unhandled("fbLeads"), text(root, R.id.tv_facebook_leads_number))

        // pull to refresh asks again
        root.findViewById<TextView>(R.id.tv_dcl_clue_number).text = ""
        workbench(main).mDataBinding.smartRefreshLayout.autoRefresh()
        assertTrue(Screens.waitFor { text(root, R.id.tv_dcl_clue_number) == clues.count { mine(it) && it.s("status") == "1" }.toString() })
    }

    @Test
    fun goingOnlineFromTheOfflineBannerIsStoredAndShown() {
        val (main, root) = loadedWorkbench()
        // A lambda, so that each call reads the store anew, both before and after the switch.
        val zhangwei = { server.store().records("users").first { it.s("userName") == "zhangwei" } }
        // the service state the server holds shows (another run may have left the user online)
        val online = main.getString(R.string.on_line)
        // The online flag is kept by the server across runs. For a user who is already online,
        // only the shown status is checked.
        if (zhangwei().s("appOnlineFlag") == "1") {
            assertTrue(Screens.waitFor { text(root, R.id.tv_online_status) == online })
            return
        }
        assertEquals(main.getString(R.string.off_line), text(root, R.id.tv_online_status))
        // Tapping the chat row while offline asks for confirmation, and the dialog's right button
        // goes online.
        Screens.tap(root.findViewById(R.id.ll_chat))
        val dialog = ShadowDialog.getLatestDialog() as com.teltavia.common_core.dialog.BaseStyle2Dialog
        dialog.btnRight.performClick()
        assertTrue(Screens.waitFor { text(root, R.id.tv_online_status) == online })
        // The change is stored on the server, not just shown.
        assertEquals("1", zhangwei().s("appOnlineFlag"))
    }

    @Test
    fun anAccountWithNothingToCountSeesPlaceholdersAndNoAssistant() {
        // the test account: no records, no website or Facebook permission, no AI entry
        val (main, root) = loadedWorkbench("testuser", "Test@2024")
        // This account gets the TeMainActivity variant of the main screen.
        assertTrue(main is com.teltavia.marketing.TeMainActivity)
        val none = main.getString(com.teltavia.common_core.R.string.default_gang_gang)
        // Own customers show 0, while the other empty figures show the placeholder.
        assertEquals("0", text(root, R.id.tv_customer_number))
        assertEquals(none, text(root, R.id.tv_clue_number))
        assertEquals(none, text(root, R.id.tv_customer_gh_number))
        // The website message figure comes separately, so it is polled here too.
        assertTrue(Screens.waitFor { text(root, R.id.tv_leave_message_number) == none })
        assertEquals(none, text(root, R.id.tv_facebook_leads_number))
        // Without the AI entry, both the assistant view and the floating "+" are hidden.
        assertEquals(View.GONE, workbench(main).mDataBinding.aiView.visibility)
        assertEquals(View.GONE, workbench(main).mDataBinding.workBenchDragview.visibility)
    }

    // Job 9: the to-do shortcuts, each on its pre-filtered list

    @Test
    fun eachToDoShortcutOpensItsFilteredList() {
        val (main, root) = loadedWorkbench()
        // a finger on a to-do number taps its shortcut
        for ((id, type) in listOf(R.id.tv_dcl_clue_number to "13", R.id.tv_dcl_customer_number to "13",
                R.id.tv_gh_customer_number to "14", R.id.tv_wgj_customer_number to "15")) {
            // A real touch at the number's spot is used, so the shortcut under it must not be
            // covered by anything.
            touch(root.findViewById(id))
            val next = Screens.nextStarted()
            assertEquals(type, extra(next!!, "filterCustomerType"))
        }
        Screens.tap(root.findViewById(R.id.ll_leave_message))
        val messages = Screens.nextStarted()!!
        assertEquals("1", extra(messages, "type"))
        @Suppress("UNCHECKED_CAST")
        val forms = messages.getBundleExtra("leaveMessage")!!.getSerializable("formList") as List<Any>
        assertEquals(server.store().records("formTemplates").count { it.s("orgId") == "100" }, forms.size)
        Screens.tap(root.findViewById(R.id.ll_facebook_leads))
        val leads = Screens.nextStarted()!!
        assertEquals("com.teltavia.module_customer.leads.MainFaceBookLeadsListActivity", leads.component!!.className)
        assertEquals("1", extra(leads, "type"))
        Screens.tap(root.findViewById(R.id.ll_dcl_email))
        // Pending mail opens no screen. Instead it switches the main pager to its third page and
        // sets the mail fragment's top-left option to pending.
        assertTrue(Screens.waitFor { main.mDataBinding.viewPager.currentItem == 2 })
        val mail = main.supportFragmentManager.fragments.filterIsInstance<com.teltavia.module_me.email.MainEmailFragment>().single()
        assertEquals(main.getString(com.teltavia.common_core.R.string.pending_email), mail.mDataBinding.emailOptionView.tvTopLeft()!!.text.toString())
    }

    /** The grid's labels (on its current page) that break inside a word or that the floating "+" stands on. */
    private fun unreadableLabels(root: View): List<String> {
        val plus = root.findViewById<View>(R.id.work_bench_dragview)
        val grid = root.findViewById<View>(R.id.application_view)
        val covered = mutableListOf<String>()
        // The finder's lambda always returns false, so it visits every view and collects each
        // shown label whose box meets the "+" box.
        Screens.find(grid) { if (it is TextView && it.isShown && android.graphics.Rect.intersects(com.teltavia.module_customer.Overlaps.box(it), com.teltavia.module_customer.Overlaps.box(plus))) covered.add(it.text.toString()); false }
        // Labels broken inside a word are added to the covered ones, so an empty list means every
        // label is readable.
        return covered + com.teltavia.module_customer.Overlaps.brokenWords(grid)
    }

    // Job 10: the application grid

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun eachApplicationShortcutOpensItsScreen() {
        val (_, root) = loadedWorkbench()
        // Library files is the last label awaited, which shows the grid has filled.
        assertTrue(Screens.waitFor { Screens.find(root) { it is TextView && it.isShown && it.text.toString() == "Library files" } != null })
        assertEquals(emptyList<String>(), unreadableLabels(root))
        val screens = "com.teltavia.module_customer."
        // Pairs of a label and a class name under the customer module. Each label must start its
        // class.
        val grid = listOf("All leads" to "clue.MainClueListActivity", "All customers" to "customer.MainCustomerActivity",
            "All inquiries" to "inquiry.MainInquiryListActivity", "Follow-up record" to "followup.MainFollowUpListActivity",
            "Follow-up plan" to "followup.MainFollowUpPlanListActivity", "Nearby customers" to "followup.NearByCustomerLocationActivity",
            "Customer review" to "search.CustomerRecheckingActivity", "Website messages" to "webmessage.MainLeaveMessageListActivity",
            "Facebook leads" to "leads.MainFaceBookLeadsListActivity")
        for ((label, screen) in grid) {
            // The label is the assertion message, so a failure names the cell.
            assertEquals(label, screens + screen, tapLabel(root, label)?.component?.className)
        }
        assertEquals("com.teltavia.module_me.email.databasefile.SelectEmailAllDatabaseFileActivity",
            tapLabel(root, "Library files")?.component?.className)
        // the lists of everything ask for no owner: type 16
        assertEquals("16", extra(tapLabel(root, "All customers")!!, "filterCustomerType"))
    }


    /** The "+" sheet that a tap on the workbench's "+" opens, once its items show. */
    private fun openPlusSheet(main: MainActivity): NewAddCustomerAndClueDialog {
        val plus = workbench(main).mDataBinding.workBenchDragview
        // the sheet offers scanning only once the user's menus have come: they also show the "+"
        val scanAllowed = MainWorkBenchFragment::class.java.getDeclaredField("isBusinessCardValid").apply { isAccessible = true }
        assertTrue(Screens.waitFor(30_000) { plus.visibility == View.VISIBLE && scanAllowed.getBoolean(workbench(main)) })
        // The "+" is touched where it shows on screen, so it must be on top of the views beneath
        // it.
        touch(plus)
        lateinit var sheet: NewAddCustomerAndClueDialog
        // The latest dialog is taken only once it is a sheet that is showing.
        assertTrue(Screens.waitFor {
            (ShadowDialog.getLatestDialog() as? NewAddCustomerAndClueDialog)?.also { sheet = it }?.isShowing == true
        })
        return sheet
    }

    /** Taps the sheet's item whose text starts with [label]. */
    private fun tapItem(dialog: android.app.Dialog, label: String) {
        // The first RecyclerView in the dialog holds the sheet's items.
        val list = Screens.find(dialog.window!!.decorView) { it is RecyclerView } as RecyclerView
        lateinit var item: View
        assertTrue(label, Screens.waitFor(30_000) {
            // On each poll the list is measured and laid out by hand at 1080 by 1920, so its rows
            // exist to be found.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            Screens.find(list) { it is TextView && it.text.toString().startsWith(label) }?.also { item = it } != null
        })
        // Climbs from the text up to the list's direct child, the row that takes the tap.
        while (item.parent != list) item = item.parent as View
        Screens.tap(item)
    }

    // Job 11: a new customer or clue from the "+" sheet

    @Test
    fun thePlusSheetOpensTheNewClueAndNewCustomerForms() {
        val (main, _) = loadedWorkbench()
        tapItem(openPlusSheet(main), main.getString(com.teltavia.common_core.R.string.new_customer))
        val customer = Screens.nextStarted()!!
        assertEquals("com.teltavia.module_customer.customer.NewAddCustomerActivity", customer.component!!.className)
        // The customer form gets its flag "2" as a plain extra. The clue form's flag sits in the
        // router bundle, which is why that one is read through extra().
        assertEquals("2", customer.getStringExtra("isAddCustomer"))
        assertFalse(Screens.open<android.app.Activity>(customer).isFinishing)

        tapItem(openPlusSheet(main), main.getString(com.teltavia.common_core.R.string.new_clue))
        val clue = Screens.nextStarted()!!
        assertEquals("com.teltavia.module_customer.clue.NewAddClueActivity", clue.component!!.className)
        assertEquals("2", extra(clue, "isAddClue"))
        val form = Screens.open<android.app.Activity>(clue)
        // The org's first required clue field gives both the label to wait for and the name used
        // in the refusal toast.
        val company = server.store().records("clueFields").first { it.s("orgId") == "100" && it.s("mustInput") == "1" }
        assertTrue(Screens.waitFor { Screens.find(form.window.decorView) { it is TextView && it.isShown && it.text.toString().endsWith(company.s("cname")!!) } != null })
        // saving with the required company name left empty is refused before anything is sent
        val clues = server.store().records("clues").size
        Screens.tap(form.findViewById(com.teltavia.common_core.R.id.tv_right))
        // The toast is the field's name, a space, the not-entered text and a full-width
        // exclamation mark.
        assertEquals(company.s("cname") + " " + main.getString(com.teltavia.common_core.R.string.not_enter) + "！", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertEquals(clues, server.store().records("clues").size)
    }

    // Job 12: scan a business card

    private fun card(vararg fields: Pair<String, String>) = OcrSDKKit.setRecognitionResult(
        BusinessCardOcrResult(fields.map { BusinessCardOcrResult.BusinessCardInfo(it.first, it.second) }), null)

    @Test
    fun aScannedCardUsesOneScanAndBecomesANewClue() {
        val (main, _) = loadedWorkbench()
        // The org's remaining scans are read first, so the cost of one scan can be checked.
        val scansBefore = server.store().record("orgs", 100)!!.get("businessCardNumber").asInt
        // Sets the canned result the scanner returns in this test. The finally below clears it.
        card("姓名" to "Greta Holm", "公司" to "Holm Lighting AB", "电话" to "+46 8 123 456")
        try {
            tapItem(openPlusSheet(main), main.getString(com.teltavia.common_core.R.string.scan_business_cards))
            val result = Screens.open<OcrResultCardActivity>(Screens.nextStarted()!!)
            assertTrue(Screens.waitFor { Screens.find(result.window.decorView) { it is TextView && it.text.toString() == "Holm Lighting AB" } != null })
            // each field's label stands above its value
            val value = Screens.find(result.window.decorView) { it is TextView && it.text.toString() == "Holm Lighting AB" }!!
            val key = (value.parent as View).findViewById<View>(R.id.tv_key)
            assertTrue(com.teltavia.module_customer.Overlaps.box(key).bottom <= com.teltavia.module_customer.Overlaps.box(value).top)
            // Recognition alone uses one scan, before anything is saved.
            assertEquals(scansBefore - 1, server.store().record("orgs", 100)!!.get("businessCardNumber").asInt)
            // OK offers a choice of new clue or new customer in a dialog, which the next line
            // picks from.
            Screens.tap(result.mDataBinding.tvOk)
            tapItem(ShadowDialog.getLatestDialog(), main.getString(com.teltavia.common_core.R.string.new_clue))
            val next = Screens.nextStarted()!!
            // A clue started from a card is flagged 20 instead of 2, and the card's phone travels
            // as ocrTels.
            assertEquals("20", extra(next, "isAddClue"))
            assertEquals("+46 8 123 456", extra(next, "ocrTels"))
            val form = Screens.open<android.app.Activity>(next)
            // the form's company name comes filled from the card (the form's list scrolled to it, above the scan panel)
            val fields = form.findViewById<RecyclerView>(com.teltavia.common_core.R.id.recycler_view)
            // Each poll that misses the filled company name scrolls the list 200 further and
            // yields false. The wait therefore walks down the form until that field is built.
            assertTrue(Screens.waitFor {
                Screens.find(form.window.decorView) { it is android.widget.EditText && it.text.toString() == "Holm Lighting AB" } != null
                    || false.also { fields.scrollBy(0, 200) }
            })
            // Scrolls back to the top, where the clue's name field is the first shown EditText.
            fields.scrollToPosition(0)
            Screens.waitFor(500) { false }
            // the clue's own name, the form's first field, is the user's to give
            (Screens.find(form.window.decorView) { it is android.widget.EditText && it.isShown } as android.widget.EditText).setText("Holm Lighting lead")
            Screens.tap(form.findViewById(com.teltavia.common_core.R.id.tv_right))
            // Saving finishes the form. The last stored clue then holds the card's company in
            // a1001 and belongs to user 1001.
            assertTrue(Screens.waitFor { form.isFinishing })
            val clue = server.store().records("clues").last()
            assertEquals("Holm Lighting AB", clue.s("a1001"))
            assertEquals("1001", clue.s("userId"))
        } finally {
            OcrSDKKit.setRecognitionResult(null, null)
        }
    }

    @Test
    fun aScannedLandlineGoesWithTheMobileToTheNewCustomer() {
        val (main, _) = loadedWorkbench()
        card("公司" to "Holm Lighting AB", "手机" to "+46 70 111 222", "座机" to "+46 8 765 432")
        try {
            tapItem(openPlusSheet(main), main.getString(com.teltavia.common_core.R.string.scan_business_cards))
            val result = Screens.open<OcrResultCardActivity>(Screens.nextStarted()!!)
            Screens.tap(result.mDataBinding.tvOk)
            tapItem(ShadowDialog.getLatestDialog(), main.getString(com.teltavia.common_core.R.string.new_customer))
            // The mobile and the landline are joined with a comma, mobile first.
            assertEquals("+46 70 111 222,+46 8 765 432", extra(Screens.nextStarted()!!, "ocrTels"))
        } finally {
            OcrSDKKit.setRecognitionResult(null, null)
        }
    }

    @Test
    fun aRemarkOnTheCardStaysInTheMergedRemark() {
        val (main, _) = loadedWorkbench()
        card("公司" to "Holm Lighting AB", "备注" to "Met at the Stockholm fair")
        try {
            tapItem(openPlusSheet(main), main.getString(com.teltavia.common_core.R.string.scan_business_cards))
            val result = Screens.open<OcrResultCardActivity>(Screens.nextStarted()!!)
            Screens.tap(result.mDataBinding.tvOk)
            tapItem(ShadowDialog.getLatestDialog(), main.getString(com.teltavia.common_core.R.string.new_customer))
            // ocrJson carries the card fields as ResultItem rows. The last row whose
            // clientStorageName is companyRemark is the merged remark.
            val rows = com.teltavia.common_core.utils.GsonUtil.jsonToList(extra(Screens.nextStarted()!!, "ocrJson"),
                com.tencent.could.ocrdemo.model.ResultItem::class.java)
            // the merged remark, which the customer's remark takes, holds every field of the card, its remark too
            assertEquals("Company: Holm Lighting AB\nRemark: Met at the Stockholm fair\n", rows.last { it.clientStorageName == "companyRemark" }.valueStr)
        } finally {
            OcrSDKKit.setRecognitionResult(null, null)
        }
    }

    @Test
    fun aFailedRecognitionSaysSoAndUsesNoScan() {
        val (main, _) = loadedWorkbench()
        val scansBefore = server.store().record("orgs", 100)!!.get("businessCardNumber").asInt
        // No canned result is set in this test, so recognition has nothing to return.
        tapItem(openPlusSheet(main), main.getString(com.teltavia.common_core.R.string.scan_business_cards))
        // The failure is reported only by a toast.
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == "OCR service is not available" })
        // No screen starts within 500, and the org's scan count is unchanged.
        assertEquals(null, Screens.nextStarted(500))
        assertEquals(scansBefore, server.store().record("orgs", 100)!!.get("businessCardNumber").asInt)
    }

    // Job 13: WhatsApp change details (super admins only)

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aSuperAdminMarksTheChangeDetailsRead() {
        // This account is a super admin, so its grid gains the change details entry.
        val (main, root) = loadedWorkbench("chenjie", "Crm@2024")
        // ten icons a page: the eleventh is on the grid's second page
        assertTrue(Screens.waitFor { Screens.find(root) { it is TextView && it.isShown && it.text.toString() == "Library files" } != null })
        val pages = Screens.find(workbench(main).mDataBinding.applicationView) { it is androidx.viewpager2.widget.ViewPager2 } as androidx.viewpager2.widget.ViewPager2
        assertEquals(2, pages.adapter!!.itemCount)
        // Jumps to the second page without animation.
        pages.setCurrentItem(1, false)
        assertTrue(Screens.waitFor { Screens.find(root) { it is TextView && it.isShown && it.text.toString() == main.getString(R.string.transaction_detail) } != null })
        // The second page is checked for covered or broken labels just as the first page is.
        assertEquals(emptyList<String>(), unreadableLabels(root))
        val next = tapLabel(root, main.getString(R.string.transaction_detail))!!
        val details = Screens.open<WhatsAppMoveTheDetailActivity>(next)
        val org = server.store().records("waChangeDetails").filter { it.s("orgId") == "100" }
        // Waits until the list holds every change detail of org 100.
        assertTrue(Screens.waitFor { details.mAdapter!!.data.size == org.size })
        // The newest record by changeTime, compared as text, is the one expected in the first row.
        val newest = org.maxByOrNull { it.s("changeTime")!! }!!
        // The top bar's second right icon marks everything read. The store must then show
        // checkStatus 1 for every org-100 row.
        Screens.tap(details.mDataBinding.topBar.iv_right_two)
        assertTrue(Screens.waitFor {
            server.store().records("waChangeDetails").filter { it.s("orgId") == "100" }.all { it.s("checkStatus") == "1" }
        })
        // a row's own switch turns a read row back
        assertTrue(Screens.waitFor { details.mAdapter!!.data.all { it.checkStatus == "1" } })
        val rows = details.mDataBinding.recyclerView
        lateinit var read: View
        assertTrue(Screens.waitFor {
            // On each poll the rows are laid out by hand at 1080 by 1920, so the first row exists.
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            rows.getChildAt(0)?.findViewById<View>(R.id.tv_is_read)?.also { read = it } != null
        })
        assertEquals("Consulted", (read as TextView).text.toString())
        Screens.tap(read)
        // Tapping a read row's label sets that record's checkStatus to 2 on the server, and the
        // label turns to not consulted.
        assertTrue(Screens.waitFor { server.store().record("waChangeDetails", newest.get("id").asLong)!!.s("checkStatus") == "2" })
        assertTrue(Screens.waitFor {
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            rows.getChildAt(0)?.findViewById<TextView>(R.id.tv_is_read)?.text?.toString() == "Not consulted"
        })
        // the newest row, Li Na's chat with Claire Dubois: its time, the customer it is the source of, and its chat
        val row = rows.getChildAt(0)
        // The time line starts with the operation time label and a full-width colon, followed by
        // the date.
        assertTrue(row.findViewById<TextView>(R.id.tv_time).text.toString().startsWith(main.getString(R.string.operation_time) + "：2024-05-20 "))
        Screens.tap(row.findViewById(R.id.tv_status1))
        // The status tap shows a popup. On each poll its list is laid out by hand and the customer
        // entry is sought.
        assertTrue(Screens.waitFor {
            val popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            popup?.contentView?.let { content ->
                (Screens.find(content) { it is RecyclerView } as RecyclerView?)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
                Screens.find(content) { it is TextView && it.text.toString() == main.getString(R.string.customer) + ":Solano Fixtures SA" }
            } != null
        })
        Screens.tap(row.findViewById(R.id.tv_content_info))
        // The content tap shows a ChatScreenDialog. Its list is laid out on each poll until the
        // expected message text appears.
        assertTrue(Screens.waitFor {
            val chat = ShadowDialog.getShownDialogs().filterIsInstance<com.teltavia.common_im.chat.dialog.ChatScreenDialog>().firstOrNull()?.window?.decorView
            chat?.let { d -> (Screens.find(d) { it is RecyclerView } as RecyclerView?)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920) } }
            chat != null && Screens.find(chat) { it is TextView && it.text.toString() == "Bonjour, can you send a price list?" } != null
        })
    }

    @Test
    fun changeDetailsAreNotOfferedToOthers() {
        val (main, root) = loadedWorkbench()
        assertTrue(Screens.waitFor { Screens.find(root) { it is TextView && it.isShown && it.text.toString() == "Library files" } != null })
        // For an ordinary user, the filled grid has no change details label on any page that is
        // built.
        assertEquals(null, Screens.find(root) { it is TextView && it.text.toString() == main.getString(R.string.transaction_detail) })
    }

    // Job 14: the AI assistant's entry

    @Test
    fun theAssistantEntryOpensTheAssistant() {
        val (main, _) = loadedWorkbench()
        // The touch lands at the spot of the entry's cs_parent, and that touch starts
        // MainAiActivity.
        touch(workbench(main).mDataBinding.aiView.findViewById(R.id.cs_parent))
        assertEquals("com.teltavia.module_chat.gpt.MainAiActivity", Screens.nextStarted()!!.component!!.className)
    }
}
