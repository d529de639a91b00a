// Stand-in for AdMob's MediationAdRequest: the targeting of a mediated request (the game reads none).
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
