/*
 * Does not run next itself; it passes next and the session to a ControllerCallbackRunner and
 * starts that runner at once.
 */
package app.game.logic;

import app.game.progress.ControllerCallbackRunner;
import app.game.progress.LevelController;

/**
 * Runs after the board's spawn animation: the chosen prelevel boosters are applied one after the
 * other, then next runs.
 */
public class IntroFinishedTask implements Runnable {
  public final LevelController session;
  public final Runnable next;

  public IntroFinishedTask(LevelController session, Runnable next) {
    this.session = session;
    this.next = next;
  }

  @Override
  public void run() {
    new ControllerCallbackRunner(session, next).run();
  }
}
