package app.game.progress;

/**
 * Refreshes the board view once a path highlight has played.
 */
public class HighlightDone implements Runnable {
  public final LevelRuntime runtime;

  public HighlightDone(LevelRuntime runtime) {
    this.runtime = runtime;
  }

  @Override
  public void run() {
    runtime.updateView();
  }
}
