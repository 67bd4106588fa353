/*
 * Info and error logging helpers that pass a null message on as the text "null" instead of
 * failing.
 */
package com.obvotec.moduleapi.util;

import android.util.Log;

public class UtilLog {

    // Log refuses a null message, and callers pass e.getMessage(), which may be null.
    public static void log_i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log_e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
