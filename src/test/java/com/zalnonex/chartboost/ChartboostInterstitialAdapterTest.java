/*
 * Checks that the interstitial adapter forwards every ad-network callback to the mediation
 * listener. It records each listener call as a string in heard. It then runs a request, a show and
 * a click, idling the main looper where work is posted, and expects the events in a fixed order. A
 * second round shows that once an ad is cached, a fresh adapter reports loaded without the looper
 * being idled.
 */
package com.zalnonex.chartboost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.zalnonex.match.MainActivityWithAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdMob's mediation asks the adapter for Chartboost interstitials; Chartboost's callbacks reach AdMob's listener. */
@RunWith(RobolectricTestRunner.class)
public class ChartboostInterstitialAdapterTest {

  @Test
  public void chartboostCallbacksReachTheAdMobListener() {
    MainActivityWithAds activity = Robolectric.buildActivity(MainActivityWithAds.class).create().get();
    List<String> heard = new ArrayList<>();
    CustomEventInterstitialListener listener = new CustomEventInterstitialListener() {
      public void onAdLoaded() { heard.add("loaded"); }
      public void onAdClicked() { heard.add("clicked"); }
      public void onAdClosed() { heard.add("closed"); }
      public void onAdFailedToLoad(int code) { heard.add("failed " + code); }
      public void onAdLeftApplication() { heard.add("left"); }
      public void onAdOpened() { heard.add("opened"); }
    };
    ChartboostInterstitialAdapter adapter = new ChartboostInterstitialAdapter();
    adapter.requestInterstitialAd(activity, listener, null, null, null);
    // Idling the main looper lets the posted load complete and report loaded before
    // showInterstitial is called.
    shadowOf(Looper.getMainLooper()).idle();
    adapter.showInterstitial();
    shadowOf(Looper.getMainLooper()).idle();
    // A click reported through the network's global delegate must reach this adapter's listener as
    // clicked followed by left.
    com.chartboost.sdk.Chartboost.getDelegate().didClickInterstitial("Home Screen");
    // The order itself is asserted, including closed arriving twice after opened.
    assertEquals(Arrays.asList("loaded", "opened", "closed", "closed", "clicked", "left"), heard);

    heard.clear();
    adapter.requestInterstitialAd(activity, listener, null, null, null);
    shadowOf(Looper.getMainLooper()).idle();
    // No idle follows this request, so its loaded can only come from an ad already cached by the
    // previous request.
    new ChartboostInterstitialAdapter().requestInterstitialAd(activity, listener, null, null, null);
    assertEquals("a cached ad is loaded at once", Arrays.asList("loaded", "loaded"), heard);
  }
}
