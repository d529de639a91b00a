/*
 * Wraps a controller and a callback so that LevelController.runPrelevelBooster can be passed
 * around as a Runnable and called later.
 */
package app.game.progress;

public class ControllerCallbackRunner implements Runnable {
  public final LevelController controller;
  public final Runnable callback;

  public ControllerCallbackRunner(LevelController controller, Runnable callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public void run() {
    LevelController.runPrelevelBooster(controller, callback);
  }
}
