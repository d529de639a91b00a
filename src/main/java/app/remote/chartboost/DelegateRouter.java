/*
 * Each override looks up the location's delegate with at() and passes it the same arguments. For
 * the two should... queries it returns that delegate's answer. The map is read on every callback,
 * so a delegate put into or removed from Delegates.byLocation takes effect on the next callback.
 * DEFAULT is an anonymous ChartboostDelegate with no overrides, so a location with no delegate
 * gets the base class behaviour.
 */
package app.remote.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * Chartboost keeps one global delegate: this one hands each callback to the delegate registered
 * for its location in Delegates.byLocation. A location without one gets Chartboost's defaults.
 */
public class DelegateRouter extends ChartboostDelegate {
	/**
	 * One shared fallback, so a lookup for an unknown location allocates nothing.
	 */
	static final ChartboostDelegate DEFAULT = new ChartboostDelegate() {
	};

	static ChartboostDelegate at(String location) {
		// A null location throws NullPointerException here, because ConcurrentHashMap rejects null
		// keys.
		ChartboostDelegate delegate = Delegates.byLocation.get(location);
		return delegate != null ? delegate : DEFAULT;
	}

	@Override
	public boolean shouldRequestInterstitial(String location) {
		return at(location).shouldRequestInterstitial(location);
	}

	@Override
	public boolean shouldDisplayInterstitial(String location) {
		return at(location).shouldDisplayInterstitial(location);
	}

	@Override
	public void didCacheInterstitial(String location) {
		at(location).didCacheInterstitial(location);
	}

	@Override
	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
		at(location).didFailToLoadInterstitial(location, error);
	}

	@Override
	public void didDisplayInterstitial(String location) {
		at(location).didDisplayInterstitial(location);
	}

	@Override
	public void didClickInterstitial(String location) {
		at(location).didClickInterstitial(location);
	}

	@Override
	public void didCloseInterstitial(String location) {
		at(location).didCloseInterstitial(location);
	}

	@Override
	public void didDismissInterstitial(String location) {
		at(location).didDismissInterstitial(location);
	}

	@Override
	public void didCacheRewardedVideo(String location) {
		at(location).didCacheRewardedVideo(location);
	}

	@Override
	public void didCompleteRewardedVideo(String location, int reward) {
		at(location).didCompleteRewardedVideo(location, reward);
	}
}
