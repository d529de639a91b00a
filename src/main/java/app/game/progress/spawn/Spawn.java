/*
 * Holds only the Type enum, whose single value BONUS is the one spawn kind.
 */
package app.game.progress.spawn;

/**
 * What LevelRuntime.addBall puts on the board.
 */
public class Spawn {
  public enum Type {
    /** A blaster on a ball that has none. */
    BONUS
  }
}
