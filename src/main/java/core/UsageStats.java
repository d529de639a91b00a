/*
 * Shared through INSTANCE; the first call stores the current time and later calls return that
 * stored value unchanged.
 */
package core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.common.util.AppUtils;

/**
 * When the app was first opened, in epoch seconds; recorded in the default preferences on the
 * first ask.
 */
public class UsageStats {
    public static final UsageStats INSTANCE = new UsageStats();

    public static UsageStats getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two calls racing on the first open store only one time.
     */
    public synchronized long getFirstOpenSeconds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext());
        if (!prefs.contains("first_open")) {
            // Integer division drops the milliseconds, e.g. 5999 ms becomes 5 s.
            prefs.edit().putLong("first_open", System.currentTimeMillis() / 1000).apply();
        }
        return prefs.getLong("first_open", 0);
    }
}
