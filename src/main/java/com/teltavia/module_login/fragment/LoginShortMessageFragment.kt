/*
 * Runs the SMS-code login screen. The user enters a phone number, requests a code and logs in with
 * it. Edits to the phone field, the code field and the agreement toggle each re-evaluate the same
 * rule for enabling the login button. Requests go to LoginViewModel, and their results come back
 * through the observers set up in initObserver. Those observers start a 60-second resend
 * countdown, tracked by isCountDownTimer, or open the main screen. When the soft keyboard opens,
 * the form slides up and the logo shrinks; both move back when it closes.
 */
package com.teltavia.module_login.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.collection.ArrayMap
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.CustomTextWatcher
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.KeyboardWatcher
import com.teltavia.common_core.utils.RegexTools
import com.teltavia.common_core.utils.media.CountDownRecordTime
import com.teltavia.common_im.ImApplication
import com.teltavia.module_login.R
import com.teltavia.module_login.activity.LoginActivity
import com.teltavia.module_login.adapter.RememberAccountAdapter
import com.teltavia.module_login.databinding.FragmentShortMessageLoginBinding
import com.teltavia.module_login.model.LoginViewModel
import com.teltavia.module_login.model.initAgreement
import java.io.File

class LoginShortMessageFragment : BaseVmDbFragment<LoginViewModel, FragmentShortMessageLoginBinding>() {

    /**
     * Set to true by sendCode and back to false in onFinish. While it is true, codeIsSelect
     * returns false, so no new code can be requested.
     */
    private var isCountDownTimer: Boolean = false
    /**
     * The phone number must have exactly this many characters. The listeners compare it against
     * the raw text, while other checks compare it against trimmed text.
     */
    private var accountLength = 11
    private var shortMsgLength = 6
    /**
     * While the keyboard is open the logo is scaled to 80%, and it returns to 100% when the
     * keyboard closes.
     */
    val mLogoScale = 0.8f
    /**
     * Duration in milliseconds shared by every keyboard animation.
     */
    val mAnimTime = 300

    override fun getLayoutId(): Int = R.layout.fragment_short_message_login

    override fun initObserver() {
        // The login-button checks read ivSelect.isSelected, and only this observer updates it from
        // the agreement state.
        mViewModel.loginAgreenSelect?.observe(this) { state ->
            mDataBinding.ivSelect.isSelected = state
        }
        // Posted to the view's queue, so this runs after the synchronous setup. If the cached user
        // has a phone, it replaces whatever is in the field.
        mDataBinding.etInputAccount.post {
            MarketingUserManager.getInstance().userInfo?.let {
                it.phone?.let { phone ->
                    mDataBinding.etInputAccount.setText(phone)
                }
            }
            // This is the login gate, repeated in four places: trimmed phone of 11 characters,
            // trimmed code of 6 characters and the agreement selected. If any one fails, for
            // example a 5-digit code, the button stays disabled.
            val saveLoginState =
                (mDataBinding.etInputAccount.text.toString()
                    .trim().length == accountLength

                        && mDataBinding.etCode.text.toString().trim().length == shortMsgLength
                        && mDataBinding.ivSelect.isSelected)

            mDataBinding.btnLogin.isEnabled = saveLoginState
            mDataBinding.btnLogin.isSelected = saveLoginState
        }

        // Receives the result of phoneLogin. onComplete hides the progress shown by the login
        // click, and a failure puts the message under the code field.
        mViewModel.phoneUserInfo.observeState(this) {
            onComplete {
                hideProgress(true)
            }
            onSuccess {
                if (it != null) {
                    // A null user leaves the stored user as it is, and the flow still continues to
                    // the main screen.
                    MarketingUserManager.getInstance().userInfo = it
                }
                // The trimmed phone is saved before the host activity is finished.
                mViewModel.saveLoginAccount(mDataBinding.etInputAccount.text.toString().trim())
                RouterUtil.launchMain()
                activity?.finish()

            }
            onFailed {
                showCodeError(it)
            }
        }

        // Receives the result of getPhoneLoginCode. On success it starts the countdown, clears the
        // phone error and moves focus to the code field.
        mViewModel.codeData.observeState(this) {
            onComplete {
                hideProgress()
            }
            onSuccess {
                sendCode()
                if (mDataBinding.tvErrorTel.visibility != View.INVISIBLE) {
                    mDataBinding.tvErrorTel.visibility = View.INVISIBLE
                }

                mDataBinding.llCode.isSelected = true
                mDataBinding.etCode.isFocusable = true
                mDataBinding.etCode.isFocusableInTouchMode = true
                mDataBinding.etCode.requestFocus()
            }
            onFailed {
                showTelError(it)
            }
        }
    }

    /**
     * Returns true only when the text has 11 characters, passes the RegexTools mobile check and no
     * countdown is running. The text must not be null.
     */
    private fun codeIsSelect(sequence: CharSequence?): Boolean {
        return (sequence!!.length == accountLength &&
                !RegexTools.isNotMobileExact1(sequence) && !isCountDownTimer)
    }

    /**
     * 60,000 ms. This sets the countdown length and is also the base for the remaining-seconds
     * calculation in onTick.
     */
    private val countDownTime: Long = 1000 * 60
    private fun initListeners() {
        // Any edit to the phone number re-runs the gate and hides both error labels.
        mDataBinding.etInputAccount.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int, before: Int,
                count: Int
            ) {
                val saveLoginState =
                    (sequence!!.length == accountLength && mDataBinding.etCode.text.toString()
                        .trim().length == shortMsgLength
                            && mDataBinding.ivSelect.isSelected)
                mDataBinding.btnLogin.isEnabled = saveLoginState
                mDataBinding.btnLogin.isSelected = saveLoginState

                codeIsSelect(sequence)
                if (mDataBinding.tvErrorTel.visibility != View.INVISIBLE) {
                    mDataBinding.tvErrorTel.visibility = View.INVISIBLE
                }
                if (mDataBinding.tvErrorCode.visibility != View.INVISIBLE) {
                    mDataBinding.tvErrorCode.visibility = View.INVISIBLE
                }
            }
        })
        //同意协议有两个链接分别是《服务条款》和《隐私政策》
        mDataBinding.tvAgreement.initAgreement({
            mViewModel.userAgreement(requireContext())
        }, {
            mViewModel.privacyPolicy(requireContext())
        })

        // The gate is false unless the trimmed phone already has 11 characters. Both error labels
        // are hidden on every edit.
        mDataBinding.etCode.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int, before: Int,
                count: Int
            ) {
                val saveLoginState =
                    if (mDataBinding.etInputAccount.text.toString().trim().length == accountLength) {
                        (sequence!!.length == shortMsgLength
                                && mDataBinding.ivSelect.isSelected)
                    } else false
                mDataBinding.btnLogin.isEnabled = saveLoginState
                mDataBinding.btnLogin.isSelected = saveLoginState
                if (mDataBinding.tvErrorTel.visibility != View.INVISIBLE) {
                    mDataBinding.tvErrorTel.visibility = View.INVISIBLE
                }
                if (mDataBinding.tvErrorCode.visibility != View.INVISIBLE) {
                    mDataBinding.tvErrorCode.visibility = View.INVISIBLE
                }
            }
        })

        // During a countdown codeIsSelect also fails, but sendCode disables this view then. In
        // practice, a wrong length or format is what shows the error.
        mDataBinding.tvGetCode.setOnClickListener {
            if (!codeIsSelect(mDataBinding.etInputAccount.text)) {
                mDataBinding.tvErrorTel.visibility = View.VISIBLE
                mDataBinding.tvErrorTel.text = ("请输入正确的手机号")
                return@setOnClickListener
            }
            // The codeData observer hides this progress in its onComplete.
            showProgress("")
            val pramas = ArrayMap<String, Any>()
            pramas["phone"] = mDataBinding.etInputAccount.text.toString().trim()
            mViewModel.getPhoneLoginCode(pramas)
            //调用接口请求短信验证码
        }

        mDataBinding.btnLogin.setOnClickListener {
            // isFastClick drops repeated taps so they do not send duplicate login requests.
            if (CommonUtil.isFastClick()) return@setOnClickListener
            showProgress("", false)
            val phone = mDataBinding.etInputAccount.text.toString().trim()
            val verCode = mDataBinding.etCode.text.toString().trim()
            mViewModel.phoneLogin(phone, verCode)
            // This check runs right after phoneLogin is called, without waiting for the
            // phoneUserInfo result. The flag is cleared so ImApplication.initAgreement runs only
            // on the first tap.
            if (MarketingUserManager.getInstance().appIsFirstAgreement()) {

                MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
                ImApplication.initAgreement()
            }
        }

        mDataBinding.llSelect.setOnClickListener {
            // Flips the agreement state. The gate that follows reads ivSelect, which the observer
            // on loginAgreenSelect updates.
            mViewModel.loginAgreenSelect?.value = !mDataBinding.ivSelect.isSelected
            val saveLoginState = mDataBinding.etInputAccount.text.toString()
                .trim().length == accountLength &&

                    mDataBinding.etCode.text.toString().trim().length == shortMsgLength
                    && mDataBinding.ivSelect.isSelected

            mDataBinding.btnLogin.isEnabled = saveLoginState
            mDataBinding.btnLogin.isSelected = saveLoginState
            // Hiding the keyboard here also triggers the keyboard-closed animation.
            InputUtil.hideKeyBoard(mDataBinding.etCode)
        }
        // On losing focus, the phone error appears if the field is non-empty, fails codeIsSelect
        // and no countdown is running. For example, typing 10 digits and then tapping the code
        // field shows it.
        mDataBinding.etInputAccount.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                mDataBinding.flAccount.isSelected = hasFocus
                val state = codeIsSelect(mDataBinding.etInputAccount.text)
                mDataBinding.tvGetCode.isSelected = true
                if (!state && !isCountDownTimer && !hasFocus) {
                    if ((mDataBinding.etInputAccount.text?.length
                            ?: 0) > 0 && mDataBinding.tvErrorTel.visibility != View.VISIBLE
                    ) {
                        mDataBinding.tvErrorTel.visibility = View.VISIBLE
                        mDataBinding.tvErrorTel.text = ("请输入正确的手机号")
                    }
                }
            }

        mDataBinding.etCode.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                mDataBinding.llCode.isSelected =
                    hasFocus
                // Set to true on every focus change, whichever field gets focus.
                mDataBinding.tvGetCode.isSelected = true
                if (hasFocus) {
                    codeIsSelect(mDataBinding.etInputAccount.text)
                }
            }
        mDataBinding.tvAccountLogin.setOnClickListener {
            requireActivity().run {
                // Switches to account login only when the host is LoginActivity; under any other
                // host the tap does nothing.
                if (this is LoginActivity) {
                    replaceLogin()
                }
            }
        }
        // After 500 ms, the keyboard listener is attached and focus is requested. showLogoView
        // checks again whether the fragment is still added.
        mDataBinding.llCode.postDelayed({
            showLogoView()
        }, 500)
        showRememberAccount()
    }

    /**
     * Disables the resend view and sets isCountDownTimer, then starts a 60 s countdown that ticks
     * every 1000 ms. onFinish reverses both and shows the resend label.
     */
    fun sendCode() {
        isCountDownTimer = true
        mDataBinding.tvGetCode.isEnabled = false
        CountDownRecordTime.getVerificationCodeSuccess(countDownTime, 1000, object :
            CountDownRecordTime.CountDownTimerCallBack {
            override fun onFinish() {
                isCountDownTimer = false
                mDataBinding.tvGetCode.isEnabled = true
                CountDownRecordTime.releaseRecordTime()
                mDataBinding.tvGetCode.text = ("重新获取")
            }

            override fun onTick(elapsedSeconds: Long) {
                // Skips the update once the fragment is detached, because getString and the
                // binding need an attached fragment.
                if (isDetached) return
                // The argument is treated as elapsed seconds. If 15 seconds have elapsed, (60000 −
                // 15000) / 1000 gives "45", which goes into the format string.
                val remainingSeconds = ((countDownTime - elapsedSeconds * 1000) / 1000).toString()
                val string = getString(
                    R.string.verification_code_count_down_format,
                    remainingSeconds
                )
                mDataBinding.tvGetCode.text = ("${string}后重发")
            }

            override fun createFile(createFile: File, mOutPutPath: String) {

            }

        })
    }

    /**
     * When the view model returns a remembered entry, its account fills the field and the cursor
     * moves to the end.
     */
    private fun initAccountData() {
        val phone = mViewModel.showAccountView(false)
        if (phone != null) {
            mDataBinding.etInputAccount.setText(phone?.account)
            mDataBinding.etInputAccount.setSelection(phone!!.account.length)
        }
    }

    /**
     * Shakes the code field three times and shows the message, or empty text if the message is
     * null.
     */
    fun showCodeError(it: String?) {
        mDataBinding.etCode.startShake(3)
        mDataBinding.tvErrorCode.text = (it ?: "")
        if (mDataBinding.tvErrorCode.visibility != View.VISIBLE) {
            mDataBinding.tvErrorCode.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the current trimmed phone and code again through mViewModel.login.
     */
    override fun reLoad() {
        super.reLoad()
        val phone = mDataBinding.etInputAccount.text.toString().trim()
        val verCode = mDataBinding.etCode.text.toString().trim()
        mViewModel.login(phone, verCode)
    }

    override fun initView() {
        // The listeners are attached before initAccountData calls setText, so the phone watcher
        // runs for the prefilled number and re-evaluates the gate.
        initListeners()
        initAccountData()
        mDataBinding.viewModel = mViewModel
        mDataBinding?.apply {
            mViewModel?.initOverseas(
                ivPic, tvOverseas
            )
            mViewModel?.initSmsLanguageView(
                etInputAccount, etCode,
                tvGetCode, btnLogin, tvAccountLogin
            )
        }
    }

    /**
     * Stops the shared countdown so its callbacks stop once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        CountDownRecordTime.releaseRecordTime()
    }


    /**
     * Returns early if the fragment is gone by the time the delayed post runs. Otherwise it
     * attaches the keyboard listener, then focuses the phone field and opens the keyboard.
     */
    private fun showLogoView() {
        if (isDetached || !isAdded) return
        val mLogoView = mDataBinding.ivPic
        val scrollView = mDataBinding.llAnimParent

        // Move the form up and shrink the logo while the soft keyboard is shown
        KeyboardWatcher.with(requireActivity()).setListener(object :
            KeyboardWatcher.SoftKeyboardStateListener {

            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                val logoMoveY = DensityUtil.dp2px(60f).toFloat()
                // The form rises 84 dp (24 + 60), while the logo rises 60 dp. Both animations
                // always start from a translation of 0.
                val moveY = DensityUtil.dp2px(24f) + logoMoveY
                val scrollViewUp = ObjectAnimator.ofFloat(scrollView, "translationY", 0f, -moveY)
                scrollViewUp.duration = mAnimTime.toLong()
                scrollViewUp.interpolator = AccelerateDecelerateInterpolator()
                scrollViewUp.start()
                // The pivot is the bottom centre, so the logo shrinks toward its bottom edge while
                // it moves up.
                mLogoView.pivotX = mLogoView.width / 2f
                mLogoView.pivotY = mLogoView.height.toFloat()
                val set = AnimatorSet()
                set.play(
                    ObjectAnimator.ofFloat(
                        mLogoView,
                        "translationY", 0f, -logoMoveY
                    )
                ).with(ObjectAnimator.ofFloat(mLogoView, "scaleX", 1.0f, mLogoScale))
                    .with(ObjectAnimator.ofFloat(mLogoView, "scaleY", 1.0f, mLogoScale))
                set.duration = mAnimTime.toLong()
                set.start()
            }

            override fun onSoftKeyboardClosed() {
                val scrollViewDown =
                    ObjectAnimator.ofFloat(
                        scrollView, "translationY",
                        scrollView.translationY, 0f
                    )
                scrollViewDown.duration = mAnimTime.toLong()
                scrollViewDown.interpolator = AccelerateDecelerateInterpolator()
                scrollViewDown.start()

                // A logo translation of 0 means the logo never moved, so there is no shrink to
                // undo. The drop-down is left open in that case.
                if (mLogoView.translationY == 0f) {
                    return
                }
                mLogoView.pivotX = mLogoView.width / 2f
                mLogoView.pivotY = mLogoView.height.toFloat()
                val set = AnimatorSet()
                set.play(
                    ObjectAnimator.ofFloat(
                        mLogoView,
                        "translationY", mLogoView.translationY, 0f
                    )
                ).with(
                    ObjectAnimator.ofFloat(
                        mLogoView,
                        "scaleX", mLogoScale, 1.0f
                    )
                )
                    .with(
                        ObjectAnimator.ofFloat(
                            mLogoView,
                            "scaleY", mLogoScale, 1.0f
                        )
                    )
                set.duration = mAnimTime.toLong()
                set.start()
                // Closes the remembered-account list, which would otherwise stay over the form as
                // it moves back down.
                mDataBinding.etInputAccount.dismissDropDown()

            }
        })

        // Focusing the field and showing the keyboard here fires onSoftKeyboardOpened, which
        // starts the animation.
        mDataBinding.etInputAccount.isFocusable = true
        mDataBinding.etInputAccount.isFocusableInTouchMode = true
        mDataBinding.etInputAccount.requestFocus()
        InputUtil.showKeyBoard(mDataBinding.etInputAccount)
    }

    private fun showRememberAccount() {
        // Only entries whose isAccount is false are offered, and a null account becomes an empty
        // string in the list.
        val accounts = mViewModel.getLoginAccount()
        val lastItem = mutableListOf<String>()
        accounts?.forEach {
            if (!it.isAccount) {
                lastItem.add(it.account ?: "")
            }
        }
        val spinerAdapter =
            RememberAccountAdapter(lastItem, requireActivity())

        mDataBinding.apply {
            // The drop-down list opens 1 dp below the phone field.
            etInputAccount.dropDownVerticalOffset = DensityUtil.dp2px(1f)
            etInputAccount.setAdapter(spinerAdapter)
        }
    }

    /**
     * Shakes the phone field three times and shows the message, or empty text if the message is
     * null.
     */
    fun showTelError(it: String?) {

        mDataBinding.etInputAccount.startShake(3)
        mDataBinding.tvErrorTel.text = (it ?: "")
        if (mDataBinding.tvErrorTel.visibility != View.VISIBLE) {
            mDataBinding.tvErrorTel.visibility = View.VISIBLE
        }
    }
}
