// Stand-in for Play Billing's SkuDetailsResponseListener.
package i.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsResponseListener {
  /** The details of the products asked for, or null on a failure. */
  void a(f_2 result, List<SkuDetails> details);
}
