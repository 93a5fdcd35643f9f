// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.RecentContact).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Map;

/**
 * One session with its latest message.
 */
public interface RecentContact {
    String getContactId();

    long getTime();

    String getContent();

    MsgAttachment getAttachment();

    int getUnreadCount();

    Map<String, Object> getExtension();

    void setExtension(Map<String, Object> extension);
}
