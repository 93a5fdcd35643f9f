package com.teltavia.common_im.chatroom.config;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * Builds the NIM SDK options used at start-up by ImApplication.
 */
public class NimSDKOptionConfig {

    /**
     * @param appKey the key read from the manifest metadata by ImAppInfoUtils; may be null, and the
     *               SDK then falls back to its own lookup
     */
    public static SDKOptions getSDKOptions(Context context, String appKey) {
        SDKOptions options = new SDKOptions();
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }
        // 消息、附件等缓存放在应用自己的目录下，卸载时一并清除
        options.sdkStorageRootPath = getAppCacheDir(context);
        return options;
    }

    /**
     * External app files dir when mounted, otherwise the internal one, e.g.
     * /sdcard/Android/data/&lt;package&gt;/files/nim.
     */
    private static String getAppCacheDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "nim").getAbsolutePath();
    }
}
