/*
 * Wraps the context and answers theme attribute lookups. instance is a static slot that is filled
 * once.
 */
package app.game.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * App-wide data, made once by GameConfig.initialize.
 */
public class AppData {
  public static AppData instance;
  public final Context context;

  public AppData(Context context) {
    this.context = context;
  }

  /**
   * The resource id the app theme gives the attribute, or -1 when it gives none.
   */
  public int resolveAttribute(int attr) {
    TypedValue value = new TypedValue();
    // the application context has the platform's default theme, not the manifest's
    Resources.Theme theme = context.getResources().newTheme();
    theme.applyStyle(context.getApplicationInfo().theme, true);
    // Passing true follows an attribute that points to another resource. An attribute the theme
    // does not set gives -1.
    return theme.resolveAttribute(attr, value, true) ? value.resourceId : -1;
  }
}
