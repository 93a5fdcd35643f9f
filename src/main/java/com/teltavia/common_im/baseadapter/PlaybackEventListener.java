/*
 * Player listener for DialogChatMessageAudioControl that adds queue handling to the base listener.
 * On completion it resets the controller, reports onEndPlay and calls playSuffix. On interrupt or
 * error it runs the base handling and then clears the queued next message. Every callback first
 * returns early when checkAudioPlayerValid fails.
 */
package com.teltavia.common_im.baseadapter;

import com.teltavia.common_core.bean.ChatHistoryMessageItem;
import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatAudioPlayer;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;

public class PlaybackEventListener extends BaseChatAudioControl<ChatHistoryMessageItem>.BasePlayerListener {

    public final DialogChatMessageAudioControl control;

    public PlaybackEventListener(DialogChatMessageAudioControl control, ChatAudioPlayer expectAudioPlayer, ChatPlayable playable) {
        // Qualified super call: the base listener is an inner class, so it needs the enclosing
        // controller instance.
        control.super(expectAudioPlayer, playable);
        this.control = control;
    }

    @Override
    public void onCompletion() {
        if (!checkAudioPlayerValid()) {
            return;
        }
        // The controller is reset for the playable this listener was created with before the end
        // event is sent and playSuffix runs.
        control.resetAudioController(listenerPlayingPlayable);
        if (audioControlListener != null) {
            audioControlListener.onEndPlay(control.currentPlayable);
        }

        control.playSuffix();
    }

    @Override
    public void onInterrupt() {
        if (!checkAudioPlayerValid()) {
            return;
        }
        super.onInterrupt();
        control.cancelPlayNext();
    }

    @Override
    public void onError(String error) {
        if (!checkAudioPlayerValid()) {
            return;
        }
        super.onError(error);
        control.cancelPlayNext();
    }


}
