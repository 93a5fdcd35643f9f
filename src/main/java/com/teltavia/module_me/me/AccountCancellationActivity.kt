/*
 * Asks the user to confirm account cancellation. Tapping the select row toggles ivSelect's
 * selected state and copies it into the button's enabled and selected flags. The button starts
 * disabled. The button opens a confirmation dialog. Confirming finishes all activities, logs out,
 * launches login, shows a toast and records an event. Cancelling closes this screen. initAgreement
 * turns the end of a prompt text into a coloured link that opens the cancellation agreement page.
 */
package com.teltavia.module_me.me

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.BaseWebViewActivity
import com.teltavia.common_core.ui.activity.BaseActivity
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

class AccountCancellationActivity : BaseActivity() {

    /**
     * These are filled by lookups in initView and may be null. Each use goes through ?., so a
     * missing view is silently skipped.
     */
    private var llSelect: LinearLayout? = null
    private var btnLogin: AppCompatButton? = null
    private var ivSelect: ImageView? = null
    private var tv_user_xy: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_account_cancellation
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The lookups must run before initListeners, because a null field at that point leaves its
        // listener unattached.
        llSelect = getViewId(R.id.ll_select)
        btnLogin = getViewId(R.id.btn_login)
        ivSelect = getViewId(R.id.iv_select)
        tv_user_xy = getViewId(R.id.tv_user_xy)
        initListeners()
    }

    private fun initListeners(){
        llSelect?.setOnClickListener {
            // The state is toggled first and then read. A null ivSelect reads as false, so the
            // button stays disabled.
            ivSelect?.apply { isSelected = !isSelected }
            val selected = ivSelect?.isSelected ?: false
            btnLogin?.isEnabled = selected
            btnLogin?.isSelected = selected
        }
        btnLogin?.setOnClickListener { showTipsDialog() }
        // The agreement link is built only if the text view was found.
        tv_user_xy?.let {
            initAgreement(it){
                BaseWebViewActivity.toStart(this, "https://admin.vendor.example/static-pages/index.html", resStr(R.string.cancel_account))
            }
        }
        // The button starts disabled and unselected, so the row must be tapped an odd number of
        // times before it can be pressed.
        btnLogin?.isEnabled = false
        btnLogin?.isSelected = false
    }

    private fun initAgreement(
        tvAgreement: TextView,
        function: () -> Unit
    ) {
        // Both spans start at prompt.length, so only the agreement title is styled and tappable.
        // For example, a 10-character prompt and a 6-character title give the range 10 to 16.
        val prompt = "${resStr(R.string.check_it_to_read_and_agree)}"
        val agreementTitle = "${resStr(R.string.cancellation_Agreement)}"
        val str = prompt + agreementTitle
        val spannableString: SpannableString = SpannableString(str)
        //设置点击
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    function()
                }

            },
            prompt.length,
            prompt.length + agreementTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The colour span covers the same range as the click span, so only the tappable title is
        // coloured.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#4285F2")),
            prompt.length,
            prompt.length + agreementTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvAgreement.text = spannableString
    }

    /**
     * 提示弹出窗
     */
    private fun showTipsDialog() {
        // The anonymous subclass gives the two abstract hooks no content. It uses the base
        // dialog's title, message and two buttons.
        val style2Dialog = object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int = 0
            override fun initChildView(view: View?) {
            }
        }
        style2Dialog.setWidth(0.8f)
        // The button texts, title, message and listener are all set after show().
        style2Dialog.show()
        style2Dialog.setLeftBtnText(resStr(R.string.cancel))
        style2Dialog.setRightBtnText(resStr(R.string.ok))
        style2Dialog.titleView.text = resStr(R.string.deregistration_confirmation)
        style2Dialog.tvMessage.gravity = Gravity.CENTER
        style2Dialog.setTextMessage(resStr(R.string.dialog_sure_close_account_you_cannot_login_again))
        style2Dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun leftBtnListener() {
                // Cancel closes this whole screen as well as the dialog.
                finish()
            }

            override fun rightBtnListener() {
                // Every tracked activity is finished first, then the user is logged out, and only
                // then is the login screen launched.
                AppManager.getInstance().finishAllActivity()
                MarketingUserManager.getInstance().logout()
//                跳转登陆入口
                RouterUtil.launchLogin()
                ToastUtils.show(resStr(R.string.account_closed))
                // Records the "toLogin" event with a label saying the account was cancelled.
                BuriedPoint.event("toLogin", "账号已注销")
            }

        })
    }
}
