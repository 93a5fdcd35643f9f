/*
 * A launch screen that decides where the app goes first. initView drops a duplicate launcher
 * start, then showAgreement either shows an agreement dialog, when MarketingUserManager reports it
 * is still needed, or goes straight to toNext. toNext sets forwarding, schedules toNextActivity
 * after MAX_WAIT_TIME ms, records a sign-in event and calls initCn. toNextActivity opens the
 * welcome, main or login screen and closes this one. Back is intercepted so it cannot leave before
 * forwarding starts.
 */
package com.teltavia.module_login.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseActivity
import com.teltavia.common_core.utils.SwitchDomainUtilKt.initCn
import com.teltavia.module_login.R
import com.teltavia.module_login.dialog.ShowAgreementDialog

@Route(path = "/module_login/Splash")
class SplashActivity : BaseActivity() {

    /**
     * MAX_WAIT_TIME is in milliseconds, as it is passed to postDelayed.
     */
    companion object {
        // 最大等待时间
        const val MAX_WAIT_TIME: Int = 300
    }

    /**
     * Set only in toNext and never cleared; onKeyDown reads it.
     */
    private var forwarding = false

    /**
     * 延迟界面跳转
     */
    private fun delayToForward() {
        // Posted to the main thread, so toNextActivity runs on the UI thread 300 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            toNextActivity()
        }, MAX_WAIT_TIME.toLong())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        try {
            // A launcher MAIN intent reaching a non-root splash means the app's task is already
            // running; finishing here returns the user to it instead of starting over.
            if (!isTaskRoot) {
                val intent: Intent? = intent
                if (intent != null) {
                    val action: String? = intent.action
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                        finish()
                        return
                    }
                }
            }
        } catch (e: Exception) {
            // Any error in this check is printed and ignored, and the agreement step still runs.
            e.printStackTrace()
        }
        showAgreement()
    }

    private fun showAgreement() {
        if (MarketingUserManager.getInstance().appIsFirstAgreement()) {
            // The lambda given to the dialog is the only path from the dialog to toNext.
            ShowAgreementDialog(this@SplashActivity) {
                toNext()
            }
                .setGravity(Gravity.CENTER)
                .setWidth(0.85f)
                .show()
        } else {
            toNext()
        }
    }

    private fun toNext() {
        // Set before the delay starts, so a back press during the 300 ms wait does not reopen the
        // agreement.
        forwarding = true
        delayToForward()
        BuriedPoint.onProfileSignIn()
        initCn()
    }

    private fun toNextActivity(){
        // First run goes to the welcome guide; otherwise a logged-in user goes to main and others
        // to login with a tracking event.
        if (MarketingUserManager.getInstance().appIsFirst()) {
            RouterUtil.launchWelCome()
        } else {
            if (MarketingUserManager.getInstance().isLogin()){
                RouterUtil.launchMain()
            }else {
                BuriedPoint.event("toLogin", "启动页进入的登录页")
                RouterUtil.launchLogin()
            }
        }
        // Closing the splash keeps it out of the back stack.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and, unless navigation is already pending, reruns the agreement step instead of leaving.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!forwarding) showAgreement()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
