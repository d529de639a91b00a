/*
 * number and index both equal the ordinal, so the order of the values fixes what saved numbers and
 * item-count positions mean.
 */
package app.core.game.proto;

import i.h.f.o_2;

/**
 * A booster: the first three are used before a level starts (told apart by ordinal), the others
 * during it.
 */
public enum LevelTag implements o_2.a {
  EXTRA_MOVES, BLASTER, RECOLOR, REMOVE_COLOR, CLEAR_NEIGHBORS, DELETE_ONE, JOKER_COLOR, SHUFFLE;

  public final int number = ordinal();
  /** The same number, as an index into item counts. */
  public final int index = number;

  @Override
  public int b() {
    return number;
  }

  /** Null for a number no value has. */
  public static LevelTag forNumber(int number) {
    // Worked example: 8 or more, or any negative number, gives null.
    return number >= 0 && number < values().length ? values()[number] : null;
  }
}
