package app.game.board.level;

import app.level.map.GameScreen;

/**
 * Runs when a prelevel booster's effect has played: the moves label shows the raised count, then
 * the next step runs.
 */
public class EffectFinishedAction implements Runnable {
  public final GameScreen view;
  public final Runnable next;

  public EffectFinishedAction(GameScreen view, Runnable next) {
    this.view = view;
    this.next = next;
  }

  @Override
  public void run() {
    // The label is refreshed before next runs, so the following step already sees the raised count
    // on screen.
    view.updateMovesLabel(true);
    next.run();
  }
}
