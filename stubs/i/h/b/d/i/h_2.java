// Stand-in for Play Games' Games: the scope, the API and the service parts the game reaches.
package i.h.b.d.i;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;

/** d = games scope, f = API, k = Players, j = Leaderboards, h_4 = Achievements, i_3 = Events, m = Stats. */
public final class h_2 {
  public static final Scope d = new Scope("games");
  public static final i.h.b.d.e.i.a f = new i.h.b.d.e.i.a(Collections.singletonList(d));
  public static final r_2 k = new r_2();
  public static final i.h.b.d.i.w.k_2 j = new i.h.b.d.i.w.k_2();
  public static final Achievements h_4 = new Achievements();
  public static final Events i_3 = new Events();
  public static final i.h.b.d.i.z.c m = new i.h.b.d.i.z.c();
  public static final Snapshots snapshots = new Snapshots();

  /** GamesOptions. */
  public static final class a {
  }
}
