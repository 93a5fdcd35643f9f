/*
 * Message direction with a stored int code: Out is 0 and In is 1. directionOfValue scans every
 * constant for a matching code and returns Out for any unknown value, for example 7.
 */
package com.teltavia.module_chat.basechat.model;

/**
 * 消息状态-收/发
 */
public enum MsgChatDirectionEnum {
    Out(0),
    In(1);
    private int value;

    private MsgChatDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgChatDirectionEnum directionOfValue(int value) {
        for (MsgChatDirectionEnum direction : MsgChatDirectionEnum.values()) {
            if (direction.getValue() == value) {
                return direction;
            }
        }

        return Out;
    }
}
