/*
 * Password-recovery screen with three inputs (login name, account and verification code) plus Next
 * and get-code buttons. Three text watchers each re-check the same rule and enable Next only when
 * every field passes. The get-code button depends only on the account length and on
 * isCountingDown. A get-code click starts a reusable 60-second CountDownTimer that changes the
 * button's label and colour until onFinish re-enables it, and onDestroy cancels that timer.
 */
package com.teltavia.module_login.fragment

import android.os.Bundle
import android.os.CountDownTimer
import androidx.navigation.fragment.findNavController
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.CustomTextWatcher
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.TextUtil
import com.teltavia.module_login.R
import com.teltavia.module_login.databinding.FragmentFindPasswordBinding
import com.teltavia.module_login.model.LoginViewModel

class FindPasswordFragment : BaseVmDbFragment<LoginViewModel, FragmentFindPasswordBinding>() {
    /**
     * 登录名长度下限
     */
    private var loginNameLength = 1

    /**
     * 系统验证码的长度
     */
    private var verificationCodeLength = 6

    /**
     * 账号长度下限
     */
    private var accountLength = 1

    /**
     * 获取验证码事件定时器
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 倒计时是否进行中
     */
    private var isCountingDown = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_find_password
    }

    override fun initData() {
        super.initData()

        //获取之前传过来的数据
        val account = arguments?.getString("account")
        // A missing or empty "account" argument leaves the field as it is.
        if (!account.isNullOrEmpty()) {
            mDataBinding.etInputAccount.setText(account)
        }
    }

    /**
     * Both buttons start disabled. Only the text watchers below and the countdown's onFinish
     * enable them again.
     */
    override fun initView() {
        initListeners()
        mDataBinding.btnNext.isEnabled = false
        mDataBinding.tvGetCode.isEnabled = false
    }

    private fun initListeners() {
        //登录名输入
        mDataBinding.etInputLoginName.addTextChangedListener(object : CustomTextWatcher() {
            // Each watcher takes its own field from p0 and reads the other two from the views,
            // where they are trimmed. p0 is force-unwrapped, so a null CharSequence throws.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //监听账号
                val moreThanAccount = p0?.length!! > loginNameLength
                val moreThanPassword =
                    mDataBinding.etInputAccount.text.toString().trim().length > accountLength
                // Example: login name "ab", account "cd" and code "123456" enable Next; a
                // five-digit code disables it.
                val isLessCode =
                mDataBinding.etCode.text.toString().trim().length == verificationCodeLength
                // isSelected is always set together with isEnabled, so both flags stay equal.
                if (moreThanAccount && moreThanPassword && isLessCode) {
                    mDataBinding.btnNext.isEnabled = true
                    mDataBinding.btnNext.isSelected = true
                } else {
                    mDataBinding.btnNext.isEnabled = false
                    mDataBinding.btnNext.isSelected = false
                }
            }
        })
        //账号输入
        mDataBinding.etInputAccount.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val moreThanAccount =
                    mDataBinding.etInputLoginName.text.toString().trim().length > loginNameLength
                val isLessCode =
                mDataBinding.etCode.text.toString().trim().length == verificationCodeLength
                if (moreThanAccount && p0?.length!! > accountLength && isLessCode) {
                    //监听账号
                    mDataBinding.btnNext.isEnabled = true
                    mDataBinding.btnNext.isSelected = true
                } else {
                    mDataBinding.btnNext.isEnabled = false
                    mDataBinding.btnNext.isSelected = false
                }
                // Get-code depends only on the account length and the countdown, whatever the other fields hold.
                mDataBinding.tvGetCode.isEnabled = p0?.length!! > accountLength && !isCountingDown
                // p0 is smart-cast to non-null after the !! on the line above, so no second unwrap
                // is needed.
                mDataBinding.tvGetCode.isSelected = p0.length > accountLength && !isCountingDown
            }
        })

        //验证码
        mDataBinding.etCode.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val moreThanAccount =
                    mDataBinding.etInputLoginName.text.toString().trim().length > loginNameLength
                val moreThanPassword =
                    mDataBinding.etInputAccount.text.toString().trim().length > accountLength
                //验证码字符串长度刚好为6位
                if (moreThanAccount && moreThanPassword && p0?.length!! == verificationCodeLength) {
                    //监听账号
                    mDataBinding.btnNext.isEnabled = true
                    mDataBinding.btnNext.isSelected = true
                } else {
                    mDataBinding.btnNext.isEnabled = false
                    mDataBinding.btnNext.isSelected = false
                }
            }
        })

        //下一步
        mDataBinding.btnNext.setOnClickListener {
            //抖动
            showError()
            //跳转新密码
            findNavController().navigate(
                R.id.action_to_setting_new_password_fragment,
                Bundle()
            )
        }

        //获取验证码
        mDataBinding.tvGetCode.setOnClickListener {
            // No request is made here; a click goes straight to the success handling and starts
            // the countdown.
            getVerificationCodeSuccess()
        }

        //返回
        mDataBinding.topBar.iv_left.setOnClickListener {
            // With inclusive true, this fragment's own destination is popped as well.
            findNavController().popBackStack(R.id.find_password_fragment, true)
        }
    }

    /**
     * Disables get-code at once, focuses the code field and then starts the countdown. While
     * isCountingDown is true, the account watcher keeps the button disabled.
     */
    private fun getVerificationCodeSuccess() {
        //验证码获取成功后的处理
        mDataBinding.tvGetCode.isEnabled = false
        TextUtil.color(mDataBinding.tvGetCode, R.color.clo_90000000)
        //聚焦输入框
        showInput()
        //验证码倒记时处理
        //初始化时间
        if (null == countDownTimer) {
            // 60000 ms in total, ticking every 1000 ms. onTick receives the remaining
            // milliseconds, which are divided by 1000, so 59400 ms is shown as 59.
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onFinish() {
                    // Cleared before the isDetached check, so the flag is reset even when the
                    // views are no longer updated.
                    isCountingDown = false
                    // Skips the binding once the fragment is detached.
                    if (isDetached) {
                        return
                    }
                    TextUtil.color(mDataBinding.tvGetCode, R.color.color_verification_code_select)
                    // Re-enables the button whatever the account length is; the next account edit
                    // recomputes it.
                    mDataBinding.tvGetCode.isEnabled = true
                    mDataBinding.tvGetCode.text = getString(R.string.get_verification_code_again)
                }

                override fun onTick(p0: Long) {
                    if (isDetached) {
                        return
                    }
                    mDataBinding.tvGetCode.text =
                        getString(
                            R.string.verification_code_count_down_format,
                            (p0 / 1000).toString()
                        )
                }
            }
        }
        // A later click can only come after onFinish re-enables the button, and start() then
        // restarts the same timer object.
        isCountingDown = true
        countDownTimer?.start()
    }

    /**
     * Runs on every Next click, immediately before navigating, even though Next is only enabled
     * when all three fields pass.
     */
    private fun showError() {
        mDataBinding.etInputLoginName.startShake(3)
        mDataBinding.etInputAccount.startShake(3)
        mDataBinding.etCode.startShake(3)
    }

    /**
     * 显示键盘
     */
    private fun showInput() {
        //聚焦输入框
        mDataBinding.etCode.isFocusable = true
        mDataBinding.etCode.isFocusableInTouchMode = true
        // Both focusable flags are set first so that requestFocus can succeed in touch mode.
        mDataBinding.etCode.requestFocus()
        //显示键盘
        InputUtil.showInput(context!!, mDataBinding.etCode)
    }

    /**
     * Cancelling stops any further onTick or onFinish calls once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消定时器
        if (null != countDownTimer) {
            countDownTimer?.cancel()
        }
    }
}
