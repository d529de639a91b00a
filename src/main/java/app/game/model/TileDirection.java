package app.game.model;

/**
 * The blaster on a ball: none (FIELD), or the lines it clears when it goes off.
 */
public enum TileDirection {
  /**
   * ChainActionFactory.blastOf never builds a blast for FIELD, so only the other three values
   * fire.
   */
  FIELD, HORIZONTAL, VERTICAL, BOTH
}
