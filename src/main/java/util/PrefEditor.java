/*
 * Wraps one SharedPreferences.Editor, taken from the store when constructed; the puts are buffered
 * in it until apply().
 */
package util;

import android.content.SharedPreferences;

/**
 * Collects writes to a PrefStore; apply() stores them together.
 */
public class PrefEditor {
    public final SharedPreferences.Editor editor;

    public PrefEditor(PrefStore store) {
        this.editor = store.prefs.edit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void apply() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
