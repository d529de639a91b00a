/*
 * Adapts Chartboost interstitials to the AdMob custom-event mediation interface.
 * requestInterstitialAd reports a load at once if an ad is already cached for the shared location.
 * Otherwise it parks the listener in the static pendingLoadAd and asks Chartboost to cache one.
 * showInterstitial records its listener in shownAd before showing. The static InterstitialDelegate
 * routes cache results to pendingLoadAd, clearing it afterward, and routes display, click, dismiss
 * and close events to shownAd; both references are weak, so a collected listener simply gets no
 * callback.
 */
package com.zalnonex.chartboost;

import android.content.Context;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;

import java.lang.ref.WeakReference;

public class ChartboostInterstitialAdapter implements
    CustomEventInterstitial {
	
	public static class InterstitialDelegate  extends ChartboostDelegate {

		@Override
		public boolean shouldRequestInterstitial(String location) {
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			return true;
		}
		
		@Override
		public void didCacheInterstitial(String location) {
			// Only one pending load is tracked; a second request before this callback replaces the
			// reference, so the first listener never hears the result.
			CustomEventInterstitialListener adListener = pendingLoadAd != null ? pendingLoadAd.get() : null;
			if (adListener != null) {
				adListener.onAdLoaded();
			}
			pendingLoadAd = null;
		}

		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			CustomEventListener adListener = pendingLoadAd != null ? pendingLoadAd.get() : null;
			if (adListener != null) {
				adListener.onAdFailedToLoad(3);
			}
			pendingLoadAd = null;
		}

		@Override
		public void didDismissInterstitial(String location) {
			CustomEventListener adListener = getShownAd();
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}

		@Override
		public void didClickInterstitial(String location) {
			CustomEventListener adListener = getShownAd();
			if (adListener != null) {
				adListener.onAdClicked();
			}
			// shownAd is read again rather than reusing the first result, so the left-application
			// call goes to whatever listener is current after onAdClicked returns.
			adListener = getShownAd();
			if (adListener != null) {
				adListener.onAdLeftApplication();
			}
		}

		@Override
		public void didCloseInterstitial(String location) {
			CustomEventListener adListener = getShownAd();
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}

		@Override
		public void didDisplayInterstitial(String location) {
			CustomEventListener adListener = getShownAd();
			if (adListener != null) {
				adListener.onAdOpened();
			}
		}
	}
	
	public CustomEventInterstitialListener adListener;
	/**
	 * Static, so every adapter instance requests, caches and shows at the same location;
	 * setLocation changes it for all later calls.
	 */
	public static String location = "Home Screen";
	//we are keeping track of the ad shown so that we could route the listeners correctly.
	public static WeakReference<CustomEventInterstitialListener> shownAd;
	public static WeakReference<CustomEventInterstitialListener> pendingLoadAd;
	
	public static CustomEventInterstitialListener getShownAd() {
		return shownAd != null ? shownAd.get() : null;
	}
	
	public static void setLocation(String location) {
		ChartboostInterstitialAdapter.location = location;
	}

  @Override
  public void requestInterstitialAd(Context context,
                                    CustomEventInterstitialListener listener,
                                    String serverParameter,
                                    MediationAdRequest request,
                                    Bundle customEventExtra) {
    this.adListener = listener;
    
    // When an ad is already cached, onAdLoaded fires synchronously and pendingLoadAd is left
    // untouched.
    if (Chartboost.hasInterstitial(location)) {
    	listener.onAdLoaded();
    }
    else {
        pendingLoadAd = new WeakReference<CustomEventInterstitialListener>(listener);
    	Chartboost.cacheInterstitial(location);
    }
  }

  @Override
  public void showInterstitial() {
      shownAd = new WeakReference<CustomEventInterstitialListener>(this.adListener);
      Chartboost.showInterstitial(location);
  }

  @Override
  public void onDestroy() {
      // shownAd is cleared only when it still points at this instance's listener, so destroying an
      // older adapter does not cut off callbacks for an ad another instance is showing.
      if(getShownAd() == adListener) {
          shownAd = null;
      }
  }

  @Override
  public void onPause() {
	  
  }

  @Override
  public void onResume() {
	  
  }

}
