/*
 * A login screen that puts one of two login fragments into fl_parent and shows a language label
 * that can be tapped to switch language. The view model's isLastAccountType picks the fragment:
 * true gives the account form, false the short-message form. initView and onNewIntent run the same
 * two steps, so an instance that receives a new intent rebuilds its fragment and label. The
 * language switch itself starts this activity again once checkLanguage calls back.
 */
package com.teltavia.module_login.activity

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.language.checkLanguage
import com.teltavia.common_core.language.getCurrentLanguageStr
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_login.R
import com.teltavia.module_login.databinding.ActivityLoginBinding
import com.teltavia.module_login.fragment.LoginAccountFragment
import com.teltavia.module_login.fragment.LoginShortMessageFragment
import com.teltavia.module_login.model.LoginViewModel

@Route(path = "/module_login/Login")
class LoginActivity : BaseVmDbActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_login

    /**
     * Adds nothing beyond the base class.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        replaceLogin(mViewModel.isLastAccountType())

        initLanguage()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-applies the fragment choice and label text when this instance gets a new intent.
        replaceLogin(mViewModel.isLastAccountType())

        initLanguage()
    }

    private fun initLanguage() {
        mDataBinding.tvLanguage.text = getCurrentLanguageStr()
        // The anonymous listener keeps its own lastClickTime, so each call to initLanguage
        // installs a fresh listener and resets the debounce.
        mDataBinding.tvLanguage.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                // Taps closer than 150 ms are dropped, e.g. taps at 1000 and 1100 ms run only the
                // first.
                if (SystemClock.elapsedRealtime() - lastClickTime < 150) return
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                checkLanguage(this@LoginActivity) {
                    // Restarts this screen with a fade so the new language is applied to it.
                    startActivity(Intent(this@LoginActivity, LoginActivity::class.java))
                    overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out)
                }
            }
        })
    }

    /**
     * replace keeps a single login fragment in the container; commitAllowingStateLoss lets the
     * swap go through even after state was saved, which onNewIntent can need.
     */
    fun replaceLogin(isLastAccountType: Boolean = true) {
        if (isLastAccountType) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_parent, LoginAccountFragment())
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_parent, LoginShortMessageFragment())
                .commitAllowingStateLoss()
        }
    }


    override fun isShowLoadState(): Boolean = false

    override fun touchHideSoft() = false

}
