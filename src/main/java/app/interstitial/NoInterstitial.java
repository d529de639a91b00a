/*
 * Creator that returns null for every activity and location, so it never produces
 * InterstitialData.
 */
package app.interstitial;

import android.app.Activity;

/**
 * The "none" config: no interstitial data, so nothing is ever shown.
 */
public class NoInterstitial implements InterstitialManager.Creator {
	@Override
	public InterstitialManager.InterstitialData create(Activity ctx, InterstitialManager.Location location) {
		return null;
	}
}
