package com.teltavia.common_im.chatroom.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_im.chatroom.ChatContainer;

import java.io.Serializable;

/**
 * One entry of the chat tools panel (photo, camera, file...). ChatBottomView gives each action its
 * position and the session container before any click.
 */
public abstract class BaseChatAction implements Serializable {

    private transient int index;

    private transient ChatContainer container;

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public ChatContainer getContainer() {
        return container;
    }

    public void setContainer(ChatContainer container) {
        this.container = container;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The tool was tapped.
     */
    public abstract void onClick();

    /**
     * Results of activities the action started; the default ignores them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Sends through the chat page, which decides whether the message may go out.
     */
    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }
}
