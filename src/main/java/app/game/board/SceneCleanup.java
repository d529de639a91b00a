/*
 * Runnable that shows a dialog on the result screen's stage, then clears a flag on the screen's
 * home, next, retry and share buttons.
 */
package app.game.board;

import app.scene.Dialog;
import app.render.ParticleActions;

public final class SceneCleanup implements Runnable {
  public final LevelResultScreen scene;
  public final Dialog dialog;

  public SceneCleanup(LevelResultScreen scene, Dialog dialog) {
    this.scene = scene;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    scene.styles.showDialog(dialog);

    ParticleActions.clearFlag(scene.homeButton);

    // Only the next button is checked for null; home, retry and share must exist or run() throws.
    if (scene.nextButton != null) {
      ParticleActions.clearFlag(scene.nextButton);
    }
    ParticleActions.clearFlag(scene.retryButton);
    ParticleActions.clearFlag(scene.shareButton);
  }
}
