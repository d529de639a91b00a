/*
 * Runs three start-of-play steps in a fixed order: the booster intro, then the screen's
 * input-enabling runnable, then the event tracker's timer.
 */
package app.game.logic;

import app.game.progress.BoosterIntroRunner;
import app.game.progress.LevelController;
import app.level.map.GameScreen;

/**
 * Opens the level for play once its start effects are done: a hint board or new booster is shown,
 * input is enabled and the play timer runs.
 */
public class EnableInputTask implements Runnable {
  public final LevelController session;

  public EnableInputTask(LevelController session) {
    this.session = session;
  }

  @Override
  public void run() {
    new BoosterIntroRunner(session).run();
    ((GameScreen) session.levelView).enableInputRunnable.run();
    session.eventTracker.resumeTimer();
  }
}
