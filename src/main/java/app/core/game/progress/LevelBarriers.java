/*
 * Decides which levels are open and what each barrier shows, using the host's results and its
 * synced state. Each public query locks on host and calls host.buildState() once, then passes that
 * state to the package-level isUnlocked. getActiveLevel scans down from the top level, and
 * current() and the star counts build on these queries.
 */
package app.core.game.progress;

import app.core.game.model.BarrierReachedTime;
import app.core.game.model.GameState;
import app.core.game.model.SolvedLevel;

/**
 * The rules of the level map. A level opens when the one before it is solved, or when it was
 * unlocked on its own. After every 20th level a barrier holds the way until it is unlocked: with
 * enough stars, two weeks after it was reached, or for coins. Results and the synced state come
 * from the host.
 */
public class LevelBarriers {

  public static final int LEVELS_PER_BARRIER = 20;
  /** Seconds after reaching a barrier until it opens by itself. */
  public static final int WAIT_SECONDS = 1209600;

  /** Where results and the synced state come from (GameProgress). */
  public interface Host {
    SolvedLevel getLevelDetails(int levelId);

    GameState buildState();
  }

  /**
   * The map shows ordinal 0 with the open lock and 2 with the closed one, and hides 1 and 3, so
   * the order matters.
   */
  public enum BarrierState {
    BARRIER_UNLOCKABLE, BARRIER_UNLOCKED, BARRIER_LOCKED, BARRIER_UNLOCKING
  }

  public final Host host;
  public final int levelCount;

  public LevelBarriers(Host host, int levelCount) {
    this.host = host;
    this.levelCount = levelCount;
  }

  /** The barrier that follows a level: level 20 is followed by barrier 1. */
  public static int barrierOf(int level) {
    // Integer division: levels 1 to 19 give 0, levels 20 to 39 give 1, and level 40 gives 2.
    return level / LEVELS_PER_BARRIER;
  }

  public int getStars(int level) {
    SolvedLevel result = host.getLevelDetails(level);
    // A level with no result counts as 0 stars.
    return result == null ? 0 : result.stars;
  }

  /** The stars of every level before the barrier. */
  public int countStars(int barrier) {
    int stars = 0;
    // For barrier 2 this sums levels 1 to 40.
    for (int level = 1; level <= barrier * LEVELS_PER_BARRIER; level++) {
      stars += getStars(level);
    }
    return stars;
  }

  /** The stars that open the barrier after the level: two per level. */
  public int getRequiredStars(int level) {
    // For barrier 1 this is called with level 20 and asks for 40 stars.
    return 2 * level;
  }

  /** The barrier ahead of the highest open level, the one stars are collected for now. */
  public int current() {
    Integer active = getActiveLevel();
    // A highest open level of 21 gives barrierOf(20) + 1 = 2, and 20 gives barrierOf(19) + 1 = 1.
    return active == null ? 1 : barrierOf(active - 1) + 1;
  }

  public boolean isUnlocked(int level) {
    synchronized (host) {
      return isUnlocked(level, host.buildState());
    }
  }

  /** The highest open level, or null when there are no levels. */
  public Integer getActiveLevel() {
    synchronized (host) {
      GameState state = host.buildState();
      for (int level = levelCount; level >= 1; level--) {
        if (isUnlocked(level, state)) {
          return level;
        }
      }
      return null;
    }
  }

  public BarrierState getBarrierState(int barrier) {
    synchronized (host) {
      GameState state = host.buildState();
      // The checks run in this order, so an unlocked barrier never shows as locked, and one whose
      // last level (barrier * 20) is unsolved shows as locked whatever its stars or time.
      if (state.unlockedBarrier >= barrier) {
        return BarrierState.BARRIER_UNLOCKED;
      }
      if (host.getLevelDetails(barrier * LEVELS_PER_BARRIER) == null) {
        return BarrierState.BARRIER_LOCKED;
      }
      if (countStars(barrier) >= getRequiredStars(barrier * LEVELS_PER_BARRIER)) {
        return BarrierState.BARRIER_UNLOCKING;
      }
      // Reached times are in seconds, so a barrier reached at t opens by time once now >= t +
      // WAIT_SECONDS.
      long now = System.currentTimeMillis() / 1000;
      for (BarrierReachedTime reached : state.barriers) {
        if (reached.barrier == barrier && reached.time + WAIT_SECONDS <= now) {
          return BarrierState.BARRIER_UNLOCKING;
        }
      }
      return BarrierState.BARRIER_UNLOCKABLE;
    }
  }

  boolean isUnlocked(int level, GameState state) {
    int previous = level - 1;
    // && binds tighter than ||. Level 1 is always open, as is any level in unlockedLevels.
    // Otherwise the previous level must be solved, and if it ends a section its barrier must be
    // unlocked; level 21, for example, needs unlockedBarrier >= 1.
    return level <= 1 || state.unlockedLevels.contains(level) || host.getLevelDetails(previous) != null
        && (previous % LEVELS_PER_BARRIER != 0 || state.unlockedBarrier >= barrierOf(previous));
  }
}
