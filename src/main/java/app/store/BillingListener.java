/*
 * Turns billing events into UI and progress updates. Setup failures and consume failures each show
 * their own error alert. A completed purchase reads the coin amount from the product description
 * and reports it to analytics. Under the progress lock it marks coins as bought, adds the coins
 * and saves. It then logs the count, notifies the game config and shows a confirmation naming the
 * amount.
 */
package app.store;

import com.zalnonex.shapeconnect.R;

import util.Checks;

import app.billing.BillingListenerAdapter;
import app.billing.BillingManager;
import app.billing.PurchaseInfo;
import app.billing.ProductInfo;
import app.game.GameConfig;
import app.game.GameController;
import app.core.game.model.LocalProgress;
import app.game.progress.LevelTracker;
import app.game.progress.GameProgress;
import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;
import i.h.f.m_2;

public class BillingListener extends BillingListenerAdapter {
    public final GameController app;
    public final BaseStage context;

    public BillingListener(GameController gameController) {
        this.app = gameController;
        this.context = gameController.engine.getUiContext();
    }

    @Override
    public void onSetupFailed(BillingManager billingManager) {
        BaseStage baseStage = this.context;
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(baseStage);
        builder.setTitle(R.string.billing_error_title);
        builder.setMessage(R.string.billing_store_not_ready_message);
        builder.show();
    }

    @Override
    public void onPurchaseDetails(BillingManager billingManager, PurchaseInfo purchase, ProductInfo details) {
        // The description must be a plain integer such as "500", giving 500; any other text makes
        // Integer.valueOf throw before any coins are granted.
        int amount = Integer.valueOf(details.getDescription());
        this.app.stage.platform.trackValue("iab", amount);
        this.app.stage.platform.trackEvent("iab", "purchase", details.getPrice(), amount);
        GameProgress progress = this.app.progress;
        // Flag, coin add and save run in one block, so other code locking on progress never sees
        // them half done.
        synchronized (progress) {
            // The check comes after both analytics calls, which have already reported the amount.
            Checks.check(amount > 0, "addCoinsBought amount must be positive: %s", amount);
            m_2.b recordBuilder = progress.progressBuilder;
            recordBuilder.m();
            LocalProgress record = (LocalProgress) recordBuilder.b_3;
            // Bit 0x10 is set alongside coinsBought on the record obtained from the builder.
            record.bitField |= 0x10;
            record.coinsBought = true;
            progress.addCoins(amount);
            // Saved after adding, so the new balance and the flag are persisted together.
            progress.save();
        }
        LevelTracker levelTracker = this.app.levelTracker;
        levelTracker.logCount(levelTracker.context.getString(R.string.event_buy_coins), amount);
        GameConfig.getInstance().onMessage("iab");
        BaseStage baseStage = this.context;
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(baseStage);
        builder.setTitle(R.string.title_coins_added);

        GameController gameController = this.app;
        // The confirmation text is formatted with the same parsed amount, e.g. 500.
        builder.message = gameController.formatText(R.string.message_coins_bought, amount);
        builder.show();
    }

    @Override
    public void onPurchaseFailed(BillingManager billingManager, PurchaseInfo purchase) {
        BaseStage baseStage = this.context;
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(baseStage);
        builder.setTitle(R.string.billing_error_title);
        builder.setMessage(R.string.billing_consume_error_message);
        builder.show();
    }
}
