/*
 * Formats times for display: how long ago a boot-relative timestamp was, and the current date and
 * time in the device's locale.
 */
package com.dranoro.bluetoothletool.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * timestampNanos counts from boot, like SystemClock.elapsedRealtimeNanos (ScanResult time).
     */
    public static String getTimeSinceString(long timestampNanos) {
        // Integer division floors, so 59.9 s reads "59 s ago", 3599 s reads "59 min ago" and 7200
        // s reads "2 h ago"; a timestamp ahead of now gives a negative seconds count.
        long seconds = (SystemClock.elapsedRealtimeNanos() - timestampNanos) / 1000000000L;
        if (seconds < 60) {
            return seconds + " s ago";
        } else if (seconds < 3600) {
            return seconds / 60 + " min ago";
        }
        return seconds / 3600 + " h ago";
    }

    public static String getCurrentDateAndTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
