/*
 * Resolves a promo through the request's query, then records an analytics event and opens the
 * store page for the promo id. It can also turn off the activity animation.
 */
package extras.ui;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

import app.interstitial.PromoManager;
import services.Analytics;
import tracking.promo.ClickSource;
import util.StoreLauncher;

/**
 * Opens the store page of the app a promo source picks, tracked as "promo" with the click source;
 * nothing when no app is left to promote.
 */
public class PromoLauncher {
    public static class Request {
        public final PromoSource source;
        public final ClickSource clickSource;
        /** Whether the activity change is animated. */
        public boolean showTransition = true;

        public Request(PromoSource source, ClickSource clickSource) {
            this.source = source;
            this.clickSource = clickSource;
        }
    }

    public static void launch(Context context, Request request) {
        PromoManager.PromoConfig promo = request.source.query.find();
        // When nothing is found, no event is tracked and no store page opens.
        if (promo == null) {
            return;
        }
        // Locale.ROOT keeps the lowercase label the same on every device locale; Turkish rules,
        // for example, would change how "I" is lowercased.
        String source = request.clickSource.name().toLowerCase(Locale.ROOT);
        Analytics.trackEvent("promo", source, promo.id, 1L);
        StoreLauncher.openStorePage(context, promo.id, source);
        // The override applies only to an Activity context, and it comes after the launch it
        // affects.
        if (!request.showTransition && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
