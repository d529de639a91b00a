/*
 * Builds the merged state from scratch rather than editing either input. Levels and barriers are
 * gathered in TreeMaps keyed by number, and the sets in TreeSets, so every merged list comes out
 * sorted and free of duplicate keys. Local is handed to each merge first, so on a tie local's
 * entry is kept. The builder's record is then edited directly after builder.m(), with each list
 * passed through m_2.x or m_2.v before addAll.
 */
package app.core.game.progress.save;

import app.core.common.Common;
import app.core.game.model.BarrierReachedTime;
import app.core.game.model.GameState;
import app.core.game.model.LevelStats;
import app.core.game.model.PlayedGame;
import app.core.graphics.storage.ConflictResolver;
import app.core.graphics.storage.Counter;
import app.game.progress.SolvedLevels;
import i.h.f.m_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Merges two synced states so that nothing either copy gained is lost: per level the most attempts
 * and wins and the better result; per barrier the earliest reached time; the unlocked levels and
 * boosters of both and the higher unlocked barrier; the counters device by device; and the played
 * games of both, by time.
 */
public class SyncPolicy implements ConflictResolver<GameState> {

  public static final SyncPolicy DEFAULT = new SyncPolicy();

  @Override
  public GameState resolve(GameState local, GameState incoming) {
    Map<Integer, LevelStats> levels = new TreeMap<>();
    Map<Integer, BarrierReachedTime> barriers = new TreeMap<>();
    TreeSet<Integer> unlocked = new TreeSet<>(local.unlockedLevels);
    unlocked.addAll(incoming.unlockedLevels);
    TreeSet<Integer> boosters = new TreeSet<>(local.unlockedBoosters);
    boosters.addAll(incoming.unlockedBoosters);
    // Every local game is kept, duplicates included; only incoming games are checked against this
    // list.
    List<PlayedGame> games = new ArrayList<>(local.pendingGames);
    for (GameState state : Arrays.asList(local, incoming)) {
      for (LevelStats stats : state.levels) {
        levels.merge(stats.levelId, stats, SyncPolicy::merge);
      }
      for (BarrierReachedTime time : state.barriers) {
        // Keeps the earlier reached time; on equal times the local entry stays.
        barriers.merge(time.barrier, time, (a, b) -> b.time < a.time ? b : a);
      }
    }
    for (PlayedGame game : incoming.pendingGames) {
      // games grows as the loop runs, so a game that appears twice in incoming is added only once.
      if (!contains(games, game)) {
        games.add(game);
      }
    }
    // List.sort is stable, so games with equal timestamps keep local ones before incoming ones.
    games.sort((a, b) -> Integer.compare(a.timestamp, b.timestamp));

    GameState.Builder builder = GameState.newBuilder();
    builder.setCoinCounter(Counter.merge(local.getCoinCounter(), incoming.getCoinCounter()));
    builder.setLifeCounter(Counter.merge(local.getLifeCounter(), incoming.getLifeCounter()));
    builder.addAllPendingGames(Common.trimmed(games));
    builder.m();
    GameState merged = builder.b_3;
    merged.levels = m_2.x(merged.levels);
    merged.levels.addAll(levels.values());
    merged.barriers = m_2.x(merged.barriers);
    merged.barriers.addAll(barriers.values());
    merged.unlockedLevels = m_2.v(merged.unlockedLevels);
    merged.unlockedLevels.addAll(unlocked);
    merged.unlockedBoosters = m_2.v(merged.unlockedBoosters);
    merged.unlockedBoosters.addAll(boosters);
    // unlockedBarrier is carried over only when either side has flag bit 2 set, and then the
    // higher value wins.
    if (((local.flags | incoming.flags) & 2) != 0) {
      merged.flags |= 2;
      merged.unlockedBarrier = Math.max(local.unlockedBarrier, incoming.unlockedBarrier);
    }
    return builder.build();
  }

  static LevelStats merge(LevelStats first, LevelStats second) {
    LevelStats.Builder builder = first.b();
    builder.m();
    LevelStats stats = builder.b_3;
    // Keeps the presence bits of both; for example, attempts of 5 and 3 give 5.
    stats.bitField |= second.bitField;
    stats.attempts = Math.max(first.attempts, second.attempts);
    stats.solved = Math.max(first.solved, second.solved);
    // A best result is set only when at least one side has one, and SolvedLevels.better chooses
    // between the two.
    if (first.hasBestResult() || second.hasBestResult()) {
      builder.setBestResult(SolvedLevels.better(first.getBestResult(), second.getBestResult()));
    }
    return builder.build();
  }

  /** The same game, whether or not one copy was marked synced. */
  static boolean contains(List<PlayedGame> games, PlayedGame game) {
    for (PlayedGame other : games) {
      // synced is not compared, so a synced copy and an unsynced copy of the same game match.
      if (other.timestamp == game.timestamp && other.won == game.won && other.points == game.points
          && other.duration == game.duration) {
        return true;
      }
    }
    return false;
  }
}
