/*
 * Wraps an IMChatMessage as a ChatPlayable, so the audio player can ask for its duration and
 * source path and can tell whether two playables refer to the same message.
 */
package com.teltavia.module_chat.basechat.audio;

import android.text.TextUtils;

import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;

public class WhatsAppChatAudioMessagePlayable implements ChatPlayable {

    private IMChatMessage message;

    public WhatsAppChatAudioMessagePlayable(IMChatMessage message) {
        this.message = message;
    }

    @Override
    public long getDuration() {
        // A WhatsAppImMessage takes its duration from its WhatsApp entity. Other messages fall
        // back to an ImFileAttachment duration cast to long, and to 0 when neither case applies.
        if (message instanceof WhatsAppImMessage) {
            WhatsAppImMessage whatsAppImMessage = (WhatsAppImMessage) this.message;
            return whatsAppImMessage.getWhatsAppImEntity().getDuration();
        }
        ImAttachment attachment = message.getAttachment();
        if (attachment instanceof ImFileAttachment) {
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            return (long) fileAttachment.getDuration();
        }
        return 0;
    }

    public IMChatMessage getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        // The path comes only from an ImFileAttachment url, WhatsAppImMessage included, and is
        // null otherwise.
        ImAttachment attachment = message.getAttachment();
        if (attachment instanceof ImFileAttachment) {
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            return fileAttachment.getUrl();
        }
        return null;
    }

    @Override
    public boolean isAudioEqual(ChatPlayable play) {
        // The two are equal only when the other playable is this class and the uuids match;
        // TextUtils.equals treats two null uuids as equal.
        return WhatsAppChatAudioMessagePlayable.class.isInstance(play)
                && TextUtils.equals(this.message.getUuid(), ((WhatsAppChatAudioMessagePlayable) play)
                .getMessage()
                .getUuid());
    }
}
