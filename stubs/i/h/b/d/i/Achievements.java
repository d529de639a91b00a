// Stand-in for Play Games' Achievements (Games.h_4): keeps what was unlocked.
package i.h.b.d.i;

import android.content.Intent;

import i.h.b.d.e.i.e_2;

/** Kept in the service's store as "achievement/<id>" (unlocked). */
public class Achievements {
  public Intent getAchievementsIntent(e_2 client) {
    return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
  }

  public void unlock(e_2 client, String id) {
    e_2.store(client.context).edit().putBoolean("achievement/" + id, true).apply();
  }
}
