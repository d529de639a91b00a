/*
 * Works out which boosters a level offers. A power counts when its unlock level in boosterLevels
 * is at or below the level's number, minus the level's disabled powers and, for restricted levels,
 * minus BLASTER and REMOVE_COLOR. It also maps 1-based level numbers onto the levels list.
 */
package app.game;

import app.core.game.proto.Level;
import app.core.game.proto.LevelFeature;
import app.core.game.proto.LevelTag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LevelUnlocks {

  public static final String TAG = "v";
  public final Map<LevelFeature, Integer> featureLevels = new HashMap<>();
  public final Map<LevelTag, Integer> boosterLevels = new HashMap<>();
  public Set<Integer> unlocked = new HashSet<>();
  /** Levels 1 to levelCount are played; levels.dat holds at least that many. */
  public final int levelCount = 22;
  /** Numbers of the levels read from level files in private storage instead of levels.dat. */
  public final Set<Integer> fileLevels = new HashSet<>();
  public List<Level> levels;
  public final LevelLoader loader;
  public final int worldIndex;

  public LevelUnlocks(LevelLoader loader, int worldIndex) {
    this.worldIndex = worldIndex;
    this.loader = loader;
  }

  public Level getLevel(int levelIndex1 /* starting at 1*/) {
    // The index is shifted by one, so getLevel(1) reads levels.get(0).
    return levels.get(levelIndex1 - 1);
  }

  public final Set<LevelTag> getAvailablePowers(Level level) {
    Set<LevelTag> availablePowers = collectUpTo(level.number, boosterLevels);
    for (LevelTag powerToRemove : new i.h.f.o_2.d_2<>(level.disabledPowers, Level.DISABLED_POWERS_CONVERTER)) {
      availablePowers.remove(powerToRemove);
    }
    if (level.isRestricted()) {
      availablePowers.remove(LevelTag.BLASTER);
      availablePowers.remove(LevelTag.REMOVE_COLOR);
    }
    return availablePowers;
  }

  /**
   * Only levels 1 to levelCount can be started.
   */
  public boolean isPlayable(int level) {
    // With levelCount 22, 0 and 23 are rejected, while 1 and 22 are accepted.
    return level >= 1 && level <= levelCount;
  }

  /**
   * A key is kept when its unlock level is at or below levelId; for example, {A:3, B:5} with
   * levelId 4 gives {A}. Each call returns a new set, so getAvailablePowers can remove from it
   * freely.
   */
  public final <T> Set<T> collectUpTo(int levelId, Map<T, Integer> unlockLevels) {
    Set<T> relevantFeatures = new HashSet<>();
    for (Map.Entry<T, Integer> entry : unlockLevels.entrySet()) {
      if (entry.getValue() <= levelId) {
        relevantFeatures.add(entry.getKey());
      }
    }
    return relevantFeatures;
  }


}
