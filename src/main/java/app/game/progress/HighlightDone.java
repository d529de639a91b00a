/*
 * Runnable that is run once a path's lines are lit. It makes one call on Engine.graphics after a
 * cast, and the LevelRuntime passed in is ignored.
 */
package app.game.progress;

import app.core.engine.Engine;

/**
 * Asks for a new frame once a path's blaster lines are lit, so the board shows them; the runtime
 * argument is not kept.
 */
public class HighlightDone implements Runnable {
  public HighlightDone(LevelRuntime runtime) {
  }

  @Override
  public void run() {
    ((i.e.a.j.a.l_2) Engine.graphics).c();
  }
}
