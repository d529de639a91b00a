package app.game.flow;

import app.core.engine.Engine;
import app.game.GameController;

/**
 * Runs follow-up tasks, such as starting the next level, on the stage's next step, after the click
 * that asked for them has been handled and the rating-or-invite prompt (or the interstitial) has had
 * its turn.
 */
public class Scheduler {
  public final GameController game;

  public Scheduler(GameController game) {
    this.game = game;
  }

  public void schedule(Runnable task) {
    // The task waits until the rating controller calls back, whatever value shown carries. It is
    // then queued as an action instead of being run at once.
    game.ratingController.maybeShow(shown -> game.stage.stage.d.n(Engine.run(task)));
  }
}
