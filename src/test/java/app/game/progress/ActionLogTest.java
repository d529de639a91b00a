/*
 * Checks ActionLog. The log is read from actions.dat at start and counts recent entries by label
 * or tag within a window given in seconds. It checks rate limits with isBelowLimit. On save it
 * drops entries more than 60 days old or in the future. The second test records from two threads
 * at once and expects every entry to reach the file.
 */
package app.game.progress;

import static app.GameTestSupport.start;
import static org.junit.Assert.*;

import app.game.GameActivity;
import app.game.proto.ActionEntry;
import app.game.proto.ActionLogData;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The action log is read when the game starts, counts recent actions for the rate limits and keeps 60 days. */
@RunWith(RobolectricTestRunner.class)
public class ActionLogTest {
  /**
   * One day in milliseconds, for entry times; windows passed to the log use seconds instead.
   */
  static final long DAY = 86400000L;

  static ActionEntry entry(String label, long time, String... tags) {
    ActionEntry.Builder b = ActionEntry.newBuilder();
    b.m();
    b.b_3.bitField0_ |= 3;
    b.b_3.label = label;
    b.b_3.time = time;
    b.b_3.tags = i.h.f.m_2.x(b.b_3.tags);
    b.b_3.tags.addAll(java.util.Arrays.asList(tags));
    return b.build();
  }

  @Test
  public void recentActionsAreCountedByLabelOrTagAndOldOrFutureOnesDropped() throws Exception {
    // Before anything is saved, load throws FileNotFoundException instead of returning an empty
    // log.
    assertThrows(FileNotFoundException.class, () -> ActionLog.load(RuntimeEnvironment.getApplication()));
    long now = System.currentTimeMillis();
    ActionLogData.Builder data = ActionLogData.DEFAULT_INSTANCE.b();
    // One entry 61 days old, past the 60 days kept; one 2 days old; one a day in the future.
    data.addEntries(entry("vote", now - 61 * DAY, "dialog"));
    data.addEntries(entry("vote", now - 2 * DAY, "dialog"));
    data.addEntries(entry("friend_invite", now + DAY, "dialog"));
    try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("actions.dat", 0)) {
      data.build().c(out);
    }
    GameActivity game = start();
    ActionLog log = game.controller.actionLog;
    // Only the 2-day-old vote lies in a 3-day window, and nothing lies in a 1-day window.
    assertEquals(1, log.countRecent("vote", 3 * 86400));
    assertEquals(0, log.countRecent("vote", 86400));
    assertFalse(log.isBelowLimit("dialog", 2, 3 * 86400));
    assertTrue(log.isBelowLimit("vote", 2, 3 * 86400));

    game.onPause();
    // Pausing saves the log, and only the 2-day-old entry survives.
    assertEquals(1, ActionLog.load(game).entries.size());
    // record writes to the file at once: a load sees the new entry second, with its tag.
    log.record("voted", "dialog");
    ActionLogData saved = ActionLog.load(game);
    assertEquals(2, saved.entries.size());
    assertEquals("dialog", saved.entries.get(1).tags.get(0));
    // A log built from the saved data counts the entry just recorded in a 60-second window.
    assertEquals(1, new ActionLog(game, saved).countRecent("voted", 60));
  }

  @Test
  public void entriesRecordedFromTwoThreadsAtOnceAreAllSaved() throws Exception {
    ActionLog log = new ActionLog(RuntimeEnvironment.getApplication(), ActionLogData.DEFAULT_INSTANCE);
    Runnable records = () -> {
      for (int i = 0; i < 200; i++) log.record("dialog");
    };
    // Two threads record 200 entries each at the same time, and the file must end with all 400.
    Thread other = new Thread(records);
    other.start();
    records.run();
    other.join();
    assertEquals(400, ActionLog.load(RuntimeEnvironment.getApplication()).entries.size());
  }
}
