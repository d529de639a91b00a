/*
 * Chooses which of two SolvedLevel records to keep, by points.
 */
package app.game.progress;

import app.core.game.model.SolvedLevel;

/**
 * Picks the better of two level results.
 */
public class SolvedLevels {

  /** The result with more points; the first one on a tie, and the second when the first holds no points. */
  public static SolvedLevel better(SolvedLevel first, SolvedLevel second) {
    // The first is kept only if bit 0 of its bitField0 is set and the second has no more points;
    // e.g. 120 against 120 keeps the first.
    return (first.bitField0 & 1) == 0 || second.points > first.points ? second : first;
  }
}
