/*
 * Covers how the game activity saves progress: merging and pushing the cloud save on sign-in,
 * saving at game start only when something changed, and the barrier reminder. Levels are finished
 * through win, which feeds a built SolvedLevel into onLevelFinished. settle waits out the deferred
 * write of prod_synced.dat before files or sync flags are read. The tests share game, c and
 * progress, set up fresh before each test.
 */
package com.zalnonex.match;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.game.model.GameState;
import app.core.game.model.LocalProgress;
import app.core.game.model.SolvedLevel;
import app.core.game.progress.LevelBarriers.BarrierState;
import app.core.game.progress.save.SyncPolicy;
import app.core.services.storage.DeferredProtoFileStore;
import app.core.services.storage.ProtoFileStore;
import app.game.GameController;
import app.game.progress.GameProgress;
import games.social.GoogleGamesHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The game activity's saving: the cloud save, the save at game start and the barrier reminder. */
@RunWith(RobolectricTestRunner.class)
public class ProgressSyncTest {
  MainActivityWithAds game;
  GameController c;
  GameProgress progress;

  @Before
  public void startGame() {
    game = (MainActivityWithAds) start();
    c = game.controller;
    progress = c.progress;
  }

  /**
   * Levels are 1-based here: level 1 is levels.get(0). bitField0 gets its two low bits set before
   * points and stars are written. The completion callback is ignored.
   */
  void win(GameProgress progress, int level, int points, int stars) {
    SolvedLevel.Builder result = SolvedLevel.newBuilder();
    result.m();
    result.b_3.bitField0 |= 3;
    result.b_3.points = points;
    result.b_3.stars = stars;
    progress.onLevelFinished(c.levelUnlocks.levels.get(level - 1), result.build(), 30f, false, n -> { });
  }

  /** Waits for the deferred write of the synced copy (100 ms, on the writer thread), then runs its callbacks. */
  static void settle() throws Exception {
    // Blocks on a no-op scheduled 150 ms out on the same WRITER, past the 100 ms delay of the
    // write. The 5 frames then run whatever was posted back.
    DeferredProtoFileStore.WRITER.schedule(() -> null, 150, TimeUnit.MILLISECONDS).get();
    frames(5);
  }

  byte[] file(String name) throws Exception {
    return Files.readAllBytes(new File(game.getFilesDir(), name).toPath());
  }

  @Test
  public void signingInMergesTheCloudSaveAndPushesTheProgressBack() throws Exception {
    GoogleGamesHelper games = (GoogleGamesHelper) game.activityHelper;
    // A second save under another file and device id stands in for another device's progress. Its
    // level 2 win of 700 points goes to the snapshot store, while this device wins level 1 for
    // 800.
    GameProgress other = new GameProgress(new ProtoFileStore(game, LocalProgress.DEFAULT_INSTANCE.q(), "other.dat"),
        SyncPolicy.DEFAULT, "device-b", 60);
    other.load();
    win(other, 2, 700, 1);
    i.h.b.d.i.h_2.snapshots.write(games.client, "prod_syncedstate", other.buildState().toByteArray());
    win(progress, 1, 800, 2);
    settle();
    // Before sign-in the local result is not yet marked synced.
    assertFalse(progress.pendingGames.get(0).synced);

    games.startSignIn();
    frames(() -> games.isConnected());
    frames(5);
    // After sign-in both devices' results are present: 700 on level 2 from the cloud and 800 on
    // level 1 from this device.
    assertEquals(700, progress.getLevelDetails(2).points);
    assertEquals(800, progress.getLevelDetails(1).points);
    progress.save();
    settle();
    // The pushed snapshot is stored Base64 with NO_WRAP under snapshot/prod_syncedstate. Once
    // decoded, it must match prod_synced.dat byte for byte and hold both levels.
    String cloud = i.h.b.d.e.i.e_2.store(game).getString("snapshot/prod_syncedstate", null);
    byte[] pushed = android.util.Base64.decode(cloud, android.util.Base64.NO_WRAP);
    assertArrayEquals(file("prod_synced.dat"), pushed);
    assertEquals(2, i.h.f.m_2.y(GameState.DEFAULT_INSTANCE, new java.io.ByteArrayInputStream(pushed)).levels.size());
    assertEquals(2, progress.pendingGames.size());
    assertTrue(progress.pendingGames.get(0).synced && progress.pendingGames.get(1).synced);
  }

  @Test
  public void progressIsSavedWhenTheGameStartsIfItChanged() throws Exception {
    settle();
    assertEquals(5, i.h.f.m_2.y(LocalProgress.DEFAULT_INSTANCE, new java.io.ByteArrayInputStream(file("prod_device_local.dat"))).lives);
    assertTrue(new File(game.getFilesDir(), "prod_synced.dat").exists());
    // With nothing changed, onGameStarted must not tell the backup manager again. Only after lives
    // change to 3 is the local file rewritten.
    int writes = shadowOf(game.backupManager).getDataChangedCount();
    game.onGameStarted();
    assertEquals(writes, shadowOf(game.backupManager).getDataChangedCount());
    progress.progressBuilder.setLives(3);
    game.onGameStarted();
    assertEquals(3, i.h.f.m_2.y(LocalProgress.DEFAULT_INSTANCE, new java.io.ByteArrayInputStream(file("prod_device_local.dat"))).lives);
  }

  @Test
  public void theBarrierReminderOpensTheBarrierOnTheNextResume() {
    // Twenty one-star wins make barrier 1 BARRIER_UNLOCKABLE, which pausing turns into an alarm
    // carrying extra_unlock_barrier 1.
    for (int level = 1; level <= 20; level++) win(progress, level, 100, 1);
    assertEquals(BarrierState.BARRIER_UNLOCKABLE, c.worldModel.getBarrierState(1));
    game.onPause();
    ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
    ShadowAlarmManager.ScheduledAlarm reminder = alarms.getScheduledAlarms().stream()
        .filter(a -> shadowOf(a.operation).getSavedIntent().getIntExtra("extra_unlock_barrier", 0) == 1).findFirst().get();
    // Firing the alarm only records pref_unlock_barrier. The barrier opens on the next resume,
    // which also removes the preference.
    alarms.fireAlarm(reminder);
    frames(1);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
    assertEquals(1, prefs.getInt("pref_unlock_barrier", 0));
    game.onResume();
    frames(5);
    assertEquals(BarrierState.BARRIER_UNLOCKING, c.worldModel.getBarrierState(1));
    assertFalse(prefs.contains("pref_unlock_barrier"));
  }
}
