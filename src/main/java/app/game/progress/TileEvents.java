/*
 * Turns the blasters a chain path sets off into cell reports. ChainActionFactory.lines gives each
 * blaster's cells, and every listener in the public list hears each cell's color and wall state
 * from the factory's Board. Then done runs.
 */
package app.game.progress;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners about tiles a selection would reach, so the board can light them: the lines
 * of the blasters the selection sets off.
 */
public class TileEvents {
  public interface Listener {
    void onTileUpdated(int column, int row, Integer color, boolean matchable, float time);
  }

  public final List<Listener> listeners = new ArrayList<>();
  public final ChainActionFactory factory;

  public TileEvents(ChainActionFactory factory) {
    this.factory = factory;
  }

  /** Reports every cell on the triggered blasters' lines (walls as not matchable), then runs done. */
  public void highlight(Chain.Path path, Runnable done) {
    Board board = factory.board;
    for (Chain.Blast blast : path.triggered) {
      for (GridPoint point : factory.lines(blast)) {
        for (Listener listener : listeners) {
          // A cell on two blasters' lines is reported once per line, and every report carries time
          // 0.
          listener.onTileUpdated(point.column, point.row, board.getColorAt(point.column, point.row),
              !board.isWall(point.column, point.row), 0f);
        }
      }
    }
    done.run();
  }
}
