// Stand-in for the Facebook SDK's AppLinkData: g = log tag; b_2 = the deferred-link completion handler.
package com.facebook.applinks;

public class b {
  public static final String g = b.class.getCanonicalName();

  /** CompletionHandler: a(link) gets the deferred app link, null when there is none. */
  public interface b_2 {
    /**
     * This is a default no-op here, while in the SDK the handler method is abstract.
     */
    default void a(b appLinkData) {
    }
  }
}
