/*
 * Holds the controller, level number and animation flag for a level result screen's callback, and
 * declares no methods of its own.
 */
package app.game.progress;

import app.game.board.LevelResultScreen;

public class ProgressListener implements LevelResultScreen.LevelCallback {
  public final app.game.progress.GameController controller;
  public final boolean animated;
  public final int level;

  public ProgressListener(app.game.progress.GameController controller, int level, boolean animated) {
    this.controller = controller;
    this.level = level;
    this.animated = animated;
  }


}
