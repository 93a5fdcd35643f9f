/*
 * Robolectric tests of the main screen after log-in; both start from Screens.logInToMain and take
 * their expected values from the test server's store. One compares the bottom bar's badges with
 * the unread counts in the store, checks each tab's label and its own icon colour, walks every tab
 * and then checks that back must be pressed twice to leave. The other checks that the left mail
 * drawer opens only while the mail tab is selected and that back closes it before leaving.
 */
package com.teltavia.marketing

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_me.email.MainEmailFragment
import com.teltavia.module_workbench.workbench.MainWorkBenchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest : AppHost() {

    /** The number on a bottom tab's badge, or null when none shows. */
    private fun badge(main: MainActivity, index: Int): String? {
        // The tab's view is found by its menu item's id, and findShown gives the badge only while
        // it is on screen, so a hidden badge reads as null.
        val tab = main.mDataBinding.navigationBar.findViewById<View>(main.mDataBinding.navigationBar.menu.getItem(index).itemId)
        return (Screens.findShown<TextView>(tab, com.teltavia.common_core.R.id.tv_badge))?.text?.toString()
    }

    private fun selectTab(main: MainActivity, index: Int) {
        main.mDataBinding.navigationBar.selectedItemId = main.mDataBinding.navigationBar.menu.getItem(index).itemId
        // A condition that never holds turns waitFor into a 300 ms pause that keeps running the
        // main looper, so the page switch settles.
        Screens.waitFor(300) { false }
    }

    // Job 7: the main tabs, their unread badges, the mail drawer and the double-back exit

    @Test
    fun theTabsSwitchTheBadgesCountTheStoreAndBackTwiceLeaves() {
        val main = Screens.logInToMain()
        val store = server.store()
        // The expected badge numbers are counted in the store for user 1001; mails in folders
        // whose boxType is 5, 6 or 7 are left out of the mail count.
        val unreadNotes = store.records("notifications").count { it.get("userId").asString == "1001" && it.get("isRead").asInt == 0 }
        val folders = store.records("mailBoxTypes").associate { it.get("id").asString to it.get("boxType").asString }
        val unreadMails = store.records("mails").count {
            it.get("userId").asString == "1001" && it.get("mailReadFlag").asString == "0" && folders[it.get("mailBoxTypeId").asString] !in setOf("5", "6", "7")
        }
        assertTrue(Screens.waitFor { badge(main, 4) != null && badge(main, 2) != null })
        assertEquals(unreadNotes.toString(), badge(main, 4))
        assertEquals(unreadMails.toString(), badge(main, 2))

        // each tab shows its label and its own icon, the unselected ones too
        val bar = main.mDataBinding.navigationBar
        // Each tab's icon is read as a GradientDrawable for its colour; five distinct colours mean
        // the unselected icons are not all drawn alike.
        val colours = (0 until 5).map { i ->
            val tab = bar.findViewById<View>(bar.menu.getItem(i).itemId)
            assertTrue(Screens.find(tab) { it is TextView && it.isShown && it.width > 0 && it.text.toString() == bar.menu.getItem(i).title.toString() } != null)
            val icon = Screens.find(tab) { it is ImageView && it.isShown && it.width > 0 && it.drawable != null } as ImageView
            (icon.drawable.current as GradientDrawable).color!!.defaultColor
        }
        assertEquals(5, colours.toSet().size)

        // opens on the workbench; each tab shows its own page
        assertEquals(1, main.mDataBinding.viewPager.currentItem)
        // The walk ends on index 1, leaving the workbench selected for the resumed-fragment check
        // that follows.
        for (i in listOf(0, 2, 3, 4, 1)) {
            selectTab(main, i)
            assertEquals(i, main.mDataBinding.viewPager.currentItem)
        }
        assertTrue(main.supportFragmentManager.fragments.any { it is MainWorkBenchFragment && it.isResumed })

        // The first back only shows the exit toast; only the second finishes the activity.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(com.teltavia.common_core.R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theMailDrawerOpensFromTheMailTabOnlyAndBackClosesItFirst() {
        val main = Screens.logInToMain()
        val drawer: DrawerLayout = main.mDataBinding.drawerLayout
        // The drawer stays locked shut away from the mail tab at index 2, checked at the start and
        // again after moving to tab 0.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT))
        selectTab(main, 2)
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT))
        val mail = main.supportFragmentManager.fragments.filterIsInstance<MainEmailFragment>().single()
        // the mailbox's tab says so
        assertEquals("Email", main.mDataBinding.navigationBar.menu.getItem(2).title.toString())
        Screens.tap(mail.mDataBinding.emailOptionView.llInbox()!!)
        // computeScroll is called on each round so the drawer's slide moves on under the test
        // looper; the same is done when waiting for it to close.
        assertTrue(Screens.waitFor { drawer.computeScroll(); drawer.isDrawerOpen(Gravity.LEFT) })
        // the drawer lists the user's folders as stored
        val inbox = server.store().records("mailBoxTypes").first { it.get("boxType").asString == "4" && (!it.has("userId") || it.get("userId").asString == "1001") }
        assertTrue(Screens.waitFor {
            Screens.find(main.mDataBinding.mainEmailParent) { it is TextView && it.text.toString() == inbox.get("boxTypeName").asString } != null
        })
        main.onBackPressed()
        assertTrue(Screens.waitFor { drawer.computeScroll(); !drawer.isDrawerOpen(Gravity.LEFT) })
        assertFalse(main.isFinishing)
        selectTab(main, 0)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT))
    }
}
