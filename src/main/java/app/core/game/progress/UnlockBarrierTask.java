/*
 * Removes the preference before any check, so it is used once even when nothing opens. Then,
 * holding the lock on progress, it records the barrier as reached WAIT_SECONDS ago and pushes the
 * state, but only if the barrier is still BARRIER_UNLOCKABLE.
 */
package app.core.game.progress;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.game.GameController;
import app.game.progress.GameProgress;

/**
 * Opens the barrier named by the "pref_unlock_barrier" preference, which the barrier reminder
 * leaves behind: the barrier counts as reached two weeks ago, so the map plays its unlock. The
 * preference is used once.
 */
public class UnlockBarrierTask implements Runnable {

  public static final String PREF = "pref_unlock_barrier";

  public final Context context;
  public final GameProgress progress;

  public UnlockBarrierTask(Context context, GameController game, GameProgress progress) {
    this.context = context;
    this.progress = progress;
  }

  @Override
  public void run() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // If the preference is absent, the barrier is 0.
    int barrier = prefs.getInt(PREF, 0);
    prefs.edit().remove(PREF).apply();
    synchronized (progress) {
      if (progress.lifeTimer.getBarrierState(barrier) == LevelBarriers.BarrierState.BARRIER_UNLOCKABLE) {
        progress.recordBarrierReached(barrier, System.currentTimeMillis() - LevelBarriers.WAIT_SECONDS * 1000L);
        progress.pushState();
      }
    }
  }
}
