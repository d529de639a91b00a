// Stand-in for Play Billing's per-product entry of a details query.
package i.a.a.a;

public class v {
  /** The product id. */
  public final String a;

  public v(String a, Object unused) {
    this.a = a;
  }
}
