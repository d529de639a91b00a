/*
 * Immutable column/row pair with value equality, so the planners can look points up in hash sets
 * and with List.contains.
 */
package app.game.progress;

public class GridPoint {
  public GridPoint(int column, int row) {
    this.column = column;
    this.row = row;
  }

  public final int column;
  public final int row;

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null)
      return false;
    // An exact class match is required, so an instance of a subclass never equals a plain
    // GridPoint.
    if (GridPoint.class != o.getClass())
      return false;
    GridPoint other = (GridPoint) o;
    if (column != other.column)
      return false;
    if (row != other.row)
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // For (2, 3) the result is 31*(31*1+2)+3 = 1026.
    result = prime * result + column;
    result = prime * result + row;
    return result;
  }

  @Override
  public String toString() {
    return "(" + column + ", " + row + ")";
  }
}
