package com.teltavia.common_im.chatroom.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies attachment files into the chat storage.
 */
public class AttachmentStore {

    /**
     * @return the number of bytes copied, or -1 when the copy failed (missing source, unreadable
     * file, no room). Copying a file onto itself copies nothing and returns its size.
     */
    public static long copy(String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return -1;
        }
        File source = new File(srcPath);
        if (!source.exists()) {
            return -1;
        }
        if (srcPath.equals(dstPath)) {
            return source.length();
        }
        File target = new File(dstPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                total += read;
            }
            return total;
        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
            return -1;
        }
    }
}
