/*
 * The first call to add registers one change listener on the default preferences; every call then
 * appends its runnable. A change to any key runs all runnables in the order they were added. The
 * method is synchronized, so concurrent first calls register only one change listener.
 */
package core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.common.util.AppUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners run whenever a setting in the default preferences changes, so that components
 * configured from there (such as the stats reporter) reload.
 */
public class ConfigListeners {
    /**
     * Copy-on-write, so a runnable can be added while a change is being handled without disturbing
     * that loop.
     */
    public static final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /** Held here because SharedPreferences keeps its listeners only weakly. */
    static SharedPreferences.OnSharedPreferenceChangeListener onChange;

    public static synchronized void add(Runnable listener) {
        if (onChange == null) {
            onChange = (prefs, key) -> {
                // The changed key is ignored: every change runs every listener.
                for (Runnable r : listeners) r.run();
            };
            PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext()).registerOnSharedPreferenceChangeListener(onChange);
        }
        listeners.add(listener);
    }
}
