package com.teltavia.module_me

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.module_me.adapter.SelectDatabaseFileAdapter
import com.teltavia.module_me.adapter.SelectRecipientAdapter
import com.teltavia.module_me.email.CreateEmailActivity
import com.teltavia.module_me.email.EmailInfoActivity
import com.teltavia.module_me.email.search.SearchEmailActivity
import com.teltavia.module_me.email.widget.ContactsCompletionView
import com.teltavia.module_me.email.widget.CreateEmailPublicView
import jp.wasabeef.richeditor.RichEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The email jobs (78 to 89), each from the log-in and the main screen's tab E. */
@RunWith(RobolectricTestRunner::class)
class EmailJobsTest : AppHost() {

    companion object {
        /** The shown text view under [root] whose text is [text]. */
        fun text(root: View, text: String): TextView? =
            Screens.find(root) { it is TextView && it.isShown && it.text.toString() == text } as TextView?

        /** Taps the list row (or the clickable view) that holds [text]. */
        fun tapText(root: View, text: String) {
            var v: View = text(root, text) ?: throw AssertionError("No \"$text\" on the screen")
            while (!(v.parent is RecyclerView) && !v.isClickable && v.parent is View) v = v.parent as View
            Screens.tap(v)
        }

        fun waitForText(root: () -> View, text: String, timeoutMs: Long = 10_000): Boolean =
            Screens.waitFor(timeoutMs) { text(root(), text) != null }

        /** The mail list's row (the clickable view) that shows [subject]. */
        fun mailRow(main: Activity, subject: String): View {
            var row: View = text(main.window.decorView, subject)!!
            while (!row.isClickable) row = row.parent as View
            return row
        }

        /** Log-in as zhangwei and tab E, the mailbox, with its first page loaded. */
        fun mailbox(): MainActivity {
            val main = Screens.logInToMain()
            val nav = main.findViewById<BottomNavigationView>(com.teltavia.marketing.R.id.navigation_bar)
            Screens.tap(Screens.find(nav) { it.id == nav.menu.getItem(2).itemId }!!)
            assertTrue(waitForText({ main.window.decorView }, "RFQ: LED panel lights 600x600"))
            return main
        }

        /** The mailbox's "RFQ: LED panel lights 600x600" opened, its sender shown. */
        fun openRfq(): EmailInfoActivity {
            tapText(mailbox().window.decorView, "RFQ: LED panel lights 600x600")
            val info = Screens.open<EmailInfoActivity>(Screens.nextStarted()!!)
            assertTrue(waitForText({ info.window.decorView }, "Tom Baker"))
            return info
        }

        /** A finger's tap: down and up on the view (at x, y in it). */
        fun touch(view: View, x: Float = 5f, y: Float = 5f) {
            Thread.sleep(750)
            val at = android.os.SystemClock.uptimeMillis()
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        }

        /** Tab E's write button: the compose screen, with the sender filled in. */
        fun compose(main: MainActivity): CreateEmailActivity {
            touch(main.findViewById(R.id.create_email_dragview))
            val write = Screens.open<CreateEmailActivity>(Screens.nextStarted()!!)
            val sender = write.findViewById<CreateEmailPublicView>(R.id.cev_sender)
            assertTrue(Screens.waitFor { sender.getTv_select().text.toString() == "zhangwei@teltavia.example" })
            return write
        }

        /** Tab E's search with [word] entered and searched for. */
        fun search(main: MainActivity, word: String): SearchEmailActivity {
            val button = main.findViewById<View>(R.id.iv_top_right_search)
            assertTrue(com.teltavia.module_customer.Overlaps.seen(button))
            Screens.tap(button)
            val search = Screens.open<SearchEmailActivity>(Screens.nextStarted()!!)
            val input = search.findViewById<android.widget.EditText>(R.id.et_search)
            input.setText(word)
            input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
            return search
        }

        /** Scrolls the mail drawer's folder list to the folder [name]; whether its row is shown. */
        fun folderShown(drawer: View, name: String): Boolean {
            val list = drawer.findViewById<RecyclerView>(com.teltavia.marketing.R.id.recycler_view)
            val at = (list.adapter as com.chad.library.adapter.base.BaseNodeAdapter).data
                .indexOfFirst { (it as? com.teltavia.marketing.main.adapter.provider.FirstEmailNode)?.title == name }
            if (at >= 0) list.scrollToPosition(at)
            return text(drawer, name) != null
        }

        /** Opens the mail drawer and waits until its folder [name] shows; the drawer. */
        fun openDrawer(main: MainActivity, name: String): View {
            Screens.tap(main.findViewById(com.teltavia.module_me.R.id.ll_inbox))
            val drawer = main.findViewById<View>(com.teltavia.marketing.R.id.main_email_parent)
            // the drawer slides in over the frames the screen draws
            val layout = main.findViewById<DrawerLayout>(com.teltavia.marketing.R.id.drawer_layout)
            assertTrue(Screens.waitFor { layout.computeScroll(); folderShown(drawer, name) })
            return drawer
        }

        fun mail(id: Long) = server.store().record("mails", id)!!

        /** A tap on the mail's text (the editor takes the focus), then the bottom bar's "more" item [label]. */
        fun bodyTool(write: CreateEmailActivity, label: String) {
            val editor = write.findViewById<RichEditor>(R.id.editor)
            touch(editor)
            assertTrue(Screens.waitFor { editor.hasFocus() })
            val panel = write.findViewById<View>(R.id.email_BottomPanel)
            if (!panel.isShown) Screens.tap(write.findViewById<View>(R.id.email_bottom_view).findViewById(R.id.iv_email_more))
            // the panel has the keyboard's height: its list scrolls to the item
            lateinit var more: com.teltavia.module_me.widget.EmailBottomMoreView
            assertTrue(Screens.waitFor {
                (Screens.find(panel) { it is com.teltavia.module_me.widget.EmailBottomMoreView && it.isShown } as com.teltavia.module_me.widget.EmailBottomMoreView?)?.also { more = it } != null
            })
            (Screens.find(more) { it is RecyclerView } as RecyclerView).scrollToPosition(more.getMoreAdapter().data.indexOfFirst { it.name == label })
            assertTrue(waitForText({ write.window.decorView }, label))
            tapText(write.window.decorView, label)
        }

        /** Fills in the recipient and the subject and sends; the mail the server stored. */
        fun send(write: CreateEmailActivity, subject: String): com.google.gson.JsonObject {
            val recipient = write.findViewById<ContactsCompletionView>(R.id.searchView_recipient)
            recipient.requestFocus()
            recipient.append("tom.baker@brightway.example")
            val input = write.findViewById<CreateEmailPublicView>(R.id.cev_theme).getEt_input()
            input.requestFocus()
            assertTrue(Screens.waitFor { recipient.getObjects().isNotEmpty() })
            input.setText(subject)
            Screens.tap(write.findViewById(R.id.tv_ok))
            assertTrue(Screens.waitFor { write.isFinishing })
            return server.store().records("mails").single { it.get("mailSubject").asString == subject }
        }

        /** From the library screens the compose screen [request]ed: the company's documents, the file [name] ticked, sent back. */
        fun pickFromLibrary(write: CreateEmailActivity, request: android.content.Intent, name: String) {
            val kinds = Screens.open<Activity>(request)
            val kindRows = kinds.findViewById<RecyclerView>(R.id.recycler_view)
            assertTrue(Screens.waitFor { kindRows.childCount == 3 })
            // the second kind, the company's documents
            Screens.tap(kindRows.getChildAt(1))
            val second = Screens.nextStarted()!!
            val library = Screens.open<Activity>(second)
            lateinit var files: RecyclerView
            assertTrue(Screens.waitFor {
                (Screens.find(library.window.decorView) { it is RecyclerView && it.adapter is SelectDatabaseFileAdapter } as RecyclerView?)
                    ?.also { files = it }?.adapter?.itemCount ?: 0 > 0
            })
            // the file may lie past the screen's end
            files.scrollToPosition((files.adapter as SelectDatabaseFileAdapter).data.indexOfFirst { it.filename == name })
            assertTrue(waitForText({ library.window.decorView }, name))
            var row: View = text(library.window.decorView, name)!!
            while (row.parent !is RecyclerView) row = row.parent as View
            Screens.tap(row.findViewById(R.id.iv_select))
            assertTrue(Screens.waitFor { library.findViewById<View>(R.id.tv_send).isEnabled })
            Screens.tap(library.findViewById(R.id.tv_send))
            assertTrue(Screens.waitFor { library.isFinishing })
            org.robolectric.Shadows.shadowOf(kinds).receiveResult(second, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(library).resultIntent)
            assertTrue(kinds.isFinishing)
            org.robolectric.Shadows.shadowOf(write).receiveResult(request, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(kinds).resultIntent)
        }
    }

    // Job 78: browse a mailbox, its folders in the side drawer with their unread counts

    @Test
    fun theMailboxShowsTheInboxAndTheDrawerSwitchesFolders() {
        val main = mailbox()
        val root = main.window.decorView
        assertNotNull(text(root, "Re: Sample order confirmation"))
        assertEquals(null, text(root, "Quotation QT-2405-017"))
        // a row names the sender (inbox) or the recipients (sent), as the server keeps them
        fun sender(subject: String): String {
            var row: View = text(root, subject)!!
            while (row.parent !is RecyclerView) row = row.parent as View
            return row.findViewById<TextView>(R.id.dtv_email_type).text.toString()
        }
        assertEquals(listOf("Tom Baker", "Tom Baker"), listOf(sender("RFQ: LED panel lights 600x600"), mail(1).get("combineName").asString))
        assertEquals(emptyList<String>(), com.teltavia.module_customer.Overlaps.unreadable(main.findViewById<View>(R.id.email_option_view).parent as View))
        tapText(openDrawer(main, "Sent"), "Sent")
        val newest = server.store().records("mails").filter { it.get("userId").asString == "1001" && it.get("mailBoxTypeId").asString == "2" }
            .maxByOrNull { it.get("mailSendDate").asString }!!.get("mailSubject").asString
        assertTrue(waitForText({ root }, newest))
        assertEquals(null, text(root, "RFQ: LED panel lights 600x600"))
        assertEquals("Lukas Meyer", sender(newest))
    }

    // Job 80: read an email; opening marks it read, the more menu stars it

    @Test
    fun readingAnEmailMarksItReadAndTheMoreMenuStarsIt() {
        val info = openRfq()
        assertNotNull(text(info.window.decorView, "RFQ: LED panel lights 600x600"))
        assertTrue(Screens.waitFor { mail(1).get("mailReadFlag").asString == "1" })
        Screens.tap(info.findViewById(R.id.iv_email_more))
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, info.getString(R.string.marking_star)))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, info.getString(R.string.marking_star))
        assertTrue(Screens.waitFor { mail(1).get("mailStarFlag").asString == "1" })
        // Translate, then German from the language list: the body shows the German words, its tags kept
        touch(info.findViewById(R.id.fl_default))
        touch(info.findViewById(R.id.ll_show_translation))
        val languages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        languages.scrollToPosition((languages.adapter as com.teltavia.common_core.dialog.ShowSelectLanguageDialog.SingleSelectAdapter).data.indexOfFirst { it.code == "de" })
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, info.getString(R.string.lg_de)))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, info.getString(R.string.lg_de))
        val body = org.robolectric.Shadows.shadowOf(info.findViewById<android.webkit.WebView>(R.id.web_view))
        assertTrue(Screens.waitFor { body.lastLoadDataWithBaseURL?.data?.contains("<p>Bitte quote 2000 pcs") == true })
    }

    // Job 81: write and send an email; it lands in the sender's sent folder. A draft lands in drafts.

    @Test
    fun aWrittenEmailIsSentIntoTheSentFolder() {
        val write = compose(mailbox())
        // a finger on the From row's mailbox opens the choice of mailboxes; the one picked shows
        val from = write.findViewById<CreateEmailPublicView>(R.id.cev_sender).getTv_select()
        val at = com.teltavia.module_customer.Overlaps.box(from)
        touch(write.window.decorView, at.exactCenterX(), at.exactCenterY())
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, "sales@teltavia.example"))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "sales@teltavia.example")
        assertEquals("sales@teltavia.example", from.text.toString())
        val recipient = write.findViewById<ContactsCompletionView>(R.id.searchView_recipient)
        recipient.requestFocus()
        recipient.append("tom.baker@brightway.example")
        val subject = write.findViewById<CreateEmailPublicView>(R.id.cev_theme).getEt_input()
        subject.requestFocus()
        assertTrue(Screens.waitFor { recipient.getObjects().isNotEmpty() })
        subject.setText("Trial order 300 pcs")
        write.findViewById<RichEditor>(R.id.editor).html = "<p>Please confirm the trial order.</p>"
        Screens.tap(write.findViewById(R.id.tv_ok))
        assertTrue(Screens.waitFor { write.isFinishing })
        val sent = server.store().records("mails").single { it.get("mailSubject").asString == "Trial order 300 pcs" }
        assertEquals(listOf("2", "sales@teltavia.example"), listOf(sent.get("mailBoxTypeId").asString, sent.get("mailFrom").asString))
        assertEquals("tom.baker@brightway.example", sent.getAsJsonArray("recipientsTo")[0].asString)
        assertTrue(sent.get("content").asString.contains("Please confirm the trial order."))
    }

    @Test
    fun aForwardedEmailsSummaryIsItsText() {
        // a forward to two addresses sends the editor's whole page (head, meta and style round the text)
        val info = openRfq()
        Screens.tap(info.findViewById(R.id.iv_forwarding))
        val write = Screens.open<CreateEmailActivity>(Screens.nextStarted()!!)
        assertTrue(Screens.waitFor { write.findViewById<RichEditor>(R.id.editor).html.contains("Please quote 2000 pcs") })
        val recipient = write.findViewById<ContactsCompletionView>(R.id.searchView_recipient)
        recipient.requestFocus()
        for ((n, address) in listOf("lukas.meyer@globalparts.example", "maria.rossi@ferrotech.example").withIndex()) {
            recipient.append("$address,")
            assertTrue(Screens.waitFor { recipient.getObjects().size == n + 1 })
        }
        Screens.tap(write.findViewById(R.id.tv_ok))
        assertTrue(Screens.waitFor { write.isFinishing })
        val sent = server.store().records("mails").single { it.get("originalMailId")?.takeIf { !it.isJsonNull }?.asString == "1" && it.get("mailBoxTypeId").asString == "2" }
        // the row's summary is the mail's text, not its page's style; the content stays as sent
        assertTrue(sent.get("mailResumes").asString, sent.get("mailResumes").asString.startsWith("Dear Zhang Wei, Please quote 2000 pcs"))
        assertTrue(sent.get("content").asString.contains("<style>"))
    }

    @Test
    fun aDraftIsKeptInTheDraftsFolder() {
        val write = compose(mailbox())
        write.findViewById<CreateEmailPublicView>(R.id.cev_theme).getEt_input().setText("Price increase notice")
        Screens.tap(write.findViewById(R.id.tv_draft_box))
        assertTrue(Screens.waitFor {
            server.store().records("mails").any { it.get("mailSubject").asString == "Price increase notice" && it.get("mailBoxTypeId").asString == "5" }
        })
    }

    // Job 86: select emails with a long press and move them to a folder from the bottom bar

    /** Chooses mail 2 with a long press and taps the batch bar's [button] once it shows with its word. */
    private fun chooseMailAndTap(main: MainActivity, button: (com.teltavia.common_core.widget.EmailBottomOperationView) -> View) {
        mailRow(main, "Re: Sample order confirmation").performLongClick()
        val view = button(main.findViewById(com.teltavia.marketing.R.id.email_bottom_view))
        assertTrue(Screens.waitFor { com.teltavia.module_customer.Overlaps.seen(view) })
        Screens.tap(view)
    }

    @Test
    fun selectedEmailsMoveToAnotherFolder() {
        chooseMailAndTap(mailbox()) { it.getTvMove() }
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, "Customers"))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Customers")
        assertTrue(Screens.waitFor { mail(2).get("mailBoxTypeId").asString == "8" })
        assertTrue(Screens.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "1 mail(s) moved" })
    }

    @Test
    fun selectedEmailsDeletedFromTheBottomBarLeaveTheList() {
        val main = mailbox()
        chooseMailAndTap(main) { it.getTvDelete() }
        assertTrue(Screens.waitFor { mail(2).get("mailBoxTypeId").asString == "3" })
        // the list reloads without a pull: the mail is gone from it
        assertTrue(Screens.waitFor { text(main.window.decorView, "Re: Sample order confirmation") == null })
        assertTrue(text(main.window.decorView, "RFQ: LED panel lights 600x600") != null)
    }

    @Test
    fun aMailMarkedReadFromTheBottomBarLeavesTheUnreadFolder() {
        val main = mailbox()
        val root = main.window.decorView
        tapText(openDrawer(main, "Unread"), "Unread")
        assertTrue(Screens.waitFor { text(root, "Price list request") == null && text(root, "Re: Sample order confirmation") != null })
        chooseMailAndTap(main) { it.getTvTag() }
        val mark = main.getString(R.string.mark_w_read)
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, mark))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, mark)
        assertTrue(Screens.waitFor { mail(2).get("mailReadFlag").asString == "1" })
        // the list reloads without a pull, still the unread mails only
        assertTrue(Screens.waitFor { text(root, "Re: Sample order confirmation") == null })
        assertNotNull(text(root, "RFQ: LED panel lights 600x600"))
        assertEquals(null, text(root, "Price list request"))
    }

    // Job 86: in selection mode a chosen mail's tick looks apart from an unchosen one's

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aChosenMailsTickLooksApartFromAnUnchosenOne() {
        val main = mailbox()
        fun tick(subject: String) = mailRow(main, subject).findViewById<android.widget.ImageView>(R.id.iv_select)
        fun picture(view: View) = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            .also { view.draw(android.graphics.Canvas(it)) }
        mailRow(main, "Re: Sample order confirmation").performLongClick()
        assertTrue(Screens.waitFor { com.teltavia.module_customer.Overlaps.seen(tick("Re: Sample order confirmation")) })
        val chosen = tick("Re: Sample order confirmation")
        val other = tick("RFQ: LED panel lights 600x600")
        assertTrue(chosen.isSelected && !other.isSelected && com.teltavia.module_customer.Overlaps.seen(other))
        assertTrue(!picture(chosen).sameAs(picture(other)))
    }

    // Job 87: search emails by a word of their subject or text

    @Test
    fun searchFindsTheEmailsThatHoldTheWord() {
        val search = search(mailbox(), "sample")
        assertTrue(waitForText({ search.window.decorView }, "Re: Sample order confirmation"))
        assertEquals(null, text(search.window.decorView, "RFQ: LED panel lights 600x600"))
    }

    // Job 89: a sender's card and the mails exchanged with them, from the sender's name in an email

    @Test
    fun theSendersCardListsTheirMails() {
        val search = search(mailbox(), "aluminium")
        assertTrue(waitForText({ search.window.decorView }, "Enquiry: aluminium profiles"))
        tapText(search.window.decorView, "Enquiry: aluminium profiles")
        val info = Screens.open<EmailInfoActivity>(Screens.nextStarted()!!)
        assertTrue(waitForText({ info.window.decorView }, "maria.rossi"))
        // the mail and the sender's card each show a back arrow and their name at the top
        assertTrue(com.teltavia.module_customer.Overlaps.seen(info.findViewById(R.id.iv_left)))
        assertTrue(com.teltavia.module_customer.Overlaps.seen(info.findViewById(R.id.tv_top_left)))
        val sender = info.findViewById<View>(R.id.dtv_email_sender)
        assertTrue(com.teltavia.module_customer.Overlaps.seen(sender))
        Screens.tap(sender)
        val card = Screens.open<com.teltavia.module_me.email.EmailContactInfoActivity>(Screens.nextStarted()!!)
        assertTrue(Screens.waitFor { com.teltavia.module_customer.Overlaps.seen(card.findViewById(R.id.iv_left)) })
        assertEquals(card.getString(R.string.email_contact), card.findViewById<TextView>(R.id.tv_top_left).text.toString())
        assertTrue(waitForText({ card.window.decorView }, "Enquiry: aluminium profiles"))
        assertTrue(card.findViewById<TextView>(R.id.dtv_email).text.contains("maria.rossi@ferrotech.example"))
        // the add button carries its icon (it shows once the user's rights to add are loaded)
        assertTrue(card.findViewById<android.widget.ImageView>(R.id.iv_enter).drawable.intrinsicWidth > 0)
        // a stranger's mail in the user's own mailbox: the add button shows and makes a lead of the sender
        val enter = card.findViewById<View>(R.id.iv_enter)
        assertTrue(Screens.waitFor { com.teltavia.module_customer.Overlaps.seen(enter) })
        Screens.tap(enter)
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, card.getString(R.string.new_clue)))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, card.getString(R.string.new_clue))
        val form = Screens.open<Activity>(Screens.nextStarted()!!)
        assertTrue(Screens.waitFor { Screens.find(form.window.decorView) { it is android.widget.EditText && it.isShown } != null })
        (Screens.find(form.window.decorView) { it is android.widget.EditText && it.isShown } as android.widget.EditText).setText("Ferrotech aluminium profiles")
        Screens.tap(Screens.findShown<View>(form.window.decorView, com.teltavia.common_core.R.id.tv_right)!!)
        assertTrue(Screens.waitFor { form.isFinishing })
        val lead = server.store().records("clues").single { it["name"].asString == "Ferrotech aluminium profiles" }
        assertTrue(lead.toString().contains("maria.rossi@ferrotech.example"))
    }

    // Job 79: a superior reads a subordinate's mailbox, chosen from the drawer's address bar

    @Test
    fun aSuperiorOpensASubordinatesMailbox() {
        val main = mailbox()
        val drawer = openDrawer(main, "Sent")
        Screens.tap(drawer.findViewById(com.teltavia.marketing.R.id.ll_select_email))
        val request = Screens.nextStarted()!!
        val pick = Screens.open<Activity>(request)
        assertTrue(waitForText({ pick.window.decorView }, "Li Na"))
        tapText(pick.window.decorView, "Li Na")
        assertTrue(pick.isFinishing)
        org.robolectric.Shadows.shadowOf(main).receiveResult(request, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(pick).resultIntent)
        assertTrue(waitForText({ main.window.decorView }, "Catalogue 2024"))
        assertEquals(null, text(main.window.decorView, "Re: Sample order confirmation"))
    }

    // Job 82: insert one of the user's templates; its title joins the subject, its text the body

    @Test
    fun aTemplateIsInsertedIntoTheEmail() {
        val write = compose(mailbox())
        write.findViewById<CreateEmailPublicView>(R.id.cev_theme).getEt_input().requestFocus()
        val tools = write.findViewById<View>(R.id.email_bottom_view)
        Screens.tap(tools.findViewById(R.id.iv_email_more))
        assertTrue(waitForText({ write.window.decorView }, write.getString(R.string.mail_template)))
        tapText(write.window.decorView, write.getString(R.string.mail_template))
        val request = Screens.nextStarted()!!
        val templates = Screens.open<Activity>(request)
        assertTrue(waitForText({ templates.window.decorView }, "Price list reply"))
        tapText(templates.window.decorView, "Price list reply")
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, write.getString(R.string.append_insert)))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, write.getString(R.string.append_insert))
        assertTrue(Screens.waitFor { templates.isFinishing })
        org.robolectric.Shadows.shadowOf(write).receiveResult(request, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(templates).resultIntent)
        assertTrue(Screens.waitFor { write.findViewById<RichEditor>(R.id.editor).html.contains("Please find our price list below.") })
        assertEquals("Our price list", write.findViewById<CreateEmailPublicView>(R.id.cev_theme).getEt_input().text.toString())
    }

    // Job 88: forward an email internally to a colleague, who finds it in their inbox

    @Test
    fun anEmailForwardedInternallyReachesTheColleaguesInbox() {
        val info = openRfq()
        Screens.tap(info.findViewById(R.id.iv_internal_forwarding))
        val pick = Screens.open<Activity>(Screens.nextStarted()!!)
        // the department row counts its people in the store
        val department = "Sales Department 1(" + server.store().records("users").count { it.get("departmentId").asString == "11" } + ")"
        assertTrue(waitForText({ pick.window.decorView }, department))
        // the bar names the screen, and the search bar over the list has a size a finger can reach
        assertEquals(pick.getString(R.string.internal_forward_mail), Screens.findShown<TextView>(pick.window.decorView, R.id.tv_title)!!.text.toString())
        assertTrue(com.teltavia.module_customer.Overlaps.box(pick.findViewById(R.id.ll_search)).height() > 0)
        tapText(pick.window.decorView, department)
        // the department's people may run past the screen's end
        assertTrue(Screens.waitFor {
            (Screens.find(pick.window.decorView) { it is RecyclerView && it.isShown && it.adapter is SelectRecipientAdapter } as RecyclerView?)?.let { list ->
                val at = (list.adapter as SelectRecipientAdapter).data.indexOfFirst { it.fullname == "Li Na" }
                if (at >= 0) list.scrollToPosition(at)
            }
            text(pick.window.decorView, "Li Na") != null
        })
        tapText(pick.window.decorView, "Li Na")
        Screens.tap(pick.findViewById(R.id.tv_send))
        assertTrue(Screens.waitFor { pick.isFinishing })
        assertTrue(server.store().records("mails").any {
            it.get("userId").asString == "1002" && it.get("mailSubject").asString == "RFQ: LED panel lights 600x600" && it.get("mailInterForwardingFlag").asString == "1"
        })
        assertEquals("1", mail(1).get("mailForwardedInternallyFlag").asString)
    }
    // Job 83: a signature, a quick text and a tracked link, each chosen from the bottom bar, go out in the mail

    @Test
    fun aSignatureAQuickTextAndALinkGoIntoTheSentMail() {
        val write = compose(mailbox())
        val editor = write.findViewById<RichEditor>(R.id.editor)
        bodyTool(write, write.getString(R.string.signature))
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, "Short signature"))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Short signature")
        assertTrue(Screens.waitFor { editor.html.contains("<p>Zhang Wei</p>") })
        for ((label, row) in listOf(R.string.quick_text to "Lead time", R.string.insert_link to "Product catalogue")) {
            bodyTool(write, write.getString(label))
            val request = Screens.nextStarted()!!
            val pick = Screens.open<Activity>(request)
            assertTrue(waitForText({ pick.window.decorView }, row))
            tapText(pick.window.decorView, row)
            Screens.tap(Screens.findShown<TextView>(pick.findViewById(R.id.top_bar), R.id.tv_right)!!)
            assertTrue(pick.isFinishing)
            org.robolectric.Shadows.shadowOf(write).receiveResult(request, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(pick).resultIntent)
        }
        val sent = send(write, "Lead time and catalogue").get("content").asString
        assertTrue(sent.contains("<p>Zhang Wei</p>"))
        assertTrue(sent.contains("Our standard lead time is 25 days after the deposit."))
        assertTrue(sent.contains("href=\"https://www.teltavia.example/catalogue\""))
    }

    // Job 84: a file of the document library as an attachment, and a smart material as a shared link

    @Test
    fun aLibraryFileAndASmartMaterialGoOutWithTheMail() {
        val write = compose(mailbox())
        Screens.tap(write.findViewById<View>(R.id.email_bottom_view).findViewById(R.id.iv_email_fj))
        assertTrue(waitForText({ write.window.decorView }, write.getString(R.string.zlk_file_str)))
        tapText(write.window.decorView, write.getString(R.string.zlk_file_str))
        pickFromLibrary(write, Screens.nextStarted()!!, "Price list.pdf")
        Screens.tap(write.findViewById<View>(R.id.email_bottom_view).findViewById(R.id.iv_email_znwl))
        pickFromLibrary(write, Screens.nextStarted()!!, "Price list.pdf")
        val share = server.store().records("cloudShares").single()
        assertTrue(Screens.waitFor { write.findViewById<RichEditor>(R.id.editor).html.contains("https://content.example/share/" + share.get("id").asString) })
        val sent = send(write, "Our price list")
        val file = sent.getAsJsonArray("mailAttachmentList")[0].asJsonObject.toString()
        assertTrue(file.contains("Price list.pdf"))
        val copy = server.store().records("fileCopies").single()
        assertEquals(80103, copy.get("documentId").asInt)
        assertTrue(file.contains(server.contentUrl() + copy.get("fileKey").asString))
        assertTrue(sent.get("content").asString.contains("https://content.example/share/" + share.get("id").asString))
    }

    // Job 85: text translated while writing goes into the mail

    @Test
    fun translatedTextIsWrittenIntoTheMail() {
        val write = compose(mailbox())
        bodyTool(write, write.getString(R.string.translators))
        val translation = Screens.find(write.window.decorView) { it is com.teltavia.module_me.widget.EmailBottomTranslationView }
                as com.teltavia.module_me.widget.EmailBottomTranslationView
        translation.getEtinput().setText("谢谢")
        Screens.tap(translation.getTvTranslation())
        assertTrue(Screens.waitFor { write.findViewById<RichEditor>(R.id.editor).html.contains("thank you") })
        assertTrue(send(write, "Thanks").get("content").asString.contains("thank you"))
    }
}
