// Stand-in for Play Billing's ConsumeResponseListener.
package i.a.a.a;

public interface h_2 {
  /** The consume of the purchase with this token ended with this result. */
  void a(f_2 result, String token);
}
