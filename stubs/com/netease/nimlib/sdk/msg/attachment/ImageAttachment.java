// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.ImageAttachment).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class ImageAttachment extends FileAttachment {

    public ImageAttachment(File file, String displayName) {
        super(file, displayName);
    }

    /**
     * The picture itself serves as its thumbnail.
     */
    @Override
    public String getThumbPath() {
        return getPath();
    }
}
