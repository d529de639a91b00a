package app.game.flow;

import app.core.engine.Engine;

/**
 * Runs follow-up tasks, such as starting the next level, on the next frame, after the click that
 * asked for them has been handled.
 */
public class Scheduler {
  public void schedule(Runnable task) {
    Engine.app.m(task);
  }
}
