/*
 * Walks a Board's cells in row-major order and yields only non-null cells. hasNext moves index
 * past empty slots and can be called repeatedly without skipping a cell. next calls hasNext,
 * returns the cell at index and steps one past it. remove always throws.
 */
package app.game.progress;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BoardCellIterator implements Iterator {
  public int index;
  public final Board board;

  public BoardCellIterator(Board board) {
    this.board = board;
    index = 0;
  }

  @Override
  public boolean hasNext() {
    int size = this.board.width * this.board.height;
    while (index < size) {
      // With width 7, index 9 maps to column 2, row 1.
      int column = index % this.board.width;
      int row = index / this.board.width;
      if (this.board.cells[row][column] != null) {
        break;
      }
      index++;
    }
    return index < size;
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    int column = index % this.board.width;
    int row = index / this.board.width;
    Board.Cell cell = this.board.cells[row][column];
    index++;
    return cell;
  }

  @Override public void remove() {
    throw new UnsupportedOperationException();
  }
}
