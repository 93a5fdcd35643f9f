// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.auth.AuthServiceObserver).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    /**
     * The observer hears every later change of the login status.
     */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
