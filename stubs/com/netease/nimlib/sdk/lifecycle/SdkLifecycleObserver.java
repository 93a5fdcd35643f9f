// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver).
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    /**
     * Registering after the SDK was initialised answers true at once; otherwise the observer hears
     * true when the initialisation happens.
     */
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
