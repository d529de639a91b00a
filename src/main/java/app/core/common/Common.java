/*
 * One shared instance gives Android logging at info and debug level and hands runnables to
 * Engine.app; trimmed is a static helper.
 */
package app.core.common;

import android.util.Log;

import app.core.engine.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared hooks for code outside the scenes: log lines, posting work to the engine's frame loop,
 * and trimming the played-games history.
 */
public class Common {

  /** How many played games are kept. */
  public static final int MAX_GAMES = 20;

  public static final Common platform = new Common();

  public void log(String tag, String message) {
    Log.i(tag, message);
  }

  public void debug(String tag, String message) {
    Log.d(tag, message);
  }

  /** Runs the runnable on the frame loop, before the next render. */
  public void postRunnable(Runnable runnable) {
    Engine.app.m(runnable);
  }

  /** The last MAX_GAMES entries of the list, oldest first, in a new list. */
  public static <T> List<T> trimmed(List<T> list) {
    // With 25 entries this is subList(5, 25), the last 20; with 12, 12 minus 20 is negative, max
    // turns it into 0, and all 12 come back.
    return new ArrayList<>(list.subList(Math.max(0, list.size() - MAX_GAMES), list.size()));
  }
}
