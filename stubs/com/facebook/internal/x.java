// Stand-in for the Facebook SDK's Utility: o(context) = the app id from the manifest meta-data.
package com.facebook.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class x {
  public static String o(Context context) {
    try {
      Bundle meta = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      return meta == null ? null : meta.getString("com.facebook.sdk.ApplicationId");
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
