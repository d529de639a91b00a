/*
 * Sends the player's stats to analytics once the stats request made in GoogleGamesHelper.k()
 * returns. Stats are used only when the status passes q1() and the stats object is non-null. Each
 * of the eight values goes through reportStat, which skips -1 and multiplies by 100, 60 or 1
 * before truncating.
 */
package games.social;

import i.h.b.d.e.i.i_2;
import i.h.b.d.e.i.j_2;
import i.h.b.d.i.z.a;

public class PlayerStatsCallback implements j_2 {
   public final GoogleGamesHelper helper;

   public PlayerStatsCallback(GoogleGamesHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onResult(i_2 result) {
      i.h.b.d.i.z.c.a playerStatsResult = (i.h.b.d.i.z.c.a) result;
      if (playerStatsResult.getStatus().q1()) {
         a playerStats = playerStatsResult.getPlayerStats();
         if (playerStats != null) {
            // A churn of 0.4 is sent as 40, and a session value of 2.5 times 60 as 150.
            GoogleGamesHelper.reportStat(this.helper, "churn", playerStats.B(), 100.0F);
            GoogleGamesHelper.reportStat(this.helper, "session_seconds", playerStats.p1(), 60.0F);
            GoogleGamesHelper.reportStat(this.helper, "last_played_days", playerStats.d1(), 1.0F);
            GoogleGamesHelper.reportStat(this.helper, "purchases", playerStats.p0(), 1.0F);
            GoogleGamesHelper.reportStat(this.helper, "sessions", playerStats.F(), 1.0F);
            GoogleGamesHelper.reportStat(this.helper, "session_percentile", playerStats.n0(), 100.0F);
            GoogleGamesHelper.reportStat(this.helper, "spend_percentile", playerStats.K(), 100.0F);
            GoogleGamesHelper.reportStat(this.helper, "spend_probability", playerStats.o0(), 100.0F);
         }
      } else {
         String tag = GoogleGamesHelper.TAG;
      }

   }
}
