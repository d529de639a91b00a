/*
 * Wraps the Chartboost rewarded video at the fixed "Home Screen" location as an AdManager rewarded
 * ad. onStart marks a video as cached or asks the SDK to cache one, and the delegate sets the
 * cached flag when caching finishes. The delegate also forwards completed views to the holder's
 * activity, and isReady requires both enabled and cached.
 */
package app.chartboost;

import android.app.Activity;
import android.content.Context;

import com.zalnonex.chartboost.ChartboostInterstitialAdapter;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import app.remote.chartboost.Delegates;
import app.game.AdsHolder;
import app.lifecycle.LifecycleListener;
import core.AdManager;

public class ChartboostRewardedVideo extends AdManager.RewardedVideoAd implements LifecycleListener {
	/**
	 * Only the cache and completion callbacks are overridden; every other callback keeps the
	 * adapter's behaviour.
	 */
	public ChartboostDelegate delegate = new ChartboostInterstitialAdapter.InterstitialDelegate() {

		@Override
		public void didCacheRewardedVideo(String location) {
			cached = true;
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			rewardListener.activity.onVideoRewarded(location);
		}
	};

	public volatile boolean cached;
	public volatile boolean enabled = true;
	public AdsHolder rewardListener;

	public ChartboostRewardedVideo(Activity activity, AdsHolder rewardListener) {
		this.rewardListener = rewardListener;
	}

	@Override
	public boolean isReady(Context ctx) {
		return enabled && cached;
	}

	@Override
	public void show(Activity ctx) {
		Chartboost.showRewardedVideo("Home Screen");
	}

	@Override
	public void onDestroy() {
		// Drops the delegate entry for the same location string that show and onStart use.
		Delegates.byLocation.remove("Home Screen");
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStart() {
		if (enabled) {
			if (Chartboost.hasRewardedVideo("Home Screen")) {
				cached = true;
			} else {
				Chartboost.cacheRewardedVideo("Home Screen");
			}
		}
	}

	@Override
	public void onStop() {
	}
}
