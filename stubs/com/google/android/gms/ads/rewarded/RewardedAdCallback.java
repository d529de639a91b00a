// Stand-in for AdMob's RewardedAdCallback: what a shown rewarded ad tells the app.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
  public abstract void onUserEarnedReward(RewardItem reward);

  public void onRewardedAdClosed() {
  }
}
