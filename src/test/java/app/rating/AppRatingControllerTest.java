/*
 * Checks which prompt ratingController.maybeShow picks after a win. Every test starts signed in:
 * the social preference is set before the game starts. winSynced records a win and waits until the
 * newest pending played game is synced. age shifts every action-log entry back in time, so pauses
 * expire without waiting. prompt classifies the outcome by dialog labels or a new analytics log
 * line, closes any dialog with the back key and asserts that the callback fired exactly once.
 */
package app.rating;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import app.core.game.model.PlayedGame;
import app.game.GameActivity;
import app.game.board.LevelResultScreen;
import app.game.proto.ActionEntry;
import app.game.proto.ActionLogData;
import app.level.map.LevelMapGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** After a won level's Next, the rate-or-invite prompt under its conditions, else the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AppRatingControllerTest {
  GameActivity game;

  @Before
  public void signedInStart() {
    // Written before start(), so it is already in place when the game starts.
    RuntimeEnvironment.getApplication().getSharedPreferences("social", 0).edit().putBoolean("connectOnStart", true).commit();
    game = start();
  }

  static long interstitials() {
    // The count is compared before and after maybeShow; one more line means an interstitial was
    // asked for.
    return ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith("alert/interstitial/")).count();
  }

  /** Asks the controller, then tells which prompt came: vote, invite, interstitial or none; closes it (back key). */
  String prompt() {
    long before = interstitials();
    List<Boolean> told = new ArrayList<>();
    game.controller.ratingController.maybeShow(told::add);
    frames(30);
    String shown = dialogLabel(game, "A gift for you") != null ? "vote" : dialogLabel(game, "Invite friends") != null ? "invite"
        : interstitials() > before ? "interstitial" : told.equals(List.of(false)) ? "none" : "?" + told;
    if (!game.controller.stage.dialogStack.isEmpty()) key(game, KeyEvent.KEYCODE_BACK);
    frames(30);
    assertEquals("the caller is told once", 1, told.size());
    return shown;
  }

  /** Records the level as won, then waits until the cloud save took its played game. */
  void winSynced(int level) {
    win(game, level, 3);
    waitForSync();
  }

  void waitForSync() {
    frames(() -> {
      List<PlayedGame> played = game.controller.levelRepository.pendingGames;
      // Reads the synced flag of the newest pending game; an empty list throws here.
      return played.get(played.size() - 1).synced;
    });
  }

  void age(long seconds) {
    // Subtracting seconds × 1000 makes every recorded action look that much older; age(3600) turns
    // a prompt from a minute ago into one from an hour ago.
    for (ActionEntry entry : ((ActionLogData) game.controller.actionLog.builder.b_3).entries) entry.time -= seconds * 1000;
  }

  @Test
  public void votePromptNeedsFiveLevelsASyncedGameAndPausesThenInviteThenInterstitial() {
    winSynced(4);
    assertEquals("fewer than five levels", "interstitial", prompt());
    winSynced(5);
    assertEquals("vote", prompt());
    assertEquals("a prompt in the last 3 minutes", "none", prompt());
    age(3600);
    assertEquals("a prompt today", "interstitial", prompt());
    age(2 * 86400);
    // The ageing adds up: the vote is now 2 days and 1 hour old, so the invite comes; two more
    // days and the 2-day-old invite blocks everything; two more days and the vote is over five
    // days old.
    assertEquals("voted less than five days ago", "invite", prompt());
    age(2 * 86400);
    assertEquals("invited less than three days ago", "interstitial", prompt());
    age(2 * 86400);
    assertEquals("vote", prompt());
    game.controller.actionLog.record("voted");
    // An explicit "voted" entry that is 30 days old still falls within sixty days, so the invite
    // comes instead.
    age(30 * 86400);
    assertEquals("voted within sixty days", "invite", prompt());
    List<PlayedGame> played = game.controller.levelRepository.pendingGames;
    // Clearing synced on the newest game is enough to block vote and invite, even after four more
    // days.
    played.get(played.size() - 1).synced = false;
    age(4 * 86400);
    assertEquals("the last game not synced", "interstitial", prompt());
  }

  @Test
  public void acceptedGiftLeadsToTheRateDialogAndTheNextLevelStartsOnce() {
    LevelResultScreen result = playAndWin(game, 1);
    winSynced(5);
    tap(game, result.nextButton);
    frames(() -> dialogLabel(game, "Accept") != null);
    frames(30);
    List<Object> maps = new ArrayList<>();
    // Records each distinct LevelMapGroup that becomes the current screen; a single entry at the
    // end means the next level was started once.
    Runnable watch = () -> {
      Object screen = game.controller.stage.currentScreen;
      if (screen instanceof LevelMapGroup && !maps.contains(screen)) maps.add(screen);
    };
    tap(game, dialogLabel(game, "Accept"));
    for (int i = 0; i < 60; i++, watch.run()) frames(1);
    // Accepting the gift opens a further dialog, and the next level must wait until it is closed.
    assertTrue("no next level while the prompt is open", maps.isEmpty());
    tap(game, dialogLabel(game, "OK"));
    for (int i = 0; i < 60; i++, watch.run()) frames(1);
    assertNotNull(dialogLabel(game, "Do you like the game?"));
    tap(game, dialogLabel(game, "Rate"));
    // Rate starts a market details intent for the game's package, while the map still opens only
    // once.
    assertEquals("market://details?id=com.zalnonex.shapeconnect", shadowOf(game).getNextStartedActivity().getDataString());
    for (int i = 0; i < 400; i++, watch.run()) frames(1);
    assertEquals(1, maps.size());
  }
}
