package app.game.progress;

public class PointGrid {

  public final int width;
  public final int height;
  public final GridPoint[] points;

  public PointGrid(Board board) {
    width = board.width;
    height = board.height;
    // Row-major layout: index = row * width + column, e.g. width 7, column 2, row 3 gives 23.
    points = new GridPoint[width * height];
    for (int i = 0; i < height; i++) {
      for (int j = 0; j < width; j++) {
        points[width * i + j] = new GridPoint(j, i);
      }
    }
  }

  /**
   * Returns the shared instance, so equal coordinates yield the same object.
   */
  public GridPoint pointAt(int timer, int score) {
    util.Checks.check(timer >= 0 && timer < width && score >= 0 && score < height,
        "out of grid bounds: %s, %s, %s, %s", timer, score, width, height);
    return points[score * width + timer];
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

  public GridPoint pointAtOrNull(int timer, int score) {
    if ((timer >= 0 && timer < width && score >= 0 && score < height) == false) {
      return null;
    }
    return pointAt(timer, score);
  }

}
