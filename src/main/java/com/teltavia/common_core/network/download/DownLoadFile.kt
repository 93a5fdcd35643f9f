/*
 * A download record keyed by its URL. Only url is used by the generated equals, hashCode and copy,
 * so the other state does not affect equality.
 */
package com.teltavia.common_core.network.download

import java.io.File

/**
 * 下载对象
 */
data class DownLoadFile(var url: String) {
    var fileType: String? = ""
    var fileName: String? = ""
    var type: String? = ""
    var isLocal = false
    /**
     * Reads and writes isLocal. The setter gets its own JVM name so it does not clash with the
     * setLocal setter generated for isLocal.
     */
    var local: Boolean get() = isLocal
        @JvmName("localAlias") set(value) { isLocal = value }
    var curPercentProgress = 0f
    var file: File? = null
    var fileSize: Long = 0
    var downloadStatus = DownloadStatus.IDLE
}
