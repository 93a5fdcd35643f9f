/*
 * Session type with int codes: P2P is 1 and Team is 100. typeOfValue scans every constant and
 * returns P2P for any code that matches neither, for example 0.
 */
package com.teltavia.module_chat.basechat.model;

/**
 * 会话类型
 */
public enum SessionChatTypeEnum {
    P2P(1),     /** 个人 **/
    Team(100);  /** 群 **/

    private int value;

    private SessionChatTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionChatTypeEnum typeOfValue(int value) {
        for (SessionChatTypeEnum type : SessionChatTypeEnum.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return P2P;
    }
}
