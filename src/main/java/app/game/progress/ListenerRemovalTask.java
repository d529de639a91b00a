/*
 * When run, removes one prelevel booster from its owner's level state and then passes the owner
 * and callback to LevelController.runPrelevelBooster.
 */
package app.game.progress;

public class ListenerRemovalTask implements Runnable {

  public final Campaign.Booster listener;
  public final Runnable callback;
  public final LevelController owner;

  public ListenerRemovalTask(LevelController owner, Campaign.Booster listener, Runnable callback) {
    this.owner = owner;
    this.listener = listener;
    this.callback = callback;
  }

  @Override
  public void run() {
    owner.levelState.prelevelBoosters.remove(listener);
    LevelController.runPrelevelBooster(owner, callback);
  }

}
