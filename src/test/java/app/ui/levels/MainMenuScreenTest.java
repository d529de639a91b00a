/*
 * Checks the main menu's icon row once the first frames have run. It takes the last i.e.a.p.a.k.t
 * child of the menu as the row. It then requires every button to have k of 140, each i_3 to be at
 * least 140 past the previous one, and every child icon to have k 80 and i_3 30. It also checks
 * that the middle button starts the leaderboards intent for a result and that Start switches to
 * the level map.
 */
package app.ui.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.GameTestSupport;
import app.game.GameActivity;
import app.level.map.LevelMapGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's icon row is laid out and tappable, and Start opens the map (its back key: AdsFlowTest). */
@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {

  @Test
  public void iconRowIsLaidOutAndTappableAndStartOpensTheMap() {
    GameActivity game = GameTestSupport.start();
    GameTestSupport.frames(30);
    MainMenuScreen menu = (MainMenuScreen) game.controller.stage.currentScreen;
    i.e.a.p.a.k.t row = null;
    for (i.e.a.p.a.b a : menu.s_2) if (a instanceof i.e.a.p.a.k.t) row = (i.e.a.p.a.k.t) a;
    // Starting at -140 lets the first button sit at 0 or further right.
    float lastX = -140;
    for (i.e.a.p.a.b button : row.s_2) {
      assertEquals(140, button.k, 0.1);
      // The j check adds row.j because a button's j is measured inside the row.
      assertTrue(button.i_3 >= lastX + 140 && button.j + row.j > 100);
      lastX = button.i_3;
      i.e.a.p.a.b icon = ((i.e.a.p.a.k.a) button).s_2.get(0);
      assertEquals(80, icon.k, 0.1);
      assertEquals(30, icon.i_3, 0.1);
    }
    // The middle button (leaderboards) answers its own tap.
    GameTestSupport.tap(game, row.s_2.get(1));
    assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
        shadowOf(game).getNextStartedActivityForResult().intent.getAction());

    GameTestSupport.tap(game, GameTestSupport.label(game, "Start"));
    assertTrue(game.controller.stage.currentScreen instanceof LevelMapGroup);
  }
}
