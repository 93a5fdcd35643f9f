/*
 * Collects a new password twice and lets the user save only once both fields hold at least two
 * characters. Two text watchers keep the save button's enabled and selected state in step, and
 * hide the mismatch message whenever either field changes. Pressing save compares the trimmed
 * entries: a mismatch shakes the second field and shows the error, and a match pops the navigation
 * stack back past the find-password screen.
 */
package com.teltavia.module_login.fragment

import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.CustomTextWatcher
import com.teltavia.module_login.R
import com.teltavia.module_login.databinding.FragmentSettingNewPasswordBinding
import com.teltavia.module_login.model.LoginViewModel

/**
 *
 * @description 忘记密码，设置新密码
 *
 */
class SettingNewPasswordFragment : BaseVmDbFragment<LoginViewModel, FragmentSettingNewPasswordBinding>() {

    override fun getLayoutId() = R.layout.fragment_setting_new_password

    override fun initView() {
        initListeners()
        // Starts disabled because the watchers only run once text changes, so an untouched form
        // could otherwise be saved.
        mDataBinding.btnSave.isEnabled = false
    }

    private fun initListeners() {
        mDataBinding.etConfirmNewPassword.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mDataBinding.btnSave.run {
                    // The edited text is measured untrimmed while the other field is trimmed, so
                    // "ab" here and " c " there gives 2 > 1 but 1 > 1 fails, which leaves save
                    // disabled.
                    val state = s!!.length > 1 && mDataBinding.etAgainConfirm.text.toString().trim().length > 1
                    isEnabled = state
                    isSelected = state
                    if (mDataBinding.tvError.visibility != View.INVISIBLE) {
                        mDataBinding.tvError.visibility = View.INVISIBLE
                    }
                }
            }
        })
        mDataBinding.etAgainConfirm.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mDataBinding.btnSave.run {
                    val state = s!!.length > 1 && mDataBinding.etConfirmNewPassword.text.toString().trim().length > 1
                    isEnabled = state
                    isSelected = state
                    if (mDataBinding.tvError.visibility != View.INVISIBLE) {
                        mDataBinding.tvError.visibility = View.INVISIBLE
                    }
                }
            }
        })

        mDataBinding.btnSave.setOnClickListener {
            // Both sides are trimmed before comparing, so trailing spaces typed in only one field
            // do not count as a mismatch.
            if (!TextUtils.equals(mDataBinding.etConfirmNewPassword.text.toString().trim(), mDataBinding.etAgainConfirm.text.toString().trim())) {
                showError()
                return@setOnClickListener
            }

            //弹出找回密码界面及其之上的界面
            findNavController().popBackStack(R.id.find_password_fragment, true)
        }

        mDataBinding.topBar.iv_left.setOnClickListener {
            // Inclusive false returns to the find-password screen itself, while the save path
            // passes true to remove that screen too.
            findNavController().popBackStack(R.id.find_password_fragment, false)
        }
    }


    private fun showError() {
        mDataBinding.etAgainConfirm.startShake(3)
        mDataBinding.tvError.visibility = View.VISIBLE
    }


}
