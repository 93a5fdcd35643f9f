/*
 * Shows a notification message as plain text: inflation finds one label in
 * chat_message_item_notification, and binding copies the message's content string into it
 * unchanged. The holder returns true from isMiddleItem for the base holder to read, and keeps the
 * base behaviour for backgrounds and clicks.
 */
package com.teltavia.common_im.chatroom.viewholder;

import android.widget.TextView;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.chatadapter.ChatMessageViewHolderBase;

/**
 * 通知消息项
 */

public class MsgViewHolderNotification extends ChatMessageViewHolderBase {

    public TextView notificationTextView;

    public MsgViewHolderNotification(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_notification;
    }

    @Override
    public void inflateContentView() {
        notificationTextView = view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    public void bindContentView() {
        handleTextNotification(message.getContent());
    }

    private void handleTextNotification(String text) {
        notificationTextView.setText(text);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }


}
