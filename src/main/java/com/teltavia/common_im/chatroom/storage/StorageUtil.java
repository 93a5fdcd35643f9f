package com.teltavia.common_im.chatroom.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Chat file storage. init() fixes the root folder once; getWritePath() hands out paths below it,
 * one folder per StorageType.
 */
public class StorageUtil {

    private static String rootPath;

    /**
     * An empty root falls back to the app's own files dir, so paths are usable even when the SDK
     * options carry none.
     */
    public static void init(Context context, String sdkStorageRootPath) {
        if (TextUtils.isEmpty(sdkStorageRootPath)) {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            sdkStorageRootPath = new File(base, "nim").getAbsolutePath();
        }
        rootPath = sdkStorageRootPath.endsWith("/") ? sdkStorageRootPath : sdkStorageRootPath + "/";
        for (StorageType type : StorageType.values()) {
            new File(rootPath + type.getStoragePath()).mkdirs();
        }
    }

    /**
     * Full path for a file to be written, e.g. "&lt;root&gt;/image/&lt;md5&gt;.jpg". The folder is
     * created if needed. Returns "" for an empty name or before init().
     */
    public static String getWritePath(String fileName, StorageType fileType) {
        if (TextUtils.isEmpty(fileName) || rootPath == null) {
            return "";
        }
        File dir = new File(rootPath + fileType.getStoragePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
