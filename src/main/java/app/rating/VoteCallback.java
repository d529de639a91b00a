/*
 * Wraps the caller's callback for the invite prompt: on true it records "voted", which
 * AppRatingController checks to hold back the vote prompt, then forwards the value.
 */
package app.rating;

import util.Callback;

import app.game.progress.ActionLog;

public final class VoteCallback implements Callback {
    public final AppRatingController controller;
    public final Callback callback;

    @Override
    public final void accept(Object obj) {
        AppRatingController appRatingController = this.controller;
        Callback callback = this.callback;
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            ActionLog actionLog = appRatingController.app.actionLog;
            actionLog.record("voted");
        }
        // Forwarded in every case, so false still reaches the caller, just without a log entry.
        callback.accept(bool);
    }

    public VoteCallback(AppRatingController appRatingController, Callback callback) {
        this.controller = appRatingController;
        this.callback = callback;
    }
}
