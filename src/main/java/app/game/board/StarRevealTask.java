/*
 * Looks up the star impact sound through the scene's UI factory and plays it with the skin of the
 * stars view.
 */
package app.game.board;

/**
 * Plays the star impact sound as a result star lands.
 */
public final class StarRevealTask implements Runnable {
  public final StarLevelsView stars;
  public final LevelResultScreen scene;

  public StarRevealTask(StarLevelsView stars, LevelResultScreen scene) {
    this.stars = stars;
    this.scene = scene;
  }

  @Override
  public void run() {
    stars.skin.playSoundEvent(scene.uiFactory.objectives.sounds.starImpact);
  }
}
