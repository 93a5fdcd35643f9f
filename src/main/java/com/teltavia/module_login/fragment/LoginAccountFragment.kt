/*
 * Runs the account-and-password login screen, enabling the login button only while both fields are
 * longer than their thresholds and the agreement checkbox is selected. Four places recompute that
 * rule: the two text watchers, the agreement click, and the deferred post in initObserver. A login
 * click passes the password through RSAEncrypt and calls LoginViewModel.login. The userInfo state
 * observer then hides the progress and either stores the user, saves the typed credentials and
 * opens main, or shows the error. A delayed showLogoView animates the logo and form with the
 * keyboard and attaches a dropdown of remembered accounts.
 */
package com.teltavia.module_login.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AdapterView.OnItemClickListener
import com.teltavia.common_core.bean.LoginAccount
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.CustomTextWatcher
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.KeyboardWatcher
import com.teltavia.common_core.utils.PasswordHelper
import com.teltavia.common_core.utils.RSAEncrypt
import com.teltavia.common_im.ImApplication
import com.teltavia.module_login.R
import com.teltavia.module_login.activity.LoginActivity
import com.teltavia.module_login.adapter.RememberAccountAdapter
import com.teltavia.module_login.databinding.FragmentAccountLoginBinding
import com.teltavia.module_login.model.LoginViewModel
import com.teltavia.module_login.model.initAgreement

/**
 * @description 登录页面
 */
class LoginAccountFragment : BaseVmDbFragment<LoginViewModel, FragmentAccountLoginBinding>() {

    //账号 输入长度
    private var accountLength = 1

    //密码 输入长度
    private var passwordLength = 1
    /**
     * Scale factor the logo shrinks to while the keyboard is open; the close animation starts from
     * this same value and returns to 1.
     */
    private val mLogoScale = 0.8f
    /**
     * Duration in milliseconds, converted to Long, for every form and logo animator started in
     * showLogoView.
     */
    private val mAnimTime = 300
    override fun getLayoutId(): Int = R.layout.fragment_account_login

    /**
     * Binds the agreement flag to the checkbox image, fills the account from the stored user once
     * the posted block runs, and maps the login result to navigation or an error.
     */
    override fun initObserver() {
        //登录协议 监听
        mViewModel.loginAgreenSelect?.observe(this) {
            // Only the checkbox image follows the flag here; the login button is recomputed by
            // whoever changes the flag, as the llSelect click does.
            mDataBinding.ivSelect.isSelected = it
        }

        // Posting defers this block until after the current setup, so a stored user name
        // overwrites any account that initAccountData put in the field, and this setText also
        // fires the account watcher.
        mDataBinding.etInputAccount.post {
            //加载自动登录的账号信息
            val userInfo: UserInfo? = MarketingUserManager.getInstance().userInfo
            userInfo?.userName?.let {
                mDataBinding.etInputAccount.setText(it)
            }

            // 重新判断是否可以登录
            val inputAccount =
                mDataBinding.etInputAccount.text.toString().trim().length > accountLength
            val inputPassword =
                mDataBinding.etPassword.text.toString().trim().length > passwordLength
            val select = mDataBinding.ivSelect.isSelected
            // Same rule as the watchers: both trimmed lengths must exceed their thresholds and the
            // agreement must be selected; isSelected is kept equal to isEnabled.
            mDataBinding.btnLogin.isEnabled = inputAccount && inputPassword && select
            mDataBinding.btnLogin.isSelected = inputAccount && inputPassword && select
        }


        //用户信息 监听
        mViewModel.userInfo.observeState(this) {
            onComplete {
                // Closes the progress opened by the login button click.
                hideProgress(true)
            }
            onSuccess {
                if (it != null) {
                    // A null result keeps whatever user info was stored before.
                    MarketingUserManager.getInstance().userInfo = it
                }
                //记住当前账号和密码
                val account = mDataBinding.etInputAccount.text.toString().trim()
                val password = mDataBinding.etPassword.text.toString().trim()
                // The trimmed plaintext field values are saved here, not the encrypted password
                // sent to login; the Boolean argument is always true on this path.
                mViewModel.saveLoginAccount(account, password, true)
                RouterUtil.launchMain()
                // Finishing the host activity removes the login screen once main has been
                // launched.
                activity?.finish()
            }
            onFailed {
                //登录失败 输入框抖动
                showLocalError(it)
            }
        }
    }

    /**
     * Fills both fields from the entry showAccountView returns and moves each cursor to the end; a
     * null entry leaves the fields untouched and a null password becomes empty text.
     */
    private fun initAccountData() {
        val loginAccount = mViewModel.showAccountView()
        if (loginAccount != null) {
            mDataBinding.etInputAccount.setText(loginAccount.account)
            mDataBinding.etInputAccount.setSelection(loginAccount.account.length)
            mDataBinding.etPassword.setText(loginAccount.password ?: "")
            mDataBinding.etPassword.setSelection((loginAccount.password ?: "").length)
        }
    }

    override fun initView() {
        //账号登录信息展示
        initListeners()
        // Listeners are added first, so the setText calls in initAccountData fire the watchers and
        // the button state is computed from the restored values.
        initAccountData()
        //初始化国际化 页面和文案
        mDataBinding.viewModel = mViewModel
        mDataBinding?.apply {
            mViewModel?.initOverseas(ivPic, tvOverseas)
            mViewModel?.initAccountLanguageView(
                etInputAccount,
                etPassword,
                btnLogin,
                tvShortMessageLogin
            )
        }
    }

    private fun initListeners() {
        //输入框文字变化
        mDataBinding.etInputAccount.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With accountLength 1 the text needs at least 2 characters: "ab" passes, "a" does
                // not. This check uses the raw untrimmed length, so spaces count here, unlike the
                // trimmed checks elsewhere.
                val inputAccount = s!!.length > accountLength
                val inputPassword =
                    mDataBinding.etPassword.text.toString().trim().length > passwordLength
                val select = mDataBinding.ivSelect.isSelected
                mDataBinding.btnLogin.isEnabled =
                    if (inputAccount && inputPassword && select) true else false
                mDataBinding.btnLogin.isSelected =
                    if (inputAccount && inputPassword && select) true else false

                // 隐藏异常弹框
                if (mDataBinding.tvError.visibility != View.INVISIBLE) {
                    // Any edit hides the message shown by showLocalError; the visibility check
                    // skips redundant writes.
                    mDataBinding.tvError.visibility = View.INVISIBLE
                }
            }
        })

        //显示UA PA协议
        mDataBinding.tvAgreement.apply {
            // The lambdas call requireContext() only when they are invoked, so the context is
            // resolved at that moment rather than during setup.
            initAgreement(
                { mViewModel.userAgreement(requireContext()) },
                { mViewModel.privacyPolicy(requireContext()) })
        }

        mDataBinding.etPassword.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputAccount =
                    mDataBinding.etInputAccount.text.toString().trim().length > accountLength
                // Mirrors the account rule: more than passwordLength untrimmed characters, so at
                // least 2 with the value 1.
                val inputPassword = s!!.length > passwordLength
                val select = mDataBinding.ivSelect.isSelected
                mDataBinding.btnLogin.isEnabled =
                    if (inputAccount && inputPassword && select) true else false
                mDataBinding.btnLogin.isSelected =
                    if (inputAccount && inputPassword && select) true else false

                // 隐藏异常弹框
                if (mDataBinding.tvError.visibility != View.INVISIBLE) {
                    mDataBinding.tvError.visibility = View.INVISIBLE
                }
            }
        })


        //登录按钮
        mDataBinding.btnLogin.setOnClickListener {
            // 不可重复点击
            if (CommonUtil.isFastClick()) return@setOnClickListener
            //loading
            showProgress("", false)
            // 拿到编辑框的值之后，还需要将登录密码进行RSA加密
            // 账号输入框中的字符串
            val inputUserName = this.mDataBinding.etInputAccount.getText().toString().trim()
            // 密码编辑框中的字符串进行 RSA 加密  传给服务器的
            val inputPassword = RSAEncrypt.encryptByPublicKey(
                this.mDataBinding.etPassword.getText().toString().trim()
            )
            // 调用 LoginViewModel 的登录接口
            mViewModel.login(inputUserName, inputPassword)

            //首次同意协议时初始化 隐私协议
            if (MarketingUserManager.getInstance().appIsFirstAgreement()) {
                // This block runs right after login is requested, whatever its result; clearing
                // the flag first means ImApplication.initAgreement runs only once while
                // appIsFirstAgreement stays false.
                MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
                ImApplication.initAgreement()
            }
        }
        //同意选择协议
        mDataBinding.llSelect.setOnClickListener {
            mViewModel.loginAgreenSelect?.value = !mDataBinding.ivSelect.isSelected
            val inputAccount =
                mDataBinding.etInputAccount.text.toString().trim().length > accountLength
            val inputPassword =
                mDataBinding.etPassword.text.toString().trim().length > passwordLength
            val select = mDataBinding.ivSelect.isSelected
            mDataBinding.btnLogin.isEnabled = inputAccount && inputPassword && select
            mDataBinding.btnLogin.isSelected = inputAccount && inputPassword && select
            //点击 账号输入框之外 不要显示键盘
            InputUtil.hideKeyBoard(mDataBinding.etPassword)
        }
        //password
        PasswordHelper.bindPasswordEye(mDataBinding.etPassword, mDataBinding.cbPasswordSelect)
        //账号焦点变化 颜色
        mDataBinding.etInputAccount.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            mDataBinding.flAccount.isSelected = hasFocus
        }
        mDataBinding.etPassword.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            mDataBinding.llPassword.isSelected = hasFocus
        }
        // replaceLogin(false) is called only when the host is a LoginActivity; under any other
        // host the click does nothing.
        mDataBinding.tvShortMessageLogin.setOnClickListener {
            if (requireActivity() is LoginActivity) {
                (requireActivity() as LoginActivity).replaceLogin(false)
            }
        }
        //根据键盘弹起 动画显示 logo
        mDataBinding.llPassword.postDelayed({ showLogoView() }, 500)
    }

    /**
     * Receives the failure message from the userInfo observer; it stays visible until the next
     * edit in either field hides it.
     */
    internal fun showLocalError(text: String) {
        mDataBinding.etInputAccount.startShake(3)
        mDataBinding.etPassword.startShake(3)
        mDataBinding.tvError.text = text
        mDataBinding.tvError.visibility = View.VISIBLE
    }


    private fun showLogoView() {
        // showLogoView runs 500 ms after initListeners through postDelayed, so the fragment may
        // have been removed by then, and requireActivity() below would throw on a detached
        // fragment.
        if (isDetached || !isAdded) {
            return
        }

        val ivPic = mDataBinding.ivPic
        val llAnimParent = mDataBinding.llAnimParent

        KeyboardWatcher.with(requireActivity())
            .setListener(object : KeyboardWatcher.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardSize: Int) {
                    // If dp2px(60f) returns 180 and dp2px(20f) returns 60, the form moves up 240
                    // px while the logo moves up only 180 px and shrinks to 0.8, all over
                    // mAnimTime.
                    val tvChangeAccountIntervalY = DensityUtil.dp2px(60f).toFloat()
                    val tvChangeAccountAnimY =
                        tvChangeAccountIntervalY + DensityUtil.dp2px(20f).toFloat()

                    //上移 logo  上移 登录表单
                    val viewY = ObjectAnimator.ofFloat(llAnimParent, "translationY", 0f, -tvChangeAccountAnimY)
                    viewY.setDuration(mAnimTime.toLong())
                    viewY.interpolator = AccelerateDecelerateInterpolator()
                    viewY.start()
                    // Pivot at bottom centre makes the scale keep the logo's bottom edge in place
                    // while its top shrinks down.
                    ivPic.pivotX = ivPic.width / 2f
                    ivPic.pivotY = ivPic.height.toFloat()
                    val scalePicX = ObjectAnimator.ofFloat(ivPic, "scaleX", 1f, mLogoScale)
                    val scalePicY = ObjectAnimator.ofFloat(ivPic, "scaleY", 1f, mLogoScale)
                    val set = AnimatorSet()
                    set.play(
                        ObjectAnimator.ofFloat(
                            ivPic,
                            "translationY",
                            0f, -tvChangeAccountIntervalY
                        )
                    ).with(scalePicX).with(scalePicY)
                    set.setDuration(mAnimTime.toLong())
                    set.start()
                }

                override fun onSoftKeyboardClosed() {
                    //登录表单还原位置
                    val viewY =
                        ObjectAnimator.ofFloat(llAnimParent, "translationY", llAnimParent.translationY, 0f)
                    viewY.setDuration(mAnimTime.toLong())
                    viewY.interpolator = AccelerateDecelerateInterpolator()
                    viewY.start()

                    // A logo that never moved needs no reverse animation; this return also skips
                    // dismissDropDown below.
                    if (ivPic.translationY == 0f) {
                        return
                    }

                    ivPic.pivotX = ivPic.width / 2f
                    ivPic.pivotY = ivPic.height.toFloat()
                    val scalePicX = ObjectAnimator.ofFloat(ivPic, "scaleX", mLogoScale, 1f)
                    val scalePicY = ObjectAnimator.ofFloat(ivPic, "scaleY", mLogoScale, 1f)
                    val set1 = AnimatorSet()
                    set1.play(ObjectAnimator.ofFloat(ivPic, "translationY", ivPic.translationY, 0f))
                        .with(scalePicX).with(scalePicY)
                    set1.setDuration(mAnimTime.toLong())
                    set1.start()
                    // Closing the keyboard also closes the remembered-account list.
                    mDataBinding.etInputAccount.dismissDropDown() //关闭下拉列表
                }
            })

        //弹起键盘
        mDataBinding.etInputAccount.setFocusable(true)
        // The keyboard listener is registered above before the keyboard is requested here, so the
        // first opening can be reported to it.
        mDataBinding.etInputAccount.setFocusableInTouchMode(true)
        mDataBinding.etInputAccount.requestFocus()
        InputUtil.showKeyBoard(mDataBinding.etInputAccount)
        showRememberAccount()
    }


    //显示出记住的账号
    private fun showRememberAccount() {
        // Builds the dropdown once, from whatever getLoginAccount returns at the time showLogoView
        // runs.
        val loginAccounts = mViewModel.getLoginAccount()
        val account: MutableList<String> = ArrayList()
        loginAccounts?.let {
            for (loginAccount: LoginAccount in loginAccounts) {
                if (loginAccount.isAccount) {
                    // Only entries flagged isAccount are listed; a null account shows as an empty
                    // row.
                    account.add(loginAccount.account ?: "")
                }
            }
        }
        val loginAccountAdapter =
            RememberAccountAdapter(
                account,
                requireActivity()
            )
        mDataBinding.etInputAccount.dropDownVerticalOffset = DensityUtil.dp2px(1f)
        mDataBinding.etInputAccount.setAdapter(loginAccountAdapter)
        // A selection scans every stored entry, not only isAccount ones, and copies the password
        // of each matching account, so if several match the last one wins; a null password clears
        // the field.
        mDataBinding.etInputAccount.onItemClickListener = OnItemClickListener { parent, _, position, _ ->
            val text =
                parent.adapter.getItem(position) ?: ""
            loginAccounts?.let {
                for (loginAccount: LoginAccount in loginAccounts) {
                    if (TextUtils.equals(loginAccount.account, text.toString())) {
                        mDataBinding.etPassword.setText(
                            loginAccount.password ?: ""
                        )
                    }
                }
            }
        }
    }

    override fun reLoad() {
        // Re-sends the login with the current trimmed fields and the password passed through
        // RSAEncrypt, but unlike the button path it has no fast-click guard, no showProgress call
        // and no first-agreement handling.
        super.reLoad()
        // 拿到编辑框的值之后，还需要将登录密码进行RSA加密
        // 输入框中文本字符串
        val inputUserName = mDataBinding.etInputAccount.text.toString().trim()
        val password = mDataBinding.etPassword.text.toString().trim()
        // 密码编辑框中的字符串进行 RSA 加密
        val resultPassword = RSAEncrypt.encryptByPublicKey(password)
        // 调用 LoginViewModel 的登录接口
        mViewModel.login(inputUserName, resultPassword)
    }
}
