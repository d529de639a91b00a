/*
 * Builds GameProgress over a ProtoFileStore file in the app's files directory and loads it, then
 * checks lives, coins, level results, barriers and merging through its public calls and through
 * the saved file. writeLocal writes a LocalProgress straight into the same file so that a load
 * sees planned lives and timers, and readLocal reads back what GameProgress saved. Two progress
 * objects with different files and device names, one state built from the other and applied, make
 * up the merge test.
 */
package app.game.progress;

import static org.junit.Assert.*;

import android.content.Context;

import app.core.game.model.GameState;
import app.core.game.model.LevelStats;
import app.core.game.model.LocalProgress;
import app.core.game.model.PlayedGame;
import app.core.game.model.SolvedLevel;
import app.core.game.progress.LevelBarriers;
import app.core.game.progress.LevelBarriers.BarrierState;
import app.core.game.progress.save.SyncPolicy;
import app.core.game.proto.Level;
import app.core.game.proto.LevelTag;
import app.core.services.storage.ProtoFileStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lives, coins, level results and the merge of synced states, on real files in the app's storage. */
@RunWith(RobolectricTestRunner.class)
public class GameProgressTest {
  /**
   * One minute in milliseconds.
   */
  static final long MIN = 60000L;
  /**
   * Used by loaded(), writeLocal and readLocal alike, so what the test writes is what load reads,
   * and what a save writes is what the test reads.
   */
  static final String FILE = "prod_device_local.dat";
  final Context context = RuntimeEnvironment.getApplication();

  /**
   * The 0.9 points value is read back later from the saved state as a game's expectedWin.
   */
  static Level level(int number) {
    Level.Builder b = Level.newBuilder();
    b.m();
    b.b_3.number = number;
    b.b_3.points = 0.9f;
    return b.build();
  }

  static SolvedLevel result(int points, int stars) {
    SolvedLevel.Builder b = SolvedLevel.newBuilder();
    b.m();
    b.b_3.bitField0 |= 3;
    b.b_3.points = points;
    b.b_3.stars = stars;
    return b.build();
  }

  /**
   * Each call builds a new GameProgress and loads it at once; the device name tells apart the two
   * progress objects in the merge test.
   */
  GameProgress loaded(String file, String device) {
    GameProgress progress = new GameProgress(new ProtoFileStore(context, LocalProgress.DEFAULT_INSTANCE.q(), file),
        SyncPolicy.DEFAULT, device, 60);
    progress.load();
    return progress;
  }

  GameProgress loaded() {
    return loaded(FILE, "device-a");
  }

  /**
   * Lives are always written; the bits for the timer start and the pending life are set only when
   * the value is non-zero, so zero leaves the value absent; the start time is one day (86 400 000
   * ms) ago.
   */
  void writeLocal(int lives, long timerStart, long pending) throws Exception {
    LocalProgress.Builder b = LocalProgress.newBuilder().setLives(lives);
    b.m();
    b.b_3.bitField |= 4 | (timerStart != 0 ? 2 : 0) | (pending != 0 ? 8 : 0);
    b.b_3.startTime = System.currentTimeMillis() - 86400000L;
    b.b_3.lifeTimerStart = timerStart;
    b.b_3.pendingLifeTime = pending;
    try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE))) {
      b.build().c(out);
    }
  }

  LocalProgress readLocal() throws Exception {
    try (FileInputStream in = new FileInputStream(new File(context.getFilesDir(), FILE))) {
      return i.h.f.m_2.y(LocalProgress.DEFAULT_INSTANCE, in);
    }
  }

  @Test
  public void livesComeBackEveryHalfHourAndThePartPeriodCarriesOver() throws Exception {
    GameProgress fresh = loaded();
    assertEquals(5, fresh.getLives());
    assertEquals(0, fresh.getSecondsToNextLife());
    fresh.removeLife();
    assertEquals(4, readLocal().lives);
    assertTrue(readLocal().hasLifeTimerStart());

    // 65 minutes is two full 30-minute periods and 5 minutes over, so two lives return (2 → 4) and
    // the next arrives in about 25 minutes (1500 s or a little less).
    long start = System.currentTimeMillis() - 65 * MIN;
    writeLocal(2, start, 0);
    GameProgress progress = loaded();
    assertEquals(4, progress.getLives());
    int seconds = progress.getSecondsToNextLife();
    assertTrue("" + seconds, seconds > 1400 && seconds <= 1500);
    // The timer start moves forward by exactly the two periods used, so the 5 spare minutes carry
    // over.
    assertEquals(start + 60 * MIN, readLocal().lifeTimerStart);

    // 70 minutes returns two lives, 3 → 5; the lives are full, so the timer is cleared.
    writeLocal(3, System.currentTimeMillis() - 70 * MIN, 0);
    progress = loaded();
    assertTrue(progress.hasFullLives());
    assertFalse(readLocal().hasLifeTimerStart());
  }

  @Test
  public void aLifeTakenAtLevelStartIsChargedOnTheFirstLoadWithinHalfAnHour() throws Exception {
    // A pending life from 10 minutes ago is charged at load, 5 → 4, and its bit is cleared in the
    // saved file.
    writeLocal(5, 0, System.currentTimeMillis() - 10 * MIN);
    GameProgress progress = loaded();
    assertEquals(4, progress.getLives());
    assertEquals(0, readLocal().bitField & 8);
    writeLocal(5, 0, System.currentTimeMillis() - 10 * MIN);
    // Loading again on the same object, even with a new pending life in the file, charges nothing.
    progress.load();
    assertEquals(5, progress.getLives());
    // A pending life older than half an hour (40 minutes) is not charged.
    writeLocal(5, 0, System.currentTimeMillis() - 40 * MIN);
    assertEquals(5, loaded().getLives());
  }

  @Test
  public void coinsAreGrantedSpentAndAShortfallIsOffsetOnce() {
    GameProgress progress = loaded();
    // A fresh state starts with 70 coins.
    assertEquals(70, progress.getCoinBalance());
    progress.addCoins(30);
    // Adding 30 gives 100, and spending 130 leaves a total of -30; the balance shown never goes
    // below 0.
    progress.coinCounter.add(-130);
    assertEquals(-30, progress.getTotalCoins());
    assertEquals(0, progress.getCoinBalance());
    // The shortfall is offset once: 10 coins give a balance of 10, not -20.
    progress.addCoins(10);
    assertEquals(10, progress.getCoinBalance());
    progress.addCoins(5);
    assertEquals(15, progress.getCoinBalance());
    progress.coinCounter.add(-15);
    // After the balance is spent to 0, 5 more coins give 5, so the old shortfall is not offset a
    // second time.
    progress.addCoins(5);
    assertEquals(5, progress.getCoinBalance());
    assertThrows(IllegalArgumentException.class, () -> progress.addCoins(-1));
  }

  @Test
  public void finishedLevelsAreRecorded() throws Exception {
    GameProgress progress = loaded();
    List<Integer> rewarded = new ArrayList<>();
    // A null result is a loss and costs a life.
    progress.onLevelFinished(level(1), null, 20f, false, rewarded::add);
    assertEquals(4, readLocal().lives);
    progress.onLevelFinished(level(1), result(900, 2), 30f, false, rewarded::add);
    progress.onLevelFinished(level(1), result(800, 1), 30f, false, rewarded::add);
    progress.onLevelFinished(level(1), result(1200, 3), 30f, true, rewarded::add);
    LevelStats one = progress.getLevelResult(1);
    // Four finishes count as four attempts, three of them solved, and the best points of 1200 are
    // kept over the later 800.
    assertEquals(4, one.attempts);
    assertEquals(3, one.solved);
    assertEquals(1200, one.getBestResult().points);
    assertEquals(Arrays.asList(1), rewarded);
    assertEquals(2, progress.pendingGames.size());
    assertFalse(progress.pendingGames.get(0).won);
    // a recorded game keeps the difficulty it was played at and the level's chance to win through the saved state
    PlayedGame played = i.h.f.m_2.y(GameState.DEFAULT_INSTANCE, new ByteArrayInputStream(progress.buildState().toByteArray())).pendingGames.get(1);
    assertEquals(30f, played.difficulty, 0f);
    assertEquals(0.9f, played.expectedWin, 0f);

    long now = System.currentTimeMillis() / 1000;
    progress.onLevelFinished(level(20), result(500, 1), 30f, false, rewarded::add);
    // Finishing level 20 stamps barrier 1 with the current time, in seconds.
    assertTrue(Math.abs(progress.barrierTimes.get(1).b_3.time - now) < 60);
    progress.recordBarrierReached(1, (now - 100) * 1000);
    progress.recordBarrierReached(1, now * 1000);
    // Of the two reached times, the earlier one is kept, divided down from milliseconds to
    // seconds.
    assertEquals(now - 100, progress.barrierTimes.get(1).b_3.time);
    assertEquals(1, progress.buildState().barriers.size());
    assertEquals(0, readLocal().bitField & 8);
  }

  @Test
  public void barriersOpenWithStarsAfterTwoWeeksOrWhenUnlocked() {
    GameProgress progress = loaded();
    LevelBarriers rules = progress.lifeTimer;
    // Levels 1 to 19 at one star each leave barrier 1 locked.
    for (int level = 1; level < 20; level++) progress.onLevelFinished(level(level), result(100, 1), 9f, false, n -> { });
    assertEquals(BarrierState.BARRIER_LOCKED, rules.getBarrierState(1));
    progress.onLevelFinished(level(20), result(100, 1), 9f, false, n -> { });
    // The twentieth level makes it unlockable, with 20 stars counted.
    assertEquals(BarrierState.BARRIER_UNLOCKABLE, rules.getBarrierState(1));
    assertEquals(20, rules.countStars(1));
    assertFalse(rules.isUnlocked(21));
    assertEquals(Integer.valueOf(20), rules.getActiveLevel());
    // Setting level 20's barrier time WAIT_SECONDS into the past starts the unlocking state.
    progress.setBarrierTime(20, System.currentTimeMillis() - LevelBarriers.WAIT_SECONDS * 1000L);
    assertEquals(BarrierState.BARRIER_UNLOCKING, rules.getBarrierState(1));
    progress.setBarrierTime(20, System.currentTimeMillis());
    // The time is reset to now; replaying all twenty at two stars still leaves barrier 1
    // unlocking.
    for (int level = 1; level <= 20; level++) progress.onLevelFinished(level(level), result(300, 2), 9f, true, n -> { });
    assertEquals(BarrierState.BARRIER_UNLOCKING, rules.getBarrierState(1));
    progress.stateBuilder.m();
    progress.stateBuilder.b_3.flags |= 2;
    progress.stateBuilder.b_3.unlockedBarrier = 1;
    // Marking barrier 1 as unlocked in the state opens it and level 21, and moves current() to 2.
    assertEquals(BarrierState.BARRIER_UNLOCKED, rules.getBarrierState(1));
    assertTrue(rules.isUnlocked(21));
    assertEquals(2, rules.current());
  }

  @Test
  public void differingSyncedStatesAreMerged() {
    // Local side: level 1 won with 1500 and lost once, 70 + 50 = 120 coins, and barrier 1 reached
    // at 2 000 000 ms.
    GameProgress progress = loaded();
    progress.onLevelFinished(level(1), result(1500, 2), 30f, false, n -> { });
    progress.onLevelFinished(level(1), null, 20f, true, n -> { });
    progress.addCoins(50);
    progress.recordBarrierReached(1, 2000000L);

    // Other side: level 1 won with 900, level 2 won with 700, 20 coins spent, barrier 1 reached
    // earlier at 1 000 000 ms, barrier 1 unlocked, and SHUFFLE unlocked.
    GameProgress other = loaded("other.dat", "device-b");
    other.onLevelFinished(level(1), result(900, 1), 25f, false, n -> { });
    other.onLevelFinished(level(2), result(700, 1), 40f, false, n -> { });
    other.coinCounter.add(-20);
    other.recordBarrierReached(1, 1000000L);
    other.stateBuilder.m();
    other.stateBuilder.b_3.flags |= 2;
    other.stateBuilder.b_3.unlockedBarrier = 1;
    other.stateBuilder.b_3.unlockedBoosters = i.h.f.m_2.v(other.stateBuilder.b_3.unlockedBoosters);
    other.stateBuilder.b_3.unlockedBoosters.add(LevelTag.SHUFFLE.number);

    GameProgress.applyState(progress, other.buildState());
    LevelStats one = progress.getLevelResult(1);
    // Level 1 keeps the local counts and the 1500 best score, while level 2 comes from the other
    // state.
    assertEquals(2, one.attempts);
    assertEquals(1, one.solved);
    assertEquals(1500, one.getBestResult().points);
    assertEquals(700, progress.getLevelDetails(2).points);
    // 120 less the other's 20 spent gives 100, and the earlier barrier time, 1000 s, wins.
    assertEquals(100, progress.getCoinBalance());
    assertEquals(1000, progress.barrierTimes.get(1).b_3.time);
    assertEquals(3, progress.pendingGames.size());
    assertEquals(BarrierState.BARRIER_UNLOCKED, progress.lifeTimer.getBarrierState(1));
    assertEquals(Arrays.asList(LevelTag.SHUFFLE), progress.buildState().getUnlockedBoostersList());
    // Applying the progress's own state again changes neither the pending games nor the coins.
    GameProgress.applyState(progress, progress.buildState());
    assertEquals(3, progress.pendingGames.size());
    assertEquals(100, progress.getCoinBalance());
  }
}
