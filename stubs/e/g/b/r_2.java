// Stand-in for AndroidX ShareCompat.IntentBuilder: b = the send intent, c = the chooser title, a() = the chooser.
package e.g.b;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class r_2 {
  public final Intent b = new Intent(Intent.ACTION_SEND);
  public CharSequence c;

  /**
   * Both arguments are ignored here, while ShareCompat puts the calling package and activity into
   * the intent as extras.
   */
  public r_2(Activity activity, ComponentName callingActivity) {
  }

  /** The chooser over the send intent. */
  public Intent a() {
    return Intent.createChooser(b, c);
  }
}
