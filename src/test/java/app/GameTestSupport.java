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
    Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
    Intent next = shadowOf(launcher).getNextStartedActivity();
    try {
      Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      GameActivity game = (GameActivity) Robolectric.buildActivity(cls, next).setup().get();
      frames(() -> game.controller.stage.currentScreen != null);
      return game;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Runs 16 ms frames on the main looper until the condition holds (at most 20 s of real time). */
  public static void frames(BooleanSupplier until) {
    long deadline = System.currentTimeMillis() + 20000;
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
    for (int i = 0; i < n; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
  }

  /** The visible actors under the root, depth first. */
  public static List<i.e.a.p.a.b> actors(GameActivity game) {
    List<i.e.a.p.a.b> out = new ArrayList<>();
    collect(game.controller.stage.stage.d, out);
    return out;
  }

  static void collect(i.e.a.p.a.b actor, List<i.e.a.p.a.b> out) {
    if (!actor.g) return;
    out.add(actor);
    if (actor instanceof i.e.a.p.a.e_2) for (i.e.a.p.a.b child : ((i.e.a.p.a.e_2) actor).s_2) collect(child, out);
  }

  /** The first visible label showing text, or null. */
  public static i.e.a.p.a.k.h_2 label(GameActivity game, String text) {
    for (i.e.a.p.a.b a : actors(game)) {
      if (a instanceof i.e.a.p.a.k.h_2 && ((i.e.a.p.a.k.h_2) a).x.toString().equals(text)) return (i.e.a.p.a.k.h_2) a;
    }
    return null;
  }

  /** Touches the actor's centre on the game view (down, then up), then runs a frame. */
  public static void tap(GameActivity game, i.e.a.p.a.b actor) {
    float x = actor.k / 2, y = actor.l / 2;
    for (i.e.a.p.a.b a = actor; a != null; a = a.b_3) {
      x += a.i_3;
      y += a.j;
    }
    i.e.a.q.p0.a viewport = game.controller.stage.stage.a_4;
    float sx = x * viewport.screenWidth / viewport.b, sy = (viewport.c - y) * viewport.screenHeight / viewport.c;
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent e = MotionEvent.obtain(0, 0, action, sx, sy, 0);
      game.gameView.dispatchTouchEvent(e);
      e.recycle();
    }
    frames(1);
  }
}
