// Stand-in for Play services' ConnectionResult: b = error code. Sign-in never fails here, so none is made.
package com.google.android.gms.common;

public final class ConnectionResult {
  public int b;
}
