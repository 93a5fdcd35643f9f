package com.teltavia.common_core.pdf

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Describe:WhatsApp
 */
object WhatsAppUtil {

    /**
     * Opens a WhatsApp chat with the given number through a wa.me link, which WhatsApp handles
     * when installed and a browser otherwise. An empty phone opens WhatsApp without a chat. The
     * number may carry "+", spaces or dashes; only its digits are used.
     */
    fun toStart(context: Context, phone: String?) {
        val digits = phone?.filter { it.isDigit() } ?: ""
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$digits"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
