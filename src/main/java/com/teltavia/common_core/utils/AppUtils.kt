package com.teltavia.common_core.utils

import android.app.ActivityManager
import android.content.Context

object AppUtils {

    /**
     * True when this app's process is the one the user sees, so a notification is not needed.
     */
    fun isAppForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses ?: return false
        return processes.any {
            it.processName == context.packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
}
