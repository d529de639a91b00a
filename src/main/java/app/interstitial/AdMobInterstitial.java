/*
 * Creator that builds an AdMob InterstitialAd for one ad unit and wraps it in InterstitialData.
 * display shows the ad and load requests a new one. The ad's listener reports load, failure and
 * close back to that same data object.
 */
package app.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The "admob/&lt;unit&gt;" config: AdMob interstitials of that ad unit, loading as soon as created.
 */
public class AdMobInterstitial implements InterstitialManager.Creator {
	public final String unitId;

	public AdMobInterstitial(String unitId) {
		this.unitId = unitId;
	}

	@Override
	public InterstitialManager.InterstitialData create(Activity ctx, InterstitialManager.Location location) {
		final InterstitialAd ad = new InterstitialAd(ctx);
		ad.setAdUnitId(unitId);
		final InterstitialManager.InterstitialData data = new InterstitialManager.InterstitialData(location) {
			@Override
			public void display() {
				ad.show();
			}

			@Override
			public void load() {
				ad.loadAd(new AdRequest.Builder().build());
			}
		};
		// The listener is attached before data.load() below, so a load or failure that reports
		// quickly still reaches the data object.
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				data.onLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				data.onError();
			}

			@Override
			public void onAdClosed() {
				data.onDismissed();
			}
		});
		data.load();
		return data;
	}
}
