/*
 * Turns a released chain into board changes plus timed actions for the view. createActions picks
 * the cleared cells and hands them to clear. clear first calls reach to find every ball the move
 * clears, with its start time, including balls caught by firing blasters. Only then does it remove
 * them, score them, drain slime and hit neighbouring blockers and bricks. Chain calls pick,
 * blastFor and triggered to preview a selection; these only read the board. The board must be
 * attached before any method runs, and generator must be set for any blaster to be made.
 */
package app.game.progress;

import app.core.game.progress.Scoring;
import app.game.geometry.Directions;
import app.game.logic.PieceGenerator;
import app.game.model.PieceType;
import app.game.model.TileDirection;
import app.game.model.TileState;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds a move's actions and applies them to the attached board. The chain's balls clear one
 * after another; after a chain of BLASTER_LENGTH or more, the ball that takes the last one's place
 * gets a blaster (LevelRuntime; along the row after a sideways last step, the column after any
 * other, both lines from BOTH_LENGTH). A cleared blaster fires along
 * its lines: the balls there clear and set off the blasters among them. Each clear takes one
 * slime level from its tile and hits the blockers and bricks beside it, and each firing hits those
 * on its lines, every one at most once per move.
 */
public class ChainActionFactory implements SelectionSource {
  /**
   * With the feature on, a chain of 6 to 8 cells leaves a one-line blaster, and a chain of 9 or
   * more leaves one that clears both lines.
   */
  public static final int BLASTER_LENGTH = 6;
  public static final int BOTH_LENGTH = 9;
  /** Seconds between two balls of a chain, and from a blaster's clear to its lines'. */
  public static final float STEP = 0.05f;
  /**
   * For a chain that starts at 0, the fourth ball clears at 0.15; if it carries a blaster, its
   * lines are reached at 0.25.
   */
  public static final float BEAM = 0.1f;
  /**
   * Each cleared ball calls hit once per entry, at column + dx and row + dy, so only these four
   * neighbours are hit.
   */
  public static final Directions.Direction[] SIDES = {Directions.Direction.LEFT, Directions.Direction.UP,
      Directions.Direction.RIGHT, Directions.Direction.DOWN};

  public Board board;
  /** Handed on by LevelRuntime; while null, or without the blaster feature, chains make no blasters. */
  public PieceGenerator generator;

  @Override
  public void attach(Board board) {
    this.board = board;
  }

  public void setBoard(Board board) {
    attach(board);
  }

  /** Indices of a chain's cells that the move clears: none below three, else all. */
  public List<Integer> pick(int size) {
    List<Integer> indices = new ArrayList<>();
    // A chain of 2 clears nothing; a chain of 5 clears indices 0 to 4 in chain order, and that
    // order sets the STEP timing.
    int cleared = size < 3 ? 0 : size;
    for (int i = 0; i < cleared; i++) {
      indices.add(i);
    }
    return indices;
  }

  public boolean makesBlaster(int size) {
    return generator != null && generator.blasters && size >= BLASTER_LENGTH;
  }

  /** The blaster a chain through these points brings to its last cell, or null. */
  public Chain.Blast blastFor(List<GridPoint> points) {
    int size = points.size();
    if (!makesBlaster(size)) {
      return null;
    }
    // makesBlaster passed, so size is at least 6 and index size - 2 exists.
    GridPoint last = points.get(size - 1);
    GridPoint before = points.get(size - 2);
    // A 7-point chain whose last two points share a row gets HORIZONTAL; any 9-point chain gets
    // BOTH, whatever its last step.
    TileDirection mode = size >= BOTH_LENGTH ? TileDirection.BOTH
        : last.row == before.row ? TileDirection.HORIZONTAL : TileDirection.VERTICAL;
    // The blast names the cell currently at the last point; nothing here stores it on the board.
    return new Chain.Blast(board.getCell(last.column, last.row), mode);
  }

  @Override
  public List<BaseAction> createActions(List<GridPoint> points, float time) {
    List<Board.Cell> cleared = new ArrayList<>();
    for (int index : pick(points.size())) {
      GridPoint point = points.get(index);
      cleared.add(board.getCell(point.column, point.row));
    }
    return clear(cleared, time);
  }

  /** The blasters that go off when these cells clear, in firing order. */
  public List<Chain.Blast> triggered(List<Board.Cell> cells) {
    List<Chain.Blast> blasts = new ArrayList<>();
    reach(cells, 0, blasts);
    return blasts;
  }

  /** Clears the cells and all they set off from the board, and returns the actions. */
  public List<BaseAction> clear(List<Board.Cell> cells, float time) {
    List<Chain.Blast> blasts = new ArrayList<>();
    // reach runs before any cell is cleared, so hasBall and the blaster layers are read from the
    // untouched board.
    Map<Board.Cell, Float> times = reach(cells, time, blasts);
    List<BaseAction> actions = new ArrayList<>();
    Set<Board.Cell> hit = new HashSet<>();
    int count = 0;
    // The LinkedHashMap keeps the chain cells first, in chain order, then the blasted balls in the
    // order they were found; count follows this order, so the first cleared ball scores
    // ballPoints(1).
    for (Map.Entry<Board.Cell, Float> entry : times.entrySet()) {
      Board.Cell cell = entry.getKey();
      float t = entry.getValue();
      int column = cell.getColumn();
      int row = cell.getRow();
      board.clearCell(column, row);
      BaseAction action = new BlasterClearAction(cell, blastOf(cell), t);
      action.score = Scoring.ballPoints(++count);
      // Slime belongs to the tile, not the piece, so it remains after the ball is removed; a tile
      // at count 2 drops to 1 and adds Scoring.SLIME once.
      Board.TileInfo tile = board.getTileInfo(column, row);
      if (tile.count > 0) {
        tile.count--;
        action.score += Scoring.SLIME;
      }
      actions.add(action);
      // Neighbours are hit at the ball's own time, and the shared hit set limits each blocker or
      // brick to one hit per move, even when several cleared balls touch it.
      for (Directions.Direction side : SIDES) {
        hit(actions, hit, column + side.dx, row + side.dy, t);
      }
    }
    for (Chain.Blast blast : blasts) {
      for (GridPoint point : lines(blast)) {
        // times.get cannot be null here, because reach adds a blast only for a cell already in
        // times.
        hit(actions, hit, point.column, point.row, times.get(blast.cell) + BEAM);
      }
    }
    return actions;
  }

  /** Balls cleared with the given ones, each with its time, adding the blasters that fire. */
  public Map<Board.Cell, Float> reach(List<Board.Cell> cells, float time, List<Chain.Blast> blasts) {
    Map<Board.Cell, Float> times = new LinkedHashMap<>();
    for (int i = 0; i < cells.size(); i++) {
      // Chain cells start STEP apart from the given time, in chain order.
      times.put(cells.get(i), time + i * STEP);
    }
    // Breadth-first: each blaster that fires adds the untimed balls on its lines, and those balls
    // are checked for blasters in turn.
    ArrayDeque<Board.Cell> queue = new ArrayDeque<>(cells);
    while (!queue.isEmpty()) {
      Board.Cell cell = queue.poll();
      Chain.Blast blast = blastOf(cell);
      if (blast == null) {
        continue;
      }
      blasts.add(blast);
      for (GridPoint point : lines(blast)) {
        Board.Cell victim = board.getCell(point.column, point.row);
        // containsKey keeps each ball to one entry, so crossing blasters neither clear a ball
        // twice nor loop forever; non-ball cells on the lines are left to hit.
        if (board.hasBall(point.column, point.row) && !times.containsKey(victim)) {
          // A ball reached by a blaster cleared at 0.2 gets the time 0.3.
          times.put(victim, times.get(cell) + BEAM);
          queue.add(victim);
        }
      }
    }
    return times;
  }

  public static Chain.Blast blastOf(Board.Cell cell) {
    TileDirection mode = cell.getLayer();
    // A null layer and FIELD both mean the cell carries no blaster.
    return mode == null || mode == TileDirection.FIELD ? null : new Chain.Blast(cell, mode);
  }

  /** The cells a blaster fires on: its row, its column or both, itself left out. */
  public List<GridPoint> lines(Chain.Blast blast) {
    int column = blast.cell.getColumn();
    int row = blast.cell.getRow();
    List<GridPoint> points = new ArrayList<>();
    // HORIZONTAL and BOTH take the row, and VERTICAL and BOTH take the column; on a 7-wide, 9-high
    // board, a BOTH blast lists 6 + 8 = 14 points.
    if (blast.mode != TileDirection.VERTICAL) {
      for (int c = 0; c < board.width; c++) {
        if (c != column) {
          points.add(new GridPoint(c, row));
        }
      }
    }
    if (blast.mode != TileDirection.HORIZONTAL) {
      for (int r = 0; r < board.height; r++) {
        if (r != row) {
          points.add(new GridPoint(column, r));
        }
      }
    }
    return points;
  }

  /** One hit on the blocker or brick at that cell, if it has none yet this move. */
  public void hit(List<BaseAction> actions, Set<Board.Cell> hit, int column, int row, float time) {
    // hit.add both tests and records the cell, so a second hit on it this move returns here.
    if (!board.matches(column, row, Board.blockingTypes) || !hit.add(board.getCell(column, row))) {
      return;
    }
    Board.Cell cell = board.getCell(column, row);
    // A piece with 1 hit left is cleared now; one with 3 drops to 2.
    int health = board.getObstacleValue(column, row) - 1;
    BaseAction action;
    if (health == 0) {
      board.clearCell(column, row);
      action = new BlasterClearAction(cell, null, time);
    } else {
      // The tile is rebuilt from a copy with only health changed.
      cell.setTile(TileState.newBuilder(cell.getTile()).setHealth(health).build());
      // A brick gets a PointsAction carrying Scoring.HIT, while a blocker gets a plain BaseAction.
      action = cell.getType() == PieceType.BRICK ? new PointsAction(cell, ActionType.HIT_BRICK, time, Scoring.HIT)
          : new BaseAction(cell, ActionType.HIT_BLOCKER, time);
    }
    // Every hit scores Scoring.HIT, including the hit that clears the piece.
    action.score = Scoring.HIT;
    actions.add(action);
  }
}
