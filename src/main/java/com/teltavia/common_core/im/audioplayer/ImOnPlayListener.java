/*
 * Callbacks reporting the stages and progress of chat audio playback.
 */
package com.teltavia.common_core.im.audioplayer;

public interface ImOnPlayListener {
    void onPrepared();

    void onError(String errorMsg);

    void onCompletion();

    void onPlaying(long progress);

    void onInterrupt();

}
