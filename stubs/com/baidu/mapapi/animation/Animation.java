// Stand-in for the Baidu map SDK (com.baidu.mapapi.animation.Animation).
package com.baidu.mapapi.animation;

public abstract class Animation {
    private long duration;
    private RepeatMode repeatMode = RepeatMode.RESTART;
    private int repeatCount;
    private AnimationListener listener;

    public enum RepeatMode {
        RESTART, REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    /** Milliseconds per run. */
    public void setDuration(long duration) {
        // Stored but never read in this stub, so a run takes no time, unlike the Baidu SDK, which
        // animates over it.
        this.duration = duration;
    }

    public RepeatMode getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Runs after the first one. */
    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public AnimationListener getAnimationListener() {
        return listener;
    }
}
