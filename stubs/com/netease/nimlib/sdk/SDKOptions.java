// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.SDKOptions).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    /** Root folder the SDK and the chat UI keep their files under. */
    public String sdkStorageRootPath;
}
