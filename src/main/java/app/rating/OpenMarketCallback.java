/*
 * Handles the feedback dialog's Rate button: opens the store page through
 * StoreRatingPrompt.openMarket only when given true, and does nothing when given false.
 */
package app.rating;

import util.Callback;

public final class OpenMarketCallback implements Callback {
    public final StoreRatingPrompt rater;

    @Override
    public final void accept(Object obj) {
        StoreRatingPrompt storeRatingPrompt = this.rater;
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            storeRatingPrompt.openMarket();
        }
    }

    public OpenMarketCallback(StoreRatingPrompt storeRatingPrompt) {
        this.rater = storeRatingPrompt;
    }
}
