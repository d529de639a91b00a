// Stand-in for the Unity Ads SDK's static API: initialize loads the rewarded placement's ad.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
  /** The placement the stand-in serves. */
  public static final String PLACEMENT = "rewardedVideo";
  public static String gameId;

  /** Starts the SDK; its listener hears on the main looper that the placement's ad has loaded. */
  public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    UnityAds.gameId = gameId;
    new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsReady(PLACEMENT));
  }
}
