/*
 * Reports false to the wrapped callback when run; StoreRatingPrompt registers it as a close
 * listener on the rating dialog.
 */
package app.rating;

import util.Callback;

public final class CancelRunnable implements Runnable {
    public final Callback callback;

    @Override
    public final void run() {
        this.callback.accept(Boolean.FALSE);
    }

    public CancelRunnable(Callback callback) {
        this.callback = callback;
    }
}
