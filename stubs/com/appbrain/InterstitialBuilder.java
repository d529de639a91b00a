// Stand-in for AppBrain's InterstitialBuilder: shown (always, or when AppBrain's pacing agrees), an interstitial is presented and dismissed.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLocation;

/** The listener hears on the main looper. The stand-in's pacing always agrees. */
public class InterstitialBuilder {
  public AdLocation adId;
  InterstitialListener listener;

  public static InterstitialBuilder create() {
    return new InterstitialBuilder();
  }

  public InterstitialBuilder setAdId(AdLocation adId) {
    this.adId = adId;
    return this;
  }

  public InterstitialBuilder setListener(InterstitialListener listener) {
    this.listener = listener;
    return this;
  }

  /** Whether an interstitial is shown. */
  public boolean show(Context context) {
    // Nothing is displayed in this stub: onDismissed(false) is posted at once, unlike AppBrain,
    // which presents an interstitial first.
    new Handler(Looper.getMainLooper()).post(() -> listener.onDismissed(false));
    return true;
  }

  /** Shows an interstitial only if AppBrain's own pacing allows; whether one is shown. */
  public boolean maybeShow(Context context) {
    return show(context);
  }
}
