// Stand-in for Play Games' Achievements (Games.h_4 / i_3): keeps what was unlocked and the steps made.
package i.h.b.d.i;

import android.content.Intent;
import android.content.SharedPreferences;

import i.h.b.d.e.i.e_2;

/** Kept in the service's store as "achievement/<id>" (unlocked) and "steps/<id>". */
public class Achievements {
  public Intent getAchievementsIntent(e_2 client) {
    return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
  }

  public void unlock(e_2 client, String id) {
    e_2.store(client.context).edit().putBoolean("achievement/" + id, true).apply();
  }

  public void increment(e_2 client, String id, int steps) {
    SharedPreferences store = e_2.store(client.context);
    store.edit().putInt("steps/" + id, store.getInt("steps/" + id, 0) + steps).apply();
  }
}
