/*
 * Thin wrappers over android.util.Log. Only the one-argument warn uses the fixed tag "Game".
 */
package util;

import android.util.Log;

/**
 * The game's log, written to Android's log under the caller's tag.
 */
public class Logger {
    public static final String TAG = "Game";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
