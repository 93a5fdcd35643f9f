/*
 * Plays one path with a MediaPlayer that is made anew on each start and released when playback
 * completes, fails or is stopped, so the same instance can start again. setDataSource must be
 * called before start. Each callback reads the listener field when it fires, so the listener may
 * be swapped at any time. Progress is polled by a task on the main-looper handler.
 */
package com.teltavia.common_core.im.audioplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio file or URL with MediaPlayer and reports prepared, progress, completion,
 * interruption and errors to its ImOnPlayListener on the main thread.
 */
public class ChatAudioPlayer {
    /**
     * Progress is reported this often while playing.
     */
    private static final long PROGRESS_INTERVAL = 500L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String path;
    private ImOnPlayListener listener;

    /**
     * Reposts itself only while the player is playing, so the loop ends by itself after a pause,
     * completion or release; a 2 s clip gets about four or five reports.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    listener.onPlaying(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public ChatAudioPlayer(Context context) {
        // Keeps only the application context, so the player holds no activity; a null context
        // stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(ImOnPlayListener listener) {
        this.listener = listener;
    }

    public ImOnPlayListener getOnPlayListener() {
        return listener;
    }

    /**
     * Prepares asynchronously and starts as soon as the player is ready.
     */
    public void start(int audioStreamType) {
        // Releases any earlier player first, so repeated starts never leave two MediaPlayers
        // alive.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setLegacyStreamType(audioStreamType)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (listener != null) {
                listener.onPrepared();
            }
            // Removing before posting keeps a single progress loop.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            // Released before the listener runs, so mediaPlayer is already null inside
            // onCompletion.
            release();
            if (listener != null) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progressTask);
            release();
            if (listener != null) {
                listener.onError("play error: " + what + "," + extra);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(path));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad path or a failed prepareAsync call ends here as onError, with no prepared
            // callback.
            release();
            if (listener != null) {
                listener.onError("set data source error: " + e.getMessage());
            }
        }
    }

    /**
     * Stops playback; a listener still attached hears onInterrupt.
     */
    public void stop() {
        // Not started or already finished: returns without onInterrupt.
        if (mediaPlayer == null) {
            return;
        }
        handler.removeCallbacks(progressTask);
        release();
        if (listener != null) {
            listener.onInterrupt();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }
}
