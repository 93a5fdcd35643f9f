/*
 * Handles player callbacks for a WhatsAppChatMessageAudioControl. On completion it resets the
 * controller, reports the end of playback and moves on through playSuffix. On error or
 * interruption it runs the base handling and drops any queued next message.
 */
package com.teltavia.module_chat.basechat.audio;

import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatAudioPlayer;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.module_chat.basechat.model.IMChatMessage;

public class WhatsAppChatAudioPlayerListener extends BaseChatAudioControl<IMChatMessage>.BasePlayerListener {
    public final WhatsAppChatMessageAudioControl audioControl;

    public WhatsAppChatAudioPlayerListener(WhatsAppChatMessageAudioControl audioControl, ChatAudioPlayer player, ChatPlayable playable) {
        // BasePlayerListener is an inner class of BaseChatAudioControl, so the control instance is
        // given as the enclosing instance of the super call.
        audioControl.super(player, playable);
        this.audioControl = audioControl;
    }

    @Override
    public void onCompletion() {
        // When checkAudioPlayerValid fails, each callback returns without touching the control.
        if (!checkAudioPlayerValid()) {
            return;
        }

        audioControl.resetAudioController(listenerPlayingPlayable);
        if (audioControlListener != null) {
            audioControlListener.onEndPlay(audioControl.currentPlayable);
        }
        audioControl.playSuffix();
    }

    @Override
    public void onError(String event) {
        if (!checkAudioPlayerValid()) {
            return;
        }

        super.onError(event);
        audioControl.cancelPlayNext();
    }

    @Override
    public void onInterrupt() {
        if (!checkAudioPlayerValid()) {
            return;
        }

        super.onInterrupt();
        audioControl.cancelPlayNext();
    }

}
