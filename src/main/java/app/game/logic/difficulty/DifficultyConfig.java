/*
 * Holds the skill-estimate tuning as mutable statics, so code anywhere may overwrite them at run
 * time and every reader sees the new value.
 */
package app.game.logic.difficulty;

/**
 * Tuning of the player-skill estimate behind a level's difficulty; the remote keys baseskill,
 * baseskill_w, winFactor, lev_inc, pa_dec and max_lv_dec replace these defaults.
 */
public class DifficultyConfig {
  /** Skill assumed without history, and how many games of it pad a short history. */
  public static float baseSkill = 1.0f;
  public static float baseSkillWeight = 5.0f;
  /** Skill gained per share of wins above the expected. */
  public static float winFactor = 0.5f;
  /** Difficulty added for a new level, taken back per attempt down to maxLevelDecrease. */
  public static float levelIncrease = 0.2f;
  /**
   * A negative maxLevelDecrease lets repeated attempts push the adjustment below zero, making a
   * level easier than its base.
   */
  public static float attemptDecrease = 0.1f;
  public static float maxLevelDecrease = -0.5f;
}
