// Stand-in for Play Billing's PurchasesUpdatedListener.
package i.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
  /** A purchase flow ended: OK with the purchases made, or a failure code with null. */
  void a(f_2 result, List<Purchase> purchases);
}
