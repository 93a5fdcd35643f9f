/*
 * A process-wide singleton that keeps a deque of DownloadTask objects. It adds one task per
 * startDownload call and cancels tasks either by URL or all at once. It also builds a single
 * shared thread pool the first time executorService is called, guarded by the instance monitor.
 */
package com.teltavia.common_core.network.download

import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DownloadDispatcher private constructor() {

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    /**
     * The core size is the CPU count minus one, clamped to the range 3 to 5. For example, 8 cores
     * gives min(7, 5) = 5, and 2 cores gives max(3, 1) = 3.
     */
    private val CORE_POOL_SIZE = Math.max(3, Math.min(CPU_COUNT - 1, 5))

    private var mExecutorService: ExecutorService? = null
    private val runningTasks: Deque<DownloadTask> = ArrayDeque()

    fun clearAllDownLoad() {
        for (item in runningTasks) {
            item.cancelDownload()
        }
        runningTasks.clear()
    }


    @Synchronized
    fun executorService(): ExecutorService? {
        if (mExecutorService == null) {
            // SynchronousQueue holds no waiting tasks, so each submission goes to an idle thread
            // or a new one, with no upper limit. Idle threads above the core size end after 60
            // seconds.
            mExecutorService = ThreadPoolExecutor(
                CORE_POOL_SIZE,
                Int.MAX_VALUE, 60, TimeUnit.SECONDS,
                SynchronousQueue()
            ) { runnable ->
                val result = Thread(runnable)
                result.isDaemon = false
                result
            }
        }
        return mExecutorService
    }

    /**
     * 开始下载任务
     */
    fun startDownload(url: String, fileName: String, listeners: DownloadListeners?) {
        val task = DownloadTask(url, fileName, listeners)
        // This method creates and records the task but submits nothing to executorService itself.
        runningTasks.add(task)
    }

    /**
     * 取消单一下载任务
     */
    fun stopDownLoad(url: String?) {
        var runningTask: DownloadTask? = null
        for (item in runningTasks) {
            // Every task whose URL matches is cancelled, and runningTask keeps the last such match
            // for the removal below.
            if (item.url == url) {
                item.cancelDownload()
                runningTask = item
            }
        }
        if (runningTask != null) {
            runningTasks.remove(runningTask)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: DownloadDispatcher? = null
        /**
         * The volatile read skips the lock once INSTANCE is set. The second check inside the lock
         * stops two threads from each creating an instance.
         */
        fun getInstance() =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: DownloadDispatcher().also { INSTANCE = it }
            }
    }
}
