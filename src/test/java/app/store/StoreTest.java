/*
 * Drives the coin store and each coin purchase through the game's own screens, one test per flow.
 * Before each test, openTheMap starts the activity, taps Start and waits until the level map is
 * the current screen. The tests share game, c and progress from that setup. The helpers read the
 * stage tree: top picks the last dialog or else the screen, texts and buttons walk children depth
 * first, and press taps and then lets 30 frames pass. The coin figures in the asserts all follow
 * from a starting balance of 70.
 */
package app.store;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;

import app.core.game.progress.LevelBarriers.BarrierState;
import app.game.GameActivity;
import app.game.GameController;
import app.game.board.BoosterButton;
import app.game.board.GiftDialog;
import app.game.board.OutOfMovesDialog;
import app.game.board.RefillLivesScreen;
import app.game.progress.LevelController;
import app.game.progress.GameProgress;
import app.level.map.BlurredPanel;
import app.level.map.GameScreen;
import app.level.map.LevelMapGroup;
import app.scene.AlertDialogBuilder;
import app.ui.levels.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F1-F5, E2, E3, C7, D4's offer: the coin store and what coins buy, from the game's own screens. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
  GameActivity game;
  GameController c;
  GameProgress progress;

  @Before
  public void openTheMap() {
    game = start();
    c = game.controller;
    progress = c.progress;
    tap(game, label(game, "Start"));
    frames(() -> c.stage.currentScreen instanceof LevelMapGroup);
    frames(30);
  }

  /**
   * Returns the newest entry of dialogStack, or the current screen when no dialog is open, so
   * button lookups only see what is in front.
   */
  i.e.a.p.a.b top() {
    return c.stage.dialogStack.isEmpty() ? c.stage.currentScreen : c.stage.dialogStack.get(c.stage.dialogStack.size() - 1);
  }

  /**
   * Builds a bar-separated string depth first: each h_2 adds its x and a '|', and each e_2
   * recurses into its s_2 children in order. Asserts match on these joined strings.
   */
  static String texts(i.e.a.p.a.b actor) {
    StringBuilder text = new StringBuilder();
    if (actor instanceof i.e.a.p.a.k.h_2) text.append(((i.e.a.p.a.k.h_2) actor).x).append('|');
    if (actor instanceof i.e.a.p.a.e_2) for (i.e.a.p.a.b child : ((i.e.a.p.a.e_2) actor).s_2) text.append(texts(child));
    return text.toString();
  }

  /**
   * Collects every i.e.a.p.a.k.a in the tree into found, in depth-first order, and returns the
   * same list.
   */
  static List<i.e.a.p.a.k.a> buttons(i.e.a.p.a.b actor, List<i.e.a.p.a.k.a> found) {
    if (actor instanceof i.e.a.p.a.k.a) found.add((i.e.a.p.a.k.a) actor);
    if (actor instanceof i.e.a.p.a.e_2) for (i.e.a.p.a.b child : ((i.e.a.p.a.e_2) actor).s_2) buttons(child, found);
    return found;
  }

  /**
   * Indexes that list cyclically, so negative indexes count from the end. With 5 buttons, index -1
   * gives (-1 + 5) % 5 = 4, the last one. With no buttons the modulo by zero throws
   * ArithmeticException.
   */
  i.e.a.p.a.k.a button(int index) {
    List<i.e.a.p.a.k.a> all = buttons(top(), new ArrayList<>());
    return all.get((index + all.size()) % all.size());
  }

  void press(i.e.a.p.a.b actor) {
    tap(game, actor);
    frames(30);
  }

  /**
   * Searches the whole stage tree from c.stage.stage.d, not just top(). The trailing '|' makes any
   * entry that ends with text match.
   */
  boolean shows(String text) {
    return texts(c.stage.stage.d).contains(text + "|");
  }

  /**
   * Opens level number (1-based, so levelButtons.get(number - 1)) and returns its board only once
   * input is live. It waits for the panel's b_3 to clear, the screen to be a GameScreen, the board
   * adapter to be enabled and no ObjectiveDialog to remain.
   */
  GameScreen play(int number) {
    tap(game, ((LevelMapGroup) c.stage.currentScreen).levelButtons.get(number - 1).content);
    frames(() -> c.stage.currentScreen instanceof BlurredPanel);
    frames(30);
    i.e.a.p.a.b panel = c.stage.currentScreen;
    tap(game, label(game, "Play"));
    frames(() -> panel.b_3 == null && c.stage.currentScreen instanceof GameScreen
        && ((GameScreen) c.stage.currentScreen).boardActionAdapter.enabled
        && actors(game).stream().noneMatch(a -> a instanceof app.ui.levels.ObjectiveDialog));
    return (GameScreen) c.stage.currentScreen;
  }

  @Test
  public void theStoreListsTheBundlesAndNothingIsPaid() throws Exception {
    press(c.overlay.coinsButton);
    CoinStoreDialog store = (CoinStoreDialog) top();
    // The message argument prints the full text if the suffix of five bundle amounts and prices
    // does not match.
    assertTrue(texts(store), texts(store).endsWith("100|$ 0.99|300|$ 2.99|1000|$ 7.99|3000|$ 19.99|10000|$ 49.99|"));
    // The last button closes the store without buying, and no inventory listener may be left
    // registered.
    press(button(-1));
    assertFalse(c.stage.dialogStack.contains(store));
    assertTrue(c.billing.inventoryListeners.isEmpty());
    assertEquals(70, progress.getCoinBalance());

    // Injects a purchase for bundle1 straight into the billing client and hands it to
    // handlePurchase. The balance stays at 70, no coins-added title appears, and the purchase is
    // still returned by queryPurchases.
    String json = "{\"productId\":\"bundle1\",\"purchaseToken\":\"t1\"}";
    i.a.a.a.c.addPurchaseForTest(game, json, "c2lnbmF0dXJl");
    c.billing.handlePurchase(((i.a.a.a.c) c.billing.billingClient).queryPurchases("inapp").get(0));
    frames(30);
    assertEquals(70, progress.getCoinBalance());
    assertFalse(shows(c.getText(com.zalnonex.shapeconnect.R.string.title_coins_added)));
    assertEquals(1, ((i.a.a.a.c) c.billing.billingClient).queryPurchases("inapp").size());
  }

  @Test
  public void theStoreRedrawsOnceTheProductsArriveAndBillingEndsWithTheActivity() {
    // Forcing LOADING before the store opens makes it render the loading text. ConnectAction then
    // delivers the products, and the same dialog object must now end with the last bundle.
    c.billing.state = app.billing.BillingState.LOADING;
    press(c.overlay.coinsButton);
    CoinStoreDialog store = (CoinStoreDialog) top();
    assertTrue(texts(store).endsWith("Add coins|Loading…|"));
    new app.billing.ConnectAction(c.billing).invoke();
    frames(30);
    assertTrue(texts(store).endsWith("|10000|$ 49.99|"));
    // Pausing and destroying the activity must make billingClient.a() return false.
    game.onPause();
    game.onDestroy();
    assertFalse(c.billing.billingClient.a());
  }

  @Test
  public void livesAreRefilledFor35CoinsWhenTheyAreMissingAndCoinsSuffice() {
    // With full lives the button only shows a message and no refill screen opens.
    press(c.overlay.livesButton);
    assertTrue(shows("Your lives are full."));
    assertFalse(top() instanceof RefillLivesScreen);
    progress.removeLife();
    press(c.overlay.livesButton);
    RefillLivesScreen refill = (RefillLivesScreen) top();
    assertTrue(texts(refill).contains("New life in"));
    // After the m() call, moving lifeTimerStart back 1,800,000 ms (30 minutes) makes the missing
    // life due. The open refill screen is expected to close by itself once the next frames run.
    progress.progressBuilder.m();
    progress.progressBuilder.b_3.lifeTimerStart -= 1800000L;
    progress.saveState();
    frames(30);
    assertFalse(c.stage.dialogStack.contains(refill));
    progress.removeLife();
    press(c.overlay.livesButton);
    refill = (RefillLivesScreen) top();
    // Button 0 refills: lives go back to 5 and coins 70 - 35 = 35.
    press(button(0));
    assertEquals(5, progress.getLives());
    assertEquals(35, progress.getCoinBalance());
    assertTrue(shows("Your lives are full again."));
    assertFalse(c.stage.dialogStack.contains(refill));

    progress.removeLife();
    // 35 - 20 = 15 coins, less than the 35 the refill costs, so button 0 opens the coin store
    // instead. Lives stay at 4 and the balance at 15.
    progress.coinCounter.add(-20);
    press(c.overlay.livesButton);
    press(button(0));
    assertTrue(top() instanceof CoinStoreDialog);
    assertEquals(4, progress.getLives());
    assertEquals(15, progress.getCoinBalance());
  }

  @Test
  public void aBarrierIsExplainedByStarsOrSkippedFor50Coins() {
    // Wins levels 1 to 20 with one star each, for 20 stars in all.
    for (int level = 1; level <= 20; level++) {
      win(game, level, 1);
      // At level 19 the first barrier cannot be opened yet. Tapping it only shows a message, and
      // the map stays on top.
      if (level == 19) {
        c.eventBus.showLevelSelect();
        frames(60);
        press(((LevelMapGroup) c.stage.currentScreen).barriers.get(0).label);
        assertTrue(shows("Finish the levels before this barrier first."));
        assertTrue(top() instanceof LevelMapGroup);
      }
    }
    c.eventBus.showLevelSelect();
    frames(60);
    LevelMapGroup map = (LevelMapGroup) c.stage.currentScreen;
    assertEquals(BarrierState.BARRIER_UNLOCKABLE, map.barriers.get(0).state);
    press(map.barriers.get(0).label);
    ConfirmDialog offer = (ConfirmDialog) top();
    // Both buttons are taken from the offer before any press. Once the stars message opens,
    // button() would index that alert's buttons instead.
    i.e.a.p.a.k.a stars = button(0), skip = button(1);
    press(stars);
    // 20 stars earned against the 40 required.
    assertTrue(shows("You have 20 stars, you need 40."));
    ((AlertDialogBuilder) top()).hide();
    frames(30);
    // Skipping costs 50: 70 - 50 = 20. The barrier moves to BARRIER_UNLOCKING and the offer
    // closes.
    press(skip);
    assertEquals(20, progress.getCoinBalance());
    assertEquals(BarrierState.BARRIER_UNLOCKING, c.worldModel.getBarrierState(1));
    assertFalse(c.stage.dialogStack.contains(offer));
  }

  @Test
  public void boostersAreBoughtInPacksAndMovesFor35Coins() {
    // Wins levels 1 to 8 with three stars so that level 9 is unlocked.
    for (int level = 1; level <= 8; level++) win(game, level, 3);
    c.eventBus.showLevelSelect();
    frames(60);
    // level 9: no tutorial dims the booster bar
    GameScreen screen = play(9);
    BoosterButton booster = null;
    // Keeps the last unlocked BoosterButton found in actor order.
    for (i.e.a.p.a.b a : actors(game)) if (a instanceof BoosterButton && ((BoosterButton) a).unlocked) booster = (BoosterButton) a;
    // 70 + 100 = 170 coins, enough for the 105-coin pack: 170 - 105 = 65, and the pack adds 3 of
    // that booster.
    c.eventBus.grantCoins(100, "test");
    press(booster.buyButton);
    GiftDialog gift = (GiftDialog) top();
    assertTrue(texts(gift).contains("Buy|105|"));
    press(button(-1));
    assertEquals(3, progress.getItemCount(booster.booster));
    assertEquals(65, progress.getCoinBalance());
    assertTrue(shows("Your booster is ready."));
    assertFalse(c.stage.dialogStack.contains(gift));

    LevelController level = c.eventBus.levelController;
    // Leaves exactly one move, so one chain of three ends the moves and opens OutOfMovesDialog.
    level.levelState.movesUsed = level.levelState.level.moves - 1;
    dragCells(game, screen, chainOfThree(game));
    frames(() -> top() instanceof OutOfMovesDialog);
    frames(30);
    // +3 moves costs 35: 65 - 35 = 30, and extraMoves becomes 3.
    press(label(game, "+3 moves"));
    assertEquals(30, progress.getCoinBalance());
    assertEquals(3, level.levelState.extraMoves);
    assertFalse(top() instanceof OutOfMovesDialog);
  }
}
