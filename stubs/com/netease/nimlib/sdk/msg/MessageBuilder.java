// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalNim;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * New outgoing messages from the logged-in account, stamped with the current time.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new LocalNim.Message(sessionId, sessionType, MsgTypeEnum.text, text, null, System.currentTimeMillis());
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return new LocalNim.Message(sessionId, sessionType, MsgTypeEnum.image, "",
                new ImageAttachment(file, displayName), System.currentTimeMillis());
    }

    /**
     * The duration, size and md5 describe the file for the receiving side; nothing here reads them.
     */
    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String md5) {
        return new LocalNim.Message(sessionId, sessionType, MsgTypeEnum.video, "",
                new VideoAttachment(file, file.getName()), System.currentTimeMillis());
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return new LocalNim.Message(sessionId, sessionType, MsgTypeEnum.file, "",
                new FileAttachment(file, displayName), System.currentTimeMillis());
    }

    /**
     * A content-less message at the given time, used as the anchor of a query.
     */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new LocalNim.Message(sessionId, sessionType, MsgTypeEnum.undef, "", null, time);
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new LocalNim.Message(sessionId, sessionType, MsgTypeEnum.tip, "", null, System.currentTimeMillis());
    }
}
