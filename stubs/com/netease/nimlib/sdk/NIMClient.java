// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.NIMClient): every service is the in-memory LocalNim.
package com.netease.nimlib.sdk;

public class NIMClient {

    /**
     * Null for a class that is not one of the SDK's service interfaces.
     */
    public static <T> T getService(Class<T> clazz) {
        LocalNim nim = LocalNim.get();
        return clazz.isInstance(nim) ? clazz.cast(nim) : null;
    }

    public static StatusCode getStatus() {
        return LocalNim.get().getStatus();
    }
}
