// Stand-in for AndroidX's merged static helpers: r0(activity, intent) = ContextCompat.startActivity.
package e.g.b;

import android.app.Activity;
import android.content.Intent;

public final class e_2 {
  public static void r0(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }
}
