/*
 * Checks the map HUD against progress and its buttons. The video provider is swapped for a fake
 * whose readiness the test controls. The test then wins level 1, loses level 2 and taps the stars,
 * lives and coins buttons. It checks each label and the dialog each button opens or does not open.
 */
package app.game.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import app.GameTestSupport;
import app.core.video.VideoAd;
import app.game.GameActivity;
import app.game.GameController;
import app.store.CoinStoreDialog;
import com.zalnonex.match.MainActivityWithAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HUD over the map follows progress and its buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class GameHudTest {
  /**
   * Read by the fake video provider, so that flipping it decides whether a video can be offered.
   */
  boolean videoReady;

  @Test
  public void hudFollowsProgressAndItsButtonsOpenTheirScreens() {
    GameActivity game = GameTestSupport.start();
    GameController c = game.controller;
    ((MainActivityWithAds) game).adProvider = new VideoAd() {
      public boolean isReady(Context context) {
        return videoReady;
      }

      public void show(Activity activity) {
      }
    };
    GameTestSupport.tap(game, GameTestSupport.label(game, "Start"));
    GameTestSupport.frames(30);
    GameHud hud = c.overlay;
    assertTrue(hud.g);
    assertEquals("0", hud.starsButton.label.x.toString());
    assertEquals("5", hud.livesButton.count.x.toString());
    // No video is ready yet, so the video button stays hidden.
    assertFalse(hud.ballStack.g);
    // A win refreshes the HUD; a video that can be offered now shows its button.
    videoReady = true;
    // Winning level 1 with 3 stars while a video is ready refreshes the star count and shows the
    // video button.
    GameTestSupport.win(game, 1, 3);
    assertEquals("3", hud.starsButton.label.x.toString());
    assertTrue(hud.ballStack.g);

    GameTestSupport.tap(game, hud.starsButton);
    assertNotNull(GameTestSupport.label(game, "You have collected 3 stars."));
    // The stars dialog hides the HUD, and Back has to close the dialog and bring the HUD back.
    assertFalse(hud.g);
    GameTestSupport.key(game, KeyEvent.KEYCODE_BACK);
    assertTrue(c.stage.dialogStack.isEmpty() && hud.g);
    GameTestSupport.frames(30);

    GameTestSupport.tap(game, hud.livesButton);
    assertNotNull(GameTestSupport.label(game, "Your lives are full."));
    // With full lives the button shows only a message and puts nothing on the dialog stack.
    assertTrue(c.stage.dialogStack.isEmpty());
    GameTestSupport.tap(game, hud.coinsButton);
    assertTrue(c.stage.dialogStack.get(0) instanceof CoinStoreDialog);
    GameTestSupport.key(game, KeyEvent.KEYCODE_BACK);
    GameTestSupport.frames(30);

    // Finishing level 2 with no result counts as a loss and takes a life, so the count goes from 5
    // to 4 after a frame.
    c.levelRepository.onLevelFinished(c.levelUnlocks.getLevel(2), null, 30f, false, n -> { });
    GameTestSupport.frames(1);
    assertEquals("4", hud.livesButton.count.x.toString());
    GameTestSupport.tap(game, hud.livesButton);
    // With a life missing, the same button now opens the refill screen.
    assertTrue(c.stage.dialogStack.get(0) instanceof RefillLivesScreen);
    // The refill screen keeps the lives with their countdown but neither the stars nor the video.
    assertTrue(hud.g && hud.livesButton.countdown.g);
    assertFalse(hud.starsButton.g || hud.ballStack.g);
  }
}
