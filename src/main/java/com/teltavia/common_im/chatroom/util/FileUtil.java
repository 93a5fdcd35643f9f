package com.teltavia.common_im.chatroom.util;

import android.text.TextUtils;

/**
 * File name helpers.
 */
public class FileUtil {

    /**
     * The part after the last dot, e.g. "jpg" for "/a/b/c.jpg"; "" when there is none.
     */
    public static String getExtensionName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        int slash = filename.lastIndexOf('/');
        if (dot > -1 && dot > slash && dot < filename.length() - 1) {
            return filename.substring(dot + 1);
        }
        return "";
    }
}
