/*
 * Numbers cell grounds by ordinal, so NORMAL is 0 and WALL is 1, and b() returns that number;
 * inserting a value anywhere but the end renumbers all later values.
 */
package app.game.model;

import i.h.f.o_2;

/**
 * The ground of a board cell: a normal cell, or a wall that holds no piece.
 */
public enum CellKind implements o_2.a {
  NORMAL, WALL;

  public final int number = ordinal();

  @Override
  public int b() {
    return number;
  }

  /** Null for a number no value has. */
  public static CellKind forNumber(int number) {
    return number >= 0 && number < values().length ? values()[number] : null;
  }
}
