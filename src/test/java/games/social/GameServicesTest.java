/*
 * Drives the game under Robolectric to check its Play Games links: the achievements button signs
 * in and opens the achievements screen, a cancelled sign-in offers a retry dialog, score rows load
 * under their display names, and a won level records scores and an event and shows a friend's
 * avatar on the map. Tests advance the game with the imported frames helpers, then check shared
 * preferences, activities started for a result and Analytics log lines.
 */
package games.social;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import app.game.GameActivity;
import app.level.map.AchievementButtonListener;
import app.level.map.LevelMapGroup;
import com.sun.net.httpserver.HttpServer;

import com.google.android.gms.common.data.DataHolder;
import i.h.b.d.i.o_2;
import i.h.b.d.i.w.k_2;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Sign-in from the menu buttons and its retry, a won level's scores and event, friends' avatars on the map, player stats. */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
  final Context app = RuntimeEnvironment.getApplication();

  /**
   * True only when a message under the Analytics tag equals the text exactly, so the
   * spend_percentile check below searches with contains instead.
   */
  static boolean logged(String message) {
    return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals(message));
  }

  @Test
  public void achievementsButtonSignsInThenOpensTheAchievements() {
    GameActivity game = start();
    frames(70);
    // The game is still signed out after start, so the sign-in checked below comes from the tap.
    assertFalse(game.controller.soundSettings.getSignInInformation().isSignedIn);
    tap(game, withListener(game, AchievementButtonListener.class));
    frames(5);
    assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", opened(game));
    assertEquals("gp::local_player", game.controller.soundSettings.getSignInInformation().prefixedUserId);
    // With a default of false, a key that was never written fails the check.
    assertTrue(app.getSharedPreferences("social", 0).getBoolean("connectOnStart", false));
    assertTrue(logged("social/achievments/success/1"));
    assertTrue("player stats go to analytics", logged("player/stats/churn/10"));
    assertFalse("an unknown stat is left out", ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("spend_percentile")));
  }

  /** The action of the last activity started for a result since the last call, or null. */
  static String opened(GameActivity game) {
    // Each getNextStartedActivityForResult call removes one entry, so the loop drains the queue;
    // the retry test relies on this to get null from a call when nothing new was started.
    String action = null;
    for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = shadowOf(game).getNextStartedActivityForResult()) != null; ) {
      if (i.intent.getAction() != null) action = i.intent.getAction();
    }
    return action;
  }

  void pressAchievementsAndCancelTheSignIn(GameActivity game) {
    i.e.a.p.a.b button = withListener(game, AchievementButtonListener.class);
    touch(game, button, MotionEvent.ACTION_DOWN, 10, 10);
    touch(game, button, MotionEvent.ACTION_UP, 10, 10);
    // Answers the sign-in with RESULT_CANCELED under request code i.h.c.b.v, then five frames let
    // the game handle it.
    game.onActivityResult(i.h.c.b.v, Activity.RESULT_CANCELED, null);
    frames(5);
  }

  @Test
  public void cancelledSignInOffersARetry() {
    GameActivity game = start();
    frames(70);
    pressAchievementsAndCancelTheSignIn(game);
    AlertDialog retry = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("Sign-in to Play Games failed.", shadowOf(retry).getTitle().toString());
    assertNull(opened(game));
    // One cancellation has been counted; the default of 0 keeps an unwritten key from passing.
    assertEquals(1, app.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0));
    // The positive button retries, and this time the retry reaches the achievements screen.
    retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    frames(5);
    assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", opened(game));

    game.controller.soundSettings.onDestroy();
    pressAchievementsAndCancelTheSignIn(game);
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    frames(5);
    // With a default of true, only a written false passes: the negative button turns connecting at
    // start off.
    assertFalse(app.getSharedPreferences("social", 0).getBoolean("connectOnStart", true));
    assertNull(opened(game));
  }

  @Test
  public void scoreRowsWithoutAPlayerAreListedUnderTheirDisplayNames() {
    // Only the Friend row gets "friend" as o_2.row's first argument and the other two get null,
    // yet all three must come back, in input order, under their default_display_name.
    List<Map<String, Object>> rows = new ArrayList<>();
    for (String name : new String[] {"Friend", "Hidden", "Hidden too"}) {
      Map<String, Object> row = o_2.row(name.equals("Friend") ? "friend" : null, name, null);
      row.put("default_display_name", name);
      row.put("raw_score", 3L);
      rows.add(row);
    }
    List<List<GameServices.Score>> loaded = new ArrayList<>();
    new LeaderboardCallback(null, new HashSet<>(Set.of("local_player")), loaded::add)
        .onResult(new k_2.a(new k_2.ScoreBuffer(new DataHolder(rows))));
    assertEquals(List.of("Friend", "Hidden", "Hidden too"), loaded.get(0).stream().map(s -> s.name).collect(Collectors.toList()));
  }

  /**
   * Distance between the points (i_3 + k / 2, j + l / 2) of a and b, e.g. 5 when they differ by 3
   * and 4.
   */
  static double distance(i.e.a.p.a.b a, i.e.a.p.a.b b) {
    return Math.hypot(a.i_3 + a.k / 2 - b.i_3 - b.k / 2, a.j + a.l / 2 - b.j - b.l / 2);
  }

  @Test
  public void aWonLevelSubmitsBothScoresAndTheMapShowsFriendsAvatars() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png);
    // Port 0 picks a free port, which getAddress reads back; only /friend.png has a context, so
    // /gone.png gets HttpServer's 404 and that player gets no avatar.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/friend.png", x -> {
      x.sendResponseHeaders(200, png.size());
      x.getResponseBody().write(png.toByteArray());
      x.close();
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort();
      i.h.b.d.i.w.k_2.putScore(app, "leaderboard_highest_level", "friend", "Friend", url + "/friend.png", 3);
      i.h.b.d.i.w.k_2.putScore(app, "leaderboard_highest_level", "gone", "Gone", url + "/gone.png", 2);
      app.getSharedPreferences("social", 0).edit().putBoolean("connectOnStart", true).commit();
      GameActivity game = start();
      app.game.board.LevelResultScreen result = playAndWin(game, 1);
      int points = game.controller.levelRepository.getLevelDetails(1).points;
      SharedPreferences store = app.getSharedPreferences("play_games_stand_in", 0);
      // Winning level 1 should store 1 as local_player's highest level, the level's points as its
      // most points, and one event_solved_level.
      assertEquals(1, store.getLong("leaderboard/leaderboard_highest_level/local_player", 0));
      assertEquals(points, store.getLong("leaderboard/leaderboard_most_points/local_player", 0));
      assertEquals(1, store.getLong("event/event_solved_level", 0));

      tap(game, result.nextButton);
      // Waits for the map to show at least one avatar, then 30 more frames give any further
      // picture time to arrive before the count of one is checked.
      frames(() -> game.controller.stage.currentScreen instanceof LevelMapGroup
          && !((LevelMapGroup) game.controller.stage.currentScreen).avatars.isEmpty());
      frames(30);
      LevelMapGroup map = (LevelMapGroup) game.controller.stage.currentScreen;
      assertEquals("only the friend whose picture loaded", 1, map.avatars.size());
      i.e.a.p.a.b avatar = map.avatars.get(0), nearest = null;
      // The button nearest the avatar must be the third one, index 2, which matches the friend's
      // score of 3.
      for (i.e.a.p.a.b button : map.levelButtons) if (nearest == null || distance(avatar, button) < distance(avatar, nearest)) nearest = button;
      assertSame("beside the friend's level", map.levelButtons.get(2), nearest);
    } finally {
      // Stops the server even when an assertion fails.
      server.stop(0);
    }
  }
}
