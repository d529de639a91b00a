// Stand-in for AdMob's InterstitialAd: a requested ad loads (fails without an ad unit id); shown, it opens and closes.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Every callback comes on the main looper. */
public final class InterstitialAd {
  private final Handler main = new Handler(Looper.getMainLooper());
  private AdListener listener = new AdListener() {
  };
  private String adUnitId;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    main.post(() -> {
      // An unset id gives error 1 here, while AdMob's InterstitialAd throws IllegalStateException
      // when loadAd runs without one.
      if (TextUtils.isEmpty(adUnitId)) {
        listener.onAdFailedToLoad(1);
      } else {
        loaded = true;
        listener.onAdLoaded();
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) return;
    loaded = false;
    main.post(() -> {
      listener.onAdOpened();
      listener.onAdClosed();
    });
  }
}
