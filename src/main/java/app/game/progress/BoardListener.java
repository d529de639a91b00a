/*
 * On a matchable tile update, marks that square's TileInfo as highlighted at index row * width +
 * column. Non-matchable updates change nothing.
 */
package app.game.progress;

public class BoardListener implements TileEvents.Listener {
  public final LevelRuntime state;

  public BoardListener(LevelRuntime state) {
    this.state = state;
  }

  @Override
  public void onTileUpdated(int column, int row, Integer color, boolean matchable, float time) {
    if (!matchable) {
      return;
    }
    int index = row * state.board.width + column;
    state.board.tiles[index].highlighted = true;
  }
}
