/*
 * Each run builds a fresh ActionRunner around the held LevelController and runs it at once, on the
 * calling thread.
 */
package app.game.progress;

/**
 * Runs once the winner bounce has played: the level ends through ActionRunner, which plays the
 * bonus round on blaster levels and completes the level.
 */
public class Victory implements Runnable {
  public final LevelController controller;

  public Victory(LevelController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    new ActionRunner(controller).run();
  }
}
