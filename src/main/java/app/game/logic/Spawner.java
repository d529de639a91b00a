/*
 * Creates a BlockActor for a piece and writes it straight into board.cells at the given column and
 * row. It also logs a CREATE action at the given time so the view can animate the arrival.
 */
package app.game.logic;

import app.game.board.BlockActor;
import app.game.model.TileState;
import app.game.progress.ActionType;
import app.game.progress.BaseAction;
import app.game.progress.Board;
import app.game.progress.PointGrid;

import java.util.List;
import java.util.Random;

/**
 * Puts new pieces on the board, each as a block of the board's factory that a CREATE action brings
 * in.
 */
public class Spawner {
  public final Board board;

  public Spawner(Board board, PointGrid mapping, Random random) {
    this.board = board;
  }

  public Board.Cell spawn(List<BaseAction> actions, int column, int row, TileState piece, float time) {
    // The cast throws unless the board's factory is a BlockActor.BlockFactory.
    Board.Cell cell = new BlockActor(((BlockActor.BlockFactory) board.factory).uiFactory);
    cell.setTile(piece);
    cell.setColumn(column);
    cell.setRow(row);
    // The slot is overwritten without a check, so the caller must choose an empty cell.
    board.cells[row][column] = cell;
    actions.add(new BaseAction(cell, ActionType.CREATE, time, column, row));
    return cell;
  }
}
