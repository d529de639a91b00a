/*
 * Reads the country from TelephonyManager, trying the network first and then the SIM, and
 * separately from the default locale. Each value is normalised through country().
 */
package util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.common.util.AppUtils;

import java.util.Locale;

/**
 * The user's country as upper-case ISO 3166 codes: detected from the network or SIM, with the
 * locale's country as the fallback. Either is null when unknown.
 */
public class GeoInfo {
    public final Location location = new Location();

    public static GeoInfo get() {
        GeoInfo info = new GeoInfo();
        Context context = AppUtils.getContext();
        // Without a context or a telephony service, detected stays null and only fallback is set.
        TelephonyManager phone = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (phone != null) {
            info.location.detected = country(phone.getNetworkCountryIso());
            if (info.location.detected == null) info.location.detected = country(phone.getSimCountryIso());
        }
        info.location.fallback = country(Locale.getDefault().getCountry());
        return info;
    }

    static String country(String iso) {
        // An empty or null value becomes null. Otherwise "us" becomes "US", upper-cased with
        // Locale.ROOT so the device's locale cannot change the letters.
        return TextUtils.isEmpty(iso) ? null : iso.toUpperCase(Locale.ROOT);
    }

    public static class Location {
        public String detected;
        public String fallback;
    }
}
