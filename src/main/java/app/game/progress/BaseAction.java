/*
 * One timed step on one board cell: its kind, its time and an optional destination column and row.
 * Only score can change after construction.
 */
package app.game.progress;

public class BaseAction {

  public final Board.Cell cell;
  public final ActionType type;
  public final float time;
  public final int destX;
  public final int destY;
  public int score;

  public BaseAction(Board.Cell cell, ActionType actionType, float t) {
    this.cell = cell;
    type = actionType;
    time = t;
    // A value of -1 in both fields means the action has no destination.
    destX = destY = -1;
  }

    @Override
    public String toString() {
        // Leaves out the cell and score.
        return new StringBuilder().append("Action [")
                .append(type)
                .append(", t=")
                .append(time)
                .append(", destX=")
                .append(destX)
                .append(", destY=")
                .append(destY)
                .append("]")
                .toString();
    }

    /**
     * Used for actions that carry a destination, with x as the column and y as the row.
     */
    public BaseAction(Board.Cell cell, ActionType actionType, float t, int x, int y) {
    this.cell = cell;
    type = actionType;
    time = t;
    destX = x;
    destY = y;
  }
}
