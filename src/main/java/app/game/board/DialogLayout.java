/*
 * Holds one shared padding value for the level dialogs.
 */
package app.game.board;

/**
 * Layout constants of the level dialogs.
 */
public final class DialogLayout {
  public static final int padding = 20;
}
