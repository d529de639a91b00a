/*
 * Runnable that shows the in-app interstitial, either through showIfAllowed with fixed flags or
 * through show. Both paths pass the Boolean result back to onDone through Engine.app.m. An
 * analytics event records whether the call reported a show.
 */
package app.game;

import services.Analytics;
import app.core.engine.Engine;
import app.interstitial.InterstitialManager;

import com.zalnonex.match.MainActivityWithAds;

import util.Callback;

public class InterstitialAdTask implements Runnable {
	public final MainActivityWithAds ads;
	public final Callback<Boolean> onDone;
	public final boolean showInterstitial;

	public InterstitialAdTask(MainActivityWithAds ads, Callback<Boolean> onDone, boolean showInterstitial) {
		this.ads = ads;
		this.onDone = onDone;
		this.showInterstitial = showInterstitial;
	}

	@Override
	public void run() {
		boolean shown;
		if (showInterstitial) {
			shown = InterstitialManager
                    .showIfAllowed(ads, ads.inAppInterstitial, true, false, result ->
									Engine.app.m(() -> onDone.accept(result)), null);
		} else {
			shown = InterstitialManager.show(ads, ads.inAppInterstitial, result ->
							Engine.app.m(() -> onDone.accept(result)));
		}

		// Logs 1 when the show call returned true and 0 otherwise, under category alert and action
		// interstitial.
		Analytics.trackEvent("alert", "interstitial", "", shown ? 1L : 0L);
	}
}
