/*
 * Adapts a chat history item to the ChatPlayable interface so the audio control can play it: the
 * duration and path come straight from the item, and two playables count as the same audio when
 * their items share a client id.
 */
package com.teltavia.common_im.baseadapter;

import android.text.TextUtils;

import com.teltavia.common_core.bean.ChatHistoryMessageItem;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;

public class DialogChatAudioMessagePlayable implements ChatPlayable {

    private ChatHistoryMessageItem message;

    public DialogChatAudioMessagePlayable(ChatHistoryMessageItem message) {
        this.message = message;
    }

    @Override
    public long getDuration() {
        return message.getDuration();
    }


    public ChatHistoryMessageItem getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        return message.getAttach();
    }

    @Override
    public boolean isAudioEqual(ChatPlayable playing) {
        // Only another DialogChatAudioMessagePlayable can match, and TextUtils.equals also treats
        // two null client ids as equal.
        if (DialogChatAudioMessagePlayable.class.isInstance(playing)) {
            ChatHistoryMessageItem other = ((DialogChatAudioMessagePlayable) playing).getMessage();
            return TextUtils.equals(this.message.getIdClient(), other.getIdClient());
        }
        return false;
    }
}
