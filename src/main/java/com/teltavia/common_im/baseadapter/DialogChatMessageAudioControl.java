/*
 * Keeps one shared audio controller for dialog chat voice messages, wrapping each
 * ChatHistoryMessageItem in a DialogChatAudioMessagePlayable before handing it to
 * BaseChatAudioControl. Each play installs a PlaybackEventListener tied to the current player and
 * playable, and that listener reports back through this same controller. mItem holds an optional
 * queued next message, which cancelPlayNext clears after an interruption or error.
 */
package com.teltavia.common_im.baseadapter;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.bean.ChatHistoryMessageItem;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.common_im.chatroom.ChatUIKit;

public class DialogChatMessageAudioControl extends BaseChatAudioControl<ChatHistoryMessageItem> {
    private static DialogChatMessageAudioControl mMessageAudioControl;

    private BaseChatMultiItemFetchLoadAdapter mAdapter;


    private IMMessage mItem = null;

    private DialogChatMessageAudioControl(Context context) {
        super(context, false);
    }

    final void cancelPlayNext() {
        setPlayNext(null);
    }


    /**
     * Lazily creates the single instance under a class lock. It is always built from
     * ChatUIKit.getContext(), so the context argument does not change the result.
     */
    public static DialogChatMessageAudioControl getInstance(Context context ) {
        if (mMessageAudioControl == null) {
            synchronized (DialogChatMessageAudioControl.class) {
                if (mMessageAudioControl == null) {
                    mMessageAudioControl = new DialogChatMessageAudioControl(ChatUIKit.getContext());
                }
            }
        }
        return mMessageAudioControl;
    }
    @Override
    public void setOnPlayListener(ChatPlayable playing, AudioControlListener listener) {
        // The listener is kept on the controller and also wrapped in a new PlaybackEventListener
        // bound to currentAudioPlayer and this playable.
        this.audioControlListener = listener;
        BasePlayerListener playerListener = new PlaybackEventListener(this, currentAudioPlayer, playing);
        playerListener.setAudioControlListener(listener);
        currentAudioPlayer.setOnPlayListener(playerListener);
    }

    public void setPlayNext(IMMessage item) {
        mItem = item;
    }



    @Override
    public void stopAudio() {
        super.stopAudio();
    }

    @Override
    public ChatHistoryMessageItem getPlayingAudio() {
        // Returns null when nothing is playing or when the current playable is some other
        // ChatPlayable type.
        if (isPlayingAudio() && DialogChatAudioMessagePlayable.class.isInstance(currentPlayable)) {
            return ((DialogChatAudioMessagePlayable)currentPlayable).getMessage();
        }
        return null;
    }

    @Override
    public void startPlayAudioDelay(long delayTime, ChatHistoryMessageItem model, AudioControlListener listener, int steamType) {
        // Wraps the item in a new playable on each call and forwards the delay; the fourth
        // startAudio argument is fixed at false.
        startAudio(new DialogChatAudioMessagePlayable(model), listener, steamType, false, delayTime);
    }
}
