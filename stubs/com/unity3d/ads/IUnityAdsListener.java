// Stand-in for Unity Ads' IUnityAdsListener.
package com.unity3d.ads;

/**
 * Unity Ads' listener also has onUnityAdsStart and onUnityAdsError, which this stub leaves out.
 */
public interface IUnityAdsListener {
  /** An ad of this placement has loaded. */
  void onUnityAdsReady(String placementId);

  /** An ad of this placement was shown and has closed. */
  void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
