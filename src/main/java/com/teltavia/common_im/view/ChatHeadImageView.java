/*
 * A circular avatar view that picks one of two built-in drawables by message direction: received
 * messages get one image and sent messages get the other. No per-contact image is loaded; both
 * cases go through the shared ImageLoader with a resource ID.
 */
package com.teltavia.common_im.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 聊天界面头像控件
 */
public class ChatHeadImageView extends CircleImageView {

    // 默认头像资源ID
    private static final int DEFAULT_AVATAR_RES_ID = R.drawable.chat_icon_ima_online;


    // 默认头像资源ID(右侧)
    private static final int DEFAULT_RIGHT_AVATAR_RES_ID = R.drawable.icon_chat_service;

    public ChatHeadImageView(Context context) {
        super(context);
    }

    public ChatHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatHeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否是接收到的消息
     */
    public boolean isReceivedMessage(IMMessage message) {
        // MsgDirectionEnum.In marks a message that came in, and any other direction counts as
        // sent.
        return message.getDirect() == MsgDirectionEnum.In;
    }


    /**
     * 加载聊天伙伴头像
     */
    public void loadChatBuddyAvatar(IMMessage message) {
        // Received messages use the left default drawable, and all other messages use the
        // right-side service drawable.
        if (isReceivedMessage(message)) {
            ImageLoader.Companion.getInstance().loadImage(DEFAULT_AVATAR_RES_ID, this);
        } else {
            ImageLoader.Companion.getInstance().loadImage(DEFAULT_RIGHT_AVATAR_RES_ID, this);
        }
    }

}
