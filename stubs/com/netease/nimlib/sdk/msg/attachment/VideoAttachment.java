// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.VideoAttachment).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class VideoAttachment extends FileAttachment {

    public VideoAttachment(File file, String displayName) {
        super(file, displayName);
    }

    /**
     * Where a frame taken from the video is to be saved: beside the video, with ".thumb.jpg" added.
     */
    public String getThumbPathForSave() {
        return getPath() + ".thumb.jpg";
    }
}
