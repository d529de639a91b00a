/*
 * Compacts every column downward in one bottom-up pass, moving cells within board.cells and
 * recording a MOVE action for each, so the view can animate the fall.
 */
package app.game.logic;

import app.game.progress.ActionType;
import app.game.progress.BaseAction;
import app.game.progress.Board;
import app.game.progress.PointGrid;

import java.util.List;

/**
 * Lets balls and diamonds fall down their column onto the next wall, blocker, brick or the
 * bottom; blockers and bricks stay where they are.
 */
public class Gravity {
  public final Board board;

  public Gravity(Board board, PointGrid mapping) {
    this.board = board;
  }

  /** Returns whether any piece fell. */
  public boolean apply(List<BaseAction> actions, float time) {
    boolean moved = false;
    for (int column = 0; column < board.width; column++) {
      // free is the lowest open row in this column; the bottom row is height - 1.
      int free = board.height - 1;
      for (int row = board.height - 1; row >= 0; row--) {
        // A wall or blocking piece stays put, so the next landing spot is the row just above it.
        if (board.isWall(column, row) || board.matches(column, row, Board.blockingTypes)) {
          free = row - 1;
        } else if (!board.isEmpty(column, row)) {
          if (row != free) {
            Board.Cell cell = board.getCell(column, row);
            board.clearCell(column, row);
            board.cells[free][column] = cell;
            cell.setRow(free);
            // With height 4, a ball in row 0 and rows 1 to 3 empty, free is still 3 when row 0 is
            // reached, so the ball moves to row 3.
            actions.add(new BaseAction(cell, ActionType.MOVE, time, column, free));
            moved = true;
          }
          free--;
        }
      }
    }
    return moved;
  }
}
