/*
 * Starts the store rating flow. It shows the rating gift dialog, whose result goes to
 * RateDialogCallback and can lead to the store page through openMarket. A CancelRunnable is also
 * registered as a close listener, so closing the dialog reports false to the caller.
 */
package app.rating;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import util.Callback;

import app.game.GameController;
import app.game.board.GiftDialog;
import app.game.progress.Campaign;
import app.scene.Dialog;
import app.core.scene.DialogEvents;

public class StoreRatingPrompt implements RatingPrompt {
    public final GameController app;
    public final Activity activity;

    public StoreRatingPrompt(GameController gameController, Activity activity) {
        this.app = gameController;
        this.activity = activity;
    }

    @Override
    public void show(Callback<Boolean> callback) {
        Dialog dialog = GiftDialog.create(this.app, Campaign.RATING, new RateDialogCallback(this, callback));
        CancelRunnable cancelRunnable = new CancelRunnable(callback);
        DialogEvents events = dialog.events;
        synchronized (events) {
            // The listener list is changed while holding the lock on the events object, before the
            // dialog is shown.
            events.closeListeners.add(cancelRunnable);
        }
        this.app.stage.showDialog(dialog);
    }

    public void openMarket() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Store URI built from the running package name; any failure, such as no activity
            // handling the intent, is printed and swallowed so the caller never sees an exception.
            intent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
