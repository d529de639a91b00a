// Stand-in for AdMob's AdRequest: the targeting of an ad request (the game sets none).
package com.google.android.gms.ads;

public class AdRequest {
  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
