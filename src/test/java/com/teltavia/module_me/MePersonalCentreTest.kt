/*
 * These tests cover the personal centre, reached by tapping the head view on the dashboard tab,
 * and the settings screen opened from it. They cover the avatar upload, logging out, cancelling a
 * log-out and account cancellation. `checkLogin` calls the server's `checkLogin` endpoint directly
 * with OkHttp, so a token's validity is judged by the server alone, apart from app state. The
 * avatar test skips the picture selector's UI and feeds a file straight into the selector's result
 * callback.
 */
package com.teltavia.module_me

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.module_login.activity.LoginActivity
import com.teltavia.module_login.activity.SplashActivity
import com.teltavia.module_me.dialog.LogOutDialog
import com.teltavia.module_me.me.AccountCancellationActivity
import com.teltavia.module_me.me.PersonalCenterActivity
import com.teltavia.module_me.me.SettingActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MePersonalCentreTest : AppHost() {

    /**
     * The head view appears only once the dashboard has loaded, so it is found through a `waitFor`
     * that keeps the shown view for the tap.
     */
    private fun openPersonalCentre(main: MainActivity): PersonalCenterActivity {
        Screens.tap(main.findViewById(com.teltavia.marketing.R.id.navigation_dashboard))
        lateinit var head: View
        assertTrue(Screens.waitFor {
            Screens.findShown<View>(main.window.decorView, com.teltavia.module_dashboard.R.id.cv_head)?.also { head = it } != null
        })
        Screens.tap(head)
        // The tap starts the personal centre, and `Screens.open` builds it from the intent that
        // `nextStarted` returns.
        return Screens.open(Screens.nextStarted()!!)
    }

    /**
     * This always logs in the default user first, so every settings test starts from a live
     * session.
     */
    private fun openSettings(): SettingActivity {
        val centre = openPersonalCentre(Screens.logInToMain())
        Screens.tap(centre.findViewById(R.id.ll_setting))
        return Screens.open(Screens.nextStarted()!!)
    }

    /**
     * The token is passed as a query parameter, and the raw response body is returned for the
     * callers to search.
     */
    private fun checkLogin(token: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "cuss-login/common/checkLogin?userToken=$token").build())
            .execute().use { it.body!!.string() }

    // Job 92: the personal centre shows the user; a picked picture is uploaded and becomes the avatar on the server
    @Test
    fun aPickedPictureIsUploadedAndBecomesTheAvatar() {
        val centre = openPersonalCentre(Screens.logInToMain())
        // The name and company shown come from the seeded user record.
        assertEquals("Zhang Wei", centre.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Teltavia Trading Co.", centre.findViewById<TextView>(R.id.tv_company).text.toString())
        // Tapping the head opens the picture selector, whose configured callback the test then
        // calls itself.
        Screens.tap(centre.findViewById(R.id.cv_head))
        // the user picks one picture in the selector the tap opened
        val picture = File(centre.cacheDir, "face.png")
        // A real 8×8 PNG is written so that its bytes can be compared with what the server later
        // serves.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The path, real path and compress path all point at the same file, so whichever one the
        // upload reads, the same bytes are sent.
        val media = LocalMedia().apply { path = picture.path; realPath = picture.path; compressPath = picture.path; mimeType = "image/png" }
        // This calls the result listener as though the user had picked this one picture.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))

        assertTrue(Screens.waitFor { server.store().record("users", 1001)!!.get("userAvatar").asString.endsWith("face.png") })
        val url = server.store().record("users", 1001)!!.get("userAvatar").asString
        // The stored avatar address lies under the test server's URL, so the download below
        // reaches that server.
        assertTrue(url.startsWith(server.url()))
        // The locally cached user info must hold the same URL as the server record.
        assertEquals(url, MarketingUserManager.getInstance().userInfo!!.userAvatar)
        assertTrue(Screens.waitFor { ShadowToast.showedToast("success") })
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        // The downloaded bytes must equal the file's bytes, so the picture is stored and served
        // unchanged.
        assertTrue(served.contentEquals(picture.readBytes()))
    }

    // Job 93: log out ends the token on the server, returns to log-in, and a later start goes there too
    @Test
    fun logOutEndsTheTokenAndLaterStartsGoToLogin() {
        val settings = openSettings()
        // The token is captured before logging out because it is read from `userInfo`, which the
        // log-out affects.
        val token = MarketingUserManager.getInstance().userInfo!!.appToken!!
        // This confirms the token is live before logging out, so the later negative check shows
        // the log-out ended it.
        assertTrue(checkLogin(token).contains("\"code\":\"1\""))
        Screens.tap(settings.findViewById(R.id.tv_logout))
        val dialog = ShadowDialog.getLatestDialog() as LogOutDialog
        val rows = dialog.findViewById<RecyclerView>(R.id.email_select_recycler_view)
        // The dialog's rows are filled asynchronously, so the test waits for all three before
        // indexing them.
        assertTrue(Screens.waitFor { rows.childCount == 3 })
        // the first row is the question, the second "Logout", the third "Cancel"
        assertEquals(settings.getString(R.string.logout), Screens.find(rows.getChildAt(1)) { it is TextView }.let { (it as TextView).text.toString() })
        Screens.tap(rows.getChildAt(1))

        // A larger timeout is passed here than in the other `nextStarted` calls, giving the
        // log-out time to finish before the next screen starts.
        val next = Screens.nextStarted(10_000)!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertFalse(MarketingUserManager.getInstance().isLogin())
        // The server itself no longer accepts the old token, not just the app.
        assertFalse(checkLogin(token).contains("\"code\":\"1\""))
        // The splash is started with a launcher intent, as on a fresh app start.
        Robolectric.buildActivity(SplashActivity::class.java, Screens.launcherIntent()).setup()
        (ShadowDialog.getLatestDialog() as? com.teltavia.module_login.dialog.ShowAgreementDialog)?.btnRight?.performClick()
        // Even after the agreement dialog is accepted, the splash routes to log-in because no
        // session remains.
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
    }

    // Cancel in the log-out dialog keeps the user logged in
    @Test
    fun cancellingTheLogOutKeepsTheSession() {
        val settings = openSettings()
        Screens.tap(settings.findViewById(R.id.tv_logout))
        val dialog = ShadowDialog.getLatestDialog() as LogOutDialog
        val rows = dialog.findViewById<RecyclerView>(R.id.email_select_recycler_view)
        assertTrue(Screens.waitFor { rows.childCount == 3 })
        // The third row is "Cancel".
        Screens.tap(rows.getChildAt(2))
        assertFalse(dialog.isShowing)
        assertTrue(MarketingUserManager.getInstance().isLogin())
        // The server still accepts the token, so cancelling sent no log-out request.
        assertTrue(checkLogin(MarketingUserManager.getInstance().userInfo!!.appToken!!).contains("\"code\":\"1\""))
    }

    // Job 98: the agreement opens from its link; cancelling needs it ticked; confirming logs out and opens log-in
    // (the app sends the server no request for it)
    @Test
    fun cancellingTheAccountNeedsTheAgreementAndEndsTheSession() {
        val settings = openSettings()
        // This row of the settings screen opens the account-cancellation screen.
        Screens.tap(settings.findViewById(R.id.pv_account_zx))
        val cancel = Screens.open<AccountCancellationActivity>(Screens.nextStarted()!!)
        val terms = cancel.findViewById<TextView>(R.id.tv_user_xy)
        assertEquals("Check it to read and agree Account Cancellation Agreement", terms.text.toString())
        (terms.text as android.text.Spanned).getSpans(0, terms.text.length, android.text.style.ClickableSpan::class.java).single().onClick(terms)
        // The span's click starts the web page screen, whose intent carries the agreement address
        // in its "url" extra.
        val page = Screens.nextStarted()!!
        assertEquals(com.teltavia.common_core.ui.BaseWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://admin.vendor.example/static-pages/index.html", page.getStringExtra("url"))
        val confirm = cancel.findViewById<TextView>(R.id.btn_login)
        assertEquals("Cancel account", confirm.text.toString())
        // the harmless mistake: confirming before ticking the agreement does nothing
        assertFalse(confirm.isEnabled)
        // the tick box and its row are seen, and the tick looks different once ticked
        val row = cancel.findViewById<View>(R.id.ll_select)
        val tick = cancel.findViewById<android.widget.ImageView>(R.id.iv_select)
        // The row and tick must be visible with a real size, so the tap below lands on something a
        // user could actually see.
        assertTrue(Screens.waitFor { row.isShown && row.height > 0 && tick.isShown && tick.width > 0 && tick.height > 0 })
        // The current drawable is kept so that its identity can be compared after ticking.
        val unticked = tick.drawable.current
        // Tapping the row, not the tick image, is enough to toggle the agreement.
        Screens.tap(row)
        assertTrue(confirm.isEnabled)
        // Identity, not equality, is compared, so any switch to a different drawable counts as a
        // changed look.
        assertTrue(tick.drawable.current !== unticked)
        Screens.tap(confirm)
        val dialog = ShadowDialog.getLatestDialog() as BaseStyle2Dialog
        assertEquals(cancel.getString(R.string.dialog_sure_close_account_you_cannot_login_again), dialog.tvMessage.text.toString())
        // The right button confirms the cancellation in the warning dialog.
        dialog.btnRight.performClick()
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
        assertFalse(MarketingUserManager.getInstance().isLogin())
        assertEquals(cancel.getString(R.string.account_closed), ShadowToast.getTextOfLatestToast())
    }
}
