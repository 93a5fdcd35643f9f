package com.teltavia.module_customer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_customer.followup.MainFollowUpListActivity
import com.teltavia.module_customer.followup.fragment.MainFollowUpListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowUpJobsTest : AppHost() {

    /** The shown text view with exactly this text under [root]. */
    private fun text(root: View, text: String): TextView? =
        Screens.find(root) { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** A tap on the row of a list that shows [text]. */
    private fun tapRow(root: View, text: String) {
        var row: View = text(root, text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        Screens.tap(row)
    }

    /** Log-in, then the workbench's application icon with this name. */
    private fun <T : Activity> fromWorkbench(name: Int): T {
        val main = Screens.logInToMain()
        val label = main.getString(name)
        Screens.waitFor { text(main.window.decorView, label) != null }
        tapRow(main.window.decorView, label)
        return Screens.open(Screens.nextStarted()!!)
    }

    private fun rows(list: RecyclerView) = list.adapter?.itemCount ?: 0

    // Job 52: the follow-up records

    @Test
    fun theWorkbenchOpensTheTeamsFollowUpRecords() {
        val screen = fromWorkbench<MainFollowUpListActivity>(R.string.follow_up_record)
        val root = screen.window.decorView
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(Screens.waitFor { rows(list) == 3 })
        assertTrue(Screens.waitFor { text(root, "Sunrise Textiles") != null })
        // the newest update first
        val fragment = screen.supportFragmentManager.fragments.first() as MainFollowUpListFragment
        assertEquals("50003", (fragment.mAdapter!!.data[0]).id)
    }
}
