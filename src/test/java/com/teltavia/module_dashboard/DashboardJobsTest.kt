package com.teltavia.module_dashboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.BriefReportItem
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.module_customer.ClueScreens
import com.teltavia.module_customer.Overlaps
import com.teltavia.module_dashboard.adapter.ChildDashBoardAdapter
import com.teltavia.module_dashboard.adapter.FollowUpAdapter
import com.teltavia.module_dashboard.adapter.FocusOnInquiryAdapter
import com.teltavia.module_dashboard.adapter.MainWhatsAppStatementsAdapter
import com.teltavia.module_dashboard.adapter.PerformanceCompletionAdapter
import com.teltavia.module_dashboard.dashboard.ChildDashBoardFragment
import com.teltavia.module_dashboard.dashboard.DashBoardCustomizeTimeActivity
import com.teltavia.module_dashboard.dashboard.DashBoardMoreRankingActivity
import com.teltavia.module_dashboard.dashboard.EmployeeResourceActivity
import com.teltavia.module_dashboard.dashboard.MainDashboardFragment
import com.teltavia.module_dashboard.dashboard.WhatsappStatementsActivity
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest : AppHost() {

    /** Log-in, then tab D of the main screen, its first figures loaded. */
    private fun openDashboard(): Pair<MainActivity, MainDashboardFragment> {
        val main = Screens.logInToMain()
        Screens.tap(main.findViewById(com.teltavia.marketing.R.id.navigation_dashboard))
        val board = main.supportFragmentManager.fragments.first { it is MainDashboardFragment } as MainDashboardFragment
        assertTrue(Screens.waitFor { briefing(board).isNotEmpty() })
        return main to board
    }

    private fun briefing(board: MainDashboardFragment): List<BriefReportItem> =
        board.mDataBinding.boardBriefingView.mAdapter?.data.orEmpty()

    private fun figure(board: MainDashboardFragment, type: Int) = briefing(board).first { it.relationObjType == type }.count

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The date on the picker's wheels (year, month, day), confirmed. */
    private fun pick(date: IntArray) {
        val dialog = ShadowDialog.getLatestDialog()
        val wheels = mutableListOf<NumberPicker>()
        Screens.find(dialog.window!!.decorView) { if (it is NumberPicker) wheels.add(it); false }
        wheels.forEachIndexed { i, wheel -> wheel.value = date[i] }
        dialog.findViewById<View>(com.teltavia.common_core.R.id.tv_finish).performClick()
    }

    /** The top date filter → "custom" → the range screen, its result handed back to the dashboard. */
    private fun chooseRange(main: MainActivity, board: MainDashboardFragment, from: IntArray, to: IntArray,
                            filter: View = board.mDataBinding.topView.lLNextView!!) {
        Screens.tap(filter)
        val list = Screens.find(ShadowDialog.getLatestDialog().window!!.decorView) { it is RecyclerView } as RecyclerView
        Screens.waitFor { list.childCount > 0 }
        list.getChildAt(list.childCount - 2).performClick()
        val request = Screens.nextStarted()!!
        val range = Screens.open<Activity>(request)
        range.findViewById<View>(R.id.tv_start_time).performClick()
        pick(from)
        range.findViewById<View>(R.id.tv_end_time).performClick()
        pick(to)
        // OK shows its word and takes the tap
        val ok = range.findViewById<TextView>(R.id.tv_ok)
        assertTrue(ok.isShown && ok.height > 0 && ok.text.toString() == range.getString(R.string.ok))
        Screens.tap(ok)
        val result = shadowOf(range)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(main).receiveResult(request, result.resultCode, result.resultIntent)
    }

    // Job 15: the dashboard's figures for the chosen range and people

    @Test
    fun theFiguresFollowTheChosenRange() {
        val (main, board) = openDashboard()
        // the date and amount pickers name the choice loaded first, before any is made
        val performance = board.mDataBinding.boardPerformanceView
        assertEquals(listOf("This month", "This month", "Transaction amount"), listOf(board.mDataBinding.topView.tvDateView!!, performance.tvDate!!,
            performance.findViewById<TextView>(R.id.tv_money)).map { it.text.toString() })
        chooseRange(main, board, NOVEMBER[0], NOVEMBER[1])
        assertTrue(Screens.waitFor { figure(board, 3) == "4" })
        // November: four leads, three customers, four inquiries of the team; October had one of each
        assertEquals("3", figure(board, 5))
        assertEquals("4", figure(board, 7))
        // deals in the chosen currency (CNY until another is picked)
        assertEquals("15000", figure(board, 8))
        // against October's single lead: up by 300 %
        briefing(board).first { it.relationObjType == 3 }.let { assertEquals(1 to "300.0", it.flag to it.rate) }
        val shown = texts(board.mDataBinding.boardBriefingView)
        assertEquals("4", shown[shown.indexOf("Leads") + 1])
        assertEquals("3", shown[shown.indexOf("Customer") + 1])
    }

    @Test
    fun theFiguresFollowTheCurrencyAndThePeople() {
        val (main, board) = openDashboard()
        chooseRange(main, board, NOVEMBER[0], NOVEMBER[1])
        assertTrue(Screens.waitFor { figure(board, 3) == "4" })
        Screens.tap(board.mDataBinding.topView.lLMoneyView!!)
        val currencies = Screens.nextStarted()!!
        val picker = Screens.open<Activity>(currencies)
        val list = Screens.find(picker.window.decorView) { it is RecyclerView } as RecyclerView
        assertTrue(Screens.waitFor { list.childCount > 1 })
        // each currency by its name and code
        assertTrue(texts(picker.window.decorView).containsAll(listOf("Chinese Yuan(CNY)", "United States Dollar(USD)")))
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.teltavia.module_customer.R.id.ll_select).performClick()
        shadowOf(main).receiveResult(currencies, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(Screens.waitFor { figure(board, 8) == "17400" })
        assertEquals("US$", board.mDataBinding.topView.tvMoneyView!!.text.toString())

        Screens.tap(board.mDataBinding.llCompanyName)
        val people = Screens.nextStarted()!!
        val accounts = Screens.open<Activity>(people)
        // everyone is picked at first: none, then Li Na in her department
        tapRow(accounts, "Select all")
        tapRow(accounts, "Sales Department 1")
        tapRow(accounts, "Li Na")
        accounts.findViewById<View>(com.teltavia.module_me.R.id.tv_send).performClick()
        shadowOf(main).receiveResult(people, shadowOf(accounts).resultCode, shadowOf(accounts).resultIntent)
        // Li Na alone: one lead, one customer, one inquiry, her deal of 7,600 US$
        assertTrue(Screens.waitFor { figure(board, 3) == "1" })
        assertEquals("1", figure(board, 5))
        assertEquals("7600", figure(board, 8))
        assertEquals("Li Na", board.mDataBinding.tvCompanyName.text.toString())
    }

    /** Taps the row (ll_parent) of the picker that shows the text, once it shows. */
    private fun tapRow(screen: Activity, text: String) {
        var label: View? = null
        assertTrue(Screens.waitFor { label = Screens.find(screen.window.decorView) { it is TextView && it.isShown && it.text.startsWith(text) }; label != null })
        var row: View = label!!
        while (row.id != com.teltavia.module_me.R.id.ll_parent) row = row.parent as View
        row.performClick()
    }

    // Job 16: from a figure to the records behind it

    /** The dashboard for November. */
    private fun november() = openDashboard().let { (main, board) -> chooseRange(main, board, NOVEMBER[0], NOVEMBER[1]); board }

    /** Taps the figure of this type; the ids (under idField) of the records its list screen shows. */
    private fun drill(board: MainDashboardFragment, type: Int, idField: String, expected: List<String>,
                      shown: (Activity) -> Unit = {}): List<String> {
        val figures = Screens.find(board.mDataBinding.boardBriefingView) { it is RecyclerView } as RecyclerView
        figures.findViewHolderForAdapterPosition(briefing(board).indexOfFirst { it.relationObjType == type })!!.itemView.performClick()
        val screen = Screens.open<Activity>(Screens.nextStarted()!!)
        return shownIds(screen, idField, expected).also { shown(screen) }
    }

    /** The ids of the rows of the screen's record list, once they are the expected ones (or the wait ends). */
    private fun shownIds(screen: Activity, idField: String, expected: List<String>): List<String> {
        var ids = listOf<String>()
        Screens.waitFor {
            ids = Screens.find(screen.window.decorView) { v -> records(v).firstOrNull()?.has(idField) == true }
                ?.let { v -> records(v).map { it.get(idField).asString }.sorted() }.orEmpty()
            ids == expected
        }
        return ids
    }

    /** The records of a list (its adapter's data, inside the swipe list's wrapper), as JSON. */
    private fun records(v: View): List<JsonObject> {
        val adapter = (v as? SwipeRecyclerView)?.originAdapter ?: (v as? RecyclerView)?.adapter
        return (adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { Gson().toJsonTree(it).asJsonObject }
    }

    @Test
    fun theLeadFiguresOpenTheLeadsTheyCount() {
        val board = november()
        assertTrue(Screens.waitFor { figure(board, 3) == "4" && figure(board, 4) == "1" })
        // November's four leads of the team, and the one lead Zhang Wei put in the high seas
        val leads = listOf("XS20001", "XS20002", "XS20003", "XS20004")
        assertEquals(leads, drill(board, 3, "seqNumber", leads))
        assertEquals(listOf("XS20006"), drill(board, 4, "seqNumber", listOf("XS20006")))
    }

    @Test
    fun theCustomerFiguresOpenTheCustomersTheyCount() {
        val board = november()
        assertTrue(Screens.waitFor { figure(board, 5) == "3" && figure(board, 6) == "1" })
        assertEquals(listOf("20001", "20002", "20003"), drill(board, 5, "companyId", listOf("20001", "20002", "20003")))
        assertEquals(listOf("20005"), drill(board, 6, "companyId", listOf("20005")))
    }

    @Test
    fun theInquiryFiguresOpenTheInquiriesTheyCount() {
        val board = november()
        assertTrue(Screens.waitFor { figure(board, 7) == "4" && figure(board, 9) == "2" })
        assertEquals(listOf("20001", "20002", "20003", "20005"), drill(board, 7, "inquiryId", listOf("20001", "20002", "20003", "20005")) {
            // each row names the customer its inquiry is linked to
            assertTrue(texts(it.window.decorView).containsAll(listOf("Northwind Lighting GmbH", "Harbor Electric Pty Ltd", "Solano Fixtures SA")))
        })
        // the deals of the range (the list has no currency filter; the figure sums the chosen currency's)
        assertEquals(listOf("20001", "20003", "20005"), drill(board, 8, "inquiryId", listOf("20001", "20003", "20005")))
        // the focused inquiries, still before the deal by their follow-up status
        assertEquals(listOf("20001", "20003"), drill(board, 9, "inquiryId", listOf("20001", "20003")))
    }

    @Test
    fun aFollowUpRowOpensTheCustomerFollowedUp() {
        val (main, board) = openDashboard()
        chooseRange(main, board, NOVEMBER[0], NOVEMBER[1])
        val rows = Screens.find(board.mDataBinding.boardFollowUpView) { it is RecyclerView } as RecyclerView
        val items = { (rows.adapter as FollowUpAdapter).data }
        // November's follow-ups: Northwind twice, Harbor Electric and Solano once
        assertTrue(Screens.waitFor { items().map { it.companyName }.sorted() == listOf("Harbor Electric Pty Ltd", "Northwind Lighting GmbH", "Solano Fixtures SA") })
        // the card's column headers stand above its rows, and no text of it stands on another
        val card = board.mDataBinding.boardFollowUpView
        assertTrue(Screens.waitFor { rows.childCount == 3 })
        assertEquals(listOf<String>(), Overlaps.unreadable(card))
        assertTrue(top(Screens.find(card) { it is TextView && it.text == board.getString(R.string.dashboard_follow_ups) }!!) < top(rows.getChildAt(0)))
        rows.findViewHolderForAdapterPosition(items().indexOfFirst { it.companyName == "Northwind Lighting GmbH" })!!.itemView.performClick()
        val detail = Screens.open<Activity>(Screens.nextStarted()!!)
        assertEquals("20001", detail.intent.getStringExtra("companyId"))
        assertTrue(Screens.waitFor { detail.findViewById<TextView>(com.teltavia.module_customer.R.id.tv_customer)?.text.toString() == "Northwind Lighting GmbH" })
    }

    // Job 17: the full leaderboard

    @Test
    fun theFullLeaderboardRanksTheTeamByTheirFollowUps() {
        val (main, board) = openDashboard()
        chooseRange(main, board, NOVEMBER[0], NOVEMBER[1])
        Screens.tap(board.mDataBinding.dtvAllRanking)
        val ranking = Screens.open<DashBoardMoreRankingActivity>(Screens.nextStarted()!!)
        val page = ranking.supportFragmentManager.fragments.filterIsInstance<ChildDashBoardFragment>()[0]
        val rows = page.mDataBinding.recyclerView.adapter as ChildDashBoardAdapter
        assertTrue(Screens.waitFor { rows.data.size == 4 })
        // November's follow-ups: Zhang Wei three, Li Na one
        assertEquals(listOf("Zhang Wei", "Li Na"), rows.data.take(2).map { it.fullName })
        assertEquals(listOf("3", "1", "0", "0"), rows.data.map { it.count })
        assertEquals("1", page.mDataBinding.tvRankingMe.text.toString())
    }

    // Job 18: the WhatsApp report

    @Test
    fun theWhatsAppReportCountsEachPersonsChatsAndMessages() {
        val (main, board) = openDashboard()
        chooseRange(main, board, intArrayOf(2024, 5, 1), intArrayOf(2024, 5, 31))
        Screens.tap(board.mDataBinding.boardWhatsAppView.llAll!!)
        val report = Screens.open<WhatsappStatementsActivity>(Screens.nextStarted()!!)
        val rows = (Screens.find(report.window.decorView) { it is RecyclerView } as RecyclerView).adapter as MainWhatsAppStatementsAdapter
        assertTrue(Screens.waitFor { rows.data.size == 4 })
        // Zhang Wei in May 2024: five chats, all new, three answered, eight messages in (one from Anna Lee in the group), three out
        val mine = rows.data.first { it.userName == "Zhang Wei" }
        assertEquals(listOf("5", "5", "3", "8", "3"),
            listOf(mine.contactCount, mine.newContactCount, mine.followUpContactsCount, mine.receiveMessageCount, mine.sendMessageCount))
        assertTrue("Total contacts：5" in texts(report.window.decorView))
    }

    // Job 19: focused inquiries, performance completion and employee resources in full

    @Test
    fun theFullReportsShowEachPersonsFigures() {
        val (main, board) = openDashboard()
        chooseRange(main, board, NOVEMBER[0], NOVEMBER[1])
        Screens.tap(board.mDataBinding.boardInquiryView.lLMoreView!!)
        val focus = rows<FocusOnInquiryAdapter>(Screens.open(Screens.nextStarted()!!)).data
        // November's focused inquiries of the team: Zhang Wei one, before the deal (its estimate in US$, none in CNY)
        val mine = focus.first { it.fullname == "Zhang Wei" }
        assertEquals(listOf("1", "1", "0", "0", "0"), listOf(mine.inquiryCount, mine.inquiryMarker, mine.inquiryTransactionCount, mine.transactionMoney, mine.estimatedInquiryAmount))
        assertEquals("1", focus.first { it.fullname == "Li Na" }.inquiryCount)

        Screens.tap(board.mDataBinding.boardEmployeeResView.llAll!!)
        val staff = Screens.open<Activity>(Screens.nextStarted()!!)
        var shown = listOf<String>()
        // Zhang Wei's row: no new chats or mail contacts, 3 leads, 3 customers (none focused), 3 inquiries (1 focused), 2 deals
        assertTrue(Screens.waitFor { shown = texts(staff.window.decorView); "Zhang Wei" in shown })
        assertEquals(listOf("0", "0", "3", "3", "0", "3", "1", "2"), shown.subList(shown.indexOf("Zhang Wei") + 1, shown.indexOf("Zhang Wei") + 9))

        // the performance card's own range: November, as year and month
        chooseRange(main, board, intArrayOf(2026, 11), intArrayOf(2026, 11), board.mDataBinding.boardPerformanceView.lLDateView!!)
        // the card and its rows have height on the dashboard, as do the rows of the full report
        val card = board.mDataBinding.boardPerformanceView.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(Screens.waitFor { card.height > 0 && card.childCount > 0 })
        Screens.tap(board.mDataBinding.boardPerformanceView.lLMoreView!!)
        val report = Screens.open<Activity>(Screens.nextStarted()!!)
        val performance = rows<PerformanceCompletionAdapter>(report).data
        val list = Screens.find(report.window.decorView) { it is RecyclerView && it.adapter is PerformanceCompletionAdapter }!!
        assertTrue(Screens.waitFor { list.height > 0 && (list as RecyclerView).childCount == performance.size })
        val target = performance.first { it.userName == "Zhang Wei" }
        assertEquals(listOf("20000", "15000", "5000", "75.0"), listOf(target.targetValue, target.completed, target.undone, target.completedRate))
    }

    @Test
    fun aStaffReportTheServerRefusesEndsItsRefresh() {
        Screens.logInToMain()
        // opened without a range: the server refuses the report
        val report = Robolectric.buildActivity(EmployeeResourceActivity::class.java, Intent()).setup().get()
        val refresh = Screens.find(report.window.decorView) { it is SmartRefreshLayout } as SmartRefreshLayout
        assertTrue(Screens.waitFor { refresh.state == RefreshState.Refreshing })
        assertTrue(Screens.waitFor { refresh.state == RefreshState.None })
    }

    @Test
    @Config(qualifiers = "h340dp")
    fun thePerformanceReportStillFollowsItsFiltersAfterLoadingMore() {
        val (_, board) = openDashboard()
        Screens.tap(board.mDataBinding.boardPerformanceView.lLMoreView!!)
        val report = Screens.open<Activity>(Screens.nextStarted()!!)
        val rows = rows<PerformanceCompletionAdapter>(report)
        val shown = rows.data
        // on a short screen the list scrolls: its end loads more, answered with the rows again
        val list = Screens.find(report.window.decorView) { it is RecyclerView && it.adapter === rows } as RecyclerView
        assertTrue(Screens.waitFor { list.canScrollVertically(1) })
        list.scrollBy(0, list.height)
        assertTrue(Screens.waitFor { rows.data !== shown })
        // then the deals instead of the amounts: each row counts deals
        Screens.tap(report.findViewById(R.id.ll_money))
        ClueScreens.tapText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, report.getString(R.string.transaction_inquiry))
        assertTrue(Screens.waitFor { rows.data.all { it.targetType == 2 } })
    }

    @Test
    fun aFocusedInquiryFigureOpensTheInquiriesItCounts() {
        val (main, board) = openDashboard()
        chooseRange(main, board, NOVEMBER[0], NOVEMBER[1])
        Screens.tap(board.mDataBinding.boardInquiryView.lLMoreView!!)
        val screen = Screens.open<Activity>(Screens.nextStarted()!!)
        val focus = rows<FocusOnInquiryAdapter>(screen)
        val list = Screens.find(screen.window.decorView) { it is RecyclerView && it.adapter === focus } as RecyclerView
        val at = focus.data.indexOfFirst { it.fullname == "Zhang Wei" }
        val cell = { id: Int -> list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<TextView>(id) }
        // Zhang Wei's focused inquiries before the deal: the one his figure opens
        assertEquals("1", cell(R.id.tv_wcjxp).text.toString())
        cell(R.id.tv_wcjxp).performClick()
        assertEquals(listOf("20001"), shownIds(Screens.open(Screens.nextStarted()!!), "inquiryId", listOf("20001")))
        // and dealt ones: none
        assertEquals("0", cell(R.id.tv_ycjxp).text.toString())
    }

    // Job 15: the lead distribution by follow-up status

    @Test
    fun theLeadDistributionNamesEachStatus() {
        val board = november()
        val rows = Screens.find(board.mDataBinding.boardClueChatView) { it is RecyclerView } as RecyclerView
        // November's four private leads of the team (the high-seas one is not in the list a row opens): two inquiries, one untreated, one spam
        assertTrue(Screens.waitFor { (rows.adapter?.itemCount ?: 0) == 3 && rows.childCount == 3 })
        assertEquals(listOf("1 (25%) Spam", "1 (25%) Untreated", "2 (50%) Inquiries"), texts(rows).sorted())
        // the chart has height, under its title
        val chart = board.mDataBinding.boardClueChatView.findViewById<View>(R.id.chart)
        val title = board.mDataBinding.boardClueChatView.findViewById<TextView>(R.id.tv_title)
        assertTrue(chart.height > 0 && title.text == board.getString(R.string.clue_distribution) && top(title) < top(chart))
        // a row opens the leads it counts: the one spam lead
        Screens.tap(Screens.find(rows) { it.parent === rows && texts(it).contains("1 (25%) Spam") }!!)
        assertEquals(listOf("XS20004"), shownIds(Screens.open(Screens.nextStarted()!!), "seqNumber", listOf("XS20004")))
        // and the one untreated lead it counts
        Screens.tap(Screens.find(rows) { it.parent === rows && texts(it).contains("1 (25%) Untreated") }!!)
        assertEquals(listOf("XS20002"), shownIds(Screens.open(Screens.nextStarted()!!), "seqNumber", listOf("XS20002")))
        // by source, chosen in the dimension popup: each row opens the leads it counts
        Screens.tap(board.mDataBinding.boardClueChatView.findViewById(R.id.ll_pop))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        ClueScreens.tapText(popup, board.getString(R.string.source_mode))
        assertTrue(Screens.waitFor { texts(rows).sorted() == listOf("2 (50%) Exhibition", "2 (50%) Website") })
        for ((way, leads) in listOf("Exhibition" to listOf("XS20001", "XS20004"), "Website" to listOf("XS20002", "XS20003"))) {
            Screens.tap(Screens.find(rows) { it.parent === rows && texts(it).contains("2 (50%) $way") }!!)
            assertEquals(leads, shownIds(Screens.open(Screens.nextStarted()!!), "seqNumber", leads))
        }
    }

    // Job 15: the inquiry distribution by follow-up status

    @Test
    fun anInquiryDistributionRowOpensTheInquiriesItCounts() {
        val board = november()
        val rows = Screens.find(board.mDataBinding.boardInquiryChatView) { it is RecyclerView } as RecyclerView
        // November's four inquiries of the team: two with a quotation sent
        assertTrue(Screens.waitFor { rows.childCount == 3 && texts(rows).contains("2 (50%) Quotation sent") })
        // each row shows the colour of its slice beside its words
        assertTrue(Overlaps.box(rows.getChildAt(0).findViewById(R.id.view_bg)).let { it.width() > 0 && it.height() > 0 })
        Screens.tap(Screens.find(rows) { it.parent === rows && texts(it).contains("2 (50%) Quotation sent") }!!)
        assertEquals(listOf("20001", "20003"), shownIds(Screens.open(Screens.nextStarted()!!), "inquiryId", listOf("20001", "20003")))
        // the dimension popup shows its choices on the screen, "Source" among them
        Screens.tap(board.mDataBinding.boardInquiryChatView.findViewById(R.id.ll_pop))
        val popup = shadowOf(board.requireActivity().application).latestPopupWindow.contentView
        val source = Screens.find(popup) { it is TextView && it.text.toString() == "Source" }
        assertTrue(source != null && Overlaps.seen(source) && Overlaps.box(source).bottom <= board.requireActivity().window.decorView.height)
        // by level, chosen there: each row opens the inquiries it counts, each of them showing its level
        ClueScreens.tapText(popup, board.getString(R.string.Inquiry_level))
        assertTrue(Screens.waitFor { texts(rows).sorted() == listOf("2 (50%) A", "2 (50%) B") })
        for ((grade, inquiries) in listOf("A" to listOf("20001", "20003"), "B" to listOf("20002", "20005"))) {
            Screens.tap(Screens.find(rows) { it.parent === rows && texts(it).contains("2 (50%) $grade") }!!)
            val screen = Screens.open<Activity>(Screens.nextStarted()!!)
            assertEquals(inquiries, shownIds(screen, "inquiryId", inquiries))
            val levels = mutableListOf<String>()
            assertTrue(Screens.waitFor { levels.clear(); Screens.find(screen.window.decorView) { if (it.id == com.teltavia.module_customer.R.id.tv_inquiry_level && it.isShown) levels.add((it as TextView).text.toString()); false }; levels == listOf(grade, grade) })
        }
    }

    @Test
    fun aRangeThatEndsBeforeItStartsIsRefused() {
        val range = Robolectric.buildActivity(DashBoardCustomizeTimeActivity::class.java,
            Intent().putExtra("startDateTime", "").putExtra("endDateTime", "")).setup().get()
        range.findViewById<View>(R.id.tv_start_time).performClick()
        // the picker's Cancel and OK stand in one bar above its wheels, Cancel at the start
        val picker = ShadowDialog.getLatestDialog()
        val cancel = picker.findViewById<View>(com.teltavia.common_core.R.id.tv_cancel)
        assertTrue(Screens.waitFor { cancel.height > 0 })
        val ok = Overlaps.box(picker.findViewById(com.teltavia.common_core.R.id.tv_finish))
        assertTrue(top(cancel) == ok.top && Overlaps.box(cancel).right <= ok.left &&
            ok.bottom <= top(Screens.find(picker.window!!.decorView) { it is NumberPicker }!!))
        pick(intArrayOf(2026, 11, 20))
        range.findViewById<View>(R.id.tv_end_time).performClick()
        pick(intArrayOf(2026, 11, 2))
        assertEquals(range.getString(R.string.end_time_greater_than_end_time), ShadowToast.getTextOfLatestToast())
        assertEquals("", range.findViewById<TextView>(R.id.tv_end_time).text.toString())
        range.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(range.getString(R.string.please_end_time), ShadowToast.getTextOfLatestToast())
        assertFalse(range.isFinishing)
        // the start stands above the end; Reset shows its word and clears the start
        val start = range.findViewById<TextView>(R.id.tv_start_time)
        assertTrue(top(start) < top(range.findViewById(R.id.tv_end_time)))
        val reset = range.findViewById<TextView>(R.id.tv_reset)
        assertTrue(Overlaps.seen(reset))
        Screens.tap(reset)
        assertEquals("", start.text.toString())
    }

    private fun top(v: View) = Overlaps.box(v).top

    /** The screen's list once it holds rows. */
    private inline fun <reified T : RecyclerView.Adapter<*>> rows(screen: Activity): T {
        var adapter: T? = null
        assertTrue(Screens.waitFor {
            adapter = (Screens.find(screen.window.decorView) { it is RecyclerView && it.adapter is T } as RecyclerView?)?.adapter as T?
            (adapter?.itemCount ?: 0) > 1
        })
        return adapter!!
    }

    private companion object {
        val NOVEMBER = arrayOf(intArrayOf(2026, 11, 1), intArrayOf(2026, 11, 30))
    }
}
