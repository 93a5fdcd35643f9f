package com.teltavia.common_core.utils

import android.content.Context
import android.os.PowerManager
import com.teltavia.common_core.ui.BaseApplication

object ArouseThelights {

    /** How long the screen is kept lit after a wake-up. */
    private const val WAKE_TIME = 10 * 1000L

    /**
     * Lights the screen when it is off, so a new message is seen; the lock releases itself after
     * WAKE_TIME. A screen that is already on is left alone. The keyguard is not dismissed.
     */
    @Suppress("DEPRECATION")
    fun wakeUpAndUnlock() {
        val powerManager = BaseApplication.instance.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isInteractive) return
        val wakeLock = powerManager.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "marketing:wakeUp"
        )
        wakeLock.acquire(WAKE_TIME)
    }
}
