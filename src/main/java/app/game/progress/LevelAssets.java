/*
 * Holds atlas region names as string constants, so screens share one spelling.
 */
package app.game.progress;

/**
 * Atlas names of the level screens' images.
 */
public final class LevelAssets {
  public static final String RESULT_ICON = "level-star";
}
