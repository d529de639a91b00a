/*
 * One event kind, MATCH_GAME, whose number 1 is what b() returns.
 */
package proto.stats;

import i.h.f.o_2;

/** The kind of a stats event, stored as its number in StatsEvent.type. */
public enum StatsEventType implements o_2.a {
  MATCH_GAME(1);

  public final int number;

  StatsEventType(int number) {
    this.number = number;
  }

  @Override
  public final int b() {
    return number;
  }
}
