/*
 * Each feature's number is its position in the declaration, so reordering or inserting values
 * changes what saved numbers mean.
 */
package app.core.game.proto;

import i.h.f.o_2;

/**
 * A game feature that one level introduces (Level.featureIntro.feature holds its number).
 */
public enum LevelFeature implements o_2.a {
  FEATURE_BLASTER, FEATURE_SLIME, FEATURE_DIAMONDS, FEATURE_BLOCKERS, FEATURE_BRICKS;

  public final int number = ordinal();

  @Override
  public int b() {
    return number;
  }

  /** Null for a number no value has. */
  public static LevelFeature forNumber(int number) {
    // Worked example: 5 and above, or any negative number, gives null.
    return number >= 0 && number < values().length ? values()[number] : null;
  }
}
