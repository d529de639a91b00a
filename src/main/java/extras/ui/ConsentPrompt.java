/*
 * Shows a notice that cannot be cancelled when consent is not stored, no notice is showing, and
 * the country is in ConsentRegions.countries. Only the OK button stores acceptance.
 */
package extras.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnonex.shapeconnect.R;

import app.core.interstitial.ConsentRegions;
import util.GeoInfo;

/**
 * Tells players in a consent region (detected country, else the locale's) how ads use their data,
 * until they accept: pref "consent_accepted". One prompt at a time.
 */
public class ConsentPrompt {
    /**
     * The last dialog opened, kept so that a second check while it is still showing returns early.
     */
    static AlertDialog open;

    public static void check(Activity activity) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // && binds tighter than ||, so this returns when consent is stored, or when a dialog
        // exists and is showing.
        if (prefs.getBoolean("consent_accepted", false) || open != null && open.isShowing()) {
            return;
        }
        GeoInfo.Location location = GeoInfo.get().location;
        // The detected country wins; the fallback is used only when detection gave null.
        String country = location.detected != null ? location.detected : location.fallback;
        if (country == null || !ConsentRegions.countries.contains(country)) {
            return;
        }
        open = new AlertDialog.Builder(activity).setMessage(R.string.consent_message).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> prefs.edit().putBoolean("consent_accepted", true).apply())
                .show();
    }
}
