/*
 * Top-level helpers built on the NetEase IM SDK. They subscribe to online-state events for recent
 * contacts that are not yet subscribed, and log in with the account id and token from the
 * marketing user's info, reporting the result through a callback. They also log out through both
 * the kit and the SDK auth service, and tell whether another user is online from the cached state.
 * The only state they share is held in the online-state cache and the IM clients.
 */
package com.teltavia.common_im.chatroom

import android.text.TextUtils

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateEventCache
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateEventManager
import com.teltavia.common_im.chatroom.onlinestaus.OnlineStateEventSubscribe

/**
 * A null list does nothing. Contacts already marked in the cache are skipped, and one subscription
 * request covering all remaining ids is sent only if at least one is left.
 */
fun checkSubscribeEvents(request : List<RecentContact>?) {
        request ?: return
        val toSubscribe : ArrayList<String> = arrayListOf()
        request.forEach {
                if (!OnlineStateEventCache.hasSubscribed(it.contactId)) {
                        toSubscribe.add(it.contactId)
                }
        }

        // 开始订阅请求
        if (toSubscribe.size > 0) {
                OnlineStateEventSubscribe.subscribeOnlineStateEvent(toSubscribe, 86400L)
        }
}

/**
 * The block gets true on success, or false after an error toast. If there is no user info, a null
 * account and token are still passed to the login builder.
 */
fun doIMLogin(block: (Boolean) -> Unit) {
        val userInfo: UserInfo? = MarketingUserManager.getInstance().userInfo
        val imAccid = userInfo?.accId
        val imToken = userInfo?.accToken
        val info: LoginInfo =LoginInfo.LoginInfoBuilder.loginInfoDefault(imAccid, imToken).build()
        IMKitClient.loginIM(info, object : LoginCallback<LoginInfo?> {
                override fun onSuccess(loginInfo: LoginInfo?) {
                        block.invoke(true)
                }

                override fun onError(code: Int, errorMsg: String) {
                        // Codes 302 and 404 show the wrong-credentials message, and every other
                        // code shows the generic failure message.
                        if (code == 302 || code == 404) {
                                ToastUtils.show(R.string.the_account_or_password_is_incorrect.resStr())
                        } else {
                                ToastUtils.show(R.string.login_failure.resStr())
                        }
                        block.invoke(false)
                }
        })
}

/**
 * Logs out through the kit with no callback, then calls the SDK auth service's logout as well.
 */
fun doImLogout() {
        IMKitClient.logoutIM(null)
        val authService = NIMClient.getService(
                AuthService::class.java
        )
        authService.logout()
}

/**
 * A null or empty id, or the logged-in account's own id, always gives false. Other ids map their
 * cached state through the manager.
 */
fun isOnLineState(str: String?): Boolean {
        return if (str.isNullOrEmpty() || TextUtils.equals(str, IMKitClient.account())) {
                false
        } else OnlineStateEventManager.isOnline(OnlineStateEventCache.getOnlineState(str))
}
