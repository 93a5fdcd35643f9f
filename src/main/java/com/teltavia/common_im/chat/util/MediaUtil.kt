package com.teltavia.common_im.chat.util

import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper

/**
 * Media file helpers.
 */
object MediaUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reads the length of an audio or video file (local path or http url) off the main thread and
     * hands it back on the main thread, in whole seconds. An unreadable file gives 0.
     */
    fun getDuration(url: String?, callBack: (Int) -> Unit) {
        Thread {
            var seconds = 0
            if (!url.isNullOrEmpty()) {
                val retriever = MediaMetadataRetriever()
                try {
                    if (url.startsWith("http")) {
                        retriever.setDataSource(url, HashMap<String, String>())
                    } else {
                        retriever.setDataSource(url)
                    }
                    val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLongOrNull() ?: 0L
                    seconds = (millis / 1000).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        retriever.release()
                    } catch (ignored: Exception) {
                    }
                }
            }
            mainHandler.post { callBack.invoke(seconds) }
        }.start()
    }
}
