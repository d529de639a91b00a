// Stand-in for AdMob's RewardedAd: one ad per instance; it loads (fails without an ad unit id), and shown, it is watched to the end and closes.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

/** Every callback comes on the main looper. */
public class RewardedAd {
  private final Handler main = new Handler(Looper.getMainLooper());
  private final String adUnitId;
  private boolean loaded;

  public RewardedAd(Context context, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
    main.post(() -> {
      if (TextUtils.isEmpty(adUnitId)) {
        callback.onRewardedAdFailedToLoad(1);
      } else {
        loaded = true;
        callback.onRewardedAdLoaded();
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show(Activity activity, RewardedAdCallback callback) {
    if (!loaded) return;
    loaded = false;
    main.post(() -> {
      // The reward always comes, and nothing reports the ad opening, unlike AdMob, whose callback
      // also hears onRewardedAdOpened.
      callback.onUserEarnedReward(new RewardItem() {
      });
      callback.onRewardedAdClosed();
    });
  }
}
