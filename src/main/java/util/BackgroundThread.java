/*
 * Lazily starts one HandlerThread named "background" and exposes a Handler on its looper through
 * INSTANCE.
 */
package util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The shared background thread. ensureStarted() starts it once; handler posts work to it.
 */
public class BackgroundThread {
    public static final BackgroundThread INSTANCE = new BackgroundThread();
    /**
     * Null until ensureStarted runs. It is volatile, so threads that read it without the lock see
     * the new handler.
     */
    public volatile Handler handler;

    public synchronized void ensureStarted() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public static class Handlers {
        /**
         * False when there is no handler or its thread has quit, so the caller can run the task
         * elsewhere.
         */
        public static boolean post(Handler handler, Runnable task) {
            // Handler.post returns false once the looper is quitting.
            return handler != null && handler.post(task);
        }
    }
}
