/*
 * Drives the game under Robolectric through the main looper. start launches the activities, frames
 * advances looper time in 16 ms steps, and the lookup helpers walk the visible actors from
 * game.controller.stage.stage.d. The input helpers turn stage coordinates into screen pixels and
 * dispatch MotionEvents or KeyEvents to gameView. play taps through the map into a level, and
 * playAndWin then draws a chain found by chainOfThree. Every wait goes through
 * frames(BooleanSupplier), so it fails after 20 s of real time.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import app.game.GameActivity;
import com.zalnonex.match.LauncherActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the game as the launcher would and drives it through the stage, as a player does. */
public final class GameTestSupport {
  private GameTestSupport() {
  }

  /** Launches LauncherActivity, starts the activity it asks for and runs frames until the first screen shows. */
  public static GameActivity start() {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // setup() takes the launcher through create, start and resume; getNextStartedActivity then
    // gives the intent it started.
    Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
    Intent next = shadowOf(launcher).getNextStartedActivity();
    try {
      // The started class is loaded by name and built with the launcher's intent; the cast fails
      // if it is not a GameActivity.
      Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      GameActivity game = (GameActivity) Robolectric.buildActivity(cls, next).setup().get();
      frames(() -> game.controller.stage.currentScreen != null);
      // One more frame draws the screen, which lays out its tables.
      frames(1);
      return game;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Runs 16 ms frames on the main looper until the condition holds (at most 20 s of real time). */
  public static void frames(BooleanSupplier until) {
    long deadline = System.currentTimeMillis() + 20000;
    // The condition is checked before each frame, so no frame runs when it already holds. The
    // deadline is in wall-clock time, not looper time.
    while (!until.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
      frames(1);
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Runs n frames of 16 ms on the main looper. */
  public static void frames(int n) {
    // idleFor moves the main looper's clock 16 ms forward and runs what falls due; for example, 30
    // frames are 480 ms and 120 frames are 1920 ms.
    for (int i = 0; i < n; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
  }

  /** The visible actors under the root, depth first. */
  public static List<i.e.a.p.a.b> actors(GameActivity game) {
    List<i.e.a.p.a.b> out = new ArrayList<>();
    collect(game.controller.stage.stage.d, out);
    return out;
  }

  static void collect(i.e.a.p.a.b actor, List<i.e.a.p.a.b> out) {
    // An actor whose g is false is left out along with everything under it, and parents come
    // before their children.
    if (!actor.g) return;
    out.add(actor);
    if (actor instanceof i.e.a.p.a.e_2) for (i.e.a.p.a.b child : ((i.e.a.p.a.e_2) actor).s_2) collect(child, out);
  }

  /** The first visible label showing text, or null. */
  public static i.e.a.p.a.k.h_2 label(GameActivity game, String text) {
    for (i.e.a.p.a.b a : actors(game)) {
      // The text must match x.toString() exactly, and the first match in depth-first order wins.
      if (a instanceof i.e.a.p.a.k.h_2 && ((i.e.a.p.a.k.h_2) a).x.toString().equals(text)) return (i.e.a.p.a.k.h_2) a;
    }
    return null;
  }

  /** Touches the actor's centre on the game view (down, then up), then runs a frame. */
  public static void tap(GameActivity game, i.e.a.p.a.b actor) {
    // Starts at half the width k and height l, then adds i_3 and j of the actor and of each b_3
    // ancestor.
    float x = actor.k / 2, y = actor.l / 2;
    for (i.e.a.p.a.b a = actor; a != null; a = a.b_3) {
      x += a.i_3;
      y += a.j;
    }
    i.e.a.q.p0.a viewport = game.controller.stage.stage.a_4;
    // Stage units scale to pixels by screenWidth / b and screenHeight / c, and y is measured from
    // c downward. For example, with b=480 and c=800 on a 960x1600 screen, an 80x40 actor at (100,
    // 200) with no parent offsets has centre (140, 220), which is sent as (280, 1160).
    float sx = x * viewport.screenWidth / viewport.b, sy = (viewport.c - y) * viewport.screenHeight / viewport.c;
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // Down and up share the same point and zero times.
      MotionEvent e = MotionEvent.obtain(0, 0, action, sx, sy, 0);
      game.gameView.dispatchTouchEvent(e);
      e.recycle();
    }
    frames(1);
  }

  /** Sends a touch (MotionEvent action) at a point given in the actor's coordinates to the game view. */
  public static void touch(GameActivity game, i.e.a.p.a.b actor, int action, float x, float y) {
    // Unlike tap, no half-size offset is added and no frame runs afterwards.
    for (i.e.a.p.a.b a = actor; a != null; a = a.b_3) {
      x += a.i_3;
      y += a.j;
    }
    i.e.a.q.p0.a viewport = game.controller.stage.stage.a_4;
    MotionEvent e = MotionEvent.obtain(0, 0, action, x * viewport.screenWidth / viewport.b, (viewport.c - y) * viewport.screenHeight / viewport.c, 0);
    game.gameView.dispatchTouchEvent(e);
    e.recycle();
  }

  /** Drags a finger through the points (x, y pairs in the actor's coordinates): down, moves, up; then runs a frame. */
  public static void drag(GameActivity game, i.e.a.p.a.b actor, float... xy) {
    // The first pair goes out as DOWN and the rest as MOVE, and UP repeats the last pair; for
    // example, (10,10, 30,10) sends DOWN(10,10), MOVE(30,10), UP(30,10). xy needs an even length
    // of at least 2.
    for (int i = 0; i < xy.length; i += 2) touch(game, actor, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
    touch(game, actor, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    frames(1);
  }

  /** Presses and releases a key on the game view (e.g. KeyEvent.KEYCODE_BACK), then runs a frame. */
  public static void key(GameActivity game, int keyCode) {
    game.gameView.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
    game.gameView.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
    frames(1);
  }

  /** Records a won level with the given stars through the progress, as a level's end does, then runs a frame. */
  public static void win(GameActivity game, int level, int stars) {
    app.core.game.model.SolvedLevel.Builder result = app.core.game.model.SolvedLevel.newBuilder();
    result.m();
    // ORs in the two lowest presence bits (1 | 2 = 3) beside setting points and stars; for
    // example, 3 stars give 3000 points.
    result.b_3.bitField0 |= 3;
    result.b_3.points = 1000 * stars;
    result.b_3.stars = stars;
    game.controller.levelRepository.onLevelFinished(game.controller.levelUnlocks.getLevel(level), result.build(), 30f, false, n -> { });
    frames(1);
  }

  /** The visible label showing text inside the dialog on top of the stage, or null. */
  public static i.e.a.p.a.k.h_2 dialogLabel(GameActivity game, String text) {
    List<app.scene.Dialog> dialogs = game.controller.stage.dialogStack;
    for (i.e.a.p.a.b a : actors(game)) {
      if (!(a instanceof i.e.a.p.a.k.h_2) || !((i.e.a.p.a.k.h_2) a).x.toString().equals(text)) continue;
      // A label counts only if it, or one of its b_3 ancestors, is the last element of
      // dialogStack. With an empty stack, the first matching label makes get(-1) throw.
      for (i.e.a.p.a.b p = a; p != null; p = p.b_3) if (p == dialogs.get(dialogs.size() - 1)) return (i.e.a.p.a.k.h_2) a;
    }
    return null;
  }

  /** The first visible actor that has a listener of the given class, or null. */
  public static i.e.a.p.a.b withListener(GameActivity game, Class<?> listenerClass) {
    for (i.e.a.p.a.b a : actors(game)) for (Object l : a.listeners) if (listenerClass.isInstance(l)) return a;
    return null;
  }

  /** Opens the level from the map as a player does (its button, then Play); returns once the board takes touches. */
  public static app.level.map.GameScreen play(GameActivity game, int level) {
    app.game.GameController c = game.controller;
    // From any screen but the map, the "Start" label is tapped first; on the map this step is
    // skipped.
    if (!(c.stage.currentScreen instanceof app.level.map.LevelMapGroup)) {
      tap(game, label(game, "Start"));
      frames(() -> c.stage.currentScreen instanceof app.level.map.LevelMapGroup);
    }
    // 30 frames (480 ms of looper time) pass before each tap, on the map and on the level dialog.
    frames(30);
    // levelButtons is zero-based, so level 1 is index 0.
    tap(game, ((app.level.map.LevelMapGroup) c.stage.currentScreen).levelButtons.get(level - 1).content);
    frames(() -> label(game, "Play") != null);
    frames(30);
    tap(game, label(game, "Play"));
    frames(() -> c.stage.currentScreen instanceof app.level.map.GameScreen);
    app.level.map.GameScreen screen = (app.level.map.GameScreen) c.stage.currentScreen;
    // Returns only once inputEnabled is true and no ObjectiveDialog is among the visible actors.
    frames(() -> screen.inputEnabled && actors(game).stream().noneMatch(a -> a instanceof app.ui.levels.ObjectiveDialog));
    return screen;
  }

  /**
   * Plays the level, sets the score one point short of the target and drags a chain of three; returns once the
   * result dialog takes taps.
   */
  public static app.game.board.LevelResultScreen playAndWin(GameActivity game, int level) {
    app.game.GameController c = game.controller;
    app.level.map.GameScreen screen = play(game, level);
    app.game.progress.LevelController controller = c.eventBus.levelController;
    // For example, a target of 5000 leaves the score at 4999, so any chain that adds a point
    // reaches the target.
    controller.levelState.score = controller.levelState.level.targetScore - 1;
    dragCells(game, screen, chainOfThree(game));
    frames(() -> !c.stage.dialogStack.isEmpty() && c.stage.dialogStack.get(c.stage.dialogStack.size() - 1) instanceof app.game.board.LevelResultScreen);
    // The result's stars play before its buttons take taps.
    frames(120);
    return (app.game.board.LevelResultScreen) c.stage.dialogStack.get(c.stage.dialogStack.size() - 1);
  }

  /** Three neighbouring balls the level's rules accept as a chain now, found as a player looks for one. */
  public static List<app.game.progress.GridPoint> chainOfThree(GameActivity game) {
    app.game.progress.LevelController level = game.controller.eventBus.levelController;
    app.game.progress.Board board = level.tileGridController.board;
    List<app.game.progress.GridPoint> chain = new ArrayList<>();
    // Tries every cell as a start, in row order: i maps to column i % width and row i / width, so
    // width 7 and i 9 give (2, 1).
    for (int i = 0; i < board.width * board.height; i++) {
      chain.clear();
      if (extend(level, chain, i % board.width, i / board.width)) return chain;
    }
    throw new AssertionError("no chain");
  }

  static boolean extend(app.game.progress.LevelController level, List<app.game.progress.GridPoint> points, int c, int r) {
    // isValidSelection alone decides, given the points chosen so far, so repeated and off-board
    // cells are left to it.
    if (!level.isValidSelection(c, r, points)) return false;
    points.add(new app.game.progress.GridPoint(c, r));
    if (points.size() == 3) return true;
    // Searches depth-first over all nine offsets, the cell itself included. On a dead end the last
    // point is removed and the caller tries its next neighbour.
    for (int dc = -1; dc <= 1; dc++) for (int dr = -1; dr <= 1; dr++) if (extend(level, points, c + dc, r + dr)) return true;
    points.remove(points.size() - 1);
    return false;
  }

  /** Drags a finger through the centres of the board's cells, as a player draws a chain. */
  public static void dragCells(GameActivity game, app.level.map.GameScreen screen, List<app.game.progress.GridPoint> cells) {
    app.game.progress.Board b = screen.board.board;
    // w and h are the size of one cell in board coordinates: the width k over the columns and the
    // height l over the rows.
    float w = screen.board.k / b.width, h = screen.board.l / b.height;
    float[] xy = new float[cells.size() * 2];
    for (int i = 0; i < cells.size(); i++) {
      xy[2 * i] = (cells.get(i).column + 0.5f) * w;
      // Rows count down from the top; for example, a 700 by 700 board of 7 by 7 cells puts cell
      // (2, 0) at (250, 650).
      xy[2 * i + 1] = screen.board.l - (cells.get(i).row + 0.5f) * h;
    }
    // The points are relative to screen.board, so touch adds its offsets on the way to the view.
    drag(game, screen.board, xy);
  }
}
