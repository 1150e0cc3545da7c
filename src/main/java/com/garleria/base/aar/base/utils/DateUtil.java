/*
 * Turns second and millisecond counts into clock-style strings and reads the current time.
 */
package com.garleria.base.aar.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class DateUtil {

    /** Seconds as "HH:mm:ss". */
    public static String secondToTime(long second) {
        return getTimeForMill(second * 1000);
    }

    /** The current time in seconds since the epoch. */
    public static Long getNoeCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** A duration in ms as "HH:mm:ss". */
    public static String getTimeForMill(long ms) {
        long s = Math.max(ms, 0) / 1000;
        // Negative input becomes 0 and hours are not wrapped at 24: 90061000 ms gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** The wall clock as "HH:mm". */
    public static String getCurrentTime() {
        // Uses the device locale, unlike the fixed US locale above.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
