/*
 * Holds the context one chat screen hands to its actions: the host activity, the peer account, the
 * session type and a ChatModuleProxy. Every field is final and set once in a constructor, so a
 * container never changes after it is built.
 */
package com.teltavia.common_im.chatroom;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.teltavia.common_im.chatroom.model.ChatModuleProxy;

public class ChatContainer {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ChatModuleProxy proxy;
    /**
     * The four-argument constructor always sets this to false; only the five-argument form lets a
     * caller turn it on.
     */
    public final boolean proxySend;

    public ChatContainer(Activity activity, String account, SessionTypeEnum sessionType, ChatModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
        this.proxySend = false;
    }

    public ChatContainer(Activity activity, String account, SessionTypeEnum sessionType, ChatModuleProxy proxy, boolean proxySend) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
        this.proxySend = proxySend;
    }
}
