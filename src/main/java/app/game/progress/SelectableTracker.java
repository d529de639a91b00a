/*
 * Finds the balls that can start or join a chain. It works on a board and PointGrid with its own
 * ChainPlanner, so it doesn't depend on any level's planner. getSelectable counts every ball in a
 * valid three-ball chain, and findSelectable(true) returns just the first such chain. LevelRuntime
 * uses this to decide on reshuffles and LevelStart uses it for tutorial hints.
 */
package app.game.progress;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the balls a player can select: those in some chain of three that the chain rules
 * (ChainPlanner) accept.
 */
public class SelectableTracker {
  public final Board board;
  public final PointGrid grid;
  public final ChainPlanner rules;

  public SelectableTracker(Board board, PointGrid grid) {
    this.board = board;
    this.grid = grid;
    // The planner is built with no factory, and its state and config are set directly, because
    // only isValid and canSelect are needed.
    rules = new ChainPlanner(null);
    rules.state = board;
    rules.config = grid;
  }

  public List<GridPoint> getSelectable() {
    return findSelectable(false);
  }

  /**
   * With first, the points of the first chain of three found (empty when there is none);
   * otherwise every ball in such a chain, in board order.
   */
  public List<GridPoint> findSelectable(boolean first) {
    // A LinkedHashSet keeps each ball once, in the order first found, even when it belongs to
    // several chains.
    Set<GridPoint> found = new LinkedHashSet<>();
    // One working list is reused; adding a point before recursing and removing it after keeps it
    // at one, two or three points.
    List<GridPoint> chain = new ArrayList<>(3);
    for (Board.Cell cell : board.getBalls()) {
      GridPoint a = grid.pointAt(cell.getColumn(), cell.getRow());
      chain.clear();
      chain.add(a);
      for (GridPoint b : board.getConnectedBalls(grid, a, true)) {
        // Each extension must satisfy the planner given the points already chosen.
        if (!rules.isValid(chain, b)) {
          continue;
        }
        chain.add(b);
        for (GridPoint c : board.getConnectedBalls(grid, b, true)) {
          if (rules.isValid(chain, c)) {
            chain.add(c);
            // The full three-point chain is checked with a score of 0.
            if (rules.canSelect(3, 0, chain)) {
              if (first) {
                return chain;
              }
              found.addAll(chain);
            }
            // Dropping c restores the two-point prefix for the next candidate, and removing index
            // 1 below does the same for b.
            chain.remove(2);
          }
        }
        chain.remove(1);
      }
    }
    return new ArrayList<>(found);
  }
}
