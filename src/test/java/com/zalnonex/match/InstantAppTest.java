/*
 * Plays the instant-app build as a trial. The package is marked instant by setting
 * PRIVATE_FLAG_INSTANT on its application info. Level 3 then offers Install instead of Play, and
 * the main menu has no leaderboard listener. Leaving the menu first asks the player to install.
 * The activity finishes only on the second back after that, and without starting another activity.
 */
package com.zalnonex.match;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;

import app.game.GameActivity;
import app.level.map.LeaderboardButtonListener;
import app.ui.levels.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The instant app is a trial: Install instead of level 3 and of the game services, and when leaving. */
@RunWith(RobolectricTestRunner.class)
public class InstantAppTest {
  static final String STORE = "market://details?id=com.zalnonex.shapeconnect";

  @Test
  public void trialOffersTheFullGameInsteadOfLevelThreeAndOnLeaving() {
    Context app = RuntimeEnvironment.getApplication();
    // PRIVATE_FLAG_INSTANT is read through reflection and OR-ed into the existing flags, which
    // keeps the bits already set.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.privateFlags |=
        (int) ReflectionHelpers.getStaticField(ApplicationInfo.class, "PRIVATE_FLAG_INSTANT");
    GameActivity game = start();
    game.controller.eventBus.startLevel(game.controller.levelUnlocks.getLevel(3), null);
    frames(60);
    assertNull(label(game, "Play"));
    tap(game, label(game, "Install"));
    assertEquals(STORE, shadowOf(game).getNextStartedActivity().getDataString());

    // Two backs, each followed by frames, lead from the level back to the main menu.
    key(game, KeyEvent.KEYCODE_BACK);
    frames(60);
    key(game, KeyEvent.KEYCODE_BACK);
    frames(60);
    assertTrue(game.controller.stage.currentScreen instanceof MainMenuScreen);
    assertNull(withListener(game, LeaderboardButtonListener.class));
    // The first back on the menu opens the install dialog. Its Install opens the store, but the
    // activity does not finish.
    key(game, KeyEvent.KEYCODE_BACK);
    frames(30);
    assertNotNull(dialogLabel(game, "Install the full game to keep playing."));
    tap(game, dialogLabel(game, "Install"));
    frames(30);
    assertEquals(STORE, shadowOf(game).getNextStartedActivity().getDataString());
    assertFalse(game.isFinishing());
    key(game, KeyEvent.KEYCODE_BACK);
    frames(30);
    // After the dialog, one back closes it and the next one finishes the activity.
    key(game, KeyEvent.KEYCODE_BACK);
    frames(30);
    assertTrue(game.isFinishing());
    assertNull(shadowOf(game).getNextStartedActivity());
  }
}
