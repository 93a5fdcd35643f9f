// Stand-in for the NetEase IM UIKit (com.netease.yunxin.kit.corekit.im.login.LoginCallback).
package com.netease.yunxin.kit.corekit.im.login;

public interface LoginCallback<T> {
    void onSuccess(T data);

    void onError(int code, String errorMsg);
}
