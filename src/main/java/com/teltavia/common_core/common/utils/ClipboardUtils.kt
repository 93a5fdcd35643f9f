package com.teltavia.common_core.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    /**
     * Puts the text on the system clipboard as plain text; null copies an empty string. Callers
     * show their own toast.
     */
    @JvmStatic
    fun copyText(text: CharSequence?, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
