/*
 * Thin wrappers that read the system's 12/24-hour setting, today's date text, and the current hour
 * and minute from the default calendar.
 */
package home.solo.launcher.libs.app.solobatterylocker.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Calendar;

/**
 * The clock's time and date.
 */
public class ClockUtils {

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /** Today's month and day in the user's locale, e.g. "March 5". */
    public static String getDateText(Context context) {
        // FORMAT_NO_YEAR drops the year, and with no FORMAT_SHOW_TIME flag the time of day is left
        // out.
        return DateUtils.formatDateTime(context, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    /** Hour of the day, 0 to 23. */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Uses a new Calendar on each call, in the default time zone.
     */
    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
}
