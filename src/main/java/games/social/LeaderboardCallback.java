/*
 * Turns a page of leaderboard scores into GameServices.Score objects and hands them to the
 * callback as one list, keeping the order of the rows. Each row's player id is checked against a
 * set shared with the caller, and rows whose id is already in it are skipped. The result buffer is
 * released in a finally block whether the loop and the callback complete or throw.
 */
package games.social;

import com.google.android.gms.common.data.DataHolder;

import util.Checks;
import util.Callback;

import i.h.b.d.e.i.i_2;
import i.h.b.d.e.i.j_2;
import i.h.b.d.i.o_2;
import i.h.b.d.i.w.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LeaderboardCallback implements j_2 {
   public final Set<String> seenIds;
   public final Callback<List<GameServices.Score>> callback;

   public LeaderboardCallback(GoogleGamesHelper helper, Set<String> seenIds, Callback<List<GameServices.Score>> callback) {
      this.seenIds = seenIds;
      this.callback = callback;
   }

   @Override
   public void onResult(i_2 result) {
      k_2.a leaderboardScoreBufferResult = (k_2.a) result;
      ArrayList<GameServices.Score> list = new ArrayList<>();

      try {
         for (int index = 0; index < leaderboardScoreBufferResult.getScores().getCount(); index++) {
            DataHolder holder = leaderboardScoreBufferResult.getScores().a;
            if (holder == null) {
               throw new NullPointerException("null reference");
            }
            Checks.checkState(index >= 0 && index < holder.h_4, null);
            int windowIndex = holder.v1(index);
            o_2 scoreHolder = new o_2(holder, index);
            // Only scores from players not seen yet are added; a row without a player has no id
            // and is always added.
            String id = holder.x1("external_player_id", index, windowIndex) ? null : scoreHolder.j1();
            // Set.add returns false for an id already present, such as the caller's own id, so
            // that row is dropped.
            if (id == null || this.seenIds.add(id)) {
               GameServices.Score score = new GameServices.Score();
               score.score = holder.t1("raw_score", index, windowIndex);
               // When x1 is true for the player-id column, name and image URL come from the
               // default display columns; otherwise they come from the o_2 row.
               score.name = holder.x1("external_player_id", index, windowIndex)
                       ? holder.u1("default_display_name", index, windowIndex) : scoreHolder.p();
               score.iconLowRes = holder.x1("external_player_id", index, windowIndex)
                       ? holder.u1("default_display_image_url", index, windowIndex) : scoreHolder.getIconImageUrl();
               list.add(score);
            }
         }

         // Called even when every row was skipped, so the list may be empty.
         this.callback.accept(list);
      } finally {
         leaderboardScoreBufferResult.release();
      }
   }
}
