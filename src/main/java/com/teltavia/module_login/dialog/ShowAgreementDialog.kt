/*
 * A dialog that cannot be dismissed by tapping outside or by back, and that shows a titled message
 * with two callbacks for the agreement and privacy documents. initView builds the content on top
 * of the base dialog's setup and borrows the activity's LoginViewModel to open the two documents.
 * The left button finishes the host activity, and the right button runs onAgree.
 */
package com.teltavia.module_login.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.module_login.R
import com.teltavia.module_login.model.LoginViewModel
import com.teltavia.module_login.model.initAgreement

/**
 * 首次启动的用户协议与隐私条款弹窗：同意后执行 onAgree，不同意则关闭当前页面。
 * The agreement flag itself is cleared at the first login (LoginAccountFragment / LoginShortMessageFragment).
 */
class ShowAgreementDialog(
    private val activity: FragmentActivity,
    private val onAgree: () -> Unit
) : BaseStyle2Dialog(activity) {

    override fun getChildInflater(): Int = 0

    override fun initChildView(view: View?) {
    }

    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun initView(view: View?) {
        super.initView(view)
        // With back-key cancel and touch-outside cancel both off, the user has to press one of the
        // two buttons.
        setCancelable(false)
        setTextTitle(resStr(R.string.app_user_agreement))
        setTextMessage("")
        // ViewModelProvider scoped to the activity returns the activity's shared LoginViewModel,
        // not a fresh instance for the dialog.
        val viewModel = ViewModelProvider(activity).get(LoginViewModel::class.java)
        getTvMessage().initAgreement({ viewModel.userAgreement(activity) }, { viewModel.privacyPolicy(activity) })
        setLeftBtnText(resStr(R.string.cancel))
        setRightBtnText(resStr(R.string.ok))
        setListener(object : DialogCallBackListener {
            override fun leftBtnListener() {
                // Declining finishes the whole host activity, not just the dialog.
                activity.finish()
            }

            override fun rightBtnListener() {
                onAgree.invoke()
            }
        })
    }
}
