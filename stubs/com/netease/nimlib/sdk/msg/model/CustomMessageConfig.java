// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.CustomMessageConfig).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** Whether the message adds to its session's unread count. */
    public boolean enableUnreadCount = true;
}
