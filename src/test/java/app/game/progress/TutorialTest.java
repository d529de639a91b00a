/*
 * Drives the level 1 and level 8 tutorials through a started GameActivity. drag sends a finger
 * path over board cells, then waits until the board takes input again. otherChain searches the
 * live board for a valid three-ball chain that is not the hinted one, so the tests can check that
 * off-hint moves are refused. The first test walks level 1's two hinted steps and checks that only
 * hinted chains use a move. The second clears level 8's intro with its bomb and checks that the
 * hint it then shows is still a playable chain.
 */
package app.game.progress;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;

import app.game.GameActivity;
import app.level.map.GameScreen;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tutorials as a player meets them: the hinted chain and its message, one step after another (C8). */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
  GameActivity activity;

  /** Drags a finger through the cells' centres on the board, then waits until it takes input again. */
  void drag(GameScreen screen, List<GridPoint> cells) {
    app.GameTestSupport.dragCells(activity, screen, cells);
    // Waiting on the adapter's enabled flag, not a fixed frame count, means the next drag starts
    // only once the board accepts input; the extra 30 frames let the following assertions see a
    // settled board.
    frames(() -> screen.boardActionAdapter.enabled);
    frames(30);
  }

  /** A chain of three the plain chain rules take, other than the hint's. */
  static List<GridPoint> otherChain(LevelRuntime rt, List<GridPoint> hint) {
    // Tries start cells in row-major order, index i giving column i % width and row i / width;
    // with width 7, i = 9 is column 2, row 1. The first start cell from which grow completes a
    // chain wins.
    for (int i = 0; i < rt.board.width * rt.board.height; i++) {
      List<GridPoint> chain = new ArrayList<>();
      if (grow(rt, chain, new GridPoint(i % rt.board.width, i / rt.board.width), hint)) return chain;
    }
    // Reached only when no start cell yields a three-ball chain that differs from the hint.
    throw new AssertionError("no other chain");
  }

  /**
   * Depth-first search that extends points one cell at a time and tries all nine offsets around
   * the newest cell. It stops at three points. A chain holding the same balls as the hint in
   * another order still counts as the hint, because the comparison is by set.
   */
  static boolean grow(LevelRuntime rt, List<GridPoint> points, GridPoint next, List<GridPoint> hint) {
    // A step is kept only if positions.find returns something at that spot and the selector
    // accepts it as the next link after points.
    if (rt.positions.find(next.column, next.row) == null || !rt.selector.isValid(points, next)) return false;
    points.add(next);
    // With an empty hint, as on the last drag of the first test, every valid three-chain differs
    // from it, so the first one found is returned.
    if (points.size() == 3 && !new HashSet<>(points).equals(new HashSet<>(hint))) return true;
    if (points.size() < 3)
      for (int dc = -1; dc <= 1; dc++)
        for (int dr = -1; dr <= 1; dr++) if (grow(rt, points, new GridPoint(next.column + dc, next.row + dr), hint)) return true;
    // Backtracks, so that on a failed branch the caller gets points back as it passed them.
    points.remove(points.size() - 1);
    return false;
  }

  @Test
  public void levelOneTeachesChainsStepByStep() {
    activity = start();
    GameScreen screen = play(activity, 1);
    LevelController level = activity.controller.eventBus.levelController;
    // Kept so that, after the refused drag, the test can check that the board still shows this
    // same hint object.
    Hint first = screen.boardScreen.boardData;
    assertSame(screen.boardScreen, screen.boardScreen.hintImage.b_3);
    assertNotNull(label(activity, "Drag across three or more balls of the same colour to connect them."));
    // A chain the plain rules accept but which is not the hinted one must neither use a move nor
    // replace the hint.
    drag(screen, otherChain(level.tileGridController, first.points));
    assertEquals(0, level.levelState.movesUsed);
    assertSame(first, screen.boardScreen.boardData);
    drag(screen, first.points);
    assertEquals(1, level.levelState.movesUsed);
    Hint second = screen.boardScreen.boardData;
    assertNotSame(first, second);
    assertNotNull(label(activity, "Longer chains score more points."));
    drag(screen, second.points);
    assertEquals(2, level.levelState.movesUsed);
    // After the second hinted step the hint screen is gone and there is no tutorial step left.
    assertNull(screen.boardScreen);
    assertNull(level.levelState.getTutorialStep());
    // From here any chain is played; the empty hint lets otherChain return the first valid chain.
    drag(screen, otherChain(level.tileGridController, List.of()));
    assertEquals(3, level.levelState.movesUsed);
  }

  /** Level 8 brings its free bomb with its tutorial: used beside the hinted balls, the step shows a chain that is there. */
  @Test
  public void boosterUsedOnTheHintLeavesAPlayableStep() {
    activity = start();
    // Wins levels 1 to 7, each with third argument 3, so that level 8 can be opened from the level
    // select.
    for (int n = 1; n < 8; n++) win(activity, n, 3);
    activity.controller.eventBus.showLevelSelect();
    frames(30);
    GameScreen screen = play(activity, 8);
    LevelController level = activity.controller.eventBus.levelController;
    // Dismisses the tutorial's OK dialog before the board is used.
    tap(activity, label(activity, "OK"));
    frames(30);
    // the bomb clears a ball and its neighbours: one next to some of the hinted balls, not all
    List<GridPoint> hint = screen.boardScreen.boardData.points;
    // With a three-ball hint, near must be 1 or 2; get() throws if no ball on the board qualifies,
    // which fails the test.
    Board.Cell bomb = level.tileGridController.board.getBalls().stream().filter(c -> {
      long near = hint.stream().filter(p -> Math.abs(p.column - c.getColumn()) <= 1 && Math.abs(p.row - c.getRow()) <= 1).count();
      return near > 0 && near < hint.size();
    }).findFirst().get();
    // A single-cell drag on the chosen ball is how the bomb is used here.
    drag(screen, List.of(new GridPoint(bomb.getColumn(), bomb.getRow())));
    assertTrue(level.levelState.boosterIntroFinished);
    Hint step = screen.boardScreen.boardData;
    // only the hinted balls stand out over the dimmed board
    for (Object actor : screen.boardScreen.touchArea.s_2.snapshot())
      if (actor instanceof Board.Cell) assertTrue(step.points.contains(new GridPoint(((Board.Cell) actor).getColumn(), ((Board.Cell) actor).getRow())));
    // The step's chain really plays: it uses exactly one move, so using the bomb cost none.
    drag(screen, step.points);
    assertEquals(1, level.levelState.movesUsed);
  }
}
