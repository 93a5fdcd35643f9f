package com.teltavia.common_core.dialog.popu;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler 相关接口
 */
public interface HandlerAction {

    /**
     * 获取 Handler 对象
     */
    Handler getHandler();

    /**
     * post Runnable
     */
    boolean post(Runnable r);

    /**
     * postDelayed Runnable
     */
    boolean postDelayed(Runnable r, long delayMillis);

    /**
     * postAtTime Runnable
     */
    boolean postAtTime(Runnable r, long uptimeMillis);

    /**
     * removeCallbacks Runnable
     */
    void removeCallbacks(Runnable r);

    /**
     * removeCallbacks all Runnable
     */
    void removeCallbacks();

    /**
     * Interface fields are static, so every implementer shares this single handler; posted
     * Runnables run on the main thread.
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());
}
