/*
 * Two int codes, 1 and 2, tell chat-history message directions apart, so 0 matches neither, and
 * the private constructor leaves INSTANCE as the only object.
 */
package com.teltavia.common_core.bean;

import org.jetbrains.annotations.NotNull;

/**
 * Description:<聊天历史记录>
 */
public final class ChatHistoryMessageItemType {
    @NotNull
    public static final ChatHistoryMessageItemType INSTANCE = new ChatHistoryMessageItemType();

    /**
     * 收到的消息
     */
    public static final int IN = 1;
    /**
     * 发出的消息
     */
    public static final int OUT = 2;

    private ChatHistoryMessageItemType() {
    }
}
