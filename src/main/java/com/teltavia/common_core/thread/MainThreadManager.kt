/*
 * Posts runnables to the main thread through a single Handler bound to the main Looper. The
 * handler is created lazily on first use with double-checked locking, and the volatile field makes
 * it visible to every calling thread.
 */
package com.teltavia.common_core.thread

import android.os.Handler
import android.os.Looper

/**
 * desc: 主线程调度器
 */

object MainThreadManager {

    @Volatile
    private var mMainHandler: Handler? = null

    @JvmStatic
    fun postToMainThread(runnable: Runnable, delayMillis: Long = 0L) {
        if (mMainHandler == null) {
            synchronized(MainThreadManager::class.java) {
                if (mMainHandler == null) {
                    mMainHandler = Handler(Looper.getMainLooper())
                }
            }
        }
        mMainHandler?.postDelayed(runnable, delayMillis)
    }
}
