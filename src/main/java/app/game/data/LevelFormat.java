/*
 * Holds one shared constant for the level format version.
 */
package app.game.data;

/**
 * Version of the level format that levels.dat and level files are written in.
 */
public final class LevelFormat {
  public static final int VERSION = 1;
}
