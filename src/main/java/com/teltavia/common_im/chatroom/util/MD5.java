/*
 * Streams a file through an MD5 digest in 8 KB chunks and returns the result as 32 lower-case hex
 * digits; ImageUtil names scaled images with it.
 */
package com.teltavia.common_im.chatroom.util;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex strings.
 */
public class MD5 {

    /**
     * MD5 of the file's content, or null when the file cannot be read.
     */
    public static String getStreamMD5(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // A read of -1 marks the end of the stream and stops the loop.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first; masking with 0xf drops the sign extension of negative bytes, e.g.
            // byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
