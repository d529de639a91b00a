// Stand-in for Play services' InstantApps wrapper: hands on to Android's PackageManager.isInstantApp().
package i.h.b.d.e.o;

import android.content.Context;

public final class a {
  public static boolean a(Context context) {
    return context.getPackageManager().isInstantApp();
  }
}
