/*
 * current() scans down from total and returns the first level the host has a result for, or 0 if
 * none has one, so gaps below the top do not count.
 */
package app.core.game.progress;

/**
 * How far the player got: current() is the highest solved level, total the number of levels.
 */
public class LevelProgress {

  public final LevelBarriers.Host host;
  public final int total;

  public LevelProgress(LevelBarriers.Host host, int total) {
    this.host = host;
    this.total = total;
  }

  public int current() {
    for (int level = total; level >= 1; level--) {
      if (host.getLevelDetails(level) != null) {
        return level;
      }
    }
    return 0;
  }
}
