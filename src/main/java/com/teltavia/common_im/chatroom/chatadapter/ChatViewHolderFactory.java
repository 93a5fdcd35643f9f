/*
 * Maps each IM message to the row class that renders it, and lists every row class in a fixed
 * order. ChatMsgAdapter numbers its view types by walking getAllViewHolders, then looks up the
 * class returned by getViewHolderByType in that numbering. Any class the mapping can return must
 * therefore also be in the list, or the adapter finds no view type for it.
 */
package com.teltavia.common_im.chatroom.chatadapter;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_im.chatroom.viewholder.MsgViewHolderAudio;
import com.teltavia.common_im.chatroom.viewholder.MsgViewHolderNotification;
import com.teltavia.common_im.chatroom.viewholder.MsgViewHolderPicture;
import com.teltavia.common_im.chatroom.viewholder.MsgViewHolderText;
import com.teltavia.common_im.chatroom.viewholder.MsgViewHolderUnknown;
import com.teltavia.common_im.chatroom.viewholder.MsgViewHolderVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps an IM message to the row class that renders it.
 */
public class ChatViewHolderFactory {

    public static List<Class<? extends ChatMessageViewHolderBase>> getAllViewHolders() {
        // Order sets the view type numbers: Text gets 1, Picture 2 and so on up to Unknown 6, so
        // reordering renumbers them.
        List<Class<? extends ChatMessageViewHolderBase>> list = new ArrayList<>();
        list.add(MsgViewHolderText.class);
        list.add(MsgViewHolderPicture.class);
        list.add(MsgViewHolderVideo.class);
        list.add(MsgViewHolderAudio.class);
        list.add(MsgViewHolderNotification.class);
        list.add(MsgViewHolderUnknown.class);
        return list;
    }

    /**
     * Attachments decide first (image, video, audio; any other file is shown by name); without an
     * attachment a text message is text and anything else, such as a tip, a notification line.
     */
    public static Class<? extends ChatMessageViewHolderBase> getViewHolderByType(IMMessage message) {
        // A plain text message may carry no attachment; instanceof is false for null, so the
        // checks fall through to the message type.
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ImageAttachment) {
            return MsgViewHolderPicture.class;
        } else if (attachment instanceof VideoAttachment) {
            return MsgViewHolderVideo.class;
        } else if (attachment instanceof AudioAttachment) {
            return MsgViewHolderAudio.class;
        } else if (attachment instanceof FileAttachment) {
            // Reached only by an attachment that matched none of the checks above.
            return MsgViewHolderUnknown.class;
        } else if (message.getMsgType() == MsgTypeEnum.text) {
            return MsgViewHolderText.class;
        }
        // Fallback for every message that has no matching attachment and is not text.
        return MsgViewHolderNotification.class;
    }
}
