package app.game.progress;

import java.util.Collections;
import java.util.List;

import util.Checks;

/**
 * The result of trying to select the next set of items.
 */
public class SelectionResult {
  public static final List<BaseAction> EMPTY_LIST = Collections.emptyList();
  public static final SelectionResult EMPTY = new SelectionResult(null, EMPTY_LIST);
  public static final List<BaseAction> EMPTY_ACTIONS = EMPTY_LIST;

  /** Null for success. */
  public final SelectionSource.Failure result;

  public final List<BaseAction> items;

  public SelectionResult(SelectionSource.Failure result, List<BaseAction> items) {
    // A failure never carries items; success may carry an empty list, as EMPTY does.
    Checks.checkState(result == null || items.isEmpty(), "selection result constructor %s, %s",
        result == null, items.isEmpty());
    this.result = result;
    this.items = items;
  }

  /**
   * Build an error result.
   * @param selectionResult The error result value.
   * @return A selection result representing an error result.
   */
  public static SelectionResult of(SelectionSource.Failure selectionResult) {
    return new SelectionResult(selectionResult, SelectionResult.EMPTY_LIST);
  }

  /** A success carrying the selection's actions. */
  public static SelectionResult of(List<BaseAction> items) {
    return new SelectionResult(null, items);
  }
}
