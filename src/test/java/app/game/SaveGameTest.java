/*
 * Checks progress kept on the device across activity restarts. Quitting a running level still
 * costs a life: a flag in prod_device_local.dat marks the level as running, and the next start
 * charges for it. The second test writes an older synced state with a barrier 30 days ahead. The
 * first start after that must set barrier times to now once, and record
 * pref_updated_barrier_times_2 so that later starts keep the stored time.
 */
package app.game;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import app.core.game.model.GameState;
import app.core.game.model.LocalProgress;
import app.core.game.model.SolvedLevel;
import app.core.game.progress.save.SyncPolicy;
import app.core.game.proto.Level;
import app.core.services.storage.DeferredProtoFileStore;
import app.core.services.storage.ProtoFileStore;
import app.game.progress.GameProgress;
import app.level.map.BlurredPanel;
import app.level.map.GameScreen;
import app.level.map.LevelMapGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's progress on the device across activity restarts, and the one-time barrier-time update. */
@RunWith(RobolectricTestRunner.class)
public class SaveGameTest {

  /**
   * Reads the device-local progress straight from its file, bypassing the running store.
   */
  static LocalProgress readLocal(GameActivity game) throws Exception {
    try (FileInputStream in = new FileInputStream(new File(game.getFilesDir(), "prod_device_local.dat"))) {
      return i.h.f.m_2.y(LocalProgress.DEFAULT_INSTANCE, in);
    }
  }

  @Test
  public void aLevelLeftByQuittingCostsItsLifeAfterTheRestart() throws Exception {
    GameActivity game = start();
    tap(game, label(game, "Start"));
    // Each screen change is awaited by type, and then 30 frames let its transition finish before
    // the next tap.
    frames(() -> game.controller.stage.currentScreen instanceof LevelMapGroup);
    frames(30);
    tap(game, ((LevelMapGroup) game.controller.stage.currentScreen).levelButtons.get(0).content);
    frames(() -> game.controller.stage.currentScreen instanceof BlurredPanel);
    frames(30);
    tap(game, label(game, "Play"));
    frames(() -> game.controller.stage.currentScreen instanceof GameScreen);
    // Once the level is open, bit 8 is set in the saved file, while the life is not yet taken: 5
    // remain.
    assertEquals(8, readLocal(game).bitField & 8);
    assertEquals(5, game.saveStore.getLives());
    // Pausing is what writes the state the next start reads.
    game.onPause();

    // A second start builds a new store from the files. It charges the quit level, leaving 4
    // lives, and clears bit 8.
    GameActivity again = start();
    assertNotSame(game.saveStore, again.saveStore);
    assertEquals(4, again.saveStore.getLives());
    LocalProgress saved = readLocal(again);
    assertEquals(4, saved.lives);
    assertEquals(0, saved.bitField & 8);
  }

  static void writeSynced(GameProgress progress) throws Exception {
    try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("prod_synced.dat", 0)) {
      progress.buildState().c(out);
    }
  }

  @Test
  public void barrierTimesAreSetToNowOnceAfterTheUpdate() throws Exception {
    // An older progress store backed by "old.dat", used only to build the state that is written as
    // the synced file.
    GameProgress old = new GameProgress(new ProtoFileStore(RuntimeEnvironment.getApplication(),
        LocalProgress.DEFAULT_INSTANCE.q(), "old.dat"), SyncPolicy.DEFAULT, "old", 60);
    old.load();
    for (int number = 1; number <= 20; number++) {
      Level.Builder level = Level.newBuilder();
      level.m();
      level.b_3.number = number;
      SolvedLevel.Builder result = SolvedLevel.newBuilder();
      result.m();
      // Each of levels 1 to 20 is finished with one star.
      result.b_3.bitField0 |= 3;
      result.b_3.stars = 1;
      old.onLevelFinished(level.build(), result.build(), 9f, false, n -> { });
    }
    // The barrier at level 20 is set 30 days ahead, in milliseconds (86400000 times 30).
    old.setBarrierTime(20, System.currentTimeMillis() + 86400000L * 30);
    // The state is written to prod_synced.dat, the file the game's start reads.
    writeSynced(old);

    GameActivity game = start();
    long now = System.currentTimeMillis() / 1000;
    // Barrier times are kept in seconds, and the update must have moved the first barrier to
    // within a minute of now.
    assertTrue(Math.abs(game.saveStore.barrierTimes.get(1).b_3.time - now) < 60);
    assertTrue(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("pref_updated_barrier_times_2", false));
    // Waits for a no-op task scheduled 150 ms out on the deferred writer, so the store's pending
    // write has time to reach the file before it is read.
    DeferredProtoFileStore.WRITER.schedule(() -> null, 150, TimeUnit.MILLISECONDS).get();
    try (FileInputStream in = new FileInputStream(new File(game.getFilesDir(), "prod_synced.dat"))) {
      assertTrue(Math.abs(i.h.f.m_2.y(GameState.DEFAULT_INSTANCE, in).barriers.get(0).time - now) < 60);
    }
    game.onPause();
    // Once the flag is set, a start keeps the stored time: 1000000 ms is read back as 1000
    // seconds, not moved to now.
    old.setBarrierTime(20, 1000000L);
    writeSynced(old);
    assertEquals(1000, start().saveStore.barrierTimes.get(1).b_3.time);
  }
}
