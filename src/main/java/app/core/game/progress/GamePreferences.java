/*
 * Gives the game one handle on the context's default SharedPreferences, the same store that
 * UnlockBarrierTask reads.
 */
package app.core.game.progress;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The game's settings, such as "SoundEnabled", in the app's default preferences.
 */
public class GamePreferences {

  public final SharedPreferences prefs;

  public GamePreferences(Context context) {
    this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }
}
