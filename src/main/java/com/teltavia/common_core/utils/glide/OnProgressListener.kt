package com.teltavia.common_core.utils.glide

/**
 * Progress of one image load, in percent. isComplete is true once the load has ended, whether it
 * succeeded or failed.
 */
interface OnProgressListener {
    fun onProgress(model: Any?, isComplete: Boolean, percentage: Int)
}
