/*
 * Limits the chain planner to a fixed set of tutorial points. An extension must pass the
 * ChainPlanner rules and land on one of those points. A selection must pass those rules and cover
 * exactly that set.
 */
package app.game.progress;

import util.Logger;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Zincirin yalnizca verilen egitim noktalarindan olusmasina izin verir. */
public class TutorialChainPlanner extends ChainPlanner {
  public static final String TAG = "q0";

  public final Set<GridPoint> chainPoints;

  public TutorialChainPlanner(List<GridPoint> tutorialChainPoints) {
    super(new ChainActionFactory());
    // A HashSet makes the membership and equality checks ignore order and duplicate points.
    this.chainPoints = new HashSet<GridPoint>(tutorialChainPoints);
  }

  @Override
  public boolean isValid(List<GridPoint> currentPoints, GridPoint nextPoint) {
    Logger.d(TAG, "isValidExtension: current: " + currentPoints + ", next: "
        + nextPoint + ", tutorialChainPoints: " + chainPoints);
    return (super.isValid(currentPoints, nextPoint) && chainPoints.contains(nextPoint));
  }

  @Override
  public boolean canSelect(int size, int score, List<GridPoint> candidates) {
    return (super.canSelect(size, score, candidates)
        && chainPoints.equals(new HashSet<GridPoint>(candidates)));
  }
}
