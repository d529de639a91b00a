package app.game.progress;

public abstract class SelectionBase extends Selector {

  public final SelectionSource source;
  /** The same source, under the name the planners read. */
  public final SelectionSource actionFactory;

  public SelectionBase(SelectionSource source) {
    this.source = source;
    actionFactory = source;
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
