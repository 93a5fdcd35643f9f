// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.auth.AuthService).
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
