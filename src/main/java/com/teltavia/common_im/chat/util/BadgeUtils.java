package com.teltavia.common_im.chat.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.teltavia.common_im.ImApplication;

/**
 * Launcher icon badge with the total number of unread items.
 */
public class BadgeUtils {

    private static int count = 0;

    public static int getCount() {
        return count;
    }

    /**
     * Negative counts show as 0. The count goes to the launcher through the common badge
     * broadcast; launchers that do not know it ignore it.
     */
    public static void setCount(int badgeCount) {
        count = Math.max(0, badgeCount);
        Context context = ImApplication.getImApplication();
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
