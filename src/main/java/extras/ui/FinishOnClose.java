/*
 * Ends the activity whenever it is told that the interstitial closed.
 */
package extras.ui;

import android.app.Activity;

import app.interstitial.InterstitialManager;

/**
 * Finishes the activity once the interstitial has closed, or at once when none was shown.
 */
public class FinishOnClose implements InterstitialManager.CloseListener {
    public final Activity activity;

    public FinishOnClose(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed(boolean attempted) {
        // attempted is ignored, so the activity finishes whether or not an ad was shown.
        activity.finish();
    }
}
