// Stand-in for the Facebook SDK's AppEventsLogger: a(app, id) = activateApp, recorded here.
package com.facebook.appevents;

import android.app.Application;

import com.facebook.internal.x;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
  /** The app ids activated, the manifest's when none is given. */
  public static final List<String> activations = new ArrayList<>();

  public static void a(Application application, String applicationId) {
    // The id is only recorded here, while the SDK logs an activation event for it.
    activations.add(applicationId != null ? applicationId : x.o(application));
  }
}
