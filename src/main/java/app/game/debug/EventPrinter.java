package app.game.debug;

import app.game.proto.TrackingEvent;
import util.Logger;

/**
 * Writes a tracking event to the debug log before it is sent.
 */
public final class EventPrinter {
  /**
   * Prefixes the line with indent spaces, so an indent of 2 puts two spaces before "event type".
   * An indent of zero or less adds none.
   */
  public static void print(TrackingEvent event, int indent) {
    StringBuilder line = new StringBuilder();
    for (int i = 0; i < indent; i++) line.append(' ');
    Logger.d("EventPrinter", line.append("event type ").append(event.type).append(", level ")
        .append(event.levelId).toString());
  }
}
