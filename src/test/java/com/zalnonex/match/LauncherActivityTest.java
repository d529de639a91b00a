/*
 * Checks that the launcher starts exactly one game activity, chosen by how the app is installed,
 * and then finishes. An installed app gets the full activity with ads. Once the package is flagged
 * instant, starting the game yields the trial activity, which opens on level 1's panel directly.
 */
package com.zalnonex.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import app.GameTestSupport;
import app.game.GameActivity;
import app.level.map.BlurredPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The launcher starts exactly one game activity, by how the app is installed, and leaves. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

  @Test
  public void installedAppGetsTheFullActivityInstantAppTheTrialThatOpensLevelOne() {
    Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    assertEquals("com.zalnonex.match.MainActivityWithAds", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    // The second call returns null, which proves only one activity was started.
    assertNull(shadowOf(launcher).getNextStartedActivity());
    assertTrue(launcher.isFinishing());

    android.content.Context app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.privateFlags |=
        (int) ReflectionHelpers.getStaticField(ApplicationInfo.class, "PRIVATE_FLAG_INSTANT");
    GameActivity game = GameTestSupport.start();
    assertTrue(game instanceof InstantAppActivity);
    // A7 in the instant app: level 1 opens at once, without the main menu or the HUD.
    assertTrue(game.controller.stage.currentScreen instanceof BlurredPanel);
    GameTestSupport.frames(30);
    // After 30 frames the overlay's g is still false.
    assertFalse(game.controller.overlay.g);
  }
}
