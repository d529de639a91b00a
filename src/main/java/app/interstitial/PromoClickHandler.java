/*
 * Runnable that keeps the activity, the promo config and a source label for use when a promo is
 * tapped.
 */
package app.interstitial;

import android.app.Activity;

import services.Analytics;
import util.StoreLauncher;

/**
 * A tap on a promo: tracked as "promo" with its source, then the promoted app's store page opens
 * with the source as the campaign.
 */
public class PromoClickHandler implements Runnable {
	public final Activity activity;
	public final PromoManager.PromoConfig config;
	public final String source;

	public PromoClickHandler(PromoManager.PromoList list, Activity activity, PromoManager.PromoConfig config,
			PromoManager.Promo promo, String appId, String source, String campaign) {
		this.activity = activity;
		this.config = config;
		this.source = source;
	}

	@Override
	public void run() {
		// The tap is tracked before the store page opens, with config.id as the label and 1 as the
		// value.
		Analytics.trackEvent("promo", source, config.id, 1L);
		StoreLauncher.openStorePage(activity, config.id, source);
	}
}
