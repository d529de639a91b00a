/*
 * Keeps the process-wide context in a public static field, returned by getContext, beside a string
 * hash that doesn't depend on String.hashCode.
 */
package app.common.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * The application context for code that has none at hand (set by Startup.init), and a stable
 * string hash.
 */
public class AppUtils {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * 64-bit FNV-1a hash of the UTF-8 bytes, the same on every device and run.
     */
    public static long hash64(String s) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xff feeds each byte in as 0 to 255, and long overflow wraps, so "a"
            // hashes to 0xaf63dc4c8601ec8c.
            hash = (hash ^ (b & 0xff)) * 0x100000001b3L;
        }
        return hash;
    }
}
