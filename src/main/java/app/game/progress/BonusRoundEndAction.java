/*
 * Shows the final score by calling the screen's handleScoreChange with null and false, then runs
 * next on the same thread; the cast throws if levelView is not a GameScreen.
 */
package app.game.progress;

import app.level.map.GameScreen;

/**
 * Runs after the bonus-round animations: shows the final score, then hands on to next.
 */
public class BonusRoundEndAction implements Runnable {
  public final LevelController controller;
  public final Runnable next;

  public BonusRoundEndAction(LevelController controller, Runnable next) {
    this.controller = controller;
    this.next = next;
  }

  @Override
  public void run() {
    ((GameScreen) controller.levelView).handleScoreChange(null, false);
    next.run();
  }
}
