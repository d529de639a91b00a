package app.rating;

import h.x;

/**
 * Run when the rating dialog closes; always reports false to the callback.
 */
public final class CancelRunnable implements Runnable {
    public final x callback;

    @Override
    public final void run() {
        this.callback.accept(Boolean.FALSE);
    }

    public CancelRunnable(x callback) {
        this.callback = callback;
    }
}
