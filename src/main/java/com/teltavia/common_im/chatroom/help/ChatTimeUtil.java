/*
 * Builds the time label shown for a chat message by comparing its timestamp against the local
 * midnight of today and of yesterday, and rounds durations to whole seconds.
 */
package com.teltavia.common_im.chatroom.help;

import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_im.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of chat messages.
 */
public class ChatTimeUtil {

    /**
     * Today "14:05", yesterday "Yesterday 14:05", earlier this year "03-18 14:05", older
     * "2023-03-18 14:05". With abbreviate the clock time is left off the last three forms.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Date date = new Date(milliseconds);
        Calendar target = Calendar.getInstance();
        target.setTime(date);

        // Midnight today in the default time zone; any time at or after it, including future
        // times, gets only the clock time.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);

        // Cloned so todayStart stays unchanged; adding -1 day also crosses month ends, e.g. 1
        // March gives the last day of February.
        Calendar yesterdayStart = (Calendar) todayStart.clone();
        yesterdayStart.add(Calendar.DAY_OF_MONTH, -1);

        String clock = format("HH:mm", date);
        if (!target.before(todayStart)) {
            return clock;
        }
        String day;
        if (!target.before(yesterdayStart)) {
            day = CommonUtilKt.resStr(R.string.yesterday);
        } else if (target.get(Calendar.YEAR) == todayStart.get(Calendar.YEAR)) {
            day = format("MM-dd", date);
        } else {
            day = format("yyyy-MM-dd", date);
        }
        return abbreviate ? day : day + " " + clock;
    }

    /**
     * Rounds to the nearest second, e.g. 1499 gives 1 and 1500 gives 2.
     */
    public static long getSecondsByMilliseconds(long milliseconds) {
        // Dividing by 1000.0 keeps the fraction for rounding; for negatives Math.round rounds half
        // up, e.g. -1500 gives -1.
        return Math.round(milliseconds / 1000.0);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
