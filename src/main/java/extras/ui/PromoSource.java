/*
 * Wraps the PromoQuery that PromoLauncher asks for the app to promote.
 */
package extras.ui;

import app.remote.PromoQuery;

/**
 * Where a launched promo comes from: the app its query picks.
 */
public class PromoSource {
    public final PromoQuery query;

    public PromoSource(PromoQuery query) {
        this.query = query;
    }
}
