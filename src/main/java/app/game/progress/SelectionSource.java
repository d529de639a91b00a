/*
 * Contract for turning an accepted selection into board actions. attach binds the board, and
 * createActions builds the actions for the selected points at the given time; a source must be
 * attached before it creates actions.
 */
package app.game.progress;

import java.util.List;

/**
 * Turns an accepted selection into board actions, on the board it was last attached to.
 */
public interface SelectionSource {
  /** Why a selection was refused; SelectionResult.result is null on success. */
  enum Failure {
    NO_CHAIN
  }

  void attach(Board board);

  /**
   * The time given stamps the actions, as on LevelRuntime's timeline.
   */
  List<BaseAction> createActions(List<GridPoint> points, float time);
}
