/*
 * A static front for platform services. getRemoteConfig returns the RemoteConfig singleton and
 * creates it on the first call. getAnalytics returns the one Analytics made when the class loads.
 * startActivitySafely reports with a boolean whether the activity started.
 */
package base.platform.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.remote.RemoteConfig;

import services.Analytics;

/**
 * Access to the platform services: remote config, analytics, and starting activities.
 */
public class PlatformUtils {
    public static final Analytics analytics = new Analytics();

    public static RemoteConfig getRemoteConfig() {
        return RemoteConfig.getInstance();
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    /**
     * Starts the activity; false instead of a crash when nothing handles the intent.
     */
    public static boolean startActivitySafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
