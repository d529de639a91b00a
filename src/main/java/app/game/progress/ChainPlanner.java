/*
 * Plans ball chains: isValid grows a chain one point at a time, canSelect decides whether a
 * finished chain counts, and select turns the chain into actions scored 0.
 */
package app.game.progress;

import java.util.List;

public class ChainPlanner extends SelectionBase {

  public ChainPlanner(ChainActionFactory state) {
    super(state);
  }

  @Override
  public SelectionResult select(List<GridPoint> candidates) {
    return SelectionResult.of(actionFactory.createActions(candidates, 0f));
  }

  @Override
  public boolean isValid(List<GridPoint> current, GridPoint next) {
    Integer nextColor = state.getColorAt(next.column, next.row);
    if (nextColor == null) {
      return false;
    } else if (current.isEmpty()) {
      return true;
    } else if (current.contains(next)) { // already contained; prevent loops
      return false;
    } else {
      // After the first point, next must be one of the balls that getConnectedBalls reports for
      // the chain's last point.
      return state.getConnectedBalls(config, current.get(current.size() - 1), true)
          .contains(next);
    }
  }

  @Override
  public boolean canSelect(int size, int score, List<GridPoint> candidates) {
    if (candidates.size() < 3) {
      return false;
    }
    GridPoint first = candidates.get(0);
    Integer initialColor = state.getColorAt(first.column, first.row);
    if (initialColor == null) {
      return false;
    }
    for (GridPoint p : candidates) {
      Integer pointColor = state.getColorAt(p.column, p.row);
      // A point passes if its color is -1 or equals the first point's color, and a null color
      // fails, so colors [2, -1, 2] pass while [2, 5, 2] fail.
      if ((pointColor == null || pointColor != -1)
          && (pointColor == null || initialColor.intValue() != pointColor)) {
        return false;
      }
    }
    return true;
  }
}
