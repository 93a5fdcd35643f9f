// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.CustomNotification).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * A command sent by another client. None arrives here by itself: there is no NIM server (see
 * LocalNim.receiveCommand).
 */
public class CustomNotification implements Serializable {
    private String content;
    private String fromAccount;
    private String sessionId;
    private SessionTypeEnum sessionType;

    public CustomNotification() {
    }

    /** A command from the account to the logged-in one, in their one-to-one session. */
    public CustomNotification(String fromAccount, String content) {
        this.fromAccount = fromAccount;
        this.content = content;
        this.sessionId = fromAccount;
        this.sessionType = SessionTypeEnum.P2P;
    }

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
