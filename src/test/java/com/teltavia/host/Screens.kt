package com.teltavia.host

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What the tests do as a user and as the system: wait for the app, follow the screen it starts. */
object Screens {

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    /** Runs the main looper (and its delayed tasks) until [done] holds, waiting for network replies. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The next screen the app asked for, or null when it started none within the time. */
    fun nextStarted(timeoutMs: Long = 5_000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        waitFor(timeoutMs) { next = app.nextStartedActivity; next != null }
        return next
    }

    /** Starts the screen the intent names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A user's tap: not sooner than 700 ms after the last one, which the app's fast-click guard ignores. */
    fun tap(view: View) {
        Thread.sleep(750)
        view.performClick()
    }

    /** The first view under [root], depth first, that [match] accepts. */
    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        }
        return null
    }

    /**
     * The way every job starts: the launcher, the agreement accepted, log-in with a seeded account on
     * the account form, and the main screen that the log-in opens.
     */
    fun logInToMain(user: String = "zhangwei", password: String = "Crm@2024"): com.teltavia.marketing.MainActivity {
        com.teltavia.common_core.network.config.MarketingUserManager.getInstance().setAppIsFirst(false)
        Robolectric.buildActivity(com.teltavia.module_login.activity.SplashActivity::class.java, launcherIntent()).setup()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.teltavia.module_login.dialog.ShowAgreementDialog).btnRight.performClick()
        val login = open<com.teltavia.module_login.activity.LoginActivity>(nextStarted()!!)
        val form = login.supportFragmentManager.findFragmentById(com.teltavia.module_login.R.id.fl_parent)!!.requireView()
        form.findViewById<View>(com.teltavia.module_login.R.id.ll_select).performClick()
        form.findViewById<android.widget.EditText>(com.teltavia.module_login.R.id.et_input_account).setText(user)
        form.findViewById<android.widget.EditText>(com.teltavia.module_login.R.id.et_password).setText(password)
        tap(form.findViewById(com.teltavia.module_login.R.id.btn_login))
        return open(nextStarted(10_000)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findShown(root: View, id: Int): T? = find(root) { it.id == id && it.isShown } as T?

    /**
     * Scrolls [list] to its end while the server's [store] is held past the app's 20 seconds of
     * waiting, so the next page gets no answer; the load-more must start and end. Then scrolls
     * back a little and to the end again, so the list asks for that page once more.
     */
    fun loadMoreThatGetsNoAnswer(store: Any, list: androidx.recyclerview.widget.RecyclerView, refresh: com.scwang.smartrefresh.layout.SmartRefreshLayout) {
        synchronized(store) {
            list.scrollBy(0, 100_000)
            org.junit.Assert.assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.Loading, refresh.state)
            org.junit.Assert.assertTrue(waitFor(30_000) { refresh.state == com.scwang.smartrefresh.layout.constant.RefreshState.None })
        }
        list.scrollBy(0, -300)
        list.scrollBy(0, 100_000)
    }
}
