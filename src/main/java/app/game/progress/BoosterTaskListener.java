/*
 * Ignores the dialog's Boolean, so the task runs for any value accept receives, null included.
 */
package app.game.progress;

import app.level.map.ItemSelectTask;
import util.Callback;

/**
 * OK button of the new-booster dialog: runs the task that activates the booster.
 */
public class BoosterTaskListener implements Callback<Boolean> {
  public final ItemSelectTask task;

  public BoosterTaskListener(ItemSelectTask task) {
    this.task = task;
  }

  @Override
  public void accept(Boolean ok) {
    task.run();
  }
}
