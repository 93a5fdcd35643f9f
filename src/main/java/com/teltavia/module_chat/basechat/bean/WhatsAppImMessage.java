/*
 * Abstract base for IMChatMessage implementations that carries one nullable WhatsAppImEntity. The
 * final accessors only store and return that field, and every IMChatMessage method is left to
 * subclasses.
 */
package com.teltavia.module_chat.basechat.bean;

import com.teltavia.common_core.bean.WhatsAppImEntity;
import com.teltavia.module_chat.basechat.model.IMChatMessage;

import org.jetbrains.annotations.Nullable;

public abstract class WhatsAppImMessage implements IMChatMessage {

    private

    @Nullable WhatsAppImEntity whatsAppImEntity;

    public final @Nullable WhatsAppImEntity getWhatsAppImEntity() {
        return this.whatsAppImEntity;
    }

    public final void setWhatsAppImEntity(@Nullable WhatsAppImEntity whatsAppImEntity) {
        this.whatsAppImEntity = whatsAppImEntity;
    }
}
