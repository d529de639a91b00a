// Stand-in for the Facebook SDK's deferred app-link fetch: there is no server, so it finds no link.
package com.facebook.applinks;

import android.content.Context;

public class a implements Runnable {
  private final b.b_2 handler;

  public a(Context context, String applicationId, b.b_2 handler) {
    // The context and applicationId are ignored here, while the SDK uses them to fetch the link.
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.a(null);
  }
}
