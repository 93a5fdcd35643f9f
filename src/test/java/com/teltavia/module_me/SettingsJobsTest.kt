/*
 * Drives the settings screens end to end under Robolectric. Each test logs in and reaches
 * SettingActivity through the dashboard tab, the head view and the personal centre, then works the
 * language, region, default map or about entries. Every tap that starts a screen is followed by
 * Screens.nextStarted, which takes the intent, and Screens.open, which builds the activity, so the
 * steps must run in this order. Results are checked on the views and also in shared stores such as
 * MultiLanguages, MarketingUserManager and BaseApplication.instance. Later launches of
 * SplashActivity read those stores back, which shows the choices persist.
 */
package com.teltavia.module_me

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.dialog.ShowTelDialog
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.language.getCurrentLanguageParam
import com.teltavia.common_core.language.getCurrentLanguageStr
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.config.isBaiDuMap
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.ui.BaseWebViewActivity
import com.teltavia.common_core.widget.PersonalCustomView
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.marketing.MainActivity
import com.teltavia.module_customer.Overlaps
import com.teltavia.module_login.activity.SplashActivity
import com.teltavia.module_me.dialog.SetMapDialog
import com.teltavia.module_me.me.AboutMarketingActivity
import com.teltavia.module_me.me.LanguageSettingActivity
import com.teltavia.module_me.me.PersonalCenterActivity
import com.teltavia.module_me.me.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppHost() {

    /**
     * Walks from log-in to SettingActivity. Each tap must start exactly the next screen, because
     * nextStarted()!! throws when nothing was started, and that ends the test at the step that
     * broke.
     */
    private fun openSettings(): SettingActivity {
        val main = Screens.logInToMain()
        Screens.tap(main.findViewById(com.teltavia.marketing.R.id.navigation_dashboard))
        lateinit var head: View
        // The head view shows only after the dashboard tab has loaded, so the test polls for it.
        // The lateinit is set through also only when the find succeeds, and the assertion makes
        // sure it is set before the tap.
        assertTrue(Screens.waitFor {
            Screens.findShown<View>(main.window.decorView, com.teltavia.module_dashboard.R.id.cv_head)?.also { head = it } != null
        })
        Screens.tap(head)
        val centre = Screens.open<PersonalCenterActivity>(Screens.nextStarted()!!)
        Screens.tap(centre.findViewById(R.id.ll_setting))
        return Screens.open(Screens.nextStarted()!!)
    }

    // Job 94: the chosen language is stored and applied, the main screen starts again in it, and a later start keeps it
    @Test
    fun switchingTheLanguageRestartsInItAndLaterStartsKeepIt() {
        val settings = openSettings()
        Screens.tap(settings.findViewById(R.id.pv_check_language))
        val screen = Screens.open<LanguageSettingActivity>(Screens.nextStarted()!!)
        val rows = screen.findViewById<RecyclerView>(R.id.recycler)
        // The list offers two languages. Row 0 is the one whose choice gives Locale.CHINA, and row
        // 1 is English, the language in use at the start.
        assertTrue(Screens.waitFor { rows.childCount == 2 })
        val ok = screen.findViewById<TextView>(com.teltavia.common_core.R.id.tv_right)
        // the harmless mistake: nothing is chosen yet, so OK is off
        assertFalse(ok.isEnabled)
        // each row is seen, the language in use (English) is ticked, and after the tap only the chosen one is
        val first = rows.getChildAt(0).findViewById<View>(R.id.ll_select)
        // A row counts as ticked only when its tick icon is shown and laid out with a nonzero
        // width and height, so an icon that is visible but not yet measured does not pass.
        fun ticked(i: Int) = rows.getChildAt(i).findViewById<View>(R.id.iv_select).let { it.isShown && it.width > 0 && it.height > 0 }
        // Waits until the first row is laid out and the current language's tick shows, before any
        // tap.
        assertTrue(Screens.waitFor { first.isShown && first.height > 0 && ticked(1) })
        assertFalse(ticked(0))
        Screens.tap(first)
        assertTrue(ok.isEnabled)
        assertTrue(Screens.waitFor { ticked(0) && !ticked(1) })
        Screens.tap(ok)
        // The choice is stored and applied as soon as OK is tapped, before the restarted screen is
        // even built.
        assertEquals(Locale.CHINA, MultiLanguages.getAppLanguage())
        // OK starts MainActivity anew and finishes the language screen. Both are checked so the
        // restart is a real relaunch.
        val restart = Screens.nextStarted()!!
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(screen.isFinishing)
        // the main screen starts again in Chinese, its tab labels read in Chinese, and the requests ask for it
        val main = Screens.open<MainActivity>(restart)
        // The restarted activity's configuration carries the stored locale as its first entry.
        assertEquals(Locale.CHINA, main.resources.configuration.locales[0])
        val tabs = main.findViewById<View>(com.teltavia.marketing.R.id.navigation_bar)
        assertTrue(Screens.waitFor {
            Screens.find(tabs) { it is TextView && it.isShown && it.text.toString() == "数据看板" } != null
        })
        // Requests are tagged with the short code of the stored language.
        assertEquals("zh", getCurrentLanguageParam())
        // a later start keeps it, and the log-in screen offers English
        Robolectric.buildActivity(SplashActivity::class.java, Screens.launcherIntent()).setup()
        (ShadowDialog.getLatestDialog() as? com.teltavia.module_login.dialog.ShowAgreementDialog)?.btnRight?.performClick()
        // This launch goes through the splash screen, so up to 10 000 is allowed for MainActivity
        // to be started.
        val later = Screens.open<MainActivity>(Screens.nextStarted(10_000)!!)
        assertEquals(Locale.CHINA, later.resources.configuration.locales[0])
        // With Chinese in use, the name offered for switching is the other language.
        assertEquals("English", getCurrentLanguageStr())
    }

    // Job 95: the region switch is stored, the next screens' requests still reach the server, and a later start keeps it
    @Test
    fun switchingTheRegionIsStoredAndRequestsGoOn() {
        val settings = openSettings()
        val domain = settings.findViewById<TextView>(R.id.tv_domain)
        // Before the switch the row offers the overseas edition. One tap flips its label to the
        // domestic version and shows the overseas tip as a toast.
        assertEquals(settings.getString(R.string.switch_overseas_edition), domain.text.toString())
        Screens.tap(domain)
        assertEquals(settings.getString(R.string.switch_domestic_version), domain.text.toString())
        assertEquals(settings.getString(R.string.switch_overseas_edition_tips), ShadowToast.getTextOfLatestToast())
        // The switch stores the domain code and clears the app's isCn flag.
        assertEquals("home", MarketingUserManager.getInstance().getDomainCode())
        assertFalse(BaseApplication.instance.isCn())
        // Opening about sends a request. The latest-version answer arriving shows that requests
        // still reach the server after the region switch.
        Screens.tap(settings.findViewById(R.id.pv_about_xpy))
        val about = Screens.open<AboutMarketingActivity>(Screens.nextStarted()!!)
        val update = about.findViewById<PersonalCustomView>(R.id.pv_update)
        assertTrue(Screens.waitFor { update.tv_SmallRight.text == about.getString(R.string.the_latest_version) })
        // isCn is forced back to true, so the next launch has to restore the stored region by
        // itself. The assertion after setup shows the splash read it back as not CN.
        BaseApplication.instance.isCn = true
        Robolectric.buildActivity(SplashActivity::class.java, Screens.launcherIntent()).setup()
        assertFalse(BaseApplication.instance.isCn())
    }

    // Job 96: the default map chosen is stored and read by the map screens' check
    @Test
    fun choosingTheDefaultMapIsStored() {
        val settings = openSettings()
        val map = settings.findViewById<PersonalCustomView>(R.id.pv_default_map)
        // Baidu is the starting default, both on the row and in isBaiDuMap.
        assertEquals(settings.getString(R.string.baidu_map), map.tv_Right.text.toString())
        assertTrue(isBaiDuMap())
        Screens.tap(map)
        val dialog = ShadowDialog.getLatestDialog() as SetMapDialog
        val rows = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog lists two maps. The second, tapped next, is the Google one, as the labels
        // checked afterwards show.
        assertTrue(Screens.waitFor { rows.childCount == 2 })
        Screens.tap(rows.getChildAt(1))
        // Picking a row closes the dialog at once, without a separate confirm.
        assertFalse(dialog.isShowing)
        assertEquals(settings.getString(R.string.google_map), map.tv_Right.text.toString())
        assertFalse(isBaiDuMap())
        // Besides being shown on the row, the choice is stored by name in MarketingUserManager.
        assertEquals(settings.getString(R.string.google_map), MarketingUserManager.getInstance().getCurrentMapName())
    }

    // Job 97: about shows the version, the server's answer that it is the latest, the hotline and the agreements
    @Test
    fun aboutShowsTheVersionDialsTheHotlineAndOpensTheAgreements() {
        val settings = openSettings()
        Screens.tap(settings.findViewById(R.id.pv_about_xpy))
        val about = Screens.open<AboutMarketingActivity>(Screens.nextStarted()!!)
        assertEquals(about.getString(R.string.setting_about), about.findViewById<TextView>(com.teltavia.common_core.R.id.tv_title).text.toString())
        // The version label is compared as literal text, so it must match the build's version
        // exactly.
        assertEquals("V2.4.2", about.findViewById<TextView>(R.id.tv_version).text.toString())
        val update = about.findViewById<PersonalCustomView>(R.id.pv_update)
        // The update row changes only once the server's answer arrives. Being the latest version,
        // it is then disabled.
        assertTrue(Screens.waitFor { update.tv_SmallRight.text == about.getString(R.string.the_latest_version) })
        assertFalse(update.isEnabled)

        Screens.tap(about.findViewById(R.id.pv_tel))
        val tel = ShadowDialog.getLatestDialog() as ShowTelDialog
        val row = tel.findViewById<View>(com.teltavia.common_core.R.id.ll_tel)
        // Waits until the number's box lies inside its row's box, which means the dialog is laid
        // out and a tap on the row will land.
        assertTrue(Screens.waitFor { Overlaps.box(row).contains(Overlaps.box(tel.findViewById(com.teltavia.common_core.R.id.tv_tel))) })
        Screens.tap(row)
        val dial = Screens.nextStarted()!!
        // The row opens the dialer with the number filled in through ACTION_DIAL, rather than
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-000-0000", dial.data.toString())
        // The dialog is dismissed so the later taps reach the about screen.
        tel.dismiss()

        Screens.tap(about.findViewById(R.id.pv_yhxy))
        val page = Screens.nextStarted()!!
        // The user agreement opens in BaseWebViewActivity, with its address passed as the url
        // extra.
        assertEquals(BaseWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://admin.vendor.example/Front-Vue/userAgreement.html", page.getStringExtra("url"))
        // The filing number line opens its page the same way, through the url extra.
        Screens.tap(about.findViewById(R.id.tv_icp))
        assertEquals("https://beian.miit.gov.cn", Screens.nextStarted()!!.getStringExtra("url"))
    }
}
