/*
 * Starts the full activity and follows it from creation through loading to the main menu. It
 * checks the saves, controller, engine and view layout after create. After loading it checks the
 * atlas, shader, rating controller and billing. It then checks the menu's fade and the overlay
 * view's visibility across menu, map and level, since the overlay is hidden only once a level is
 * open.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import app.GameTestSupport;
import app.billing.BillingState;
import app.core.engine.Engine;
import app.ui.levels.GameScene;
import app.ui.levels.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full activity builds the game, loads the assets, starts the services and opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

  @Test
  public void createBuildsTheGameThenLoadingStartsServicesAndShowsTheMainMenu() {
    GameActivity game = GameTestSupport.start();
    // The controller is taken once; every later check reads the same instance.
    GameController c = game.controller;
    // Saves, controller, engine and the view column with its optional overlay slot.
    assertSame(game.saveStore, c.levelRepository);
    assertTrue(c.levelRepository.isLoaded());
    assertSame(c, ((GameScreenPresenter) game.listener).game);
    // The engine's input is routed to the stage, so taps reach the game's actors.
    assertSame(c.stage.stage, Engine.input.getInputProcessor());
    // The root frame holds one column: the game view first, then the overlay slot.
    LinearLayout column = (LinearLayout) game.rootFrame.getChildAt(0);
    assertSame(game.gameView, column.getChildAt(0));
    assertSame(game.overlayView, column.getChildAt(1));
    // Atlas regions, the gray shader, the rating controller; billing connects.
    GameScene scene = (GameScene) c.engine;
    assertTrue(scene.grayShader.b);
    assertNotNull(c.stage.getRegion("level-star"));
    assertNotNull(c.ratingController);
    // Billing connects in the background, so frames run until its state reaches READY.
    GameTestSupport.frames(() -> c.billing.state == BillingState.READY);
    // The main menu fades in over the loading screen, without the HUD.
    assertTrue(c.stage.currentScreen instanceof MainMenuScreen);
    // Thirty frames give the fade time to finish, and the value it drives must then be 1 within
    // 0.01.
    GameTestSupport.frames(30);
    assertEquals(1, c.stage.currentScreen.r.d, 0.01);
    assertFalse(c.overlay.g);
    // The overlay view shows on the main menu and the map, and goes away in a level.
    assertEquals(android.view.View.VISIBLE, game.overlayView.getVisibility());
    // Start leads to the level map, where the overlay view stays visible.
    GameTestSupport.tap(game, GameTestSupport.label(game, "Start"));
    GameTestSupport.frames(30);
    assertEquals(android.view.View.VISIBLE, game.overlayView.getVisibility());
    GameTestSupport.play(game, 1);
    assertTrue(c.stage.currentScreen instanceof app.level.map.GameScreen);
    // Once level 1 opens, the overlay view is GONE.
    assertEquals(android.view.View.GONE, game.overlayView.getVisibility());
  }
}
