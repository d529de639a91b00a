/*
 * Maps tile state to the characters Board.toString prints. symbols gives each TileDirection its
 * mark, and symbolFor gives a health digit.
 */
package app.game.progress;

import app.game.model.TileDirection;
import app.game.model.TileState;

import java.util.EnumMap;
import java.util.Map;

/**
 * Characters Board.toString prints: the blaster on a ball, and the hits of a blocker or brick
 * (blank for one hit, as LevelParser reads it).
 */
public class Symbols {
  /**
   * An EnumMap, filled once in the static block; a direction missing from it has no symbol.
   */
  public static final Map<TileDirection, Character> symbols = new EnumMap<>(TileDirection.class);

  static {
    symbols.put(TileDirection.FIELD, ' ');
    symbols.put(TileDirection.HORIZONTAL, '-');
    symbols.put(TileDirection.VERTICAL, '|');
    symbols.put(TileDirection.BOTH, '+');
  }

  public static char symbolFor(TileState tile) {
    // A tile without health counts as one hit, so it prints as blank; health 3 prints '3'.
    int hits = tile.hasHealth() ? tile.health : 1;
    return hits == 1 ? ' ' : (char) ('0' + hits);
  }
}
