/*
 * Clears the particle flag on each result button in turn, and only touches buttons that exist.
 */
package app.game.board;

import app.render.ParticleActions;

/**
 * Ends the result screen's star animation: the buttons, disabled while it plays, take clicks again.
 */
public final class ResultFinishTask implements Runnable {
  public final LevelResultScreen scene;

  public ResultFinishTask(LevelResultScreen scene) {
    this.scene = scene;
  }

  @Override
  public void run() {
    ParticleActions.clearFlag(scene.homeButton);
    // nextButton may be null, so it is the only one checked; the other three buttons are expected
    // to be present.
    if (scene.nextButton != null) {
      ParticleActions.clearFlag(scene.nextButton);
    }
    ParticleActions.clearFlag(scene.retryButton);
    ParticleActions.clearFlag(scene.shareButton);
  }
}
