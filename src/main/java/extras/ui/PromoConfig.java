/*
 * A shared instance that reports whether PromoManager holds any promo configs.
 */
package extras.ui;

import app.interstitial.PromoManager;

/**
 * The cross-promotion switch: on while there is any app to promote.
 */
public class PromoConfig {
    public static final PromoConfig current = new PromoConfig();

    public boolean isEnabled() {
        // Read on every call, so the answer follows the current configs.
        return !PromoManager.get().promos.configs.isEmpty();
    }
}
