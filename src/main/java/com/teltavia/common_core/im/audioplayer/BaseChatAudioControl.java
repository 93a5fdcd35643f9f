package com.teltavia.common_core.im.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Plays one chat voice message at a time. Starting another message stops the current one, and
 * starting the one already playing just stops it. Row views follow playback through an
 * AudioControlListener; a row that is rebound to another message swaps its listener with
 * changeAudioControlListener.
 *
 * @param <T> the message type
 */
public abstract class BaseChatAudioControl<T> {

    private static final int STATE_STOP = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_PLAYING = 2;

    protected Context mContext;
    protected ChatAudioPlayer currentAudioPlayer;
    public ChatPlayable currentPlayable;
    protected AudioControlListener audioControlListener;

    private int state = STATE_STOP;
    private final boolean mSuffix;
    private boolean isEarPhoneModeEnable = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingStart;

    public BaseChatAudioControl(Context context, boolean suffix) {
        this.mContext = context;
        this.mSuffix = suffix;
    }

    /**
     * Hooks a BasePlayerListener for the playable onto currentAudioPlayer.
     */
    public abstract void setOnPlayListener(ChatPlayable playingPlayable, AudioControlListener audioControlListener);

    /**
     * 当前正在播放的消息，没有则返回 null
     */
    public abstract T getPlayingAudio();

    public abstract void startPlayAudioDelay(long delayMillis, T data, AudioControlListener audioControlListener, int audioStreamType);

    /**
     * Plays after the delay on the speaker, or on the earpiece when earphone mode is on.
     */
    public void startPlayAudioDelay(long delayMillis, T data, AudioControlListener audioControlListener) {
        startPlayAudioDelay(delayMillis, data, audioControlListener, getUserSettingAudioStreamType());
    }

    public void setEarPhoneModeEnable(boolean isEarPhoneModeEnable) {
        this.isEarPhoneModeEnable = isEarPhoneModeEnable;
    }

    protected int getUserSettingAudioStreamType() {
        return isEarPhoneModeEnable ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    /**
     * @return false when nothing was started: the path is empty, or the playable was the one
     * playing and has just been stopped
     */
    protected boolean startAudio(ChatPlayable playable, AudioControlListener audioControlListener,
                                 int audioStreamType, boolean resetOrigAudioStreamType, long delayMillis) {
        if (playable == null || TextUtils.isEmpty(playable.getPath())) {
            return false;
        }
        if (isPlayingAudio()) {
            ChatPlayable playing = currentPlayable;
            stopAudio();
            if (playing != null && playing.isAudioEqual(playable)) {
                return false;
            }
        }
        state = STATE_STOP;
        currentPlayable = playable;
        currentAudioPlayer = new ChatAudioPlayer(mContext);
        currentAudioPlayer.setDataSource(playable.getPath());
        setOnPlayListener(currentPlayable, audioControlListener);
        state = STATE_READY;
        final ChatAudioPlayer player = currentAudioPlayer;
        pendingStart = () -> {
            pendingStart = null;
            if (player == currentAudioPlayer) {
                player.start(audioStreamType);
            }
        };
        mHandler.postDelayed(pendingStart, delayMillis);
        return true;
    }

    public boolean isPlayingAudio() {
        return currentAudioPlayer != null && (state == STATE_PLAYING || state == STATE_READY);
    }

    /**
     * Stops the message playing or about to play; its listener hears onEndPlay.
     */
    public void stopAudio() {
        if (pendingStart != null) {
            mHandler.removeCallbacks(pendingStart);
            pendingStart = null;
            ChatPlayable playable = currentPlayable;
            resetAudioController(playable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(playable);
            }
            return;
        }
        if (currentAudioPlayer != null && isPlayingAudio()) {
            currentAudioPlayer.stop();
        } else {
            resetAudioController(currentPlayable);
        }
    }

    /**
     * Drops the player after playback ended; currentPlayable still names the last message.
     */
    public void resetAudioController(ChatPlayable playable) {
        if (currentAudioPlayer != null) {
            currentAudioPlayer.setOnPlayListener(null);
        }
        currentAudioPlayer = null;
        state = STATE_STOP;
    }

    /**
     * With the suffix switched on, a short tone marks the end of a message.
     */
    public void playSuffix() {
        if (!mSuffix) {
            return;
        }
        try {
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            mHandler.postDelayed(toneGenerator::release, 300);
        } catch (RuntimeException ignored) {
        }
    }

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    /**
     * Hands the running playback to another row listener (or to none).
     */
    public void changeAudioControlListener(AudioControlListener audioControlListener) {
        this.audioControlListener = audioControlListener;
        if (isPlayingAudio() && currentAudioPlayer != null) {
            ImOnPlayListener listener = currentAudioPlayer.getOnPlayListener();
            if (listener instanceof BaseChatAudioControl<?>.BasePlayerListener) {
                ((BaseChatAudioControl<?>.BasePlayerListener) listener).setAudioControlListener(audioControlListener);
            }
        }
    }

    /**
     * Listens to one player; once another player has taken over, its events are ignored.
     */
    public class BasePlayerListener implements ImOnPlayListener {
        protected ChatAudioPlayer listenerPlayingAudioPlayer;
        protected ChatPlayable listenerPlayingPlayable;
        protected AudioControlListener audioControlListener;

        public BasePlayerListener(ChatAudioPlayer playingAudioPlayer, ChatPlayable playingPlayable) {
            this.listenerPlayingAudioPlayer = playingAudioPlayer;
            this.listenerPlayingPlayable = playingPlayable;
        }

        public void setAudioControlListener(AudioControlListener audioControlListener) {
            this.audioControlListener = audioControlListener;
        }

        protected boolean checkAudioPlayerValid() {
            return currentAudioPlayer != null && currentAudioPlayer == listenerPlayingAudioPlayer;
        }

        @Override
        public void onPrepared() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            state = STATE_PLAYING;
            if (audioControlListener != null) {
                audioControlListener.onAudioControllerReady(currentPlayable);
            }
        }

        @Override
        public void onPlaying(long curPosition) {
            if (!checkAudioPlayerValid()) {
                return;
            }
            if (audioControlListener != null) {
                audioControlListener.updatePlayingProgress(listenerPlayingPlayable, curPosition);
            }
        }

        @Override
        public void onCompletion() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
            playSuffix();
        }

        @Override
        public void onInterrupt() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
        }

        @Override
        public void onError(String error) {
            if (!checkAudioPlayerValid()) {
                return;
            }
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
        }
    }

    /**
     * What a message row hears about playback.
     */
    public interface AudioControlListener {
        /**
         * 播放器已准备好，开始播放
         */
        void onAudioControllerReady(ChatPlayable playable);

        /**
         * 播放结束（完成、被打断或出错）
         */
        void onEndPlay(ChatPlayable playable);

        /**
         * 播放进度（毫秒）
         */
        void updatePlayingProgress(ChatPlayable playable, long curPosition);
    }
}
