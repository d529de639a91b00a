/*
 * A lazily created singleton wraps the private preferences file and registers itself for its
 * change events. Reads go straight to the preferences. getFloat parses the stored string and falls
 * back to parsing the default. A change to any key other than the update stamp writes the current
 * time in seconds under UPDATED and then runs every listener.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.util.AppUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Remote settings: string values by key, kept in the preferences file "remote_config", which a
 * config fetch (or a run) writes. Callers pass the default for a key that is not set. Every
 * change records the update time and runs the listeners registered with addListener().
 */
public class RemoteConfig implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final String UPDATED = "remote_config_updated";
    static RemoteConfig instance;
    public final SharedPreferences prefs;
    /**
     * Copy-on-write, so a listener can be added while a change notification is looping over the
     * list.
     */
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    RemoteConfig(Context context) {
        prefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        // The static instance field keeps this listener reachable for as long as the preferences
        // notify it.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) instance = new RemoteConfig(AppUtils.getContext());
        return instance;
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * The value as a float; the default when the key is unset or not a number.
     */
    public float getFloat(String key, String defaultValue) {
        try {
            return Float.parseFloat(get(key, defaultValue));
        } catch (RuntimeException e) {
            // If the default is not a number either, this parse throws NumberFormatException to
            // the caller.
            return Float.parseFloat(defaultValue);
        }
    }

    /**
     * Registers a listener that runs after each update of the values.
     */
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    /**
     * Epoch seconds of the last update, 0 before the first one.
     */
    public long getLastUpdateSeconds() {
        return prefs.getLong(UPDATED, 0);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Skipping UPDATED stops the stamp write below from looping: that write calls this method
        // again, with UPDATED as the key.
        if (!UPDATED.equals(key)) {
            // Whole seconds: a clock of 5,999 ms stores 5.
            prefs.edit().putLong(UPDATED, System.currentTimeMillis() / 1000).apply();
            for (Runnable listener : listeners) listener.run();
        }
    }
}
