// Stand-in for Play Games' Leaderboards: keeps each player's best score per leaderboard and loads them back.
package i.h.b.d.i.w;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.data.DataHolder;

import i.h.b.d.e.i.PendingResult;
import i.h.b.d.e.i.e_2;
import i.h.b.d.e.i.i_2;
import i.h.b.d.i.o_2;
import i.h.b.d.i.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Scores are kept in the service's store as "leaderboard/<id>/<player id>", with the player's
 * name and icon url under "player/<player id>/name" and ".../icon". The signed-in player submits
 * through submitScore; other players' scores come in through putScore.
 */
public class k_2 {
  public Intent getAllLeaderboardsIntent(e_2 client) {
    return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
  }

  public void submitScore(e_2 client, String leaderboardId, long score) {
    putScore(client.context, leaderboardId, r_2.ID, r_2.NAME, null, score);
  }

  /** Records a player's score; a lower score than the player's best is not kept. */
  public static void putScore(Context context, String leaderboardId, String playerId, String name, String iconUrl, long score) {
    SharedPreferences store = e_2.store(context);
    String key = "leaderboard/" + leaderboardId + "/" + playerId;
    // Higher always counts as better here; a Play Games leaderboard may be set so that lower
    // scores rank first.
    if (store.getLong(key, Long.MIN_VALUE) < score) {
      store.edit().putLong(key, score).putString("player/" + playerId + "/name", name)
          .putString("player/" + playerId + "/icon", iconUrl).apply();
    }
  }

  /** Up to maxResults rows ranked by score, around the signed-in player's row (or from the top). */
  public PendingResult loadPlayerCenteredScores(e_2 client, String leaderboardId, int span, int collection, int maxResults) {
    // span and collection are ignored, so every kept score counts as all-time and public, where
    // Play Games filters by time span and by collection.
    SharedPreferences store = e_2.store(client.context);
    String prefix = "leaderboard/" + leaderboardId + "/";
    List<Map<String, Object>> rows = new ArrayList<>();
    for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
      if (entry.getKey().startsWith(prefix)) {
        String id = entry.getKey().substring(prefix.length());
        Map<String, Object> row = o_2.row(id, store.getString("player/" + id + "/name", null),
            store.getString("player/" + id + "/icon", null));
        row.put("raw_score", entry.getValue());
        rows.add(row);
      }
    }
    rows.sort((x, y) -> Long.compare((Long) y.get("raw_score"), (Long) x.get("raw_score")));
    int own = 0;
    for (int i = 0; i < rows.size(); i++) {
      rows.get(i).put("rank", (long) i + 1);
      if (r_2.ID.equals(rows.get(i).get("external_player_id"))) {
        own = i;
      }
    }
    int from = Math.max(0, Math.min(own - maxResults / 2, rows.size() - maxResults));
    List<Map<String, Object>> page = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + maxResults)));
    return new PendingResult(new a(new ScoreBuffer(new DataHolder(page))));
  }

  /** LoadScoresResult. */
  public static class a implements i_2 {
    private final ScoreBuffer scores;

    public a(ScoreBuffer scores) {
      this.scores = scores;
    }

    public ScoreBuffer getScores() {
      return scores;
    }

    /** Nothing is held open here. */
    public void release() {
    }
  }

  /** LeaderboardScoreBuffer: a = the rows. */
  public static class ScoreBuffer {
    public final DataHolder a;

    public ScoreBuffer(DataHolder a) {
      this.a = a;
    }

    public int getCount() {
      return a.h_4;
    }
  }
}
