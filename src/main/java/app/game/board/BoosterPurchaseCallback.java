/*
 * Holds the pieces that one purchase touches and changes them in a fixed order when run.
 */
package app.game.board;

import app.game.GameController;
import app.game.progress.Campaign;

/**
 * Runs once a booster pack is paid for: adds its amount to the stock, closes the offer and shows
 * the new count on the button.
 */
public class BoosterPurchaseCallback implements Runnable {
  public final GameController game;
  public final Campaign.Booster entry;
  public final GiftDialog dialog;
  public final BoosterButton button;

  public BoosterPurchaseCallback(GameController game, Campaign.Booster entry, GiftDialog dialog,
      BoosterButton button) {
    this.game = game;
    this.entry = entry;
    this.dialog = dialog;
    this.button = button;
  }

  @Override
  public void run() {
    // Adds the pack's amount to the current stock; for example, 2 in stock plus a pack of 3 gives
    // 5.
    game.levelRepository.addItemCount(entry, entry.amount);
    dialog.hide();
    // Runs last, after the count has been updated, so the button reads the new stock.
    button.refreshState();
  }
}
