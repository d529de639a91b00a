/*
 * Each prefs() call wraps the private preferences file "storage", obtained from
 * AppUtils.getContext(), in a new PrefStore.
 */
package util;

import android.content.Context;

import app.common.util.AppUtils;

/**
 * The game's own preferences file "storage", for flags and settings outside the default
 * preferences.
 */
public class Storage {
    public static final Storage instance = new Storage();

    public PrefStore prefs() {
        return new PrefStore(AppUtils.getContext().getSharedPreferences("storage", Context.MODE_PRIVATE));
    }
}
