/*
 * These tests check the message centre against the server's "notifications" store, comparing
 * per-user unread counts (records with `isRead` 0) with what each page and the Me-tab badge show.
 * `openMessages` taps the Me tab and waits until a `MainMessageCenterFragment` is resumed. Its
 * child `MessageChildFragment` pages are then picked out by `bean.id`: "1" for all messages, "2"
 * for unread and "3" for today. `shown` reads a page's adapter data and `badge` finds the badge
 * view; both can return null while loading, so the checks compare with `== true` or a size inside
 * `waitFor`.
 */
package com.teltavia.module_me

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltavia.common_core.bean.MessageItem
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.teltavia.marketing.MainActivity
import com.teltavia.module_me.message.MainMessageCenterFragment
import com.teltavia.module_me.message.MessageChildFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The unchecked cast being suppressed is the adapter cast in `shown`.
 */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class MeMessageCentreTest : AppHost() {

    /**
     * This counts unread records straight from the server store, so each assertion compares the
     * screen with stored state rather than with app memory.
     */
    private fun unread(userId: String) = server.store().records("notifications")
        .count { it.get("userId").asString == userId && it.get("isRead").asInt == 0 }

    /**
     * The fragment is found by type among the activity's fragments and must be resumed, not just
     * attached, before its pages are used.
     */
    private fun openMessages(main: MainActivity): MainMessageCenterFragment {
        Screens.tap(main.findViewById(com.teltavia.marketing.R.id.navigation_me))
        // `centre` is assigned inside the `waitFor` lambda through `also`, and the assertion
        // ensures it is set before it is returned.
        lateinit var centre: MainMessageCenterFragment
        assertTrue(Screens.waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<MainMessageCenterFragment>().firstOrNull()
                ?.also { centre = it }?.isResumed == true
        })
        return centre
    }

    private fun rows(page: MessageChildFragment): RecyclerView =
        page.requireView().findViewById(R.id.swiper_recycler_view)

    /**
     * `SwipeRecyclerView` wraps the real adapter, so `originAdapter` is the `BaseQuickAdapter`; it
     * is null before an adapter is set, which makes the result nullable.
     */
    private fun shown(page: MessageChildFragment): List<MessageItem>? =
        ((rows(page) as SwipeRecyclerView).originAdapter as BaseQuickAdapter<MessageItem, *>?)?.data

    /**
     * The badge is searched for by id only inside the Me navigation item, and the result is null
     * until that view exists.
     */
    private fun badge(main: MainActivity): TextView? =
        Screens.find(main.findViewById(com.teltavia.marketing.R.id.navigation_me)) { it.id == com.teltavia.common_core.R.id.tv_badge } as TextView?

    // Job 90: the message centre lists the user's messages, and "read all" marks them read on the server and clears the badge
    @Test
    fun theMessageCentreListsMessagesAndReadAllClearsTheBadge() {
        // This logs in the default user, whose records are stored under `userId` "1001".
        val main = Screens.logInToMain()
        val centre = openMessages(main)
        val pages = centre.childFragmentManager.fragments.filterIsInstance<MessageChildFragment>()
        val all = pages.first { it.bean.id == "1" }
        // `mine` counts every notification of user 1001, read or unread, so the all page must list
        // exactly that many.
        val mine = server.store().records("notifications").count { it.get("userId").asString == "1001" }
        assertTrue(Screens.waitFor { shown(all)?.size == mine })
        val before = unread("1001")
        // The badge text is checked only when something is unread; with nothing unread there is no
        // count to compare.
        if (before > 0) assertTrue(Screens.waitFor { badge(main)?.text == before.toString() })

        Screens.tap(centre.requireView().findViewById(R.id.tv_right_all_read))
        assertTrue(Screens.waitFor { unread("1001") == 0 })
        // After read-all the badge is hidden (`GONE`) rather than showing zero.
        assertTrue(Screens.waitFor { badge(main)?.visibility == View.GONE })
        val unreadPage = pages.first { it.bean.id == "2" }
        assertTrue(Screens.waitFor { shown(unreadPage)?.isEmpty() == true })
        // The `!!` is safe here because the earlier wait already confirmed that this page has
        // data.
        assertTrue(Screens.waitFor { shown(all)!!.all { it.isRead == 1 } })
        // another organisation's messages are left alone
        assertEquals(1, unread("7308"))
    }

    // The Unread page lists only unread messages, Today only today's; opening one marks it read
    @Test
    fun theUnreadAndTodayPagesFilterAndOpeningAMessageReadsIt() {
        // "lina" is logged in, and this user's records are stored under `userId` "1002".
        val main = Screens.logInToMain("lina")
        val centre = openMessages(main)
        val pages = centre.childFragmentManager.fragments.filterIsInstance<MessageChildFragment>()
        val unreadPage = pages.first { it.bean.id == "2" }
        val before = unread("1002")
        // The seed data must give this user at least one unread message, or the open-and-read step
        // has nothing to act on.
        assertTrue(before > 0)
        // Tapping the second tab shows the unread page.
        Screens.tap(centre.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.view)
        // The wait also requires rows to be laid out, so that `getChildAt(0)` below is not null.
        assertTrue(Screens.waitFor { shown(unreadPage)?.size == before && rows(unreadPage).childCount > 0 })
        Screens.tap(rows(unreadPage).getChildAt(0))
        assertTrue(Screens.waitFor { unread("1002") == before - 1 })
        // the row turns read when the server's answer reaches the app
        assertTrue(Screens.waitFor { rows(unreadPage).getChildAt(0).findViewById<View>(R.id.iv_message_is_read).visibility == View.GONE })
        // the seeded messages are from earlier days
        val today = pages.first { it.bean.id == "3" }
        // This page's tab is never tapped, so `lazyInit` is called directly to make it load.
        today.lazyInit()
        assertTrue(Screens.waitFor { shown(today)?.isEmpty() == true })
        // The opened message is still in the unread page's data but now has `isRead` 1, so the
        // list is updated in place rather than dropping the row.
        assertEquals(1, shown(unreadPage)!![0].isRead)
    }
}
