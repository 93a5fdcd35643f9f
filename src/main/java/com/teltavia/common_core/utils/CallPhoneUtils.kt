package com.teltavia.common_core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object CallPhoneUtils {

    /**
     * Opens the dialer with the number filled in; the user still places the call, so no CALL_PHONE
     * permission is needed.
     */
    fun callPhone(context: Context, phone: String?) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone ?: ""}"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
