/*
 * Plays IM voice messages through the shared audio player base class and keeps one instance for
 * the whole app. Starting a received voice message marks it read, both locally and in the SDK.
 * When setPlayNext has armed a chain, a completed playback makes playNextAudio search the adapter
 * rows after the current item and start the first unread received voice message. Because of the
 * read marking, the chain never picks the same message twice. An interrupt or an error clears the
 * chain.
 */
package com.teltavia.common_im.chatroom.audio;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatAudioPlayer;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.common_im.chatroom.ChatUIKit;

import java.util.List;

/**
 * 聊天界面音频控制：播放 IM 语音消息，播完后可接着播放下一条未读的收到的语音
 */
public class ChatMessageAudioControl extends BaseChatAudioControl<IMMessage> {

    /**
     * Created lazily under a class lock in getInstance.
     */
    private static ChatMessageAudioControl mMessageAudioControl = null;

    /**
     * Chain state: the flag, the adapter to search and the last message played. cancelPlayNext
     * resets all three together.
     */
    private boolean mIsNeedPlayNext = false;

    private BaseChatMultiItemFetchLoadAdapter mAdapter = null;

    private IMMessage mItem = null;

    private ChatMessageAudioControl(Context context) {
        super(context, true);
    }

    /**
     * One shared instance, built with ChatUIKit's context whatever context is passed in.
     */
    public static ChatMessageAudioControl getInstance(Context context) {
        if (mMessageAudioControl == null) {
            synchronized (ChatMessageAudioControl.class) {
                if (mMessageAudioControl == null) {
                    // The argument is ignored; the instance always uses ChatUIKit's context.
                    mMessageAudioControl = new ChatMessageAudioControl(ChatUIKit.getContext());
                }
            }
        }
        return mMessageAudioControl;
    }

    /**
     * @param isPlayNext whether the next unread received voice message after item plays on its own
     */
    public void setPlayNext(boolean isPlayNext, BaseChatMultiItemFetchLoadAdapter adapter, IMMessage item) {
        mIsNeedPlayNext = isPlayNext;
        mAdapter = adapter;
        mItem = item;
    }

    private void cancelPlayNext() {
        setPlayNext(false, null, null);
    }

    @Override
    public void setOnPlayListener(ChatPlayable playingPlayable, AudioControlListener audioControlListener) {
        this.audioControlListener = audioControlListener;
        // Each play gets a new listener bound to the current player and playable, and its
        // callbacks first check checkAudioPlayerValid.
        BasePlayerListener basePlayerListener = new MessagePlayerListener(currentAudioPlayer, playingPlayable);
        basePlayerListener.setAudioControlListener(audioControlListener);
        currentAudioPlayer.setOnPlayListener(basePlayerListener);
    }

    @Override
    public IMMessage getPlayingAudio() {
        // Returns null when nothing is playing or the playable is not a message.
        if (isPlayingAudio() && currentPlayable instanceof AudioMessagePlayable) {
            return ((AudioMessagePlayable) currentPlayable).getMessage();
        }
        return null;
    }

    @Override
    public void startPlayAudioDelay(long delayMillis, IMMessage message, AudioControlListener audioControlListener, int audioStreamType) {
        // Messages without an audio attachment are ignored, which keeps the casts in
        // AudioMessagePlayable valid.
        if (!(message.getAttachment() instanceof AudioAttachment)) {
            return;
        }
        // The read marking happens only when playback actually starts, and it is what stops the
        // chain from choosing this message again.
        if (startAudio(new AudioMessagePlayable(message), audioControlListener, audioStreamType, true, delayMillis)) {
            // 收到的语音一经播放即为已读
            if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() != MsgStatusEnum.read) {
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            }
        }
    }

    /**
     * Plays the first unread received voice message that comes after mItem in the adapter. The
     * listener of the finished message is handed on, since the row views match on uuid.
     */
    private void playNextAudio() {
        if (!mIsNeedPlayNext || mAdapter == null || mItem == null) {
            return;
        }
        List<?> data = mAdapter.getData();
        // The last played item is found again by uuid, since the rows may have changed; if it is
        // gone, the chain stops.
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof IMMessage && TextUtils.equals(((IMMessage) item).getUuid(), mItem.getUuid())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            cancelPlayNext();
            return;
        }
        // For example, given rows [A voice in (played), B text, C voice out, D voice in unread],
        // the search skips B and C and plays D.
        for (int i = index + 1; i < data.size(); i++) {
            Object item = data.get(i);
            if (!(item instanceof IMMessage)) {
                continue;
            }
            IMMessage next = (IMMessage) item;
            if (next.getAttachment() instanceof AudioAttachment
                    && next.getDirect() == MsgDirectionEnum.In
                    && next.getStatus() != MsgStatusEnum.read) {
                // The item advances before playback starts, so the next completion continues the
                // search after D.
                mItem = next;
                startPlayAudioDelay(0, next, audioControlListener);
                // All rows are redrawn so the list shows which message is now playing and read.
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        // When no unread received voice message remains, the chain ends.
        cancelPlayNext();
    }

    /**
     * Plays an IM voice message from its local file.
     */
    public static class AudioMessagePlayable implements ChatPlayable {

        private final IMMessage message;

        public AudioMessagePlayable(IMMessage message) {
            this.message = message;
        }

        public IMMessage getMessage() {
            return message;
        }

        @Override
        public String getPath() {
            // Both getters cast without a check; inside this class, a playable is built only after
            // the attachment check.
            return ((AudioAttachment) message.getAttachment()).getPath();
        }

        @Override
        public long getDuration() {
            return ((AudioAttachment) message.getAttachment()).getDuration();
        }

        @Override
        public boolean isAudioEqual(ChatPlayable other) {
            // Two playables are the same audio when their message uuids match, even if they are
            // different objects.
            return other instanceof AudioMessagePlayable
                    && TextUtils.equals(message.getUuid(), ((AudioMessagePlayable) other).getMessage().getUuid());
        }
    }

    private class MessagePlayerListener extends BasePlayerListener {

        MessagePlayerListener(ChatAudioPlayer playingAudioPlayer, ChatPlayable playingPlayable) {
            super(playingAudioPlayer, playingPlayable);
        }

        @Override
        public void onCompletion() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            // The controller is reset and onEndPlay fires before the next message starts, so
            // listeners see the end of one playback before the next one begins.
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
            playSuffix();
            playNextAudio();
        }

        @Override
        public void onInterrupt() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            super.onInterrupt();
            // Unlike completion, an interrupt or an error drops the chain, so nothing plays on
            // afterwards.
            cancelPlayNext();
        }

        @Override
        public void onError(String error) {
            if (!checkAudioPlayerValid()) {
                return;
            }
            super.onError(error);
            cancelPlayNext();
        }
    }
}
