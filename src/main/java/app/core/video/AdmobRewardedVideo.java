/*
 * Keeps one RewardedAd at a time in ad. The constructor loads the first one. show attaches a
 * callback that reports the reward, and closing the shown ad loads a fresh one into the same
 * field.
 */
package app.core.video;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.game.AdsHolder;

/**
 * AdMob rewarded videos for one ad unit. An AdMob ad shows once, so the next one is loaded when
 * the shown one closes.
 */
public class AdmobRewardedVideo implements VideoAd {
	public final Context context;
	public final AdsHolder holder;
	public final String unitId;
	public RewardedAd ad;

	public AdmobRewardedVideo(Activity activity, AdsHolder holder, String unitId) {
		// Ads are built with the application context, so they do not hold on to the activity
		// passed in.
		this.context = activity.getApplicationContext();
		this.holder = holder;
		this.unitId = unitId;
		load();
	}

	public void load() {
		// Replaces the field at once, so isReady reports false until the new ad has loaded.
		ad = new RewardedAd(context, unitId);
		ad.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
		});
	}

	@Override
	public boolean isReady(Context context) {
		return ad.isLoaded();
	}

	@Override
	public void show(Activity activity) {
		ad.show(activity, new RewardedAdCallback() {
			@Override
			public void onUserEarnedReward(RewardItem reward) {
				// The reward is reported here, separately from the close, and carries the unit id.
				holder.activity.onVideoRewarded(unitId);
			}

			@Override
			public void onRewardedAdClosed() {
				load();
			}
		});
	}
}
