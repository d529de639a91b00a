package app.game.progress;

public abstract class SelectionBase extends Selector {

  public final SelectionSource source;

  public SelectionBase(SelectionSource source) {
    this.source = source;
  }

  /**
   * Unlike Selector.init, also attaches the source to each new board.
   */
  @Override public void init(Board state, PointGrid config) {
    this.state = state;
    this.config = config;
    source.attach(state);
  }
}
