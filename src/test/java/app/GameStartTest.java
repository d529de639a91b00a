/*
 * Starts the game through GameTestSupport and prints the visible actor tree, indented by depth. It
 * then asserts the activity type, the first screen and that a "Start" label is shown.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.game.GameActivity;
import app.ui.levels.MainMenuScreen;
import com.zalnonex.match.MainActivityWithAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches the game as the launcher would, runs frames until the first screen
 * shows and prints it: the visible actors with their classes, bounds and label texts.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

  @Test
  public void launcherStartsTheGameOnTheMainMenu() {
    GameActivity game = GameTestSupport.start();
    i.e.a.p.a.b screen = game.controller.stage.currentScreen;
    System.out.println(game.getClass().getName() + " shows " + screen.getClass().getName() + ":");
    for (i.e.a.p.a.b a : GameTestSupport.actors(game)) {
      int depth = 0;
      // depth counts the steps along the b_3 chain until null; each step adds two spaces of
      // indent.
      for (i.e.a.p.a.b p = a.b_3; p != null; p = p.b_3) depth++;
      // Only h_2 actors get their x field printed, in quotes.
      String text = a instanceof i.e.a.p.a.k.h_2 ? " \"" + ((i.e.a.p.a.k.h_2) a).x + "\"" : "";
      // i_3, j, k and l are printed as x, y, w and h, rounded to whole numbers.
      System.out.printf("%s%s [x=%.0f y=%.0f w=%.0f h=%.0f]%s%n", "  ".repeat(depth), a.getClass().getName(), a.i_3, a.j, a.k, a.l, text);
    }
    assertTrue(game instanceof MainActivityWithAds);
    assertTrue(screen instanceof MainMenuScreen);
    assertNotNull(GameTestSupport.label(game, "Start"));
  }
}
