// Stand-in for Crashlytics: log() writes to the Android log instead of a crash report.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void log(String msg) {
        Log.w("Crashlytics", String.valueOf(msg));
    }
}
