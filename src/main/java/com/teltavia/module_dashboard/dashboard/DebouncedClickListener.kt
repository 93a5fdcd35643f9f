/*
 * Drops clicks that arrive within intervalMillis of the last accepted one; accepted non-null
 * clicks call fragment.customerTime(true).
 */
package com.teltavia.module_dashboard.dashboard

import android.os.SystemClock
import android.view.View

internal class DebouncedClickListener(
    private val intervalMillis: Long,
    private val fragment: MainDashboardFragment
) : View.OnClickListener {
    var lastClickTime = 0L
    override fun onClick(v: View?) {
        // With an interval of 500, a tap 300 ms after the last accepted one is dropped, and a tap
        // 600 ms after passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        if (v == null) {
            return
        }
        fragment.customerTime(true)
    }
}
