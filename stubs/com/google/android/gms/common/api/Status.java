// Stand-in for Play services' Status: q1() = isSuccess (codes up to 0).
package com.google.android.gms.common.api;

public final class Status {
  public static final Status SUCCESS = new Status(0);
  public final int a;

  public Status(int a) {
    this.a = a;
  }

  public boolean q1() {
    return a <= 0;
  }
}
