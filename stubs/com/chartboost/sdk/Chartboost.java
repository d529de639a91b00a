// Stand-in for the Chartboost SDK's static API: ads load at once, and shown they close at once.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * A cached ad is ready by location. Shown, an interstitial is displayed and closes; a rewarded
 * video is watched to the end. The delegate hears each step on the main looper.
 */
public class Chartboost {
  /** The reward a watched video reports. */
  static final int REWARD = 10;
  static final ChartboostDelegate NONE = new ChartboostDelegate() {
  };
  static final Set<String> interstitials = new HashSet<>(), videos = new HashSet<>();
  static ChartboostDelegate delegate;
  public static String appId;
  public static CBPIDataUseConsent consent = CBPIDataUseConsent.UNKNOWN;

  public enum CBPIDataUseConsent {
    UNKNOWN, NO_BEHAVIORAL
  }

  public static void startWithAppId(Context context, String appId, String appSignature) {
    // appSignature is ignored and no session starts, unlike Chartboost, which authenticates the
    // app with the id and the signature.
    Chartboost.appId = appId;
  }

  public static void setPIDataUseConsent(Context context, CBPIDataUseConsent consent) {
    Chartboost.consent = consent;
  }

  public static void setDelegate(ChartboostDelegate delegate) {
    Chartboost.delegate = delegate;
  }

  public static ChartboostDelegate getDelegate() {
    return delegate;
  }

  /** Whether an ad on screen took the back key: none stays on screen here. */
  public static boolean onBackPressed() {
    return false;
  }

  public static void cacheInterstitial(String location) {
    post(d -> {
      if (d.shouldRequestInterstitial(location)) {
        interstitials.add(location);
        d.didCacheInterstitial(location);
      }
    });
  }

  public static boolean hasInterstitial(String location) {
    return interstitials.contains(location);
  }

  public static void showInterstitial(String location) {
    post(d -> {
      if (!interstitials.contains(location)) {
        d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
      } else if (d.shouldDisplayInterstitial(location)) {
        interstitials.remove(location);
        d.didDisplayInterstitial(location);
        d.didCloseInterstitial(location);
        d.didDismissInterstitial(location);
      }
    });
  }

  public static void cacheRewardedVideo(String location) {
    post(d -> {
      videos.add(location);
      d.didCacheRewardedVideo(location);
    });
  }

  public static boolean hasRewardedVideo(String location) {
    return videos.contains(location);
  }

  /** The next video loads by itself once one is watched (the SDK's auto-caching). */
  public static void showRewardedVideo(String location) {
    post(d -> {
      if (videos.remove(location)) {
        // Only the completion is reported here, while Chartboost's delegate also hears
        // didDisplayRewardedVideo, didCloseRewardedVideo and didDismissRewardedVideo, which this
        // stub never calls.
        d.didCompleteRewardedVideo(location, REWARD);
        cacheRewardedVideo(location);
      }
    });
  }

  interface Step {
    void run(ChartboostDelegate delegate);
  }

  private static void post(Step step) {
    new Handler(Looper.getMainLooper()).post(() -> step.run(delegate != null ? delegate : NONE));
  }
}
