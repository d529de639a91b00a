/*
 * Ties VideoAd to the static UnityAds API for one placement. isReady and show both pass PLACEMENT,
 * and the listener turns a finish event into a reward.
 */
package app.core.unity;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.core.video.VideoAd;
import app.game.AdsHolder;
import app.lifecycle.LifecycleListener;

/**
 * Unity rewarded videos of the "rewardedVideo" placement; the Unity SDK loads the next one itself.
 * Only a video watched to the end rewards the player.
 */
public class UnityRewardedVideo implements VideoAd, LifecycleListener {
	public static final String PLACEMENT = "rewardedVideo";
	public final AdsHolder holder;
	public final IUnityAdsListener listener = new IUnityAdsListener() {
		@Override
		public void onUnityAdsReady(String placementId) {
		}

		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
			// Skipped or failed views give nothing. A completed view passes its placement id to
			// onVideoRewarded.
			if (result == UnityAds.FinishState.COMPLETED) {
				holder.activity.onVideoRewarded(placementId);
			}
		}
	};

	public UnityRewardedVideo(Activity activity, AdsHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean isReady(Context context) {
		// The context argument is not needed, because readiness is asked of the SDK by placement
		// name.
		return UnityAds.isReady(PLACEMENT);
	}

	@Override
	public void show(Activity activity) {
		UnityAds.show(activity, PLACEMENT);
	}
}
