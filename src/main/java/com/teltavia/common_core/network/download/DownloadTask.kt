/*
 * Starts a DownloadRunnable on the shared DownloadDispatcher executor as soon as it is
 * constructed, and cancelDownload passes the request on to that runnable's cancel.
 */
package com.teltavia.common_core.network.download

class DownloadTask(var url: String, var fileName: String, var listener: DownloadListeners?) {

    private var downloadRunnable: DownloadRunnable? = null

    init {
        downloadRunnable = DownloadRunnable(url = url,fileName = fileName, listener)
        DownloadDispatcher.getInstance().executorService()?.execute(downloadRunnable)
    }

    fun cancelDownload(){
        downloadRunnable?.cancel()
    }
}
