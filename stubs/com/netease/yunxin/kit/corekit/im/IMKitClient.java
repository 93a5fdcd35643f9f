// Stand-in for the NetEase IM UIKit (com.netease.yunxin.kit.corekit.im.IMKitClient) over the in-memory LocalNim.
package com.netease.yunxin.kit.corekit.im;

import android.content.Context;

import com.netease.nimlib.sdk.LocalNim;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.corekit.im.login.LoginCallback;

public class IMKitClient {

    /**
     * Readies the SDK; with loginInfo it also logs in.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        LocalNim.get().init();
        if (loginInfo != null) {
            loginIM(loginInfo, null);
        }
    }

    /**
     * Logs in as info's account; fails with 302 when the account or token is missing.
     */
    public static void loginIM(LoginInfo info, LoginCallback<LoginInfo> callback) {
        LocalNim.get().login(info.getAccount(), info.getToken(), info, new LocalNim.Callback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public static void logoutIM(LoginCallback<Void> callback) {
        LocalNim.get().logout();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * The logged-in account, null when logged out.
     */
    public static String account() {
        return LocalNim.get().getAccount();
    }
}
