package com.solnelix.ftx.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time formatting. Server times are Unix timestamps in seconds.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /** Formats a time given in milliseconds with dateFormat. */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /** Formats a server time given in seconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getTime(long timeInSeconds) {
        return getTime(timeInSeconds * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /** Today's date as "yyyy-MM-dd". */
    public static String getTodayString() {
        return getTime(getCurrentTimeInLong(), new SimpleDateFormat("yyyy-MM-dd"));
    }
}
