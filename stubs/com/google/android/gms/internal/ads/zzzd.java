// Stand-in for AdMob's internal MobileAds holder: zzrb() = the instance, zza = initialize, setAppMuted.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Records what the game set: the app id it started with and whether ads play muted. */
public class zzzd {
  private static final zzzd instance = new zzzd();
  public String appId;
  public boolean appMuted;

  public static zzzd zzrb() {
    return instance;
  }

  public void zza(Context context, String appId, Object settings) {
    this.appId = appId;
  }

  public void setAppMuted(boolean muted) {
    appMuted = muted;
  }
}
