// Stand-in for Play Billing's details query, over a small catalogue of the game's coin bundles.
package i.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Answers the details of the ids asked for. The catalogue knows bundle1..bundle5: the
 * description is the coin amount, the title "<amount> Coins (<app name>)", as the store dialog
 * reads them; other ids are not for sale and are left out.
 */
public class n_2 implements Callable<Void> {
  static final int[] COINS = {100, 300, 1000, 3000, 10000};
  static final String[] PRICES = {"$0.99", "$2.99", "$7.99", "$19.99", "$49.99"};
  private final c client;
  private final List<v> skus;
  private final SkuDetailsResponseListener listener;

  /**
   * skuType is ignored, so in-app and subscription queries get the same catalogue, where Play
   * Billing answers by type.
   */
  public n_2(c client, String skuType, List<v> skus, Object unused, SkuDetailsResponseListener listener) {
    this.client = client;
    this.skus = skus;
    this.listener = listener;
  }

  @Override
  public Void call() {
    CharSequence app = client.f.getApplicationInfo().loadLabel(client.f.getPackageManager());
    List<SkuDetails> details = new ArrayList<>();
    for (v entry : skus) {
      if (entry.a.matches("bundle[1-5]")) {
        int i = entry.a.charAt(6) - '1';
        details.add(new SkuDetails(entry.a, COINS[i] + " Coins (" + app + ")", String.valueOf(COINS[i]), PRICES[i]));
      }
    }
    client.main.post(() -> listener.a(t.OK, details));
    return null;
  }
}
