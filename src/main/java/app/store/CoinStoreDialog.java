/*
 * Coin store dialog that rebuilds its content from the billing state. When billing is not
 * available, loading, or in error, it shows a single info row. When billing is ready, it shows a
 * free video offer if one is available, then one offer row for each product with details. Each
 * product row shows the coin count parsed from the title and a spaced price, and clicking it
 * starts the purchase through PurchaseClickListener. The dialog refreshes itself on inventory
 * changes from construction until it is hidden.
 */
package app.store;

import com.zalnonex.shapeconnect.R;

import i.e.a.p.a.k.a;
import i.e.a.p.a.k.b;
import i.e.a.p.a.k.e_2;
import i.e.a.p.a.k.h_2;
import i.e.a.p.a.k.t;
import i.e.a.p.a.l.d_2;
import i.e.a.q.c0;

import app.core.ads.VideoAds;
import app.billing.BillingManager;
import app.billing.ProductInfo;
import app.billing.SkuProductInfo;
import app.game.GameController;
import app.game.board.Store;
import app.game.board.UiFactory;
import app.scene.BaseStage;
import app.scene.Dialog;

public class CoinStoreDialog extends Dialog implements Store {
    /**
     * Kept as one stored reference so onHidden can remove the same instance that was added; a
     * fresh this::refresh would be a different object.
     */
    public final Runnable refreshListener = this::refresh;
    public final GameController app;
    public final h_2 addCoinsLabel;

    public CoinStoreDialog(GameController gameController) {
        super(gameController.engine.getUiContext(), true);
        this.app = gameController;
        this.addCoinsLabel = ui.createTitleLabel(gameController.getText(R.string.add_coins));
        this.addCoinsLabel.g0(2, 1);
        // Built once before listening, so the dialog has content even if no inventory change
        // arrives.
        refresh();
        BillingManager billingManager = gameController.billing;
        billingManager.inventoryListeners.add(refreshListener);
    }

    @Override
    public void onHidden(float f, float f2) {
        super.onHidden(f, f2);
        BillingManager billingManager = this.app.billing;
        Runnable runnable = refreshListener;
        // After hiding, inventory changes no longer rebuild this dialog.
        billingManager.inventoryListeners.remove(runnable);
    }

    /**
     * Adds a single text row, used for the billing states that have no offers.
     */
    public final void addInfoRow(t rootTable, int textResource) {
        BaseStage ui = this.ui;
        h_2 label = ui.createLabel(ui.getString(textResource));
        label.B = true;
        label.e();
        rootTable.w0(label).o = b.L;
    }

    /**
     * Adds the video row only when VideoAds reports one available; the return value tells whether
     * it was added, which refresh ignores.
     */
    public final boolean addVideoOffer(t rootTable) {
        boolean shouldHave = VideoAds.isVideoAvailable(this.app);
        if (shouldHave) {
            // Clicking shows the video and closes the store.
            d_2 purchasedListener = new d_2() {
                @Override
                public void b(d_2.a event, i.e.a.p.a.b actor) {
                    VideoAds.showVideo(CoinStoreDialog.this.app);
                    CoinStoreDialog.this.close();
                }
            };
            UiFactory engine = this.app.engine;

            String videoText = this.app.getText(R.string.watch_video);
            String freeText = this.app.getText(R.string.price_free);

            a offerRow = buildOfferRow(purchasedListener, videoText, freeText);
            engine.createSelectionPanel(rootTable, offerRow, true);
            rootTable.K0();
        }
        return shouldHave;
    }

    /**
     * Builds one clickable row with title, coins image and price in that order, attached to the
     * given listener; used for the video offer and for each product.
     */
    public final a buildOfferRow(d_2 purchasedListener, String titleLabel, String priceLabel) {
        h_2 title = new h_2(titleLabel, this.ui.labelStyle);
        h_2 price = new h_2(priceLabel, this.ui.labelStyle);
        e_2 coins = new e_2(this.app.stage.getDrawable("coins"), c0.stretch, 1);
        t table = new t();
        table.J0(-15.0f);
        table.G0(-15.0f);
        table.w0(title).g();
        b coinsCell = table.w0(coins);
        coinsCell.r = b.N;
        coinsCell.q(84.0f);
        coinsCell.f(86.4f);
        coinsCell.l(40.0f);
        coinsCell.m(40.0f);
        coinsCell.q = b.O;
        b priceCell = table.w0(price);
        // If q is null it gets b.Q; otherwise bit 0x10 is set and bit 8 cleared, e.g. 9 becomes
        // (9|16)&~8 = 17.
        Integer align = priceCell.q;
        if (align == null) {
            priceCell.q = b.Q;
        } else {
            priceCell.q = (align.intValue() | 0x10) & ~8;
        }
        a button = new a(table, this.ui.getButtonStyle());
        button.o(purchasedListener);
        return button;
    }

    /**
     * Rebuilds the content from scratch each time; it runs at construction and on each inventory
     * change.
     */
    public void refresh() {
        t rootTable = this.content;
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        rootTable.j0();
        rootTable.G.o = b.L;
        rootTable.J0(32.0f);
        b cell = rootTable.w0(addCoinsLabel);
        cell.q(512.0f);
        cell.k(15.0f);
        rootTable.K0();
        // billing state: 0 not available, 1 loading, 2 store error, 3 ready
        int mode = this.app.billing.state.ordinal();
        // A state outside 0 to 3 leaves only the title.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        addVideoOffer(rootTable);
                        // Products are listed in productIds order; those with null details are
                        // skipped.
                        for (String productId : this.app.billing.productIds) {
                            ProductInfo details = this.app.billing.getDetails(productId);
                            if (details != null) {
                                UiFactory uiContext = this.app.engine;
                                SkuProductInfo productDetails = (SkuProductInfo) details;
                                String price = productDetails.getPrice();
                                // A trailing parenthesised part is removed and the first word
                                // parsed, e.g. "500 Coins (Game)" gives "500 Coins " then "500"
                                // then 500; a title not starting with a number throws
                                // NumberFormatException.
                                int amount = Integer.valueOf(productDetails.getTitle().replaceAll("\\([^)]+\\)$", "").split(" ")[0]);
                                // put a space between a leading currency symbol and the amount
                                int digitIndex = 0;
                                while (true) {
                                    if (digitIndex >= price.length()) {
                                        digitIndex = -1;
                                        break;
                                    }
                                    if (Character.isDigit(price.charAt(digitIndex))) {
                                        break;
                                    }
                                    digitIndex++;
                                }
                                // E.g. "$4.99" has its first digit at 1 after '$', so it becomes
                                // "$ 4.99"; "4.99 $" (index 0), "US$ 4.99" (space already there)
                                // and a price without digits (-1) stay unchanged.
                                if (digitIndex > 0 && price.charAt(digitIndex - 1) != ' ') {
                                    price = price.substring(0, digitIndex) + " " + price.substring(digitIndex);
                                }
                                // The row title is only the parsed count, e.g. "500", while the
                                // listener keeps the full details for the purchase.
                                a offerRow = buildOfferRow(
                                        new PurchaseClickListener(this, this.app, details), Integer.toString(amount), price);

                                uiContext.createSelectionPanel(
                                        rootTable,
                                        offerRow,
                                        true);
                                rootTable.K0();
                            }
                        }
                    }
                } else {
                    addInfoRow(rootTable, R.string.billing_error_store);
                }
            } else {
                addInfoRow(rootTable, R.string.loading);
            }
        } else {
            addInfoRow(rootTable, R.string.billing_store_not_available);
        }
    }

    @Override
    public Store.Mode getMode() {
        return Store.Mode.DEFAULT;
    }
}
