/*
 * Provides one process-wide audio controller for chat messages, playing IMChatMessage audio
 * through WhatsAppChatAudioMessagePlayable wrappers. Each play request installs a fresh
 * WhatsAppChatAudioPlayerListener on the current player, and that listener calls back into
 * cancelPlayNext, resetAudioController and playSuffix. setPlayNext queues a next message, which is
 * cleared on error or interruption.
 */
package com.teltavia.module_chat.basechat.audio;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.common_im.chatroom.ChatUIKit;
import com.teltavia.module_chat.basechat.model.IMChatMessage;

/**
 * 聊天界面音频控制，提供在聊天界面中音频数据的播放和停止播放服务
 */

public class WhatsAppChatMessageAudioControl extends BaseChatAudioControl<IMChatMessage> {
    private static WhatsAppChatMessageAudioControl mMessageAudioControl = null;
    private BaseChatMultiItemFetchLoadAdapter mAdapter;
    private IMMessage mItem = null;

    private WhatsAppChatMessageAudioControl(Context context) {
        super(context, false);
    }

    final void cancelPlayNext() {
        setPlayNext(null);
    }

    /**
     * 获取单例
     */
    public static WhatsAppChatMessageAudioControl getInstance(Context context) {
        // Double-checked locking creates the instance once. It is built from
        // ChatUIKit.getContext() rather than from the passed context, so the context a caller
        // passes has no effect.
        if (mMessageAudioControl == null) {
            synchronized (WhatsAppChatMessageAudioControl.class) {
                if (mMessageAudioControl == null) {
                    mMessageAudioControl = new WhatsAppChatMessageAudioControl(ChatUIKit.getContext());
                }
            }
        }
        return mMessageAudioControl;
    }

    @Override
    public void setOnPlayListener(ChatPlayable item, AudioControlListener listener) {
        // The listener is stored both here and in the new player listener, which is bound to the
        // current player and the given item.
        audioControlListener = listener;
        BasePlayerListener basePlayerListener = new WhatsAppChatAudioPlayerListener(this, currentAudioPlayer, item);
        basePlayerListener.setAudioControlListener(listener);
        currentAudioPlayer.setOnPlayListener(basePlayerListener);
    }

    public void setPlayNext(IMMessage item) {
        mItem = item;
    }

    @Override
    public void stopAudio() {

        super.stopAudio();
    }

    @Override
    public IMChatMessage getPlayingAudio() {
        // Returns null unless audio is playing and the current playable is a
        // WhatsAppChatAudioMessagePlayable, which guards the cast below.
        if (!isPlayingAudio() || !WhatsAppChatAudioMessagePlayable.class.isInstance(currentPlayable)) {
            return null;
        }
        return ((WhatsAppChatAudioMessagePlayable) currentPlayable).getMessage();
    }

    @Override
    public void startPlayAudioDelay(long delay, IMChatMessage item, AudioControlListener listener, int streamType) {
        startAudio(new WhatsAppChatAudioMessagePlayable(item), listener, streamType, false, delay);
    }
}
