/*
 * Throws IllegalStateException or IllegalArgumentException when a condition fails; otherwise logs
 * errors and warnings to Android's log under the tag Checks.
 */
package util;

import android.util.Log;

/**
 * Preconditions and error reports. A failed check throws, with the message formatted from %s
 * placeholders; a report or warning is logged and the caller goes on.
 */
public class Checks {
    public static final String TAG = "Checks";

    /**
     * check and checkState behave identically.
     */
    public static void check(boolean condition, String msg, Object... args) {
        if (!condition) throw new IllegalStateException(format(msg, args));
    }

    public static void checkState(boolean condition, String msg, Object... args) {
        if (!condition) throw new IllegalStateException(format(msg, args));
    }

    public static void checkArgument(boolean condition, String msg, Object... args) {
        if (!condition) throw new IllegalArgumentException(format(msg, args));
    }

    public static void reportError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void warn(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }

    static String format(String msg, Object... args) {
        // With no arguments the message is used as is, so a literal % in it is never parsed, and a
        // null message becomes "null". With arguments, for example ("level %s", 3), String.format
        // gives "level 3".
        return args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
