package com.teltavia.common_im.chat.util;

import android.os.SystemClock;
import android.view.View;

/**
 * View helpers for the chat input.
 */
public class UiUtils {

    /**
     * Taps closer together than this, on the same view, are dropped.
     */
    private static final long MIN_CLICK_INTERVAL = 500L;

    private static long lastClickTime = 0L;

    private static int lastClickViewId = View.NO_ID;

    /**
     * False for a repeat tap on the same view within 500 ms, true otherwise.
     */
    public static boolean isNormalClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        if (id == lastClickViewId && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickViewId = id;
        lastClickTime = now;
        return true;
    }
}
