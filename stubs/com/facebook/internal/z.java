// Stand-in for the Facebook SDK's Validate: c(value, name) = not null.
package com.facebook.internal;

public final class z {
  public static void c(Object value, String name) {
    if (value == null) {
      throw new NullPointerException("Argument '" + name + "' cannot be null");
    }
  }
}
