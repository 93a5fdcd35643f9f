// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.RequestCallbackWrapper).
package com.netease.nimlib.sdk;

/**
 * Folds the three outcomes into one call: success passes ResponseCode.RES_SUCCESS and the result,
 * a failure its code, an exception ResponseCode.RES_EXCEPTION and the throwable.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
