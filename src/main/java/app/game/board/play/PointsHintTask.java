/*
 * Defers the tip: when run, it hands a new LongChainTipAction bound to the screen to screen.n.
 */
package app.game.board.play;

import app.level.map.GameScreen;
import app.level.map.LongChainTipAction;

/**
 * Shows the long-chains tip on the level screen.
 */
public class PointsHintTask implements Runnable {
  public final GameScreen screen;

  public PointsHintTask(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.n(new LongChainTipAction(screen));
  }
}
