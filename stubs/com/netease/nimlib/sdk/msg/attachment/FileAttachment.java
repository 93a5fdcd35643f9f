// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.FileAttachment).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/**
 * A file the app sends. Nothing is uploaded, so the URL is the local file's own file: URL.
 */
public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName == null ? file.getName() : displayName;
    }

    public String getPath() {
        return path;
    }

    /**
     * Only pictures have a thumbnail.
     */
    public String getThumbPath() {
        return null;
    }

    public String getUrl() {
        return new File(path).toURI().toString();
    }

    /**
     * Lower-case extension of the display name without the dot, "" when it has none.
     */
    public String getExtension() {
        int dot = displayName.lastIndexOf('.');
        return dot < 0 ? "" : displayName.substring(dot + 1).toLowerCase();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileName() {
        return new File(path).getName();
    }
}
