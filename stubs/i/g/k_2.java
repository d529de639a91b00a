// Stand-in for the Facebook SDK's FacebookSdk: b() = its executor, here the main looper.
package i.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
  public static Executor b() {
    // Runs work on the main thread, where FacebookSdk's executor is a background thread pool.
    return new Handler(Looper.getMainLooper())::post;
  }
}
