/*
 * A BaseAction with a fixed count and no destination (-1, -1).
 */
package app.game.progress;

public class CountedAction extends BaseAction {
  public final int count;

  public CountedAction(Board.Cell cell, ActionType actionType, float t, int count) {
    super(cell, actionType, t);
    this.count = count;
  }
}
