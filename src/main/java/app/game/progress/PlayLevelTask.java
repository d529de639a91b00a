/*
 * Runnable that starts the given level again through the controller once the gate scene is passed.
 * It passes null as startLevel's second argument.
 */
package app.game.progress;

import app.core.game.proto.Level;

/**
 * Starts the level again once the gate scene in front of it is passed.
 */
public class PlayLevelTask implements Runnable {
  public final GameController controller;
  public final Level level;

  public PlayLevelTask(GameController controller, Level level) {
    this.controller = controller;
    this.level = level;
  }

  @Override
  public void run() {
    controller.startLevel(level, null);
  }
}
