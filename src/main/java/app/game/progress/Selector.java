/*
 * Base for selectors that pick grid points on a board. init, or attach, stores the board and grid,
 * and subclasses implement select, isValid and canSelect, which read those stored fields.
 */
package app.game.progress;

import java.util.List;

public abstract class Selector {
  public PointGrid config;
  public Board state;

  public void init(Board state, PointGrid config) {
    this.state = state;
    this.config = config;
  }

  /** init, as callers name it. */
  public void attach(Board state, PointGrid config) {
    init(state, config);
  }

  public abstract SelectionResult select(List<GridPoint> restrict);

  public abstract boolean isValid(List<GridPoint> points, GridPoint next);

  public abstract boolean canSelect(int size, int score, List<GridPoint> candidates);
}
