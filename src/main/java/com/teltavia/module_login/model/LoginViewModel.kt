/*
 * Backs the login screens by sending the account-password login, SMS-code login and code-request
 * calls through the repository inside initRequest, each with its own StateLiveData (userInfo,
 * phoneUserInfo, codeData) for the UI to observe. Saved logins live in
 * MarketingUserManager.instance.loginAccounts: saveLoginAccount writes to it, and showAccountView,
 * getLoginAccount and isLastAccountType read it. The remaining methods set up views directly:
 * localized hints and labels for both forms, the domain toggle whose click switches domain, and
 * the agreement pages opened in BaseWebViewActivity.
 */
package com.teltavia.module_login.model

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.LoginAccount
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.language.isChinaLg
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.ui.BaseWebViewActivity
import com.teltavia.common_core.utils.SwitchDomainUtilKt.getDomainName
import com.teltavia.common_core.utils.SwitchDomainUtilKt.switchDomain
import com.teltavia.common_core.widget.ClearEditAutoCompleteTextView
import com.teltavia.common_core.widget.ClearEditText
import com.teltavia.module_login.R
import com.teltavia.module_login.repository.LoginRepository

class LoginViewModel : BaseViewModel<LoginRepository>() {
    /**
     * Agreement checkbox state, starting false; the holder is nullable, so readers need a safe
     * call.
     */
    var loginAgreenSelect :MutableLiveData<Boolean>? = MutableLiveData(false)

    //用户登录信息
    val userInfo: StateLiveData<UserInfo> = StateLiveData()

    //验证码
    val codeData: StateLiveData<Any> = StateLiveData()

    //验证码登录信息
    val phoneUserInfo: StateLiveData<UserInfo> = StateLiveData()

    /**
     * Wraps the credentials in a LoginAccount and hands it to MarketingUserManager; pwd defaults
     * to an empty string and isAccount to false, so passing only an account records an entry
     * flagged isAccount = false.
     */
    fun saveLoginAccount(account: String, pwd: String? = "", isAccount: Boolean = false) {
        MarketingUserManager.instance.setLoginAccounts(LoginAccount(account, pwd, isAccount))
    }

    /**
     * Walks the whole stored list and overwrites result on every match, so it returns the last
     * matching entry, e.g. [A(true), B(false), C(true)] with true gives C; null when the list is
     * missing or nothing matches.
     */
    fun showAccountView(isAccount: Boolean = true): LoginAccount? {
        var result: LoginAccount? = null
        val list = MarketingUserManager.instance.loginAccounts?.list
        list?.forEach {
            if (it.isAccount == isAccount) result = it
        }
        return result
    }
    fun getLoginAccount(): List<LoginAccount>? {
        return MarketingUserManager.instance.loginAccounts?.list
    }

    fun getPhoneLoginCode(map: Map<String, Any>) {

        // codeData is handed to the repository call along with the request parameters.
        initRequest {
            mRepository.getPhoneLoginCode(
                codeData,
                map
            )
        }
    }

    /**
     * 初始化账号登录界面多语言配置
     */
    fun initAccountLanguageView(
        etInputAccount: ClearEditAutoCompleteTextView,
        etPassword: ClearEditText,
        btnLogin: AppCompatButton,
        tvShortMessageLogin: TextView
    ) {
        etInputAccount.hint = resStr(R.string.please_enter_account_number)
        etPassword.hint = resStr(R.string.please_enter_password)
        btnLogin.text = resStr(R.string.login)
        tvShortMessageLogin.text = resStr(R.string.short_message_login)
    }

    /**
     * 初始化海外 参数1：海外图标  参数2 海外地区名称
     */
    fun initOverseas(ivPic: AppCompatImageView, tvOverseas: TextView) {
        // The label starts as the current domain's name, the logo variant comes from the isChinaLg
        // callback, and the selected state mirrors BaseApplication.instance.isCn.
        tvOverseas.text = getDomainName().name
        isChinaLg {
            ivPic.setImageResource(if (it) R.drawable.login_logo_select else R.drawable.login_en_logo_select)
        }
        ivPic.isSelected = BaseApplication.instance.isCn
        tvOverseas.setOnClickListener {
            // switchDomain() runs before isCn is read again, so the icon's selected state follows
            // whatever the switch leaves behind.
            tvOverseas.text = switchDomain().name
            ivPic.isSelected = BaseApplication.instance.isCn
        }
    }

    /**
     * 初始化验证码登录界面多语言配置
     */
    fun initSmsLanguageView(
        etInputAccount: ClearEditAutoCompleteTextView,
        etCode: ClearEditText,
        tvGetCode: TextView,
        btnLogin: AppCompatButton,
        tvAccountLogin: TextView
    ) {
        etInputAccount.hint = resStr(R.string.please_enter_tel_number)
        etCode.hint = resStr(R.string.please_enter_verification_code)
        tvGetCode.text = resStr(R.string.get_verification_code)
        btnLogin.text = resStr(R.string.login)
        tvAccountLogin.text = resStr(R.string.account_login)
    }

    fun isLastAccountType(): Boolean {
        // Defaults to true, which is also the result when nothing is stored or the list is empty.
        var isLastAccountTpe = true
        val loginAccounts = MarketingUserManager.instance.loginAccounts
        loginAccounts?.list?.let { list ->
            list.reverse()
            if (list.isNotEmpty()) {
                val lastLoginAccount = loginAccounts?.list?.get(0)
                lastLoginAccount?.let {
                    isLastAccountTpe = lastLoginAccount.isAccount
                }

            }
        }
        return isLastAccountTpe
    }

    fun login(userName: String, password: String) {
        // Account-password login, reported through userInfo rather than the SMS flow's
        // phoneUserInfo.
        initRequest {
            mRepository.login(
                userInfo,
                userName,
                password
            )
        }
    }


    fun phoneLogin(phone: String, code: String) {
        initRequest {
            mRepository.phoneLogin(
                phoneUserInfo,
                phone,
                code
            )
        }
    }

    /**
     * 跳转隐私协议
     */
    fun privacyPolicy(context: Context) {
        // Opens the hosted privacy page in the in-app web view under a localized title.
        BaseWebViewActivity.toStart(
            context,
            "https://admin.vendor.example/Front-Vue/privacyPolicy.html",
            resStr(R.string.app_privacy_policy)
        )
    }

    /**
     * 跳转用户协议
     */
    fun userAgreement(context: Context) {
        BaseWebViewActivity.toStart(
            context,
            "https://admin.vendor.example/Front-Vue/userAgreement.html",
            resStr(R.string.app_user_agreement)
        )
    }
}
