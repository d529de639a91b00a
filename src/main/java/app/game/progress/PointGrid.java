/*
 * Builds one GridPoint per board cell up front, stored row-major, and returns those shared
 * instances, so the same coordinates give the same object. pointAt fails a check on out-of-range
 * coordinates, while pointAtOrNull returns null instead.
 */
package app.game.progress;

public class PointGrid {

  public final int width;
  public final int height;
  public final GridPoint[] points;

  public PointGrid(Board board) {
    width = board.width;
    height = board.height;
    points = new GridPoint[width * height];
    for (int i = 0; i < height; i++) {
      for (int j = 0; j < width; j++) {
        // Row-major layout: in a grid 4 wide, point (1, 2) is stored at index 4*2+1 = 9.
        points[width * i + j] = new GridPoint(j, i);
      }
    }
  }

  public GridPoint pointAt(int column, int row) {
    util.Checks.check(column >= 0 && column < width && row >= 0 && row < height,
        "out of grid bounds: %s, %s, %s, %s", column, row, width, height);
    return points[row * width + column];
  }

  /** pointAt and pointAtOrNull under the names their callers read. */
  public GridPoint of(int column, int row) {
    return pointAt(column, row);
  }

  public GridPoint map(int column, int row) {
    return pointAt(column, row);
  }

  public GridPoint find(int column, int row) {
    return pointAtOrNull(column, row);
  }

  public GridPoint pointAtOrNull(int column, int row) {
    if ((column >= 0 && column < width && row >= 0 && row < height) == false) {
      return null;
    }
    return pointAt(column, row);
  }

}
