/*
 * Numbers piece types by ordinal, BALL 0 through BRICK 3, as b() reports; reordering the values
 * changes every stored number.
 */
package app.game.model;

import i.h.f.o_2;

/**
 * What stands on a board cell.
 */
public enum PieceType implements o_2.a {
  BALL, BLOCKER, DIAMOND, BRICK;

  public final int number = ordinal();

  @Override
  public int b() {
    return number;
  }

  /** Null for a number no value has. */
  public static PieceType forNumber(int number) {
    return number >= 0 && number < values().length ? values()[number] : null;
  }
}
