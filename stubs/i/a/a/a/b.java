// Stand-in for Play Billing's BillingClient (abstract): see c for the client.
package i.a.a.a;

public abstract class b {
  /** Whether the client is connected to the billing service. */
  public abstract boolean a();
}
