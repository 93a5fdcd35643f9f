/*
 * Send status with int codes: sending is 0, success is 1 and fail is 2. statusOfValue returns the
 * constant whose code matches, and returns sending for anything else, so an unknown code such as 5
 * reads as sending.
 */
package com.teltavia.module_chat.basechat.model;

/**
 * 消息状态-发送中/成功/失败
 */
public enum MsgChatStatusEnum {
    sending(0),
    success(1),
    fail(2);

    private int value;

    private MsgChatStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgChatStatusEnum statusOfValue(int value) {
        for (MsgChatStatusEnum status : MsgChatStatusEnum.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }

        return sending;
    }
}
