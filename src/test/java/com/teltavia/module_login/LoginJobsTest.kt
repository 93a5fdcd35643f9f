/*
 * Drives the login module under Robolectric through five jobs: the launcher start with its
 * agreement dialog, the welcome guide, account login, SMS login and the agreement links. The
 * helpers chain together. `startFromLauncher` builds the splash from the launcher intent, `agree`
 * taps the dialog's right button, and `openLogin` does both and opens the next started intent as
 * the login screen. Screen flow depends on the flags set on the `MarketingUserManager` singleton
 * before the splash starts. The SMS test reads the issued code from `server`.
 */
package com.teltavia.module_login

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseWebViewActivity
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.module_customer.Overlaps
import com.teltavia.module_login.activity.LoginActivity
import com.teltavia.module_login.activity.SplashActivity
import com.teltavia.module_login.activity.WelcomeGuideActivity
import com.teltavia.module_login.dialog.ShowAgreementDialog
import com.teltavia.module_login.fragment.LoginAccountFragment
import com.teltavia.module_login.fragment.LoginShortMessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : AppHost() {

    /**
     * `setup()` runs the activity through create, start and resume, so the agreement dialog is
     * already showing when this returns.
     */
    private fun startFromLauncher(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, Screens.launcherIntent()).setup().get()

    private fun agree() {
        // Fails with a cast exception if the latest dialog is not the agreement dialog, so callers
        // must start the splash first.
        val dialog = ShadowDialog.getLatestDialog() as ShowAgreementDialog
        assertTrue(dialog.isShowing)
        dialog.btnRight.performClick()
    }

    /**
     * Clears the first-start flag before the splash starts, so agreeing leads to the login screen
     * rather than the welcome guide.
     */
    private fun openLogin(): LoginActivity {
        MarketingUserManager.getInstance().setAppIsFirst(false)
        startFromLauncher()
        agree()
        return Screens.open(Screens.nextStarted()!!)
    }

    // Job 1: the start from the launcher

    @Test
    fun firstStartShowsTheAgreementAndAgreeingLeadsToTheWelcomeGuide() {
        val splash = startFromLauncher()
        val dialog = ShadowDialog.getLatestDialog() as ShowAgreementDialog
        assertTrue(dialog.isShowing)
        // The message must embed the localized privacy-policy string, not merely mention it.
        assertTrue(dialog.tvMessage.text.contains(splash.getString(R.string.privacy_policy)))
        // the title, then the agreement, then Cancel and OK side by side
        val (title, message, cancel, ok) = listOf(dialog.titleView, dialog.tvMessage, dialog.btnLeft, dialog.btnRight).map { Overlaps.box(it) }
        // Checks layout order: title above message, message above OK, and Cancel level with OK and
        // wholly to its left.
        assertTrue(title.bottom <= message.top && message.bottom <= ok.top && cancel.top == ok.top && cancel.right <= ok.left)
        dialog.btnRight.performClick()
        // With the flags at their defaults, agreeing leads to the welcome guide rather than to
        // login.
        assertEquals(WelcomeGuideActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
        // The splash finishes itself after handing over, so back cannot return to it.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterStartsGoToLoginOrToTheMainScreen() {
        MarketingUserManager.getInstance().setAppIsFirst(false)
        startFromLauncher()
        agree()
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
    }

    @Test
    fun backDuringTheSplashDelayStartsTheNextScreenOnce() {
        val users = MarketingUserManager.getInstance()
        users.setAppIsFirst(false)
        // Both flags are cleared and the test never taps the agreement, so the start that follows
        // comes from the splash alone.
        users.setAppIsFirstAgreement(false)
        val splash = startFromLauncher()
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
        // A second `nextStarted` must return null: the back press must not lead to a second start
        // alongside the delayed one.
        assertEquals(null, Screens.nextStarted(1_000))
    }

    @Test
    fun refusingTheAgreementLeavesTheApp() {
        val splash = startFromLauncher()
        (ShadowDialog.getLatestDialog() as ShowAgreementDialog).btnLeft.performClick()
        assertTrue(splash.isFinishing)
        // Nothing may be started within 500 after refusing.
        assertEquals(null, Screens.nextStarted(500))
    }

    // Job 2: the welcome guide

    @Test
    fun theWelcomeGuidesLastPageLeadsToLogin() {
        val guide = Robolectric.buildActivity(WelcomeGuideActivity::class.java).setup().get()
        // Building the guide by itself must clear the first-start flag, since nothing else in this
        // test sets it.
        assertFalse(MarketingUserManager.getInstance().appIsFirst())
        val pager = Screens.find(guide.window.decorView) { it is ViewPager2 } as ViewPager2
        assertEquals(3, pager.adapter!!.itemCount)
        // Index 2 is the last of the three pages; `false` jumps there without the smooth-scroll
        // animation.
        pager.setCurrentItem(2, false)
        lateinit var next: TextView
        // `tv_next` is found only once it is shown, which is on the last page; `also` captures it
        // into the `lateinit` from inside the wait.
        assertTrue(Screens.waitFor { Screens.findShown<TextView>(guide.window.decorView, R.id.tv_next)?.also { next = it } != null })
        // Takes the page from the button's parent so that `tv_title` and `tv_content` are looked
        // up on this page, not on another page that reuses the same ids.
        val page = next.parent as View
        val title = Overlaps.box(page.findViewById(R.id.tv_title))
        val text = Overlaps.box(page.findViewById(R.id.tv_content))
        assertTrue(title.bottom <= text.top && text.bottom <= Overlaps.box(next).top)
        next.performClick()
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
    }

    // Job 3: log in with account and password

    private fun accountForm(login: LoginActivity): View =
        (login.supportFragmentManager.findFragmentById(R.id.fl_parent) as LoginAccountFragment).requireView()

    /** A touch on the agreement's circle: the circle stands, shown, inside the row that listens, and ticks. */
    private fun tickAgreement(form: View) {
        // The tap goes to the row `ll_select`, while the selected state is read from the circle
        // `iv_select` inside it.
        val row = form.findViewById<View>(R.id.ll_select)
        val circle = form.findViewById<View>(R.id.iv_select)
        // Waits until the circle is visible and its box lies inside the row's box, so the row can
        // take the tap.
        assertTrue(Screens.waitFor { Overlaps.seen(circle) && Overlaps.box(row).contains(Overlaps.box(circle)) })
        Screens.tap(row)
        assertTrue(circle.isSelected)
    }

    /**
     * Sets both fields each time, so a later call replaces the earlier values; the wrong-password
     * test relies on this.
     */
    private fun typeAccount(form: View, user: String, password: String) {
        form.findViewById<EditText>(R.id.et_input_account).setText(user)
        form.findViewById<EditText>(R.id.et_password).setText(password)
    }

    @Test
    fun accountLoginStoresTheUserAndRemembersTheAccount() {
        val login = openLogin()
        val form = accountForm(login)
        assertEquals("Account", form.findViewById<EditText>(R.id.et_input_account).hint)
        assertEquals("Password", form.findViewById<EditText>(R.id.et_password).hint)
        assertTrue(Overlaps.seen(form.findViewById(R.id.tv_overseas)))
        tickAgreement(form)
        typeAccount(form, "zhangwei", "Crm@2024")
        val button = form.findViewById<View>(R.id.btn_login)
        assertTrue(button.isEnabled && Overlaps.seen(button))
        Screens.tap(button)
        val next = Screens.nextStarted(10_000)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val users = MarketingUserManager.getInstance()
        assertTrue(users.isLogin())
        assertEquals("zhangwei", users.getUserInfo()!!.userName)
        // The remembered-account list must hold "zhangwei" flagged as an account login.
        assertTrue(users.loginAccounts!!.list.any { it.account == "zhangwei" && it.isAccount })
        val main = Screens.open<MainActivity>(next)
        // Opening the main screen with the stored login must not make it finish at once.
        assertFalse(main.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndShortFieldsKeepLoginDisabled() {
        val form = accountForm(openLogin())
        tickAgreement(form)
        // A two-letter account and a one-letter password are too short, so the button must stay
        // disabled.
        typeAccount(form, "zh", "x")
        assertFalse(form.findViewById<View>(R.id.btn_login).isEnabled)
        typeAccount(form, "zhangwei", "wrong-password")
        Screens.tap(form.findViewById(R.id.btn_login))
        val error = form.findViewById<TextView>(R.id.tv_error)
        // The error appears after the server replies, so it is awaited; its text must be the
        // server's message.
        assertTrue(Screens.waitFor { error.visibility == View.VISIBLE })
        assertEquals("Incorrect account or password", error.text.toString())
        assertFalse(MarketingUserManager.getInstance().isLogin())
    }

    // Job 4: log in by phone and SMS code

    private fun smsForm(login: LoginActivity): View {
        // The switch link replaces the fragment in `fl_parent`. Until the swap completes, `as?`
        // yields null, and the view stays null until it is created.
        Screens.tap(accountForm(login).findViewById(R.id.tv_short_message_login))
        lateinit var fragment: LoginShortMessageFragment
        assertTrue(Screens.waitFor {
            (login.supportFragmentManager.findFragmentById(R.id.fl_parent) as? LoginShortMessageFragment)?.also { fragment = it }?.view != null
        })
        return fragment.requireView()
    }

    @Test
    fun smsLoginWithTheIssuedCodeSucceedsAndAWrongCodeIsRefused() {
        val form = smsForm(openLogin())
        assertEquals("Phone number", form.findViewById<EditText>(R.id.et_input_account).hint)
        assertTrue(Overlaps.seen(form.findViewById(R.id.tv_overseas)))
        tickAgreement(form)
        form.findViewById<EditText>(R.id.et_input_account).setText("13800138000")
        val getCode = form.findViewById<TextView>(R.id.tv_get_code)
        assertEquals("Get code", getCode.text.toString())
        assertTrue(Overlaps.seen(getCode))
        Screens.tap(getCode)
        // The get-code button turns disabled once the code request has gone out; only then is
        // `server` asked for the code.
        assertTrue(Screens.waitFor { !getCode.isEnabled })
        val code = server.smsCode("13800138000")
        assertNotNull(code)

        // The wrong code must differ from the issued one. For example, if "000000" was issued,
        // "111111" is typed; otherwise "000000" is used.
        val wrong = if (code == "000000") "111111" else "000000"
        form.findViewById<EditText>(R.id.et_code).setText(wrong)
        Screens.tap(form.findViewById(R.id.btn_login))
        val error = form.findViewById<TextView>(R.id.tv_error_code)
        // Both conditions are awaited, because the error may turn visible before its text is set.
        assertTrue(Screens.waitFor { error.visibility == View.VISIBLE && error.text.isNotEmpty() })
        assertEquals("Incorrect or expired verification code", error.text.toString())

        // The same form is reused, so a refused code must not block a later correct one.
        form.findViewById<EditText>(R.id.et_code).setText(code)
        Screens.tap(form.findViewById(R.id.btn_login))
        assertEquals(MainActivity::class.java.name, Screens.nextStarted(10_000)!!.component!!.className)
        assertEquals("13800138000", MarketingUserManager.getInstance().getUserInfo()!!.phone)
    }

    // Job 5: the user agreement and privacy policy

    @Test
    fun theAgreementLinksOpenTheirPages() {
        val agreement = accountForm(openLogin()).findViewById<TextView>(R.id.tv_agreement)
        // Collects every clickable span across the whole agreement text; exactly two are expected.
        val spans = (agreement.text as android.text.Spanned).getSpans(0, agreement.text.length, android.text.style.ClickableSpan::class.java)
        assertEquals(2, spans.size)
        // Calls the second span's `onClick` directly instead of tapping, then identifies its
        // target from the url extra, which must end with `privacyPolicy.html`.
        spans[1].onClick(agreement)
        val page = Screens.nextStarted()!!
        assertEquals(BaseWebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("privacyPolicy.html"))
    }
}
