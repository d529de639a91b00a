/*
 * Each constant carries a fixed wire number, START_LEVEL 1 and FINISH_LEVEL 2, which b() returns.
 */
package app.game.proto;

import i.h.f.o_2;

/** The kind of a TrackingEvent, stored as its number in TrackingEvent.type. */
public enum EventType implements o_2.a {
  START_LEVEL(1),
  FINISH_LEVEL(2);

  public final int number;

  EventType(int number) {
    this.number = number;
  }

  @Override
  public final int b() {
    return number;
  }
}
