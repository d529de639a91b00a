/*
 * Keeps the level's DifficultyInfo, which is null until set; wanted turns it into a count of
 * selectable balls.
 */
package app.game.progress.difficulty;

/**
 * Holds the difficulty the level was started at; its DifficultyInfo picks how many selectable
 * balls a fill must leave.
 */
public class DifficultyPicker {
  /** A difficulty on the player-skill scale of DifficultyConfig (base skill 1). */
  public static class DifficultyInfo {
    public final float difficulty;

    public DifficultyInfo(float difficulty) {
      this.difficulty = difficulty;
    }

    /**
     * Selectable balls wanted among count new balls: half of them at difficulty 0, fewer as it
     * rises, never under 3 nor over count.
     */
    public int wanted(int count) {
      // Example: count 10 at difficulty 1 gives round(2.5) = 3, and at difficulty 0 it gives 5.
      // Negative difficulty counts as 0, and with count 2 the min returns 2, below the floor of 3.
      int share = Math.round(count * 0.5f / (1 + Math.max(0, difficulty)));
      return Math.min(count, Math.max(3, share));
    }
  }

  public DifficultyInfo difficulty;
}
