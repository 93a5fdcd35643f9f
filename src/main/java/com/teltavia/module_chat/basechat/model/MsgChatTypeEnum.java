/*
 * Message types, each with an int code and a sendMessageTip label; undef is -1, and text has an
 * empty label. The codes do not follow declaration order: templateMessage (9) and tip (10) are
 * declared after the quoted types (11 to 16). So ordinal() differs from getValue(), and code that
 * stores or compares types must use getValue. This enum defines no lookup from a code back to a
 * constant.
 */
package com.teltavia.module_chat.basechat.model;

/**
 * 消息类型
 */
public enum MsgChatTypeEnum {
    undef(-1, "Unknown"),
    text(1, ""),                // 文本
    image(2, "图片"),            // 图片消息
    file(3, "文件"),             // 文件消息
    video(4, "视频"),            // 视频消息
    audio(5, "语音"),            // 语音消息
    card(6, "名片"),             // 名片
    quotedText(11, "引用文本消息"),             // 引用文本消息
    quotedImage(12, "引用图片消息"),            // 引用图片消息
    quotedAudio(13, "引用语音消息"),            // 引用语音消息
    quotedVideo(14, "引用视频消息"),            // 引用视频消息
    quotedFile(15, "引用文件消息"),          // 引用文件消息
    quotedUnknown(16, "引用未知消息"),     // 引用未知消息
    templateMessage(9, "模板消息"),         // 模版消息
    tip(10, "提示消息");                                   // 提示消息

    public final String sendMessageTip;

    private final int value;

    MsgChatTypeEnum(int serializeValue, String sendMessageTip) {
        this.value = serializeValue;
        this.sendMessageTip = sendMessageTip;
    }

    public final String getSendMessageTip() {
        return this.sendMessageTip;
    }

    public final int getValue() {
        return this.value;
    }
}
