/*
 * An IMChatMessage whose send status can also be read and set.
 */
package com.teltavia.module_chat.basechat.model;

public interface AiIMChatMessage extends IMChatMessage {
    void setStatus(MsgChatStatusEnum status);

    MsgChatStatusEnum getStatus();
}
