// Stand-in for Play Billing's BillingResult: a = response code (0 = OK), b = debug message.
package i.a.a.a;

public class f_2 {
  public final int a;
  public final String b;

  public f_2(int a, String b) {
    this.a = a;
    this.b = b;
  }
}
