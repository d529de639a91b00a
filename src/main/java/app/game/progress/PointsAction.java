/*
 * An action that carries a point value besides its cell, type and delay.
 */
package app.game.progress;

public class PointsAction extends BaseAction {

    public final int points;

    public PointsAction(Board.Cell cell, ActionType type, float delay, int points) {
        super(cell, type, delay);
        this.points = points;
    }
}
