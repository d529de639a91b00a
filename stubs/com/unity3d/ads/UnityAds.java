// Stand-in for the Unity Ads SDK's static API: initialize loads the rewarded placement's ad; shown, it is watched to the end and the next one loads.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
  /** The placement the stand-in serves. */
  public static final String PLACEMENT = "rewardedVideo";
  public static String gameId;
  static IUnityAdsListener listener;
  static final Set<String> ready = new HashSet<>();

  public enum FinishState {
    ERROR, SKIPPED, COMPLETED
  }

  /** Starts the SDK; its listener hears on the main looper that the placement's ad has loaded. */
  public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    UnityAds.gameId = gameId;
    UnityAds.listener = listener;
    load(PLACEMENT);
  }

  public static boolean isReady(String placementId) {
    return ready.contains(placementId);
  }

  public static void show(Activity activity, String placementId) {
    if (!ready.remove(placementId)) return;
    new Handler(Looper.getMainLooper()).post(() -> {
      // The result is always COMPLETED, with no onUnityAdsStart first, unlike Unity Ads, where a
      // skipped ad ends SKIPPED.
      listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
      load(placementId);
    });
  }

  static void load(String placementId) {
    new Handler(Looper.getMainLooper()).post(() -> {
      ready.add(placementId);
      listener.onUnityAdsReady(placementId);
    });
  }
}
