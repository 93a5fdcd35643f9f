/*
 * A piece of recorded chat audio: its path, duration and equality test.
 */
package com.teltavia.common_core.im.audioplayer;

public interface ChatPlayable {

    String getPath();

    long getDuration();

    boolean isAudioEqual(ChatPlayable other);
}
