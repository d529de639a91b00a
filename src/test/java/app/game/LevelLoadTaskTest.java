/*
 * Loads the shipped levels at start and then checks LevelLoadTask's refusals. Each check writes a
 * level file into app storage, where it overrides the packed level of that number, and reloads all
 * levels. The file is removed again every time. A file that loads leaves its level in the unlocks,
 * which is what the later assertions read.
 */
package app.game;

import static org.junit.Assert.*;

import app.core.game.proto.LevelFeature;
import app.core.game.proto.LevelTag;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The levels the game loads at its start (levels.dat, and level files that override a level) and the ones it refuses. */
@RunWith(RobolectricTestRunner.class)
public class LevelLoadTaskTest {
  GameActivity game;

  /** Puts the level file into the app's storage, where it overrides the packed level, and loads all levels again. */
  String refusal(int number, String text) throws Exception {
    // The file gets an "id" and "moves 9" header, and the caller supplies the rest of the level
    // text.
    try (OutputStream out = game.openFileOutput("level" + number + ".txt", 0)) {
      out.write(("id " + number + "\nmoves 9\n" + text).getBytes());
    }
    try {
      // A refused file surfaces as an IllegalStateException, whose message becomes the return
      // value; null means the file loaded.
      new LevelLoadTask(game.controller).run();
      return null;
    } catch (IllegalStateException e) {
      return e.getMessage();
    } finally {
      // Deleting the file in finally keeps a refused or accepted override from reaching the next
      // call.
      game.deleteFile("level" + number + ".txt");
    }
  }

  @Test
  public void shippedLevelsLoadAndBrokenLevelFilesAreRefused() throws Exception {
    game = app.GameTestSupport.start();
    LevelUnlocks unlocks = game.controller.levelUnlocks;
    assertTrue(game.controller.stage.loaded);
    assertEquals(unlocks.levelCount, unlocks.levels.size());
    // 22 shipped levels, each one in the list; diamonds first appear at level 6 and the shuffle
    // booster at 20.
    assertEquals(22, unlocks.levelCount);
    assertEquals(Integer.valueOf(6), unlocks.featureLevels.get(LevelFeature.FEATURE_DIAMONDS));
    assertEquals(Integer.valueOf(20), unlocks.boosterLevels.get(LevelTag.SHUFFLE));

    String board = "stars 1 2 3\nboard\n a  b  c \n";
    // The board row " a  b  c " gives width 3, and the list is zero-based, so level 2 sits at
    // index 1.
    assertNull(refusal(2, "objective POINTS\nscore 80\npoints 0.5\n" + board));
    assertTrue(unlocks.fileLevels.contains(2));
    assertEquals(3, unlocks.levels.get(1).width);
    assertEquals(0.5f, unlocks.levels.get(1).points, 0f);
    // The S tile implies CLEAR_SLIME, which clashes with the stated POINTS objective, so both
    // names appear in the message.
    String two = refusal(10, "objective POINTS\nscore 80\nstars 1 2 3\nboard\n a  S  b \n");
    assertTrue(two, two.startsWith("Bad implicit objectives") && two.contains("POINTS") && two.contains("CLEAR_SLIME"));
    assertEquals("Explicit objective does not match implicit objective: DIAMONDS vs. POINTS",
        refusal(2, "objective DIAMONDS\nscore 80\n" + board));
    // Slime is introduced only at level 4, so a slime board in level 2 is refused even with the
    // matching objective.
    assertEquals("Feature FEATURE_SLIME discovered in level 2 but only introduced in level 4",
        refusal(2, "objective CLEAR_SLIME\nstars 1 2 3\nboard\n a  S  b \n"));
    // Six all-blank rows make a board the loader finds equal to level 1's.
    assertEquals("same board found in two levels: 1 and 2", refusal(2, "objective POINTS\nscore 80\nstars 1 2 3\nboard\n"
        + "               \n".repeat(6)));
    // Leaving out the "stars" line is refused before the board is checked.
    assertEquals("missing starsinfo", refusal(2, "objective POINTS\nscore 80\nboard\n a  b  c \n"));
  }
}
