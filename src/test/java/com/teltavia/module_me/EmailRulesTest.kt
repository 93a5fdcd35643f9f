/*
 * These Robolectric tests check what the email screens refuse and what the server keeps, using the
 * `server` from `AppHost` and the screen helpers from the `EmailJobsTest` companion (`mailbox`,
 * `compose`, `search`, `mailRow`, `tapText` and others). Each test starts from `mailbox()` and
 * drives taps and text input. It then checks both the visible reaction (a toast, a disabled
 * button, a dialog row) and the records in `server.store()`. Most checks go through
 * `Screens.waitFor`, whose Boolean result is asserted, so a condition that never becomes true
 * fails the test.
 */
package com.teltavia.module_me

import android.view.View
import com.teltavia.common_core.widget.EmailBottomOperationView
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_me.EmailJobsTest.Companion.bodyTool
import com.teltavia.module_me.EmailJobsTest.Companion.compose
import com.teltavia.module_me.EmailJobsTest.Companion.mail
import com.teltavia.module_me.EmailJobsTest.Companion.mailRow
import com.teltavia.module_me.EmailJobsTest.Companion.mailbox
import com.teltavia.module_me.EmailJobsTest.Companion.openDrawer
import com.teltavia.module_me.EmailJobsTest.Companion.search
import com.teltavia.module_me.EmailJobsTest.Companion.tapText
import com.teltavia.module_me.EmailJobsTest.Companion.text
import com.teltavia.module_me.EmailJobsTest.Companion.waitForText
import com.teltavia.module_me.email.CreateEmailActivity
import com.teltavia.module_me.email.widget.ContactsCompletionView
import com.teltavia.module_me.email.widget.CreateEmailPublicView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules the email jobs rest on: what the screens refuse and what the server keeps. */
@RunWith(RobolectricTestRunner::class)
class EmailRulesTest : AppHost() {

    @Test
    fun searchingWithoutAWordAsksForOne() {
        // The empty keyword is the case under test, and the returned search screen supplies the
        // string resource that the expected toast is compared against.
        val search = search(mailbox(), "")
        // The toast is polled for rather than read once, so it may appear after the search action
        // returns.
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == search.getString(R.string.please_enter_keyword) })
    }

    @Test
    fun movingWithNothingSelectedAsksForASelection() {
        val main = mailbox()
        // No row has been long-pressed, so the Move action has no selection to work on.
        Screens.tap(main.findViewById<EmailBottomOperationView>(com.teltavia.marketing.R.id.email_bottom_view).getTvMove())
        // The toast is read right after the tap, so this check expects the refusal to be shown
        // synchronously.
        assertEquals(main.getString(R.string.please_select_email), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aViewSuchAsUnreadIsNoFolderToMoveInto() {
        val main = mailbox()
        // A long click puts the list into selection mode with this one mail selected, so Move now
        // has something to move.
        mailRow(main, "RFQ: LED panel lights 600x600").performLongClick()
        Screens.tap(main.findViewById<EmailBottomOperationView>(com.teltavia.marketing.R.id.email_bottom_view).getTvMove())
        // The move dialog lists destinations, and "Unread" must appear among them before it can be
        // tapped.
        assertTrue(waitForText({ ShadowDialog.getLatestDialog().window!!.decorView }, "Unread"))
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Unread")
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == "Please choose a folder to move to" })
        // The server record for mail 1 still holds `mailBoxTypeId` "1", so the refused move left
        // the stored mail where it was.
        assertEquals("1", mail(1).get("mailBoxTypeId").asString)
    }

    @Test
    fun withoutARecipientTheMailCannotBeSent() {
        val write = compose(mailbox())
        // Only the subject is filled in and the recipient field is left empty.
        write.findViewById<CreateEmailPublicView>(R.id.cev_theme).getEt_input().setText("No one to send to")
        // The send button stays disabled, and the following check confirms that no mail with this
        // subject reached the store.
        assertFalse(write.findViewById<View>(R.id.tv_ok).isEnabled)
        assertFalse(server.store().records("mails").any { it.get("mailSubject").asString == "No one to send to" })
    }

    @Test
    fun aDraftThatIsSentLeavesTheDrafts() {
        val main = mailbox()
        // `openDrawer` returns the drawer view, and "Drafts" is tapped inside it to switch
        // folders.
        tapText(openDrawer(main, "Drafts"), "Drafts")
        assertTrue(waitForText({ main.window.decorView }, "Visit plan for June"))
        tapText(main.window.decorView, "Visit plan for June")
        // Tapping the draft starts an activity, and `Screens.open` builds the
        // `CreateEmailActivity` from the intent that `nextStarted` returns.
        val write = Screens.open<CreateEmailActivity>(Screens.nextStarted()!!)
        // This waits until the draft's recipients are loaded into the completion view, because
        // sending without a recipient is refused.
        assertTrue(Screens.waitFor { write.findViewById<ContactsCompletionView>(R.id.searchView_recipient).getObjects().isNotEmpty() })
        assertEquals("Visit plan for June", write.findViewById<CreateEmailPublicView>(R.id.cev_theme).getEt_input().text.toString())
        Screens.tap(write.findViewById(R.id.tv_ok))
        // The draft record 70001 must disappear from the store once the mail is sent.
        assertTrue(Screens.waitFor { server.store().record("mails", 70001) == null })
        // `single` also fails if more than one mail carries this subject, so a sent draft must not
        // leave a copy behind.
        val sent = server.store().records("mails").single { it.get("mailSubject").asString == "Visit plan for June" }
        assertEquals("2", sent.get("mailBoxTypeId").asString)
    }
    @Test
    fun quickTextsAreSearchedByTheirNameOrText() {
        val write = compose(mailbox())
        // `bodyTool` taps the body toolbar item labelled with the quick-text string, which starts
        // the picker screen.
        bodyTool(write, write.getString(R.string.quick_text))
        val pick = Screens.open<android.app.Activity>(Screens.nextStarted()!!)
        assertTrue(waitForText({ pick.window.decorView }, "Lead time"))
        val input = pick.findViewById<android.widget.EditText>(R.id.et_search)
        input.setText("deposit and 70%")
        // The search runs on the IME search action, so setting the text alone does not filter the
        // list.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // With this query, "Lead time" must drop out of the list while "Payment terms" stays.
        assertTrue(Screens.waitFor { text(pick.window.decorView, "Lead time") == null })
        assertTrue(text(pick.window.decorView, "Payment terms") != null)
    }
}
