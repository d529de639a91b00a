/*
 * Returns a per-install random long, creating it under "install_id" on the first call;
 * synchronized, so two first calls cannot both store different values.
 */
package core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.common.util.AppUtils;

import java.security.SecureRandom;

/**
 * A random id made on first use and kept in the default preferences, so it lasts as long as the
 * install.
 */
public class InstallId {
    public static synchronized long get() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext());
        if (!prefs.contains("install_id")) {
            prefs.edit().putLong("install_id", new SecureRandom().nextLong()).apply();
        }
        // apply() updates the in-memory preferences at once, so the value just put is read back
        // here rather than the default 0.
        return prefs.getLong("install_id", 0);
    }
}
