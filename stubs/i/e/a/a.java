// Stand-in for the engine's Application interface (the running game as the engine's code sees it).
package i.e.a;

public interface a {
    /** Runs the runnable on the frame loop, before the next render. */
    void m(Runnable runnable);

    /** Logs a message at info level. */
    void d(String tag, String message);

    /** Logs an error. */
    void h(String tag, String message);

    /** Logs an error with its cause. */
    void i(String tag, String message, Throwable cause);

    /** Sets the log level: 0 none, 1 errors, 2 info, 3 debug. */
    void s(int level);

    /** Adds a lifecycle listener. */
    void o(g_2 listener);

    /** Removes a lifecycle listener. */
    void p(g_2 listener);

    b getListener();
}
