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
    private fun <T : android.app.Activity> next(type: Class<T>): T {
        var intent: android.content.Intent? = null
        assertTrue(Screens.waitFor { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent?.component?.className == type.name })
        return Screens.open(intent!!)
    }

    /** Online, then visitor9001 opens the chat on the website (the NIM stand-in hands on its command), then the session list. */
    private fun openSessions(): com.teltavia.common_im.chat.ChatSessionListActivity {
        val main = goOnline()
        LocalNim.get().receiveCommand(CustomNotification("visitor9001", "{\"id\":101}"))
        Screens.tap(card(main, com.teltavia.module_workbench.R.id.ll_chat))
        return next(com.teltavia.common_im.chat.ChatSessionListActivity::class.java)
    }

    /** visitor9001's row on the "received" tab: their arrival made the session. */
    private fun visitorRow(sessions: android.app.Activity): View {
        val received = (sessions as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .first { it is com.teltavia.common_im.chat.ChatChildFragment }
        var row: View? = null
        assertTrue(Screens.waitFor {
            row = received.view?.let { v -> Screens.find(v) { it.id == R.id.tv_name && (it as TextView).text.startsWith("Visito") } }
            row != null
        })
        return row!!
    }

    // Job 73: the session list

    @Test
    fun aVisitorWhoArrivesShowsInTheSessionList() {
        val sessions = openSessions()
        val row = visitorRow(sessions)
        assertEquals(sessions.getString(R.string.already_received),
            (Screens.find(sessions.window.decorView) { it is com.google.android.material.tabs.TabLayout } as com.google.android.material.tabs.TabLayout)
                .let { it.getTabAt(it.selectedTabPosition)!!.text.toString() })
        assertTrue(row.isShown)
    }

    /** The chat with visitor9001, from the session list. */
    private fun openChat(): com.teltavia.common_im.chat.ChatActivity {
        val sessions = openSessions()
        var row = visitorRow(sessions)
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        return next(com.teltavia.common_im.chat.ChatActivity::class.java)
    }

    private fun send(chat: android.app.Activity, text: String) {
        chat.findViewById<android.widget.EditText>(R.id.chat_edit).setText(text)
        Screens.tap(chat.findViewById(R.id.iv_send))
    }

    private fun visitorMessages() = server.store().records("visitorMessages")

    // Job 74: chatting with a visitor

    @Test
    fun aTextSentToTheVisitorIsKeptAndShown() {
        val chat = openChat()
        send(chat, "Hello, how can we help?")
        assertTrue(Screens.waitFor { visitorMessages().any { it["body"].asString == "Hello, how can we help?" } })
        val kept = visitorMessages().first { it["body"].asString == "Hello, how can we help?" }
        assertEquals("9001", kept["visitorId"].asString)
        assertEquals("visitor9001", kept["toAccount"].asString)
        assertTrue(Screens.waitFor { "Hello, how can we help?" in texts(chat.window.decorView) })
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
