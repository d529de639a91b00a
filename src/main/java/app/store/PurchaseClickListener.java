/*
 * Click handler for one product row in CoinStoreDialog. It wraps a ConsumeRunnable for the row's
 * product id in a ReadyCheckRunnable, posts that to the billing activity's UI thread and hides the
 * store dialog.
 */
package app.store;

import i.e.a.p.a.k.a;
import i.e.a.p.a.l.d_2;

import app.billing.BillingManager;
import app.core.billing.ConsumeRunnable;
import app.billing.ReadyCheckRunnable;
import app.billing.ProductInfo;
import app.game.GameController;

public class PurchaseClickListener extends d_2 {
    public final CoinStoreDialog dialog;
    public final GameController app;
    public final ProductInfo product;

    public PurchaseClickListener(CoinStoreDialog dialog, GameController gameController, ProductInfo skuDetails) {
        this.dialog = dialog;
        this.app = gameController;
        this.product = skuDetails;
    }

    @Override
    public void b(d_2.a event, i.e.a.p.a.b actor) {
        ((i.e.a.p.a.k.a) actor).r0 = true;
        BillingManager billingManager = this.app.billing;
        String productId = this.product.getProductId();
        ConsumeRunnable consumeRunnable = new ConsumeRunnable(billingManager, productId);
        // Posted to the billing manager's activity, so the billing work runs on that activity's UI
        // thread, not the click thread.
        billingManager.activity.runOnUiThread(new ReadyCheckRunnable(billingManager, consumeRunnable));
        // Hidden right after posting, without waiting for the billing work to finish.
        this.app.stage.hideDialog(this.dialog);
    }
}
