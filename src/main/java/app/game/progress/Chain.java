/*
 * Keeps the selection's Path in step with the touched points. accepts decides whether the next
 * point may join: the current selector rules without a booster, the shuffler with SHUFFLE, and a
 * single-ball rule with any other booster. match rebuilds path from the points. Without a booster,
 * ChainActionFactory decides which cells clear, which blaster is left and which blasters fire;
 * with a booster, path only lists the cells.
 */
package app.game.progress;

import app.core.game.proto.LevelTag;
import app.game.model.TileDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The selection being drawn on the board: which points may join it, and what releasing it would
 * do (its path). With a booster active, a single tap on a ball is the whole selection.
 */
public class Chain {
  /** A blaster: the ball it sits on and the lines it clears. */
  public static class Blast {
    public final Board.Cell cell;
    public final TileDirection mode;

    public Blast(Board.Cell cell, TileDirection mode) {
      this.cell = cell;
      this.mode = mode;
    }
  }

  /** The selected cells, the blaster the chain would leave, and the blasters it would set off. */
  public static class Path {
    public final List<Board.Cell> cells;
    public final Blast blast;
    public final List<Blast> triggered;

    public Path(List<Board.Cell> cells, Blast blast, List<Blast> triggered) {
      this.cells = cells;
      this.blast = blast;
      this.triggered = triggered;
    }
  }

  public final LevelRuntime runtime;
  /** Null while nothing is selected. */
  public Path path;

  public Chain(LevelRuntime runtime) {
    this.runtime = runtime;
  }

  public boolean accepts(List<GridPoint> points, GridPoint next) {
    if (runtime.activeBooster == null) {
      return runtime.currentSelector().isValid(points, next);
    }
    if (runtime.activeBooster.type == LevelTag.SHUFFLE) {
      return runtime.shuffler.isValid(points, next);
    }
    // Only a first point on a ball is accepted, so once a point is selected, every further point
    // is refused.
    return points.isEmpty() && runtime.board.hasBall(next.column, next.row);
  }

  public Chain match(List<GridPoint> points) {
    if (points.isEmpty()) {
      path = null;
      return this;
    }
    List<Board.Cell> cells = new ArrayList<>();
    for (GridPoint point : points) {
      cells.add(runtime.board.getCell(point.column, point.row));
    }
    if (runtime.activeBooster != null) {
      // A booster path has a null blast and no triggered blasters, so the preview shows neither.
      path = new Path(cells, null, Collections.emptyList());
      return this;
    }
    ChainActionFactory picker = runtime.picker;
    List<Board.Cell> cleared = new ArrayList<>();
    // pick returns no indices below three cells, so a two-ball preview triggers nothing, while
    // blastFor still checks all the points.
    for (int index : picker.pick(cells.size())) {
      cleared.add(cells.get(index));
    }
    path = new Path(cells, picker.blastFor(points), picker.triggered(cleared));
    return this;
  }
}
