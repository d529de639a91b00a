/*
 * Rearranges the board's balls by shuffling them among their own positions and keeping the layout
 * that leaves the most points selectable. Each trial layout is written to the board, measured with
 * selectableTracker, and undone. If the chosen layout still has nothing selectable, colorPicker is
 * called. The result is one JUMP action per ball. init must run before select because it creates
 * the tracker and the picker. Chain extension is never accepted, and selection is accepted only
 * with no candidates.
 */
package app.game.progress;

import util.Logger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomSearchPlanner extends Selector {
  public static final String TAG = "o0";

  /**
   * Never accepts a chain extension, and accepts a selection only when there are no candidates.
   */
  @Override
  public boolean isValid(List<GridPoint> current, GridPoint next) {
    return false;
  }

  @Override
  public boolean canSelect(int size, int score, List<GridPoint> candidates) {
    return candidates.isEmpty();
  }

  @Override
  public SelectionResult select(List<GridPoint> pointsExcluded) {
    final List<Board.Cell> cells = state.getBalls();
    final List<GridPoint> startPoints = new ArrayList<GridPoint>();
    for (Board.Cell cell : cells) {
      // startPoints keeps the order of cells, which applyAssignment relies on.
      startPoints.add(config.pointAt(cell.getColumn(), cell.getRow()));
    }
    final List<GridPoint> points = new ArrayList<GridPoint>(startPoints);
    final int initialSelectable = selectableTracker.getSelectable().size();
    Logger.d(TAG, "selectableBefore: " + initialSelectable);
    // The tracker's count is never negative, so the first shuffle always beats -1 and
    // bestAssignment is set before it is used.
    int bestSelectable = -1;
    List<GridPoint> bestAssignment = null;
    // At least 10 shuffles; up to 30 while nothing beats the starting layout.
    for (int i = 0; !(i >= 10 && (bestSelectable > initialSelectable || i >= 30)); i++) {
      Collections.shuffle(points, random);
      // points only permutes startPoints, so the same board slots are rewritten and every one of
      // them gets a ball.
      applyAssignment(cells, points);
      int selectable = selectableTracker.getSelectable().size();
      if (selectable > bestSelectable) {
        bestSelectable = selectable;
        bestAssignment = new ArrayList<GridPoint>(points);
      }
      // Restoring the starting layout after each trial means every shuffle is measured on the same
      // board.
      applyAssignment(cells, startPoints);
    }
    Logger.d(TAG, "best selectable count: " + bestSelectable);
    applyAssignment(cells, bestAssignment);

    // This check runs on the best layout, which has already been applied to the board.
    if (selectableTracker.findSelectable(true).size() <= 0) {
      colorPicker.pickColors(Collections.emptyList(), true);
    }

    List<BaseAction> actions = SelectionResult.EMPTY_ACTIONS;
    actions = new ArrayList<BaseAction>();
    for (int i = 0; i < cells.size(); i++) {
      Board.Cell c = cells.get(i);
      GridPoint pt = bestAssignment.get(i);
      // Index i pairs each cell with its chosen point, because bestAssignment follows the order of
      // cells; each action has score 0.
      actions.add(new BaseAction(c, ActionType.JUMP, 0f, pt.column, pt.row));
    }
    return new SelectionResult(null, actions);
  }

  public final Random random = new Random();
  public ColorPicker colorPicker;
  public SelectableTracker selectableTracker;

  @Override
  public void init(Board board, PointGrid config) {
    this.state = board;
    this.config = config;
    selectableTracker = new SelectableTracker(state, config);
    colorPicker = new ColorPicker(state, config, random);
  }

  public final void applyAssignment(List<Board.Cell> cells, List<GridPoint> points) {
    for (int i = 0; i < cells.size(); i++) {
      Board.Cell cell = cells.get(i);
      GridPoint gridPoint = points.get(i);
      cell.setColumn(gridPoint.column);
      cell.setRow(gridPoint.row);
      // Only the destination slot is written, and the cell's column and row are updated to match
      // it.
      state.cells[gridPoint.row][gridPoint.column] = cell;
    }
  }
}
