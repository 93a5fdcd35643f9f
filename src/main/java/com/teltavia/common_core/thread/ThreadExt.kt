/*
 * Top-level thread helpers, which Java sees under the ThreadExt class. runOnMainThread always
 * queues work through MainThreadManager, even when it is called on the main thread.
 */
@file:JvmName("ThreadExt")

package com.teltavia.common_core.thread

import android.os.Looper

/**
 * desc: Kotlin 线程相关扩展
 * - 1. 判断当前线程
 * - 2. 切换到主线程执行
 */


/**
 * 是否主线程
 */
fun isMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

@JvmOverloads
fun runOnMainThread(runnable: Runnable, delayMillis: Long = 0L) {
    MainThreadManager.postToMainThread(runnable, delayMillis)
}
