/*
 * Creator whose InterstitialData reports itself loaded as soon as load runs, since nothing is
 * fetched here. Each display builds a new InterstitialBuilder for adLocation and chooses maybeShow
 * or show by the maybe flag.
 */
package app.interstitial;

import android.app.Activity;

import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;

import ads.AdLocation;

/**
 * The "appbrain/maybe|always[/loc]" config: AppBrain loads its interstitials itself, so the data is
 * ready at once. "maybe" leaves it to AppBrain's pacing whether one shows; one that does not show
 * counts as an error.
 */
public class AppBrainInterstitial implements InterstitialManager.Creator {
	public final boolean maybe;
	public final AdLocation adLocation;

	public AppBrainInterstitial(boolean maybe, AdLocation adLocation) {
		this.maybe = maybe;
		this.adLocation = adLocation;
	}

	@Override
	public InterstitialManager.InterstitialData create(final Activity ctx, InterstitialManager.Location location) {
		InterstitialManager.InterstitialData data = new InterstitialManager.InterstitialData(location) {
			@Override
			public void display() {
				// Inside the listener, this would mean the listener, so the data object is kept in
				// self for the dismiss callback.
				final InterstitialManager.InterstitialData self = this;
				InterstitialBuilder builder = InterstitialBuilder.create().setAdId(adLocation)
						.setListener(new InterstitialListener() {
							@Override
							public void onDismissed(boolean wasClicked) {
								self.onDismissed();
							}
						});
				// Either call returning false leads to onError on this data object.
				if (!(maybe ? builder.maybeShow(ctx) : builder.show(ctx))) {
					onError();
				}
			}

			@Override
			public void load() {
				onLoaded();
			}
		};
		data.load();
		return data;
	}
}
