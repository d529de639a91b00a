// Stand-in for Play Games' Events (Games.i_3): counts each event's increments.
package i.h.b.d.i;

import android.content.SharedPreferences;

import i.h.b.d.e.i.e_2;

/** Kept in the service's store as "event/<id>". */
public class Events {
  public void increment(e_2 client, String id, int count) {
    SharedPreferences store = e_2.store(client.context);
    store.edit().putLong("event/" + id, store.getLong("event/" + id, 0) + count).apply();
  }
}
