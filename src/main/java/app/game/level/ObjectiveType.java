package app.game.level;

import i.h.f.o_2;

/**
 * What a level asks for: a score, clearing all slime, collecting the diamonds or breaking the
 * bricks.
 */
public enum ObjectiveType implements o_2.a {
  POINTS, CLEAR_SLIME, DIAMONDS, BRICKS;

  /**
   * Numbers follow declaration order, so POINTS is 0 and BRICKS is 3; reordering the values
   * changes their numbers.
   */
  public final int number = ordinal();

  @Override
  public int b() {
    return number;
  }

  /** Null for a number no value has. */
  public static ObjectiveType forNumber(int number) {
    // Out-of-range input, for example 4 or -1, gives null instead of throwing an exception.
    return number >= 0 && number < values().length ? values()[number] : null;
  }
}
