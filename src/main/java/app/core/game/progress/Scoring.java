/*
 * Holds the point values that moves are scored with and the Result a move reports.
 */
package app.core.game.progress;

/**
 * Points of a move: the n-th ball it clears earns BALL times n, so long chains and blaster
 * clears pay more; a cleared slime level, a hit on a blocker or brick and a collected diamond add
 * their own.
 */
public class Scoring {
  public static final int BALL = 10;
  public static final int SLIME = 20;
  public static final int HIT = 20;
  public static final int DIAMOND = 100;

  /** The points a move scored, for the praise and the score display. */
  public static class Result {
    public final int score;

    public Result(int score) {
      this.score = score;
    }
  }

  /**
   * The points for the n-th cleared ball, not a total: ballPoints(3) is 30, so a three-ball chain
   * scores 10 + 20 + 30 = 60.
   */
  public static int ballPoints(int n) {
    return BALL * n;
  }
}
