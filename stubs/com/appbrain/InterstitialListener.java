// Stand-in for AppBrain's InterstitialListener: what a shown interstitial tells the app.
package com.appbrain;

public interface InterstitialListener {
  void onDismissed(boolean wasClicked);
}
