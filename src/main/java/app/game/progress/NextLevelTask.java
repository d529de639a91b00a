/*
 * Runnable that leaves a won level. Its run reads the GameController from the ProgressListener and
 * branches on animated.
 */
package app.game.progress;

import app.level.map.LevelMapGroup;

/**
 * Leaves a won level for the next one. After a first win the map opens with the next level as its
 * start level, so the map plays the unlock and then opens it; otherwise the next level starts at once.
 */
public class NextLevelTask implements Runnable {
  public final ProgressListener outcome;
  public final int level;
  public final boolean animated;

  public NextLevelTask(ProgressListener outcome, int level, boolean animated) {
    this.outcome = outcome;
    this.level = level;
    this.animated = animated;
  }

  @Override
  public void run() {
    GameController controller = outcome.controller;
    if (animated) {
      // With animated set, the map opens with level + 1 as its start level, and
      // controller.emptyListener is its listener.
      controller.app.navigate(new LevelMapGroup(controller.app, level + 1, controller.emptyListener));
    } else {
      // Otherwise level + 1 is looked up in the unlocks and started directly.
      controller.startLevel(controller.app.levelUnlocks.getLevel(level + 1), null);
    }
  }
}
