package com.teltavia.common_core.utils

import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.resStr

/**
 * Back must be pressed twice within EXIT_INTERVAL to leave; the first press only shows a hint.
 */
class DoubleClickExitDetector {

    companion object {
        private const val EXIT_INTERVAL = 2000L
    }

    private var lastClickTime = 0L

    /**
     * True on a second press inside the interval, meaning the page may close. Otherwise the hint
     * is shown, the press starts a new interval, and false is returned.
     */
    fun click(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime <= EXIT_INTERVAL) {
            lastClickTime = 0L
            return true
        }
        lastClickTime = now
        ToastUtils.show(resStr(R.string.press_again_to_exit))
        return false
    }
}
