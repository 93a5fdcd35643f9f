// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.AudioAttachment).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private final long duration;

    public AudioAttachment(File file, String displayName, long duration) {
        super(file, displayName);
        this.duration = duration;
    }

    /**
     * Length in milliseconds.
     */
    public long getDuration() {
        return duration;
    }
}
