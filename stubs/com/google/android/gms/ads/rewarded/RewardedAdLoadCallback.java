// Stand-in for AdMob's RewardedAdLoadCallback: how a rewarded ad's load ends.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
  public void onRewardedAdLoaded() {
  }

  /** 1 = invalid request (no ad unit id). */
  public void onRewardedAdFailedToLoad(int errorCode) {
  }
}
