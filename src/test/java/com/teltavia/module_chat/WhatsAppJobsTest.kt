/*
 * Robolectric tests of the chat tab (tab C), its chat pages, the AI assistant and the pages they
 * open, each logging in through Screens and then driving the screens as a user would. Private
 * helpers build the usual paths: openTabC waits for the first page of sessions, openChat or
 * openWabaChat taps a session, and chatOf waits for that page's fragment to list its history.
 * Pages that answer with a result get it delivered by hand through receiveResult, since each page
 * here is built on its own. Most checks compare what the screens show with records in the test
 * server's store.
 */
package com.teltavia.module_chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.module_chat.fragment.MainWhatsAppFragment
import android.widget.EditText
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_im.chat.widget.ChatTranslationView
import com.teltavia.module_chat.fragment.WhatsAppChatFragment
import com.teltavia.module_chat.gpt.MainAiActivity
import com.teltavia.module_chat.ui.WhatsAppChatActivity
import com.teltavia.module_workbench.widget.WorkbenchAiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WhatsAppJobsTest : AppHost() {

    /** The account chosen on tab C is the process's memory, which ends with each test. */
    @org.junit.After
    fun forgetTheChosenAccount() {
        com.teltavia.common_core.network.ws.WsManager.setCurrentWhatsAppAccount("")
    }

    /** Log-in, then the main screen's tab C with its first page of sessions. */
    private fun openTabC(): MainWhatsAppFragment {
        // Tab C is reached by tapping the bottom bar's chat item, so the tap's 750 ms delay and
        // the click handling both apply.
        val main = Screens.logInToMain()
        Screens.tap(main.findViewById(com.teltavia.marketing.R.id.navigation_chat))
        lateinit var tab: MainWhatsAppFragment
        // The fragment is captured inside the wait because it may not exist yet; the wait ends
        // only when its session adapter holds at least one row.
        assertTrue(Screens.waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<MainWhatsAppFragment>().firstOrNull()?.also { tab = it }
                ?.sessionAdapter?.data?.isNotEmpty() == true
        })
        return tab
    }

    private fun rows(tab: MainWhatsAppFragment): RecyclerView = tab.requireView().findViewById(R.id.recycler_view)

    /** Lays the view out on a phone-sized screen, as a frame would. */
    private fun layOut(view: View) {
        // EXACTLY specs fix the size at 1080 by 1920; a RecyclerView binds its rows during layout,
        // so without this pass findViewHolderForAdapterPosition finds no holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun rowText(list: RecyclerView, position: Int, id: Int): String {
        layOut(list)
        // The list is laid out before the holder is looked up, so the row at position must fall
        // within the 1920-pixel height.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    // Job 61: the conversation list, with a message pushed on the socket

    @Test
    fun tabCListsTheSessionsAndAPushedMessageMovesItsSessionUp() {
        val tab = openTabC()
        val adapter = tab.sessionAdapter!!
        // the list shows its rows on the screen as the tab lays it out
        assertTrue(Screens.waitFor { rows(tab).height > 0 && rows(tab).childCount > 0 })
        // The seeded order starts with 442079460001; the other contact must start below the top,
        // so moving it to row 0 is a real change.
        assertEquals("442079460001", adapter.data[0].chatWaAccount)
        val before = adapter.data.first { it.chatWaAccount == "49301234567" }
        assertTrue(adapter.data.indexOf(before) > 0)
        // The first number is the logged-in bound account and the second the contact whose session
        // must move up.
        server.receiveWhatsApp("8613800138000", "49301234567", "Lukas Meyer", "Can you ship in June?")
        // The wait ends only when that session is first and shows exactly one unread message.
        assertTrue(Screens.waitFor { adapter.data.firstOrNull()?.chatWaAccount == "49301234567" && adapter.data[0].unread == 1 })
        val list = rows(tab)
        assertTrue(rowText(list, 0, R.id.tv_content).contains("Can you ship in June?"))
        assertEquals("1", rowText(list, 0, R.id.tv_message_count))
        // The pushed message must also be in the store with readFlag 0.
        assertTrue(server.store().records("waMessages").any { it.get("content").asString == "Can you ship in June?" && it.get("readFlag").asInt == 0 })
    }

    /** Lays the screen out, as a frame would, and tells whether a shown text view holds [text]. */
    private fun shows(root: View, text: String): Boolean {
        layOut(root)
        // Text matches by containment, so a view holding more than the wanted words still counts.
        return Screens.find(root) { it is TextView && it.isShown && it.text.toString().contains(text) } != null
    }

    /** Tab C, then a tap on the contact's session: the chat page with its history. */
    private fun openChat(contact: String): WhatsAppChatFragment {
        val tab = openTabC()
        val list = rows(tab)
        // The position comes from the adapter's data; laying the list out before the lookup
        // creates that row's holder, as long as the row falls on the first screen.
        val position = tab.sessionAdapter!!.data.indexOfFirst { it.chatWaAccount == contact }
        layOut(list)
        Screens.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        // The tap only asks for the chat page; nextStarted collects the intent, Screens.open
        // builds that activity, and chatOf then waits for its history.
        return chatOf(Screens.open(Screens.nextStarted()!!))
    }

    private fun chatOf(page: WhatsAppChatActivity): WhatsAppChatFragment {
        lateinit var chat: WhatsAppChatFragment
        // Waiting for a non-empty chat adapter means the history request has answered before the
        // test acts.
        assertTrue(Screens.waitFor {
            page.supportFragmentManager.fragments.filterIsInstance<WhatsAppChatFragment>().firstOrNull()?.also { chat = it }
                ?.chatAdapter?.data?.isNotEmpty() == true
        })
        return chat
    }

    /** The button is shown with a size, at the field's right in the field's row. */
    private fun besideTheField(field: View, button: View): Boolean {
        val f = com.teltavia.module_customer.Overlaps.box(field)
        val b = com.teltavia.module_customer.Overlaps.box(button)
        // The button counts as beside the field when its box is non-empty, its left edge is at or
        // past the field's right edge and the vertical spans overlap; for a field spanning y 1800
        // to 1900, a button at 1810 to 1890 passes and one at 1900 to 1950 fails, since 1900 is
        // not below 1900.
        return button.isShown && !b.isEmpty && b.left >= f.right && b.top < f.bottom && b.bottom > f.top
    }

    /** The shown text [text] stands in the right half of the screen, as a sent bubble does. */
    private fun atTheRight(root: View, text: String): Boolean {
        val shown = Screens.find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: return false
        // A sent bubble sits right of centre: the centre x of the text's box must exceed the
        // centre x of the root's box.
        return com.teltavia.module_customer.Overlaps.box(shown).centerX() > com.teltavia.module_customer.Overlaps.box(root).centerX()
    }

    private fun type(chat: WhatsAppChatFragment, text: String) =
        chat.requireView().findViewById<EditText>(R.id.chat_edit).setText(text)

    // Job 62: chat with a contact

    @Test
    fun aTextSentInTheChatIsStoredAndShowsAgainWhenTheChatIsReopened() {
        val chat = openChat("442079460001")
        val page = chat.requireActivity() as WhatsAppChatActivity
        // A line of the seeded history must be on screen before anything is sent.
        assertTrue(shows(page.window.decorView, "And the price for 5000 pcs."))
        type(chat, "The 4000K panels ship on Monday")
        // The send button must first be placed beside the filled field.
        assertTrue(Screens.waitFor { besideTheField(chat.requireView().findViewById(R.id.chat_edit), chat.requireView().findViewById(R.id.iv_send)) })
        Screens.tap(chat.requireView().findViewById(R.id.iv_send))
        assertTrue(Screens.waitFor { shows(page.window.decorView, "The 4000K panels ship on Monday") })
        assertTrue(Screens.waitFor { atTheRight(page.window.decorView, "The 4000K panels ship on Monday") })
        // Opening the chat must have marked every received message of this contact read in the
        // store.
        assertTrue(server.store().records("waMessages").filter { it.get("chatWaAccount").asString == "442079460001" && !it.get("fromMe").asBoolean }
            .all { it.get("readFlag").asInt == 1 })
        val sent = server.store().records("waMessages").single { it.get("content").asString == "The 4000K panels ship on Monday" }
        assertTrue(sent.get("fromMe").asBoolean)
        assertEquals("442079460001", sent.get("toWaAccount").asString)
        assertEquals("", chat.requireView().findViewById<EditText>(R.id.chat_edit).text.toString())
        // Building the same intent again gives a fresh page whose history, read from the server,
        // must include the sent text.
        val again = chatOf(Screens.open(page.intent))
        assertTrue(shows(again.requireActivity().window.decorView, "The 4000K panels ship on Monday"))
    }

    @Test
    fun aFilePickedOnTheDeviceIsUploadedSentAndStored() {
        val chat = openChat("6591234567")
        val page = chat.requireActivity() as WhatsAppChatActivity
        // The user has allowed the app to read the device's files.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        Screens.tap(chat.requireView().findViewById(R.id.iv_add))
        lateinit var fileTool: View
        // The attach panel's tools are found by their label text, and the screen is laid out on
        // each round because the panel appears only after the tap.
        assertTrue(Screens.waitFor {
            layOut(page.window.decorView)
            Screens.find(page.window.decorView) { it is TextView && it.isShown && it.text.toString() == page.getString(R.string.chat_file) }
                ?.also { fileTool = it } != null
        })
        Screens.tap(fileTool)
        val pick = Screens.nextStarted()!!
        // The file tool must ask the system for content; the test plays the system's part by
        // writing a file in the cache and answering with its file URI.
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.action)
        val file = java.io.File(page.cacheDir, "price-list-2024.pdf").apply { writeText("%PDF-1.4 price list") }
        // receiveResult hands the answer to the chat page as if the picker had finished with
        // RESULT_OK.
        org.robolectric.Shadows.shadowOf(page).receiveResult(pick, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(file)))
        assertTrue(Screens.waitFor { server.store().records("waMessages").any { it.get("content").asString == "price-list-2024.pdf" } })
        val sent = server.store().records("waMessages").single { it.get("content").asString == "price-list-2024.pdf" }
        // The stored message must carry the file name as its content, type "3" and a non-empty
        // contentQiniuUrl from the upload.
        assertEquals("3", sent.get("type").asString)
        assertTrue(sent.get("contentQiniuUrl").asString.isNotEmpty())
        // The chat's own list must then show a message holding the file name.
        assertTrue(Screens.waitFor { chat.chatAdapter!!.data.any { it.content?.toString()?.contains("price-list-2024.pdf") == true } })
    }

    // Job 64: translate the text being typed

    @Test
    fun theTypedTextIsTranslatedByTheServerIntoTheChosenLanguage() {
        val chat = openChat("49301234567")
        type(chat, "Hello friend, the price list please")
        Screens.tap(chat.requireView().findViewById(R.id.iv_translation))
        val languages = Screens.find(chat.requireView()) { it is ChatTranslationView } as ChatTranslationView
        val list = languages.findViewById<RecyclerView>(R.id.recycler_view)
        // The German row is found by code "de" in LocalData's language list, and the list is
        // scrolled to it so that layout creates its holder.
        val german = com.teltavia.common_core.bean.LocalData.getPageTranslationData().data!!.indexOfFirst { it.code == "de" }
        list.scrollToPosition(german)
        layOut(list)
        Screens.tap(list.findViewHolderForAdapterPosition(german)!!.itemView)
        val edit = chat.requireView().findViewById<EditText>(R.id.chat_edit)
        // The input must end up holding the server's translation in place of the typed text.
        assertTrue(Screens.waitFor { edit.text.toString() == "Hallo Freund, the Preisliste bitte" })
        // The chosen language is kept and looked up by the contact's number.
        assertEquals("de", MarketingUserManager.getInstance().getTranslationLanguage("49301234567")!!.code)
    }

    /** A finger's touch, down and up, at the middle of [view] where the screen shows it. */
    private fun touch(view: View) {
        // getLocationInWindow gives the view's top-left in window pixels, and half the width and
        // height are added: a 100 by 60 view at (900, 200) is touched at (950, 230).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        // The events go to the root view, so they pass through the normal touch dispatch to
        // whatever view lies under that point, with the up 80 ms after the down.
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 80, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * single fails the test if the message id is absent or stored twice.
     */
    private fun pageTranslationOf(messageId: String): String =
        server.store().records("waMessages").single { it.get("messageId").asString == messageId }.get("translationContent").asString

    @Test
    fun theWholePageIsTranslatedIntoTheChosenLanguageAndTheTranslationsAreStored() {
        val chat = openChat("49301234567")
        val page = chat.requireActivity()
        layOut(page.window.decorView)
        val button = chat.requireView().findViewById<com.teltavia.common_core.widget.TranslationMoveView>(R.id.tm_page_translation)
        // the translate icon, shown with a size, starts the page's translation into the default language
        val icon = button.findViewById<View>(R.id.iv_translation)
        // The icon must be shown and have a non-empty box, so there is something on screen to
        // touch.
        assertTrue(icon.isShown && !com.teltavia.module_customer.Overlaps.box(icon).isEmpty)
        touch(icon)
        // Touching the icon translates the page into the default language; the stored
        // translationContent of a known received message must then hold the expected text.
        assertTrue(Screens.waitFor { pageTranslationOf("3EB0000000000000A005").contains("样品") })
        // the language under it ("Ch") picks another language, and the page is translated into it
        assertEquals("Ch", button.tvLanguage.text.toString())
        touch(button.tvLanguage)
        // The language picker is the latest dialog, and its rows are searched by their label text.
        val languages = latestDialogView().findViewById<RecyclerView>(R.id.recycler_view)
        val german = page.getString(R.string.lg_de)
        lateinit var row: View
        // Each round lays the list out and looks at the rows it holds; when the German row is not
        // among them the list scrolls 300 pixels and the round answers false, so the next round
        // sees further rows.
        assertTrue(Screens.waitFor {
            layOut(languages)
            (0 until languages.childCount).map { languages.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_select).text.toString() == german }?.also { row = it } != null
                    || false.also { languages.scrollBy(0, 300) }
        })
        Screens.tap(row.findViewById(R.id.ll_select))
        // After the pick the same message's stored translation must be the German text, and the
        // language must be kept for the contact.
        assertTrue(Screens.waitFor { pageTranslationOf("3EB0000000000000A005") == "Wir haben erhalten the Muster, danke." })
        assertEquals("de", MarketingUserManager.getInstance().getPageTranslationLanguage("49301234567")!!.code)
    }

    // Job 70: the AI assistant

    @Test
    fun theAssistantAnswersFromTheQuestionAndCountsTheQuotaDown() {
        val main = Screens.logInToMain()
        lateinit var entry: View
        // The assistant's entry is a WorkbenchAiView on the workbench, found once the main screen
        // has built it.
        assertTrue(Screens.waitFor { Screens.find(main.window.decorView) { it is WorkbenchAiView }?.also { entry = it } != null })
        Screens.tap(entry.findViewById(com.teltavia.module_workbench.R.id.cs_parent))
        val ai = Screens.open<MainAiActivity>(Screens.nextStarted()!!)
        // recordNumber is read as the remaining question count; the test waits for it to load
        // before noting it.
        assertTrue(Screens.waitFor { ai.recordNumber > 0 })
        val left = ai.recordNumber
        val asked = server.store().records("aiChats").size
        ai.findViewById<EditText>(R.id.chat_edit).setText("Suggest keywords for: LED panel lights for offices")
        assertTrue(Screens.waitFor { besideTheField(ai.findViewById(R.id.chat_edit), ai.findViewById(R.id.iv_send)) })
        Screens.tap(ai.findViewById(R.id.iv_send))
        assertTrue(Screens.waitFor { shows(ai.window.decorView, "Keywords: led, panel, lights, offices") })
        assertTrue(Screens.waitFor { atTheRight(ai.window.decorView, "Suggest keywords for: LED panel lights for offices") })
        // One question must take exactly one off the count and add exactly one record to aiChats.
        assertTrue(Screens.waitFor { ai.recordNumber == left - 1 })
        assertEquals(asked + 1, server.store().records("aiChats").size)
    }

    @Test
    fun aBlankQuestionIsNotSentToTheAssistant() {
        Screens.logInToMain()
        // Here the assistant page is opened from an explicit intent rather than from the workbench
        // entry.
        val ai = Screens.open<MainAiActivity>(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainAiActivity::class.java))
        assertTrue(Screens.waitFor { ai.recordNumber > 0 })
        val asked = server.store().records("aiChats").size
        // Three spaces count as blank: after a one-second pause the store has no new question and
        // the input still holds the spaces.
        ai.findViewById<EditText>(R.id.chat_edit).setText("   ")
        Screens.tap(ai.findViewById(R.id.iv_send))
        Screens.waitFor(1_000) { false }
        assertEquals(asked, server.store().records("aiChats").size)
        assertEquals("   ", ai.findViewById<EditText>(R.id.chat_edit).text.toString())
    }

    private fun send(chat: WhatsAppChatFragment, text: String) {
        type(chat, text)
        Screens.tap(chat.requireView().findViewById(R.id.iv_send))
        // The helper returns only once the chat adapter lists a message whose content equals the
        // text exactly.
        assertTrue(Screens.waitFor { chat.chatAdapter!!.data.any { it.content?.toString() == text } })
    }

    // Job 65: act on a message

    @Test
    fun aMessageJustSentCanBeRecalledFromItsLongPressMenu() {
        val chat = openChat("49301234567")
        send(chat, "Wrong price, sorry")
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The row is found by its content, scrolled to and laid out, then its first long-clickable
        // view is long-pressed, which opens the popup menu.
        val position = chat.chatAdapter!!.data.indexOfFirst { it.content?.toString() == "Wrong price, sorry" }
        list.scrollToPosition(position)
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        Screens.find(row) { it.isLongClickable }!!.performLongClick()
        // The menu is the application's latest popup window, and its entry is found by the
        // revocation string.
        val menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val recall = chat.getString(R.string.revocation)
        assertTrue(shows(menu, recall))
        Screens.find(menu) { it is TextView && it.text.toString() == recall }!!.let { item ->
            var clickable: View = item
            // The entry's text view may not take clicks itself, so the walk climbs the parents to
            // the first clickable one.
            while (!clickable.isClickable) clickable = clickable.parent as View
            clickable.performClick()
        }
        assertTrue(Screens.waitFor {
            // The store must show deleteFlag 3 for the message, and the list must then show
            // tv_message_item_recreate.
            server.store().records("waMessages").single { it.get("content").asString == "Wrong price, sorry" }.get("deleteFlag").asInt == 3
        })
        assertTrue(Screens.waitFor { layOut(list); Screens.findShown<View>(list, R.id.tv_message_item_recreate) != null })
    }

    // Job 66: manage the contact from the chat

    @Test
    fun aRemarkSetFromTheChatMenuIsStoredAndShown() {
        val chat = openChat("6591234567")
        val page = chat.requireActivity() as WhatsAppChatActivity
        Screens.tap(page.findViewById<com.teltavia.module_chat.widget.WhatsAppTopTitle>(R.id.top_bar).getIvMore())
        lateinit var menu: View
        assertTrue(Screens.waitFor {
            (page.supportFragmentManager.findFragmentByTag("whatsAppChatMoreDialog") as? androidx.fragment.app.DialogFragment)
                ?.dialog?.window?.decorView?.also { menu = it } != null
        })
        // The options are the first RecyclerView found in the menu, and option 0 is the one that
        // opens the remark dialog here.
        val options = Screens.find(menu) { it is RecyclerView } as RecyclerView
        layOut(options)
        Screens.tap(options.findViewHolderForAdapterPosition(0)!!.itemView)
        val remark = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        remark.findViewById<EditText>(com.teltavia.common_im.R.id.et_input).setText("Met at the Canton fair")
        Screens.tap(remark.findViewById(com.teltavia.common_im.R.id.tv_send))
        assertTrue(Screens.waitFor {
            // The remark must be stored on this contact's waChats record and then shown on the
            // page.
            server.store().records("waChats").single { it.get("chatWaAccount").asString == "6591234567" }.get("remark").asString == "Met at the Canton fair"
        })
        assertTrue(Screens.waitFor { shows(page.window.decorView, "Met at the Canton fair") })
    }

    /** Taps the row of the list whose text view [id] reads [text]. */
    private fun tapRow(list: RecyclerView, id: Int, text: String) {
        lateinit var row: View
        assertTrue(Screens.waitFor {
            layOut(list)
            // A row is taken only when no adapter updates are pending and it has an adapter
            // position, so a row that is just being replaced is not tapped.
            !list.hasPendingAdapterUpdates() && (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text && list.getChildAdapterPosition(it) >= 0 }
                ?.also { row = it } != null
        })
        Screens.tap(row)
    }

    private fun latestDialogView(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

    // Job 71: insert a saved quick reply

    @Test
    fun aQuickReplyPickedFromItsCategoryGoesIntoTheInput() {
        val chat = openChat("6591234567")
        type(chat, "Hi Mei. ")
        Screens.tap(chat.requireView().findViewById(R.id.iv_language_words))
        // The quick-reply button opens a WordsTechniqueDialog; the category is picked by its
        // title, then tv_ok confirms.
        assertTrue(Screens.waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.teltavia.common_im.chat.dialog.WordsTechniqueDialog })
        val dialog = latestDialogView()
        val list = dialog.findViewById<RecyclerView>(com.teltavia.common_im.R.id.recycler_view)
        tapRow(list, com.teltavia.common_im.R.id.tv_title, "Price list")
        Screens.tap(dialog.findViewById(com.teltavia.common_im.R.id.tv_ok))
        // The reply is added after the text already typed, not in its place.
        assertEquals("Hi Mei. Please find our latest price list attached.",
            chat.requireView().findViewById<EditText>(R.id.chat_edit).text.toString())
    }

    // Job 63: send a template message from the WABA account

    /** Tab C of the last [openWabaChat]. */
    private lateinit var wabaTab: MainWhatsAppFragment

    /** Tab C switched to the WABA account, then its chat with the contact. */
    private fun openWabaChat(contact: String): WhatsAppChatFragment {
        // The tab is kept in wabaTab so a test can check its rows after the chat page has opened.
        val tab = openTabC().also { wabaTab = it }
        Screens.tap(tab.requireView().findViewById(R.id.ll_account))
        val accounts = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val list = Screens.find(accounts) { it is RecyclerView } as RecyclerView
        layOut(list)
        // The account popup's adapter is read to find the row of account 8613800138100, whose
        // ll_select is tapped.
        val position = (list.adapter as com.teltavia.module_chat.adapter.WhatsAppPoPuWindowSelectAdapter).data
            .indexOfFirst { it.whatsappAccount == "8613800138100" }
        Screens.tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.ll_select))
        // The wait ends once the switched account's session list holds the contact.
        assertTrue(Screens.waitFor { tab.sessionAdapter!!.data.any { it.chatWaAccount == contact } })
        val rows = rows(tab)
        layOut(rows)
        Screens.tap(rows.findViewHolderForAdapterPosition(tab.sessionAdapter!!.data.indexOfFirst { it.chatWaAccount == contact })!!.itemView)
        return chatOf(Screens.open(Screens.nextStarted()!!))
    }

    private fun fillTemplate(chat: WhatsAppChatFragment, vararg values: String): View {
        Screens.tap(chat.requireView().findViewById(R.id.dtv_template_msg))
        // The template list is the latest dialog, and the template is found by the name its row
        // shows.
        val templates = latestDialogView().findViewById<RecyclerView>(R.id.recycler_view)
        lateinit var row: View
        assertTrue(Screens.waitFor {
            layOut(templates)
            (0 until templates.childCount).map { templates.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_content)?.text?.toString() == "order_follow_up_en_US" }?.also { row = it } != null
        })
        Screens.tap(row.findViewById(R.id.iv_send))
        val form = latestDialogView()
        val params = form.findViewById<RecyclerView>(R.id.recycler_view)
        layOut(params)
        // Values go to the parameter rows by child index, so the first value fills the first
        // laid-out row; all rows must fit on the laid-out screen.
        values.forEachIndexed { i, v -> params.getChildAt(i).findViewById<EditText>(R.id.et_input).setText(v) }
        Screens.tap(form.findViewById(R.id.tv_send))
        // The form is returned so a test can check it is still shown after a refused send.
        return form
    }

    @Test
    fun aTemplateFilledInIsSentFromTheWabaAccountAndStored() {
        val chat = openWabaChat("14155550123")
        // Sarah last wrote long ago: past the 24 hours only a template can be sent.
        assertFalse(chat.requireView().findViewById<EditText>(R.id.chat_edit).isEnabled)
        fillTemplate(chat, "Sarah", "PO-7788")
        assertTrue(Screens.waitFor {
            // The stored message must carry the filled-in body and type "9".
            server.store().records("waMessages").any { it.get("content").asString.contains("Hello Sarah, your order PO-7788 is ready to ship.") && it.get("type").asString == "9" }
        })
        assertTrue(Screens.waitFor { chat.chatAdapter!!.data.any { it.content?.toString()?.contains("PO-7788") == true } })
        // tab C's row says the template's texts, not its JSON
        val rows = rows(wabaTab)
        assertTrue(Screens.waitFor {
            layOut(rows)
            // The session row must show the template's header and body on two lines, with the
            // parameters filled in.
            Screens.find(rows) { it.id == R.id.tv_content && (it as TextView).text.toString() == "Order update\nHello Sarah, your order PO-7788 is ready to ship." } != null
        })
    }

    @Test
    fun aTemplateWithAnEmptyParameterIsNotSent() {
        val chat = openWabaChat("14155550123")
        val before = server.store().records("waMessages").size
        // An empty second parameter leaves the store unchanged after a one-second pause, and the
        // form stays shown.
        val form = fillTemplate(chat, "Sarah", "")
        Screens.waitFor(1_000) { false }
        assertEquals(before, server.store().records("waMessages").size)
        assertTrue(form.isShown)
    }

    // Job 67: start a chat from another of my accounts

    @Test
    fun theContactOfTheWabaChatCanBeWrittenToFromMyOtherAccount() {
        val chat = openWabaChat("14155550123")
        // dtv_session lists the user's other accounts; picking one starts a chat page with the
        // same contact from that account.
        Screens.tap(chat.requireView().findViewById(R.id.dtv_session))
        val accounts = latestDialogView().findViewById<RecyclerView>(R.id.recycler_view)
        tapRow(accounts, R.id.tv_account, "Zhang Wei Sales")
        val next = Screens.nextStarted()!!
        assertEquals(WhatsAppChatActivity::class.java.name, next.component!!.className)
        val opened = Screens.open<WhatsAppChatActivity>(next)
        assertTrue(server.store().records("waChats").any {
            it.get("userBindWaAccount").asString == "8613800138000" && it.get("chatWaAccount").asString == "14155550123"
        })
        // The new page's bundle carries the chosen account as userBindWaAccount, and the store
        // must hold a chat between that account and the contact.
        assertEquals("8613800138000", opened.intent.getBundleExtra("bundle")!!.getString("userBindWaAccount"))
    }

    // Job 69: a subordinate's accounts and chats, read-only

    @Test
    fun aSubordinatesChatOpensReadOnlyAndLeavesItsMessagesUnread() {
        val tab = openTabC()
        val left = tab.requireView().findViewById<View>(R.id.iv_left)
        // The wait gives iv_left time to become visible before the tap.
        assertTrue(Screens.waitFor { left.visibility == View.VISIBLE })
        Screens.tap(left)
        val members = Screens.open<com.teltavia.module_chat.ui.WhatsAppHistoricalAccountActivity>(Screens.nextStarted()!!)
        // The member row's text is the on-line label in brackets followed by the number.
        tapRow(members.findViewById(R.id.recycler_view), R.id.tv_select, "[" + members.getString(R.string.on_line) + "]+8613800138001")
        val chats = Screens.open<com.teltavia.module_chat.ui.CheckSubordinateWhatsAppActivity>(Screens.nextStarted()!!)
        val list = chats.findViewById<RecyclerView>(R.id.recycler_view)
        lateinit var row: View
        // The first row of the subordinate's chats is taken once the laid-out list holds any.
        assertTrue(Screens.waitFor { layOut(list); list.childCount > 0 && list.getChildAt(0).also { row = it } != null })
        Screens.tap(row)
        val chat = chatOf(Screens.open(Screens.nextStarted()!!))
        val page = chat.requireActivity() as WhatsAppChatActivity
        assertTrue(shows(page.window.decorView, "Bonjour, can you send a price list?"))
        // Read-only shows as a hidden more button and a disabled input.
        assertFalse(page.findViewById<com.teltavia.module_chat.widget.WhatsAppTopTitle>(R.id.top_bar).getIvMore().isShown)
        assertFalse(chat.requireView().findViewById<EditText>(R.id.chat_edit).isEnabled)
        Screens.waitFor(1_000) { false }
        // After a one-second pause the subordinate's received message must still be unread in the
        // store.
        assertEquals(0, server.store().records("waMessages").single { it.get("messageId").asString == "3EB0000000000000A00B" }.get("readFlag").asInt)
    }

    @Test
    fun aWabaChatTakesFreeTextWithin24HoursOfTheContactsLastMessage() {
        // A message received just now falls within the 24 hours of this contact's last message, so
        // the input must be enabled.
        server.receiveWhatsApp("8613800138100", "447700900123", "Amy Clark", "Do you ship to Leeds?")
        val chat = openWabaChat("447700900123")
        assertTrue(chat.requireView().findViewById<EditText>(R.id.chat_edit).isEnabled)
        send(chat, "Yes, within five days")
        val sent = server.store().records("waMessages").single { it.get("content").asString == "Yes, within five days" }
        // The reply must go out from account 8613800138100, the one that received the message.
        assertEquals("8613800138100", sent.get("fromWaAccount").asString)
    }

    // Job 68: filter the conversations

    @Test
    fun theFilterKeepsTheSessionsWithUnreadMessages() {
        val tab = openTabC()
        Screens.tap(tab.requireView().findViewById(R.id.iv_filter))
        val request = Screens.nextStarted()!!
        val filter = Screens.open<com.teltavia.module_customer.filter.CrmFilterActivity>(request)
        // The filter page lists fields; the read-status field opens an options dialog where Unread
        // is ticked and tv_right confirms.
        tapRow(filter.findViewById(R.id.recycler_view), R.id.tv_click_left, "Read status")
        val options = latestDialogView()
        tapRow(options.findViewById(R.id.recycler_view), R.id.tv_select, "Unread")
        Screens.tap(options.findViewById(R.id.tv_right))
        Screens.tap(filter.findViewById(R.id.tv_ok))
        assertTrue(filter.isFinishing)
        val answer = org.robolectric.Shadows.shadowOf(filter)
        // The filter page's result is carried back to the tab by hand, with the request intent,
        // its result code and its intent.
        org.robolectric.Shadows.shadowOf(tab.requireActivity()).receiveResult(request, answer.resultCode, answer.resultIntent)
        // The expected sessions are the contacts with an unread received message for the bound
        // account, leaving out records with deleteFlag 2.
        val unread = server.store().records("waMessages").filter {
            it.get("userBindWaAccount").asString == "8613800138000" && !it.get("fromMe").asBoolean
                    && it.get("readFlag").asInt == 0 && it.get("deleteFlag").asInt != 2
        }.map { it.get("chatWaAccount").asString }.toSet()
        val adapter = tab.sessionAdapter!!
        // The listed sessions must be exactly those contacts, and each must show unread messages.
        assertTrue(Screens.waitFor { adapter.data.map { it.chatWaAccount }.toSet() == unread })
        assertTrue(adapter.data.all { it.unread > 0 })
    }

    // Job 68: a keyword search opens the results page, whose tabs count and list the matches

    @Test
    fun aKeywordSearchListsTheMatchingMessagesAndOpensTheirChat() {
        val tab = openTabC()
        Screens.tap(tab.requireView().findViewById(R.id.iv_filter))
        val filter = Screens.open<com.teltavia.module_customer.filter.CrmFilterActivity>(Screens.nextStarted()!!)
        val fields = filter.findViewById<RecyclerView>(R.id.recycler_view)
        lateinit var keyword: EditText
        // The keyword field is found by its left label, and the laid-out list is searched again on
        // each round until it shows.
        assertTrue(Screens.waitFor {
            layOut(fields)
            (0 until fields.childCount).map { fields.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_left)?.text?.toString() == "Keyword" }
                ?.findViewById<EditText>(R.id.et_input)?.also { keyword = it } != null
        })
        keyword.setText("ship")
        Screens.tap(filter.findViewById(R.id.tv_ok))
        val results = Screens.open<com.teltavia.module_chat.ui.WhatsAppFilterResultActivity>(Screens.nextStarted()!!)
        lateinit var records: com.teltavia.module_chat.fragment.WhatsAppFilterResultFragment
        assertTrue(Screens.waitFor {
            // Results come in one fragment per tab; the one with searchType "2" lists the matching
            // messages.
            results.supportFragmentManager.fragments.filterIsInstance<com.teltavia.module_chat.fragment.WhatsAppFilterResultFragment>()
                .firstOrNull { it.titleBean.searchType == "2" }?.also { records = it }?.mAdapter?.data?.isNotEmpty() == true
        })
        val stored = server.store().records("waMessages").filter {
            it.get("userBindWaAccount").asString == "8613800138000" && it.get("content").asString.contains("ship", true)
        }
        assertEquals(stored.map { it.get("messageId").asString }.toSet(), records.mAdapter!!.data.map { it.messageId }.toSet())
        // At least one message matches and not all of them do, so the check shows the search
        // narrows the list.
        assertTrue(stored.size in 1 until server.store().records("waMessages").count { it.get("userBindWaAccount").asString == "8613800138000" })
        val list = records.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(rowText(list, 0, R.id.tv_content).contains("ship", true))
        val tabs = results.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // The first tab's count must equal the number of stored matches.
        assertEquals(stored.size.toString(), tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_num).text.toString())
        // each tab's title reads whole, on one line, at the phone's width
        assertEquals(List(5) { 1 }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_title).lineCount })
        val hit = records.mAdapter!!.data[0]
        Screens.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val chat = chatOf(Screens.open(Screens.nextStarted()!!))
        // The chat opened from a hit gets that hit's messageId in its bundle and shows the hit's
        // text.
        assertEquals(hit.messageId, chat.requireActivity().intent.getBundleExtra("bundle")!!.getString("messageId"))
        assertTrue(shows(chat.requireActivity().window.decorView, hit.content))
    }

    // Job 62: the other ways of sending in the chat

    @Test
    fun aPictureFromTheAlbumIsUploadedSentAndShownAsAnImage() {
        val chat = openChat("6591234567")
        val page = chat.requireActivity() as WhatsAppChatActivity
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        Screens.tap(chat.requireView().findViewById(R.id.iv_add))
        lateinit var album: View
        assertTrue(Screens.waitFor {
            layOut(page.window.decorView)
            Screens.find(page.window.decorView) { it is TextView && it.isShown && it.text.toString() == page.getString(R.string.chat_photo_str) }
                ?.also { album = it } != null
        })
        Screens.tap(album)
        // the user picks one picture in the album the tap opened
        val picture = java.io.File(page.cacheDir, "panel-sample.png")
        // An 8 by 8 PNG is written to the cache, so the pick points to a real image file on disk.
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // The LocalMedia gets the path, real path, file name and PNG type of that file.
        val media = com.luck.picture.lib.entity.LocalMedia().apply { path = picture.path; realPath = picture.path; fileName = picture.name; mimeType = "image/png" }
        // The album's own screen is passed over: the selector's result listener is called with the
        // picture, as the album would on a pick.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        assertTrue(Screens.waitFor { server.store().records("waMessages").any { it.get("content").asString == "panel-sample.png" } })
        val sent = server.store().records("waMessages").single { it.get("content").asString == "panel-sample.png" }
        // The stored message must have type "2" and go to this contact, and the chat list must
        // then hold it as an image keyed by its messageId.
        assertEquals("2", sent.get("type").asString)
        assertEquals("6591234567", sent.get("toWaAccount").asString)
        assertTrue(Screens.waitFor {
            chat.chatAdapter!!.data.any { it.uuid == sent.get("messageId").asString && it.msgType == com.teltavia.module_chat.basechat.model.MsgChatTypeEnum.image }
        })
        // its bubble has a size to tap, and a tap opens the picture full screen with its download
        val bubble = shownRow(chat) { it.uuid == sent.get("messageId").asString }.findViewById<View>(R.id.cs_parent)
        assertTrue(bubble.height > 0)
        Screens.tap(bubble)
        assertTrue(Screens.findShown<View>(latestDialogView(), R.id.iv_down_load) != null)
    }

    @Test
    fun anEmojiPickedFromThePanelIsSentWithTheText() {
        val chat = openChat("49301234567")
        type(chat, "See you in Munich ")
        val emoji = pickFirstEmoji(chat)
        val edit = chat.requireView().findViewById<EditText>(R.id.chat_edit)
        // The picked emoji lands after the typed text in the input.
        assertEquals("See you in Munich $emoji", edit.text.toString())
        Screens.tap(chat.requireView().findViewById(R.id.iv_send))
        assertTrue(Screens.waitFor { server.store().records("waMessages").any { it.get("content").asString == "See you in Munich $emoji" } })
        // shownRow scrolls the sent message into view before its text is looked for.
        assertTrue(shows(shownRow(chat) { it.content?.toString() == "See you in Munich $emoji" }, "See you in Munich $emoji"))
    }

    @Test
    fun aWordTypedAfterAnEmojiFromThePanelFollowsTheEmoji() {
        val chat = openChat("49301234567")
        val emoji = pickFirstEmoji(chat)
        val edit = chat.requireView().findViewById<EditText>(R.id.chat_edit)
        // the keyboard writes at the cursor
        edit.text.insert(edit.selectionStart, "ok")
        assertEquals("${emoji}ok", edit.text.toString())
    }

    /** Opens the emoji panel and taps its first emoji, which it returns. */
    private fun pickFirstEmoji(chat: WhatsAppChatFragment): String {
        Screens.tap(chat.requireView().findViewById(R.id.iv_expression))
        lateinit var grid: RecyclerView
        assertTrue(Screens.waitFor {
            layOut(chat.requireActivity().window.decorView)
            ((Screens.find(chat.requireView()) { it is RecyclerView && it.isShown && it.parent is androidx.viewpager.widget.ViewPager } as RecyclerView?)
                ?.also { grid = it }?.childCount ?: 0) > 0
        })
        // The adapter's first item is the emoji string itself, returned so callers know what text
        // to expect.
        val emoji = (grid.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data[0] as String
        Screens.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        return emoji
    }

    /** The row of the chat's first message that [match] accepts, once it is listed, scrolled into view. */
    private fun shownRow(chat: WhatsAppChatFragment, match: (com.teltavia.module_chat.basechat.model.IMChatMessage) -> Boolean): View {
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        lateinit var row: View
        assertTrue(Screens.waitFor {
            // Each round looks the message up again, since it may arrive later; while it is absent
            // the round answers false.
            val position = chat.chatAdapter!!.data.indexOfFirst(match)
            position >= 0 && run {
                // Scrolling to the position and laying out creates the row's holder, which is null
                // while the row is off screen.
                list.scrollToPosition(position)
                layOut(list)
                list.findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null
            }
        })
        return row
    }

    /** Long-presses the message that reads [content] and taps [item] of the menu that opens. */
    private fun onMessage(chat: WhatsAppChatFragment, content: String, item: String) {
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A content that is not listed gives -1, and the holder lookup then has nothing to return,
        // which stops the test.
        val position = chat.chatAdapter!!.data.indexOfFirst { it.content?.toString() == content }
        list.scrollToPosition(position)
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        Screens.find(row) { it.isLongClickable }!!.performLongClick()
        val menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertTrue(shows(menu, item))
        var clickable: View = Screens.find(menu) { it is TextView && it.text.toString() == item }!!
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
    }

    @Test
    fun aReplyQuotesTheChosenMessageAndShowsItAboveTheAnswer() {
        val chat = openChat("442079460001")
        // The reply entry of the long-press menu marks the seeded message as the one quoted.
        onMessage(chat, "And the price for 5000 pcs.", chat.getString(R.string.reply))
        type(chat, "4.20 USD each for 5000 pcs")
        Screens.tap(chat.requireView().findViewById(R.id.iv_send))
        assertTrue(Screens.waitFor { server.store().records("waMessages").any { it.get("content").asString == "4.20 USD each for 5000 pcs" } })
        val sent = server.store().records("waMessages").single { it.get("content").asString == "4.20 USD each for 5000 pcs" }
        // The sent record's quotedMessage must name the seeded message's id.
        assertEquals("3EB0000000000000A004", sent.getAsJsonObject("quotedMessage").get("messageId").asString)
        assertTrue(Screens.waitFor {
            // The wait repeats the row lookup until the quote view is shown with the quoted text.
            val quote = Screens.findShown<View>(shownRow(chat) { it.uuid == sent.get("messageId").asString }, R.id.quote_msg_view)
            quote != null && shows(quote, "And the price for 5000 pcs.")
        })
    }

    // Job 65: from a group member's message to a private chat with them

    @Test
    fun aGroupMembersNameOpensAPrivateChatWithThem() {
        val group = openChat("120363041234567890")
        val list = group.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A group message's sender name sits in message_item_nickname, and tapping it must start a
        // private chat with that member.
        val position = group.chatAdapter!!.data.indexOfFirst { it.content?.toString() == "Could we get the samples by Friday?" }
        list.scrollToPosition(position)
        layOut(list)
        val name = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.message_item_nickname)
        assertTrue(shows(name, "Anna Lee"))
        // The title's member count appears as an opening bracket, 3 and a space.
        assertTrue(group.requireActivity().findViewById<com.teltavia.module_chat.widget.WhatsAppTopTitle>(R.id.top_bar).getTvTitle().text.contains("(3 "))
        Screens.tap(name)
        val next = Screens.nextStarted(10_000)!!
        assertEquals(WhatsAppChatActivity::class.java.name, next.component!!.className)
        // The group page finishes as the private one starts.
        assertTrue(group.requireActivity().isFinishing)
        assertEquals("447700900123", next.getBundleExtra("bundle")!!.getString("chatWaAccount"))
        assertTrue(server.store().records("waChats").any {
            it.get("userBindWaAccount").asString == "8613800138000" && it.get("chatWaAccount").asString == "447700900123"
        })
        val privateChat = Screens.open<WhatsAppChatActivity>(next)
        lateinit var chat: WhatsAppChatFragment
        assertTrue(Screens.waitFor {
            // The new private chat may hold no history, so the wait is for the fragment's view
            // rather than for a non-empty adapter as in chatOf.
            privateChat.supportFragmentManager.fragments.filterIsInstance<WhatsAppChatFragment>().firstOrNull()?.also { chat = it }?.view != null
        })
        // The input must turn enabled before the answer can be sent.
        assertTrue(Screens.waitFor { chat.requireView().findViewById<EditText>(R.id.chat_edit).isEnabled })
        send(chat, "Yes, the samples leave on Wednesday")
        assertEquals("447700900123", server.store().records("waMessages")
            .single { it.get("content").asString == "Yes, the samples leave on Wednesday" }.get("toWaAccount").asString)
    }

    // Job 66: labels of a contact of the business account

    /** The labels dialog from the chat's top-right menu, once it lists the account's labels. */
    private fun openLabels(page: WhatsAppChatActivity): Pair<View, RecyclerView> {
        tapMenu(page, page.getString(R.string.label))
        val dialog = latestDialogView()
        val labels = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog counts as ready when three label rows are laid out.
        assertTrue(Screens.waitFor { layOut(labels); labels.childCount == 3 })
        return dialog to labels
    }

    /**
     * A label counts as ticked when its iv_select view is selected.
     */
    private fun ticked(labels: RecyclerView): Set<String> = (0 until labels.childCount).map { labels.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.iv_select).isSelected }.map { it.findViewById<TextView>(R.id.tv_select).text.toString() }.toSet()

    @Test
    fun labelsTickedAndUntickedInTheChatAreStoredAndShownTickedNextTime() {
        val chat = openChat("442079460001")
        val page = chat.requireActivity() as WhatsAppChatActivity
        val (dialog, labels) = openLabels(page)
        // The seed has Quotation sent and VIP ticked for this contact.
        assertEquals(setOf("Quotation sent", "VIP"), ticked(labels))
        // Tapping VIP unticks it and tapping New customer ticks it, so the store must end with
        // label ids 1 and 2 for the contact.
        tapRow(labels, R.id.tv_select, "VIP")
        tapRow(labels, R.id.tv_select, "New customer")
        Screens.tap(dialog.findViewById(R.id.tv_right))
        assertTrue(Screens.waitFor {
            server.store().records("waContactLabels").filter { it.get("contactWaAccount").asString == "442079460001" }
                .map { it.get("labelId").asString }.toSet() == setOf("1", "2")
        })
        // The pause keeps the looper running for a second before the dialog is opened again from
        // the menu.
        Screens.waitFor(1_000) { false }
        val (_, again) = openLabels(page)
        assertEquals(setOf("New customer", "Quotation sent"), ticked(again))
    }

    // Job 67: a new session by number, from tab C's add button

    @Test
    fun aNewSessionOpensForAValidNumberAndAWrongOneIsRefused() {
        val tab = openTabC()
        Screens.tap(tab.requireView().findViewById(R.id.iv_add))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.teltavia.module_chat.dialog.CreateWhatsAppSessionDialog
        val number = dialog.findViewById<EditText>(R.id.et_input_account)
        val chats = server.store().records("waChats").size
        // 12-34 must be refused with a message in the dialog and no chat record added.
        number.setText("12-34")
        Screens.tap(dialog.btnRight)
        assertTrue(Screens.waitFor { shows(dialog.window!!.decorView, dialog.context.getString(R.string.invalid_number_cannot_create_session)) })
        assertEquals(chats, server.store().records("waChats").size)
        // The valid number is kept without its plus and spaces: +44 20 7946 0999 becomes
        // 442079460999 in the started page's bundle and in the store.
        number.setText("+44 20 7946 0999")
        Screens.tap(dialog.btnRight)
        val next = Screens.nextStarted(10_000)!!
        assertEquals("442079460999", next.getBundleExtra("bundle")!!.getString("chatWaAccount"))
        assertTrue(server.store().records("waChats").any {
            it.get("userBindWaAccount").asString == "8613800138000" && it.get("chatWaAccount").asString == "442079460999"
        })
        val page = Screens.open<WhatsAppChatActivity>(next)
        assertTrue(Screens.waitFor { shows(page.window.decorView, "442079460999") })
    }

    // Job 66: unblocking a blocked contact

    /** Taps [item] of the chat's top-right menu. */
    private fun tapMenu(page: WhatsAppChatActivity, item: String) {
        Screens.tap(page.findViewById<com.teltavia.module_chat.widget.WhatsAppTopTitle>(R.id.top_bar).getIvMore())
        lateinit var menu: View
        assertTrue(Screens.waitFor {
            (page.supportFragmentManager.findFragmentByTag("whatsAppChatMoreDialog") as? androidx.fragment.app.DialogFragment)
                ?.dialog?.window?.decorView?.also { menu = it } != null
        })
        // The menu rows are matched by the text in their tv_ view.
        tapRow(Screens.find(menu) { it is RecyclerView } as RecyclerView, com.teltavia.common_im.R.id.tv_, item)
    }

    @Test
    fun aBlockedContactIsListedBlockedAndUnblockedFromTheChatMenu() {
        val tab = openTabC()
        val list = rows(tab)
        // A local helper, so the same session can be opened twice from the one tab.
        fun openLukas(): WhatsAppChatActivity {
            layOut(list)
            Screens.tap(list.findViewHolderForAdapterPosition(tab.sessionAdapter!!.data.indexOfFirst { it.chatWaAccount == "49301234567" })!!.itemView)
            return chatOf(Screens.open(Screens.nextStarted()!!)).requireActivity() as WhatsAppChatActivity
        }
        val page = openLukas()
        tapMenu(page, page.getString(R.string.shield))
        // Blocking closes the chat page; its result goes back to the tab by hand, after which the
        // session must read shield 1.
        assertTrue(Screens.waitFor { page.isFinishing })
        val answer = org.robolectric.Shadows.shadowOf(page)
        org.robolectric.Shadows.shadowOf(tab.requireActivity()).receiveResult(page.intent, answer.resultCode, answer.resultIntent)
        assertTrue(Screens.waitFor { tab.sessionAdapter!!.data.single { it.chatWaAccount == "49301234567" }.shield == "1" })
        val again = openLukas()
        tapMenu(again, again.getString(R.string.unmask))
        // Unblocking sets the stored shield to 0 and closes the page again.
        assertTrue(Screens.waitFor {
            server.store().records("waChats").single { it.get("chatWaAccount").asString == "49301234567" }.get("shield").asString == "0"
        })
        assertTrue(Screens.waitFor { again.isFinishing })
    }

    // Job 66: the linked record, and a clue made from the chat

    @Test
    fun theCustomerIconOfALinkedContactOpensTheCustomer() {
        val chat = openChat("442079460001")
        val page = chat.requireActivity() as WhatsAppChatActivity
        val status = page.findViewById<com.teltavia.module_chat.widget.WhatsAppTopTitle>(R.id.top_bar).getIvStatus()
        // The status icon must turn visible for this linked contact, and tapping it must open the
        // customer page with companyId 1.
        assertTrue(Screens.waitFor { status.visibility == View.VISIBLE })
        Screens.tap(status)
        val next = Screens.nextStarted(10_000)!!
        assertEquals("com.teltavia.module_customer.customer.CustomerInfoActivity", next.component!!.className)
        assertEquals("1", next.getStringExtra("companyId"))
    }

    @Test
    fun aClueMadeFromTheChatIsStoredWithTheNumberAndLinkedToTheChat() {
        val chat = openChat("6591234567")
        val page = chat.requireActivity() as WhatsAppChatActivity
        tapMenu(page, page.getString(R.string.new_clue))
        val form = Screens.open<com.teltavia.module_customer.clue.NewAddClueActivity>(Screens.nextStarted()!!)
        // The new-clue form counts as ready when its starred name label shows; its first shown
        // edit text takes the name.
        assertTrue(Screens.waitFor { shows(form.window.decorView, "*Clue name") })
        (Screens.find(form.window.decorView) { it is EditText && it.isShown } as EditText).setText("Tan Lighting Pte.")
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        assertTrue(Screens.waitFor { form.isFinishing })
        val clue = server.store().records("clues").single { it.get("name").asString == "Tan Lighting Pte." }
        // The stored clue keeps the contact's number as sourceId.
        assertEquals("6591234567", clue.get("sourceId").asString)
        val answer = org.robolectric.Shadows.shadowOf(form)
        // The form's result goes back to the chat page by hand, which must then show the status
        // icon.
        org.robolectric.Shadows.shadowOf(page).receiveResult(form.intent, answer.resultCode, answer.resultIntent)
        val status = page.findViewById<com.teltavia.module_chat.widget.WhatsAppTopTitle>(R.id.top_bar).getIvStatus()
        assertTrue(Screens.waitFor { status.visibility == View.VISIBLE })
        // opened again, the chat finds the clue on the server
        val again = chatOf(Screens.open(page.intent)).requireActivity() as WhatsAppChatActivity
        // A fresh page from the same intent must find the clue's id on the server.
        assertTrue(Screens.waitFor { again.clueId == clue.get("id").asString })
    }

    /** The customer form's view of the field labelled [label] that [pick] chooses, once the form shows it. */
    private fun field(form: android.app.Activity, label: String, pick: (View) -> Boolean): View {
        val fields = form.findViewById<RecyclerView>(com.teltavia.module_customer.R.id.recycler_view)
        var view: View? = null
        assertTrue(label, Screens.waitFor {
            // measure(0, 0) passes an unspecified spec, and the 6000-pixel layout height lets rows
            // lower than a phone screen be laid out.
            fields.measure(0, 0); fields.layout(0, 0, 1080, 6000)
            // The row is chosen by a shown text view that is not an input and whose text ends with
            // the label, which allows a leading star; the match is case-sensitive, so Name does
            // not match Company name.
            view = (0 until fields.childCount).map { fields.getChildAt(it) }.firstOrNull { r ->
                Screens.find(r) { it is TextView && it !is EditText && it.isShown && it.text.toString().endsWith(label) } != null
            }?.let { r -> Screens.find(r, pick) }
            view != null
        })
        return view!!
    }

    @Test
    fun aCustomerMadeFromTheChatKeepsTheNumberAndTheReopenedChatOpensIt() {
        val chat = openChat("6591234567")
        val page = chat.requireActivity() as WhatsAppChatActivity
        tapMenu(page, page.getString(com.teltavia.common_core.R.string.new_customer))
        val started = Screens.nextStarted()!!
        val form = Screens.open<com.teltavia.module_customer.customer.NewAddCustomerActivity>(started)
        for ((label, text) in listOf("Company name" to "Tan Lighting Pte.", "Name" to "Mei Tan")) {
            (field(form, label) { it is EditText && it.isShown } as EditText).setText(text)
        }
        // The product category opens a multi-select page, whose result is then handed back to the
        // form by hand.
        Screens.tap(field(form, "Product category") { it.hasOnClickListeners() })
        val pick = Screens.nextStarted()!!
        val picker = Screens.open<com.teltavia.module_customer.xunpan.MultiSelectPageActivity>(pick)
        com.teltavia.module_customer.ClueScreens.tapText(picker.window.decorView, "LED panel lights")
        Screens.tap(picker.findViewById(com.teltavia.module_customer.R.id.tv_right))
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).resultCode, org.robolectric.Shadows.shadowOf(picker).resultIntent)
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        // This wait allows 20 seconds for the save to finish the form.
        assertTrue(Screens.waitFor(20_000) { form.isFinishing })
        val company = server.store().records("companies").single { it.get("companyName").asString == "Tan Lighting Pte." }
        // The contact linked to the new company must keep the chat's number in whatsApp.
        val contact = server.store().records("contacts").single { it.get("companyId")?.asString == company.get("id").asString }
        assertEquals("6591234567", contact.get("whatsApp").asString)
        val answer = org.robolectric.Shadows.shadowOf(form)
        org.robolectric.Shadows.shadowOf(page).receiveResult(started, answer.resultCode, answer.resultIntent)
        // opened again, the chat finds the customer on the server and its icon opens it
        val again = chatOf(Screens.open(page.intent)).requireActivity() as WhatsAppChatActivity
        val status = again.findViewById<com.teltavia.module_chat.widget.WhatsAppTopTitle>(R.id.top_bar).getIvStatus()
        assertTrue(Screens.waitFor { status.visibility == View.VISIBLE })
        Screens.tap(status)
        val next = Screens.nextStarted(10_000)!!
        assertEquals("com.teltavia.module_customer.customer.CustomerInfoActivity", next.component!!.className)
        // The reopened chat's icon must open the new company, by its stored id.
        assertEquals(company.get("id").asString, next.getStringExtra("companyId"))
    }

    @Test
    fun aMessageCopiedFromItsMenuIsOnTheClipboard() {
        val chat = openChat("442079460001")
        onMessage(chat, "Great, please include the 4000K version.", chat.getString(R.string.copy))
        val clipboard = chat.requireContext().getSystemService(android.content.ClipboardManager::class.java)
        // The clipboard's first item must be the message text, and the copied toast must show.
        assertEquals("Great, please include the 4000K version.", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(chat.getString(R.string.copied), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theHistoryComesInPagesAndOlderMessagesLoadAtTheTop() {
        // Twenty-four received messages make the history longer than one page of 20, so the seeded
        // greeting is left out of the first load.
        for (i in 1..24) server.receiveWhatsApp("8613800138000", "6591234567", "Mei Tan", "Question $i")
        val chat = openChat("6591234567")
        // The first load must hold exactly 20 messages.
        assertEquals(20, chat.chatAdapter!!.data.size)
        assertFalse(chat.chatAdapter!!.data.any { it.content?.toString() == "Hi, I found your products on your website." })
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // the user scrolls up to the top of the history, as the phone's screen shows it
        assertTrue(Screens.waitFor { list.canScrollVertically(-1) })
        list.scrollBy(0, -100_000)
        // Scrolling far up reaches the top, which must load the older page; the test expects 25
        // messages in all afterwards.
        assertTrue(Screens.waitFor { chat.chatAdapter!!.data.size == 25 })
        assertTrue(shows(shownRow(chat) { it.content?.toString() == "Hi, I found your products on your website." }, "Hi, I found your products"))
    }

    @Test
    fun aShortcutInstructionStartsTheQuestionAndTheServerAnswersIt() {
        Screens.logInToMain()
        val ai = Screens.open<MainAiActivity>(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainAiActivity::class.java))
        assertTrue(Screens.waitFor { ai.recordNumber > 0 })
        Screens.tap(ai.findViewById(R.id.iv_language_words))
        assertTrue(Screens.waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.teltavia.module_chat.dialog.AiShortcutInstructionDialog })
        // The shortcut row is picked by the ai_title string and must fill the input with
        // ai_title_text.
        tapRow(latestDialogView().findViewById(R.id.recycler_view), R.id.tv_title, ai.getString(R.string.ai_title))
        val edit = ai.findViewById<EditText>(R.id.chat_edit)
        assertEquals(ai.getString(R.string.ai_title_text), edit.text.toString())
        edit.append(": outdoor solar garden lights")
        Screens.tap(ai.findViewById(R.id.iv_send))
        assertTrue(Screens.waitFor { shows(ai.window.decorView, "Title: Outdoor Solar Garden Lights") })
        // The stored question is the instruction text followed by the appended words.
        assertTrue(server.store().records("aiChats").any { it.get("orderMessage").asString == "Suggest a title: outdoor solar garden lights" })
    }
}
