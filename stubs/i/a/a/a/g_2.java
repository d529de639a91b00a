// Stand-in for Play Billing's ConsumeParams: a = the purchase token to consume.
package i.a.a.a;

public class g_2 {
  public String a;

  public g_2(String a) {
    this.a = a;
  }
}
