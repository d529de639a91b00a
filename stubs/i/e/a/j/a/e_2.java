// Stand-in for the engine's Android logger: writes to android.util.Log.
package i.e.a.j.a;

import android.util.Log;

public class e_2 {
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
