/*
 * Abstract base for AiIMChatMessage implementations: it holds one nullable AiChatItem behind a
 * final getter and setter, and leaves every AiIMChatMessage method to subclasses.
 */
package com.teltavia.module_chat.basechat.bean;

import com.teltavia.common_core.bean.AiChatItem;
import com.teltavia.module_chat.basechat.model.AiIMChatMessage;

import org.jetbrains.annotations.Nullable;

public abstract class AiImMessage implements AiIMChatMessage {

    private

    @Nullable AiChatItem aiItem;

    public final @Nullable AiChatItem getAiItem() {
        return this.aiItem;
    }

    public final void setAiItem(@Nullable AiChatItem aiChatItem) {
        this.aiItem = aiChatItem;
    }
}
