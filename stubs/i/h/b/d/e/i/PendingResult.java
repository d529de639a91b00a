// Stand-in for Play services' PendingResult.
package i.h.b.d.e.i;

import android.os.Handler;
import android.os.Looper;

public class PendingResult {
  private final i_2 result;

  public PendingResult(i_2 result) {
    this.result = result;
  }

  /** Hands the result to the callback on the main looper, as the service answers later. */
  public void setResultCallback(j_2 callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
  }
}
