/*
 * One shared helper: showsAds defers to AdsSettings.INSTANCE, and dialogBuilder wraps a fresh
 * AlertDialog.Builder for the given activity.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The game's dialog and ads helper: whether ads show, and alert dialogs built on the activity.
 */
public class ActivityHelper {
    public static final ActivityHelper INSTANCE = new ActivityHelper();

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the activity shows ads.
     */
    public boolean showsAds(Activity activity) {
        // The activity argument is not read; every activity gets the same global answer.
        return AdsSettings.INSTANCE.areAdsEnabled();
    }

    /**
     * A dialog builder on the activity.
     */
    public DialogBuilder dialogBuilder(Activity activity) {
        // Each call makes a new builder, so one dialog's settings don't carry into the next.
        return new DialogBuilder(new AlertDialog.Builder(activity));
    }

    public static class DialogBuilder {
        public final AlertDialog.Builder builder;

        public DialogBuilder(AlertDialog.Builder builder) {
            this.builder = builder;
        }
    }
}
