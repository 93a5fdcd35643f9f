package com.teltavia.common_core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in an app store.
 */
class MarketUtils private constructor() {

    companion object {
        private val marketUtils: MarketUtils by lazy { MarketUtils() }

        fun getTools(): MarketUtils = marketUtils
    }

    /**
     * Asks the system for any store that handles market:// links for this package. When no store
     * is installed, onNoMarket runs instead, so the caller can download the update itself.
     */
    fun startMarket(context: Context, onNoMarket: () -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onNoMarket()
        }
    }
}
