package h;

import android.app.Activity;
import android.app.AlertDialog;

import app.core.AdsSettings;

/**
 * The game's dialog and ads helper (its name is the shipped, shortened one): whether ads show,
 * and alert dialogs built on the activity.
 */
public class c {
    public static final c INSTANCE = new c();

    public static c i() {
        return INSTANCE;
    }

    /**
     * Whether the activity shows ads.
     */
    public boolean p(Activity activity) {
        return AdsSettings.INSTANCE.areAdsEnabled();
    }

    /**
     * A dialog builder on the activity.
     */
    public a j(Activity activity) {
        return new a(new AlertDialog.Builder(activity));
    }

    public static class a {
        public final AlertDialog.Builder b;

        public a(AlertDialog.Builder b) {
            this.b = b;
        }
    }
}
