// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.CustomNotification).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * A command sent by another client. None arrives here: there is no NIM server.
 */
public class CustomNotification implements Serializable {
    private String content;
    private String fromAccount;
    private String sessionId;
    private SessionTypeEnum sessionType;

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }
}
