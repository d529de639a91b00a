/*
 * Builds a colour chain on a board that has none: ColorPicker walks the balls in random order and
 * looks for a path a, b, c of adjacent balls. It then paints b and c in a's colour. Random order
 * comes from shuffling with the shared Random, and neighbours filters candidates by grid bounds,
 * the excluded points, the skipped point and ball presence. LevelRuntime.ensureMoves calls it
 * through its shuffler with apply set, once reshuffling alone has not produced enough selectable
 * balls.
 */
package app.game.progress;

import app.game.geometry.Directions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Makes a chain where there is none: a random coloured ball and a path of two balls from it take
 * its colour.
 */
public class ColorPicker {
  public final Board board;
  public final PointGrid grid;
  public final Random random;

  public ColorPicker(Board board, PointGrid grid, Random random) {
    this.board = board;
    this.grid = grid;
    this.random = random;
  }

  /**
   * Returns the chain's three points, or an empty list when no ball has such a path. Balls at
   * excluded points keep their colour; apply false only finds the chain.
   */
  public List<GridPoint> pickColors(List<GridPoint> excluded, boolean apply) {
    List<Board.Cell> balls = board.getBalls();
    // The shuffle reorders the list board.getBalls returned, so which ball is tried first, and so
    // which chain is made, depends on the shared Random.
    Collections.shuffle(balls, random);
    for (Board.Cell cell : balls) {
      int color = cell.getTile().color;
      GridPoint a = grid.pointAt(cell.getColumn(), cell.getRow());
      // Balls with a negative colour can't lend a colour and are skipped; applyBooster gives the
      // joker ball -1.
      if (color < 0) {
        continue;
      }
      // Only b and c are checked against excluded, because only they are recoloured; a keeps its
      // colour even if it is excluded.
      for (GridPoint b : neighbours(a, excluded, a)) {
        // Passing a as skip keeps c from being a itself, so the three points are distinct.
        List<GridPoint> next = neighbours(b, excluded, a);
        if (!next.isEmpty()) {
          // When several balls qualify, the first in Directions.DIRECTIONS order is taken.
          GridPoint c = next.get(0);
          if (apply) {
            board.setBallColor(b, color);
            board.setBallColor(c, color);
          }
          List<GridPoint> chain = new ArrayList<>();
          Collections.addAll(chain, a, b, c);
          return chain;
        }
      }
    }
    return Collections.emptyList();
  }

  /** Balls next to point that may be recoloured, other than skip. */
  public List<GridPoint> neighbours(GridPoint point, List<GridPoint> excluded, GridPoint skip) {
    List<GridPoint> points = new ArrayList<>();
    for (Directions.Direction direction : Directions.DIRECTIONS) {
      GridPoint next = grid.pointAtOrNull(point.column + direction.dx, point.row + direction.dy);
      // A point off the grid comes back as null and is dropped, like the skipped point, excluded
      // points and cells with no ball.
      if (next != null && !next.equals(skip) && !excluded.contains(next) && board.hasBall(next.column, next.row)) {
        points.add(next);
      }
    }
    return points;
  }
}
