/*
 * Posts tasks to a Handler on the main looper, created when the class loads.
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers: post() runs a task on the UI thread after the current call returns.
 */
public class ContextHelper {
    public static final Handler main = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        main.post(task);
    }

    /**
     * The Context that a launch starts its activity from: the activity itself.
     */
    public static Context wrap(Context context) {
        // Returns the same Context unchanged.
        return context;
    }
}
