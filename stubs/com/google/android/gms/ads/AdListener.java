// Stand-in for AdMob's AdListener: what an interstitial tells the app.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }

  /** 1 = invalid request (no ad unit id). */
  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdOpened() {
  }

  public void onAdClosed() {
  }
}
