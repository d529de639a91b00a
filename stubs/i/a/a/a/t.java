// Stand-in for Play Billing's table of BillingResults (k and f are the names the code reads).
package i.a.a.a;

public final class t {
  public static final f_2 OK = new f_2(0, "");
  public static final f_2 USER_CANCELED = new f_2(1, "No payment is possible here.");
  public static final f_2 f = new f_2(5, "The SKU type must be set.");
  public static final f_2 ERROR = new f_2(6, "Billing request failed.");
  public static final f_2 ITEM_NOT_OWNED = new f_2(8, "Item not owned.");
  public static final f_2 k = new f_2(-1, "Service disconnected.");
  public static final f_2 TIMEOUT = new f_2(-3, "Request timed out.");
}
