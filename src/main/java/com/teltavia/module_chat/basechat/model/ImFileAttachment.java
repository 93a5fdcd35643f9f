/*
 * Holds a file message's url, display name and duration behind ImAttachment. Each getter returns
 * the stored field, which is null or 0 until it is assigned.
 */
package com.teltavia.module_chat.basechat.model;

/**
 * 文件类消息的附件：图片、文件、视频和语音都用它，url 是文件地址，displayName 是显示的名称，
 * duration 是语音或视频时长。
 */
public class ImFileAttachment implements ImAttachment {

    private String url;

    private String displayName;

    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }
}
