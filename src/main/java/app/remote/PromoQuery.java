/*
 * Reads the promo list from the PromoManager singleton and returns the first config whose id
 * AppFilter does not exclude.
 */
package app.remote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.interstitial.PromoManager;
import util.AppFilter;

/**
 * Picks the app to promote: the first one not excluded, in the promo list's order (shuffled when
 * RANDOM).
 */
public class PromoQuery {
    /** The picked promo, or null when every app is excluded. */
    public PromoManager.PromoConfig find() {
        PromoManager.PromoList list = PromoManager.get().promos;
        // A copy, so the shuffle never reorders the shared list inside PromoManager.
        List<PromoManager.PromoConfig> configs = new ArrayList<>(list.configs);
        if (list.order == PromoManager.Order.RANDOM) {
            // With RANDOM, two calls on the same list may pick different apps.
            Collections.shuffle(configs);
        }
        for (PromoManager.PromoConfig config : configs) {
            if (!AppFilter.isExcluded(config.id)) {
                return config;
            }
        }
        return null;
    }
}
