package com.teltavia.common_im

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.LocalNim
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.teltavia.common_im.chat.ChatHistoryRecordActivity
import com.netease.nimlib.sdk.StatusCode
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.module_workbench.workbench.MainWorkBenchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ImChatJobsTest : AppHost() {

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The NIM log-in ends with the process, as the app's other state does. */
    @org.junit.After
    fun endIm() {
        LocalNim.get().logout()
    }

    private fun onlineFlag(): String? = server.store().record("users", 1001)
        .get("appOnlineFlag")?.takeUnless { it.isJsonNull }?.asString

    private fun workbench(main: MainActivity): MainWorkBenchFragment =
        main.supportFragmentManager.fragments.first { it is MainWorkBenchFragment } as MainWorkBenchFragment

    private fun status(main: MainActivity): String =
        workbench(main).requireView().findViewById<TextView>(com.teltavia.module_workbench.R.id.tv_online_status).text.toString()

    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog() as BaseStyle2Dialog
        assertTrue(dialog.isShowing)
        dialog.btnRight.performClick()
    }

    private fun card(main: MainActivity, id: Int): View = workbench(main).requireView().findViewById(id)

    /** "Online" on the workbench's website-chat card, confirmed. */
    private fun switchOnline(main: MainActivity) {
        Screens.tap(card(main, com.teltavia.module_workbench.R.id.ll_chat))
        confirm()
        assertTrue(Screens.waitFor { status(main) == "Online" })
    }

    /** "Offline" from the card's status menu, confirmed. */
    private fun switchOffline(main: MainActivity) {
        Screens.tap(card(main, com.teltavia.module_workbench.R.id.ll_pop))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = Screens.find(popup.contentView) { it is RecyclerView } as RecyclerView
        Screens.waitFor { list.childCount == 2 }
        list.getChildAt(1).performClick()
        confirm()
        assertTrue(Screens.waitFor { status(main) == "Offline" })
    }

    /**
     * Log-in; the card shows the state the server keeps for the account (a test before may have left it online),
     * then online.
     */
    private fun goOnline(): MainActivity {
        val main = Screens.logInToMain()
        Screens.waitFor(2000) { false }
        if (status(main) == "Offline") switchOnline(main)
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus())
        return main
    }

    // Job 72: going online and offline for the website chat

    @Test
    fun goingOnlineAndOfflineIsStoredAndLogsIntoTheChat() {
        val main = goOnline()
        switchOffline(main)
        assertEquals("0", onlineFlag())
        assertTrue(NIMClient.getStatus() != StatusCode.LOGINED)
        switchOnline(main)
        assertEquals("1", onlineFlag())
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus())
    }

    /** The next screen of that class the app asked for. */
    private fun <T : android.app.Activity> next(type: Class<T>): T = Screens.open(nextIntent(type.name))

    /** The next screen the app asked for, not opened: it must be the named one. */
    private fun nextIntent(name: String): android.content.Intent {
        var intent: android.content.Intent? = null
        assertTrue(Screens.waitFor { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent?.component?.className == name })
        return intent!!
    }

    /** Online, then visitor9001 opens the chat on the website (the NIM stand-in hands on its command), then the session list. */
    private fun openSessions(): com.teltavia.common_im.chat.ChatSessionListActivity {
        val main = goOnline()
        LocalNim.get().receiveCommand(CustomNotification("visitor9001", "{\"id\":101}"))
        Screens.tap(card(main, com.teltavia.module_workbench.R.id.ll_chat))
        return next(com.teltavia.common_im.chat.ChatSessionListActivity::class.java)
    }

    /** The page of the session list's tab (0 received, 1 available). */
    private fun tab(sessions: android.app.Activity, index: Int) = (sessions as androidx.fragment.app.FragmentActivity)
        .supportFragmentManager.fragments.filterIsInstance<com.teltavia.common_im.chat.ChatChildFragment>()[index]

    /** The IM accounts of the sessions that tab lists. */
    private fun accounts(sessions: android.app.Activity, index: Int): List<String> =
        ((tab(sessions, index).view?.let { v -> Screens.find(v) { it is RecyclerView } } as RecyclerView?)?.adapter
            as com.teltavia.common_im.chat.adapter.ChatSessionAdapter?)?.data?.map { it.contactId } ?: emptyList()

    /** The account's row on that tab, once laid out; null while the tab does not list it. */
    private fun rowIn(sessions: android.app.Activity, index: Int, account: String = "visitor9001"): View? {
        val list = tab(sessions, index).view?.let { v -> Screens.find(v) { it is RecyclerView } } as RecyclerView? ?: return null
        val at = accounts(sessions, index).indexOf(account)
        return if (at < 0) null else list.findViewHolderForAdapterPosition(at)?.itemView
    }

    /** visitor9001's row on the "available" tab: their arrival made the session, and nobody has taken them on yet. */
    private fun visitorRow(sessions: android.app.Activity): View {
        var row: View? = null
        assertTrue(Screens.waitFor { rowIn(sessions, 1)?.also { row = it } != null })
        return row!!
    }

    // Job 73: the session list

    @Test
    fun anArrivingVisitorIsAvailableUntilTheChatWithThemStarts() {
        val sessions = openSessions()
        val tabs = Screens.find(sessions.window.decorView) { it is com.google.android.material.tabs.TabLayout } as com.google.android.material.tabs.TabLayout
        Screens.tap(tabs.getTabAt(1)!!.view)
        assertEquals(sessions.getString(R.string.investible), tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        val row = visitorRow(sessions)
        assertTrue(rowIn(sessions, 0) == null)
        // the available visitor's row opens the chat; the first message takes the visitor on
        row.performClick()
        val chat = next(com.teltavia.common_im.chat.ChatActivity::class.java)
        send(chat, "Welcome to Teltavia")
        assertTrue(Screens.waitFor { server.store().record("visitors", 1).has("chatStartTime") })
        assertTrue(Screens.waitFor { rowIn(sessions, 0) != null && rowIn(sessions, 1) == null })
    }

    @Test
    fun eachOwnVisitorIsListedInItsTabAndOthersAreNot() {
        val sessions = openSessions()
        // visitor9003 is served by Li Na's IM account; visitor9002 was taken on before (the list that shows
        // them was asked for with both)
        LocalNim.get().receiveCommand(CustomNotification("visitor9003", "{\"id\":101}"))
        LocalNim.get().receiveCommand(CustomNotification("visitor9002", "{\"id\":101}"))
        assertTrue(Screens.waitFor { "visitor9002" in accounts(sessions, 0) && rowIn(sessions, 0, "visitor9002") != null })
        assertTrue(rowIn(sessions, 0, "visitor9002")!!.findViewById<TextView>(R.id.tv_name).text.endsWith("asked for catalogue"))
        assertEquals(listOf("visitor9001"), accounts(sessions, 1))
        assertTrue("visitor9003" !in accounts(sessions, 0))
    }

    /** The chat with visitor9001, from the session list. */
    private fun openChat(): com.teltavia.common_im.chat.ChatActivity {
        val sessions = openSessions()
        visitorRow(sessions).performClick()
        return next(com.teltavia.common_im.chat.ChatActivity::class.java)
    }

    /**
     * The "+" of a chat whose session has come (only then does the tools panel get its tools): the tools panel
     * shows; then its tool labelled [label], when given.
     */
    private fun openTools(chat: android.app.Activity, label: Int = R.string.chat_photo_str): View {
        val bottom = Screens.find(chat.window.decorView) { it is com.teltavia.common_im.chat.widget.ChatBottomView }!!
        val actions = com.teltavia.common_im.chat.widget.ChatBottomView::class.java.getDeclaredField("actions").apply { isAccessible = true }
        assertTrue(Screens.waitFor { actions.get(bottom) != null })
        Screens.tap(chat.findViewById(R.id.iv_add))
        lateinit var tool: View
        assertTrue(Screens.waitFor {
            layOut(chat.window.decorView)
            Screens.find(chat.window.decorView) { it is TextView && it.isShown && it.text.toString() == chat.getString(label) }
                ?.also { tool = it } != null
        })
        return tool
    }

    /** With the device's files allowed, the tools panel's tool labelled [label]. */
    private fun tapTool(chat: android.app.Activity, label: Int) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        Screens.tap(openTools(chat, label))
    }

    private fun send(chat: android.app.Activity, text: String) {
        val edit = chat.findViewById<android.widget.EditText>(R.id.chat_edit)
        edit.setText(text)
        // Send shows, with a size, beside the field in its row
        val button = chat.findViewById<View>(R.id.iv_send)
        assertTrue(Screens.waitFor { button.isShown && button.width > 0 && button.height > 0 })
        assertTrue(button.left >= edit.right && button.top < edit.bottom && edit.top < button.bottom)
        Screens.tap(button)
    }

    private fun visitorMessages() = server.store().records("visitorMessages")

    // Job 74: chatting with a visitor

    @Test
    fun aTextSentToTheVisitorIsKeptAndShown() {
        val chat = openChat()
        // with the tools panel open, the first touch on Send sends
        openTools(chat)
        send(chat, "Hello, how can we help?")
        assertTrue(Screens.waitFor { visitorMessages().any { it["body"].asString == "Hello, how can we help?" } })
        val kept = visitorMessages().first { it["body"].asString == "Hello, how can we help?" }
        assertEquals("9001", kept["visitorId"].asString)
        assertEquals("visitor9001", kept["toAccount"].asString)
        assertTrue(Screens.waitFor { "Hello, how can we help?" in texts(chat.window.decorView) })
    }

    @Test
    fun aQuickReplyThatPassesTheLengthLimitLeavesTheTypedTextAsItWas() {
        val chat = openChat()
        val edit = chat.findViewById<android.widget.EditText>(R.id.chat_edit)
        val typed = "a".repeat(1490)
        edit.setText(typed)
        Screens.tap(chat.findViewById(R.id.iv_language_words))
        assertTrue(Screens.waitFor { ShadowDialog.getLatestDialog() is com.teltavia.common_im.chat.dialog.WordsTechniqueDialog })
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        lateinit var row: View
        assertTrue(Screens.waitFor {
            layOut(list)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Price list" }?.also { row = it } != null
        })
        Screens.tap(row)
        Screens.tap(dialog.findViewById(R.id.tv_ok))
        // "Please find our latest price list attached." does not fit in the 1500 characters: the message stays as typed
        assertEquals(typed, edit.text.toString())
    }

    @Test
    fun aBlankMessageIsNotSent() {
        val chat = openChat()
        val before = visitorMessages().size
        send(chat, "   ")
        Screens.waitFor(1500) { false }
        assertEquals(before, visitorMessages().size)
        assertEquals("   ", chat.findViewById<android.widget.EditText>(R.id.chat_edit).text.toString())
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun aPictureFromTheGalleryIsSentKeptAndShown() {
        val chat = openChat()
        tapTool(chat, R.string.chat_photo_str)
        // the user picks one picture in the gallery the tap opened
        val picture = java.io.File(chat.cacheDir, "panel.png")
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val media = com.luck.picture.lib.entity.LocalMedia().apply { path = picture.path; realPath = picture.path; compressPath = picture.path; mimeType = "image/png" }
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        assertTrue(Screens.waitFor { visitorMessages().any { it["msgType"].asString == "image" } })
        val kept = visitorMessages().single { it["msgType"].asString == "image" }
        assertEquals("9001", kept["visitorId"].asString)
        // the picture went up to the chat's file store, and its web address is kept
        val address = java.net.URL(kept["attach"].asString)
        assertEquals("http", address.protocol)
        val served = address.readBytes()
        assertTrue(served.isNotEmpty())
        // the open tools panel leaves the plain layout's message list no height: the list is given the screen's
        val messages = chat.findViewById<View>(R.id.container_chat).let { Screens.find(it) { v -> v is RecyclerView } as RecyclerView }
        assertTrue(Screens.waitFor { layOut(messages); Screens.findShown<View>(messages, R.id.message_item_thumb_thumbnail) != null })
        // the picture opens full screen, and its download is saved
        Screens.tap(Screens.findShown(messages, R.id.message_item_content)!!)
        val viewer = ShadowDialog.getLatestDialog()
        Screens.tap(Screens.findShown<View>(viewer.window!!.decorView, com.teltavia.common_core.R.id.iv_down_load)!!)
        assertTrue(Screens.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.startsWith("Picture saved to ") == true })
        assertTrue(java.io.File(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().removePrefix("Picture saved to ")).readBytes().contentEquals(served))
    }

    // a library file: the strip downloads the copy the server made, and Send sends it; its name is measured as drawn
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aLibraryFileIsDownloadedSentKeptAndShown() {
        val chat = openChat()
        tapTool(chat, R.string.zlk_file_str)
        // the document library: its company documents, then the price list, sent back to the chat
        val request = Screens.nextStarted()!!
        val kinds = Screens.open<android.app.Activity>(request)
        val kindRows = kinds.findViewById<RecyclerView>(com.teltavia.module_me.R.id.recycler_view)
        assertTrue(Screens.waitFor { kindRows.childCount == 3 })
        Screens.tap(kindRows.getChildAt(1))
        val second = Screens.nextStarted()!!
        val library = Screens.open<android.app.Activity>(second)
        lateinit var row: View
        assertTrue(Screens.waitFor {
            val files = Screens.find(library.window.decorView) { it is RecyclerView && it.adapter is com.teltavia.module_me.adapter.SelectDatabaseFileAdapter } as RecyclerView?
            files?.scrollToPosition((files.adapter as com.teltavia.module_me.adapter.SelectDatabaseFileAdapter).data.indexOfFirst { it.filename == "Price list.pdf" })
            layOut(library.window.decorView)
            (Screens.find(library.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Price list.pdf" })?.also { row = it } != null
        })
        while (row.parent !is RecyclerView) row = row.parent as View
        Screens.tap(row.findViewById(com.teltavia.module_me.R.id.iv_select))
        assertTrue(Screens.waitFor { library.findViewById<View>(com.teltavia.module_me.R.id.tv_send).isEnabled })
        Screens.tap(library.findViewById(com.teltavia.module_me.R.id.tv_send))
        assertTrue(Screens.waitFor { library.isFinishing })
        shadowOf(kinds).receiveResult(second, android.app.Activity.RESULT_OK, shadowOf(library).resultIntent)
        shadowOf(chat).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(kinds).resultIntent)
        // the strip downloads the server's copy; Send is enabled once it is there
        val send = chat.findViewById<TextView>(R.id.tv_send_file)
        assertTrue(Screens.waitFor(20_000) { layOut(chat.window.decorView); send.isEnabled && send.isShown })
        Screens.tap(send)
        assertTrue(Screens.waitFor { visitorMessages().any { it["msgType"].asString == "file" } })
        val kept = visitorMessages().single { it["msgType"].asString == "file" }
        assertEquals("9001", kept["visitorId"].asString)
        // the file sent is the server's copy of the library's price list
        assertTrue(java.net.URL(kept["attach"].asString).readText().contains("Teltavia price list"))
        assertEquals(80103, server.store().records("fileCopies").single()["documentId"].asInt)
        val messages = chat.findViewById<View>(R.id.container_chat).let { Screens.find(it) { v -> v is RecyclerView } as RecyclerView }
        assertTrue(Screens.waitFor { layOut(messages); "Price list.pdf" in texts(messages) })
        // the name reads whole in its bubble: no line of it breaks inside a word
        assertEquals(emptyList<String>(), com.teltavia.module_customer.Overlaps.brokenWords(Screens.findShown<View>(messages, R.id.tv_file_name)!!))
    }

    @Test
    fun theTypedTextIsTranslatedBeforeItIsSent() {
        val chat = openChat()
        val edit = chat.findViewById<android.widget.EditText>(R.id.chat_edit)
        edit.setText("Hello friend, the price list please")
        Screens.tap(chat.findViewById(R.id.iv_translation))
        val languages = Screens.find(chat.window.decorView) { it is com.teltavia.common_im.chat.widget.ChatTranslationView } as com.teltavia.common_im.chat.widget.ChatTranslationView
        val list = languages.findViewById<RecyclerView>(R.id.recycler_view)
        val german = com.teltavia.common_core.bean.LocalData.getPageTranslationData().data!!.indexOfFirst { it.code == "de" }
        list.scrollToPosition(german)
        layOut(list)
        Screens.tap(list.findViewHolderForAdapterPosition(german)!!.itemView)
        assertTrue(Screens.waitFor { edit.text.toString() == "Hallo Freund, the Preisliste bitte" })
    }

    private fun more(chat: android.app.Activity, item: String) {
        Screens.tap(chat.findViewById(com.teltavia.common_core.R.id.iv_right))
        var dialog: androidx.fragment.app.DialogFragment? = null
        assertTrue(Screens.waitFor {
            dialog = (chat as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("ChatInfoMoreDialog") as androidx.fragment.app.DialogFragment?
            dialog?.dialog?.isShowing == true
        })
        val label = Screens.find(dialog!!.dialog!!.window!!.decorView) { it is TextView && it.text.toString() == item }!!
        var row: View = label
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    // Job 75: the visitor's chat history

    @Test
    fun theHistoryShowsWhatWasSaid() {
        val chat = openChat()
        send(chat, "Our catalogue is attached")
        assertTrue(Screens.waitFor { visitorMessages().any { it["body"].asString == "Our catalogue is attached" } })
        more(chat, chat.getString(R.string.view_historical_messages))
        val history = next(ChatHistoryRecordActivity::class.java)
        assertTrue(Screens.waitFor { "Our catalogue is attached" in texts(history.window.decorView) })
        // the message's own time, as the app sent it, not 1970
        val sentAt = visitorMessages().single { it["body"].asString == "Our catalogue is attached" }["msgTimestamp"].asLong
        assertTrue(com.teltavia.common_im.chatroom.help.ChatTimeUtil.getTimeShowString(sentAt, false) in texts(history.window.decorView))
    }

    // Job 76: managing the visitor

    @Test
    fun aRemarkIsStoredAndTheTraceShows() {
        val chat = openChat()
        more(chat, chat.getString(R.string.remark))
        val remark = ShadowDialog.getLatestDialog()
        remark.findViewById<android.widget.EditText>(R.id.et_input).setText("Wants 200 panels")
        remark.findViewById<View>(R.id.tv_send).performClick()
        assertTrue(Screens.waitFor { server.store().record("visitors", 1)["visitorRemark"].asString == "Wants 200 panels" })
        // visitor9001 is "not entered" (1): marked independent (3)
        more(chat, chat.getString(R.string.label_independent))
        assertTrue(Screens.waitFor { server.store().record("visitors", 1)["visitorStatus"].asString == "3" })
        more(chat, chat.getString(R.string.view_visitor_information))
        val trace = next(com.teltavia.common_im.chat.SeeVisitorsDynamicActivity::class.java)
        assertTrue(Screens.waitFor { texts(trace.window.decorView).any { it.contains("Viewed the page") } })
    }

    @Test
    fun theMenuAfterAStatusChangeOffersTheWayBack() {
        val chat = openChat()
        // visitor9001 is "not entered" (1): marked independent (3), and once that is done, back to not entered
        more(chat, chat.getString(R.string.label_independent))
        assertTrue(Screens.waitFor { ShadowDialog.getLatestDialog() is com.teltavia.common_core.dialog.EmailSendStatusDialog })
        assertEquals("3", server.store().record("visitors", 1)["visitorStatus"].asString)
        more(chat, chat.getString(R.string.mark_not_entered))
        assertTrue(Screens.waitFor { server.store().record("visitors", 1)["visitorStatus"].asString == "1" })
    }

    @Test
    fun aClueMadeFromTheVisitorIsStoredAndLinked() {
        val chat = openChat()
        more(chat, chat.getString(R.string.new_clue))
        val form = next(com.teltavia.module_customer.clue.NewAddClueActivity::class.java)
        assertTrue(Screens.waitFor { texts(form.window.decorView).any { it.endsWith("Clue name") } })
        (Screens.find(form.window.decorView) { it is android.widget.EditText && it.isShown } as android.widget.EditText).setText("Visitor from Germany, LED panels")
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        assertTrue(Screens.waitFor { form.isFinishing })
        val clue = server.store().records("clues").single { it["name"].asString == "Visitor from Germany, LED panels" }
        assertEquals("9001", clue["leadsId"].asString)
        assertEquals("https://www.teltavia.example/products/led", clue["sourceUrl"].asString)
        val visitor = server.store().record("visitors", 1)
        assertEquals(clue["id"].asString, visitor["clueId"].asString)
        assertEquals("2", visitor["visitorStatus"].asString)
        // back in the chat, the top bar's button now opens that clue
        shadowOf(chat).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        Screens.tap(chat.findViewById(com.teltavia.common_core.R.id.iv_right))
        val info = nextIntent("com.teltavia.module_customer.clue.ClueInfoActivity")
        assertEquals(clue["id"].asString, info.getBundleExtra("clueInfo")!!.getString("clueId"))
    }

    @Test
    fun aCustomerFromTheVisitorOpensTheCustomerFormWithTheVisitor() {
        val chat = openChat()
        more(chat, chat.getString(R.string.new_customer))
        val form = nextIntent("com.teltavia.module_customer.customer.NewAddCustomerActivity")
        assertEquals("2", form.getStringExtra("isAddCustomer"))
        assertEquals("9001", form.getStringExtra("visitorId"))
        assertEquals("网站对话", form.getStringExtra("sourceWay"))
    }

    // Job 77: signed in elsewhere

    @Test
    fun signingInElsewhereTellsTheUserAndGoesOffline() {
        goOnline()
        LocalNim.get().signInElsewhere()
        val notice = next(com.teltavia.module_workbench.dialog.ChatLogOutDialogActivity::class.java)
        assertEquals(notice.getString(com.teltavia.module_workbench.R.string.current_account_online_another_device_show_offline_desc),
            notice.findViewById<TextView>(com.teltavia.module_workbench.R.id.tv_message).text.toString())
        Screens.waitFor(1000) { false }
        notice.findViewById<View>(com.teltavia.module_workbench.R.id.tv_ok).performClick()
        assertTrue(notice.isFinishing)
        assertTrue(NIMClient.getStatus() != StatusCode.LOGINED)
    }
}
