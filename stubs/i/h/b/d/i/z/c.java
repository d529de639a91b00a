// Stand-in for Play Games' Stats: loads the player's stats.
package i.h.b.d.i.z;

import com.google.android.gms.common.api.Status;

import i.h.b.d.e.i.PendingResult;
import i.h.b.d.e.i.e_2;
import i.h.b.d.e.i.i_2;

public class c {
  public PendingResult loadPlayerStats(e_2 client, boolean forceReload) {
    // Ignores forceReload and succeeds at once from local storage, while Play Games asks its
    // service, which can fail.
    int sessions = e_2.store(client.context).getInt("sessions", 0);
    return new PendingResult(new a(new i.h.b.d.i.z.a(sessions)));
  }

  /** LoadPlayerStatsResult. */
  public static class a implements i_2 {
    private final i.h.b.d.i.z.a stats;

    a(i.h.b.d.i.z.a stats) {
      this.stats = stats;
    }

    public Status getStatus() {
      return Status.SUCCESS;
    }

    public i.h.b.d.i.z.a getPlayerStats() {
      return stats;
    }
  }
}
