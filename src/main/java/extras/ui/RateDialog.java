/*
 * shouldShow decides from the stored times whether the request is due. show() moves the next due
 * time forward, builds the dialog through a Style, and makes both agreeing and refusing store
 * rate_done.
 */
package extras.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.zalnonex.shapeconnect.R;

import core.UsageStats;
import util.StoreLauncher;

/**
 * The rate request on leaving. It is due three days after the first open and again three days
 * after each showing (pref "rate_after", epoch ms), until the player rates or, in the new style,
 * says no (pref "rate_done"). Rate opens the store page.
 */
public class RateDialog {
    /**
     * Three days in milliseconds: 3 × 86 400 000 = 259 200 000.
     */
    public static final long PAUSE = 3 * DateUtils.DAY_IN_MILLIS;
    public static boolean useNewStyle;

    public interface Style {
        /** Fills the dialog; rate runs when the player agrees, never when the player refuses for good. */
        void apply(AlertDialog.Builder dialog, DialogInterface.OnClickListener rate, DialogInterface.OnClickListener never);
    }

    /** Asks to rate, or to skip until next time. */
    public static class ClassicStyle implements Style {
        @Override
        public void apply(AlertDialog.Builder dialog, DialogInterface.OnClickListener rate, DialogInterface.OnClickListener never) {
            dialog.setTitle(R.string.rate).setMessage(R.string.feedback_simple_message)
                    .setPositiveButton(R.string.rate, rate).setNegativeButton(R.string.skip, null);
        }
    }

    /** Asks whether the player likes the game: yes leads to the store, no ends the requests. */
    public static class NewStyle implements Style {
        @Override
        public void apply(AlertDialog.Builder dialog, DialogInterface.OnClickListener rate, DialogInterface.OnClickListener never) {
            dialog.setMessage(R.string.feedback_alert_title)
                    .setPositiveButton(android.R.string.yes, rate).setNegativeButton(android.R.string.no, never);
        }
    }

    public static boolean shouldShow(SharedPreferences prefs) {
        // Before any showing, rate_after is missing and the default applies: a first open at 1 000
        // s makes the request due at 1 000 000 + 259 200 000 ms. Calling this also records the
        // first open if none is stored yet.
        return !prefs.getBoolean("rate_done", false) && System.currentTimeMillis()
                >= prefs.getLong("rate_after", UsageStats.getInstance().getFirstOpenSeconds() * 1000L + PAUSE);
    }

    /**
     * Shows the request; with finishOnClose the activity finishes when it closes, however it closes.
     */
    public static void show(final Activity activity, Style style, final boolean finishOnClose) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Stored before the dialog appears, so a Skip or any other close also delays the next
        // request by PAUSE.
        prefs.edit().putLong("rate_after", System.currentTimeMillis() + PAUSE).apply();
        final DialogInterface.OnClickListener never = (dialog, which) -> prefs.edit().putBoolean("rate_done", true).apply();
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // Agreeing first marks the request done, then opens this app's own store page with source
        // "rate".
        style.apply(dialog, (d, which) -> {
            never.onClick(d, which);
            StoreLauncher.openStorePage(activity, activity.getPackageName(), "rate");
        }, never);
        // Runs on every dismissal, including after a button click, so finishing does not depend on
        // which button was used.
        dialog.setOnDismissListener(d -> {
            if (finishOnClose) {
                activity.finish();
            }
        });
        dialog.show();
    }
}
