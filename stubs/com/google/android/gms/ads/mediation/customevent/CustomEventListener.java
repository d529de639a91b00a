// Stand-in for AdMob's CustomEventListener: how a custom-event ad reports to AdMob.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventListener {
  void onAdClicked();

  void onAdClosed();

  void onAdFailedToLoad(int errorCode);

  void onAdLeftApplication();

  void onAdOpened();
}
