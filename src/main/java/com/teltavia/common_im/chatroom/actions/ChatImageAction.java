/*
 * Sends each image the picker flow delivers as an image message to the container's account and
 * session type.
 */
package com.teltavia.common_im.chatroom.actions;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 发送图片消息
 */
public class ChatImageAction extends ChatPickImageAction {

    public ChatImageAction(int type) {
        // Multi-select is fixed to true; type decides in the parent class whether the gallery (1)
        // or the camera (2) opens.
        super(true, type);
    }

    @Override
    public void onPicked(File file) {
        // The file's own name becomes the message's display name.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message);
    }
}
