/*
 * Wraps a SharedPreferences object: getInt returns the default when the key is absent, and
 * PrefEditor writes through the same object.
 */
package util;

import android.content.SharedPreferences;

/**
 * One SharedPreferences file of the game's storage.
 */
public class PrefStore {
    public final SharedPreferences prefs;

    public PrefStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
