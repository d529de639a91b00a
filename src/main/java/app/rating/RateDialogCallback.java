/*
 * Second step of the store rating flow, run with the gift dialog's result. On true it shows a
 * feedback alert whose message comes from the platform, whose Rate button opens the store through
 * OpenMarketCallback, and whose dismiss handler is the caller's callback. On false it passes false
 * to the caller at once, without showing anything more.
 */
package app.rating;

import com.zalnonex.shapeconnect.R;

import util.Callback;

import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;

public final class RateDialogCallback implements Callback {
    public final StoreRatingPrompt rater;
    public final Callback callback;

    @Override
    public final void accept(Object obj) {
        StoreRatingPrompt storeRatingPrompt = this.rater;
        Callback callback = this.callback;
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            OpenMarketCallback openMarketCallback = new OpenMarketCallback(storeRatingPrompt);
            BaseStage engine = storeRatingPrompt.app.engine.getUiContext();
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(engine);
            builder.setTitle(R.string.feedback_alert_title);
            // Set directly on the builder, since the text comes from the platform rather than a
            // resource id.
            builder.message = storeRatingPrompt.app.stage.platform.getFeedbackMessage();
            builder.setPositiveButton(R.string.rate, openMarketCallback);
            builder.onDismiss = callback;
            builder.show();
        } else {
            callback.accept(Boolean.FALSE);
        }
    }

    public RateDialogCallback(StoreRatingPrompt storeRatingPrompt, Callback callback) {
        this.rater = storeRatingPrompt;
        this.callback = callback;
    }
}
