// Stand-in for Play Billing's internal logger: zza = verbose, zzb = warning, to android.util.Log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zza {
  public static void zza(String tag, String msg) {
    Log.v(tag, msg);
  }

  public static void zzb(String tag, String msg) {
    Log.w(tag, msg);
  }
}
