// Stand-in for Play services' Scope: an OAuth scope an API asks for.
package com.google.android.gms.common.api;

public final class Scope {
  public final String a;

  public Scope(String a) {
    this.a = a;
  }
}
