/*
 * Pairs each level feature with a board test, kept in one static table.
 */
package app.game.data;

import app.core.game.proto.LevelFeature;
import app.game.progress.Board;

import java.util.function.Predicate;

/**
 * Tells for each feature that can be seen on a level's starting board whether the board uses it.
 */
public final class FeatureRules {
  public static final class Rule {
    public final LevelFeature feature;
    public final Predicate<Board> test;

    public Rule(LevelFeature feature, Predicate<Board> test) {
      this.feature = feature;
      this.test = test;
    }

    public boolean check(Board board) {
      return test.test(board);
    }
  }

  /**
   * Each rule counts something on the board and reports its feature when the count is positive. A
   * board with one diamond and no slime yields FEATURE_DIAMONDS but not FEATURE_SLIME. Rules are
   * independent of each other, so one board can report several features.
   */
  public static final Rule[] RULES = {
      new Rule(LevelFeature.FEATURE_SLIME, board -> board.sumTileCounts() > 0),
      new Rule(LevelFeature.FEATURE_DIAMONDS, board -> board.countDiamonds() > 0),
      new Rule(LevelFeature.FEATURE_BLOCKERS, board -> board.countMatching(Board.blockerTypes) > 0),
      new Rule(LevelFeature.FEATURE_BRICKS, board -> board.countBricks() > 0),
  };
}
