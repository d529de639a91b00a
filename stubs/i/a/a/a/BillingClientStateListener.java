// Stand-in for Play Billing's BillingClientStateListener.
package i.a.a.a;

public interface BillingClientStateListener {
  /** The connection to the billing service was set up with this result. */
  void a(f_2 result);
}
