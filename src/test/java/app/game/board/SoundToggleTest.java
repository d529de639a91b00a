/*
 * Checks that the level's sound toggle mutes both the game stage and the ad SDK's app-muted flag,
 * and stores "SoundEnabled" as false. A second activity then starts with sound off and mutes the
 * ads again.
 */
package app.game.board;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import app.game.GameActivity;
import com.google.android.gms.internal.ads.zzzd;
import com.zalnonex.match.MainActivityWithAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sound toggle in a level mutes the game and its ads, and the next start keeps it. */
@RunWith(RobolectricTestRunner.class)
public class SoundToggleTest {

  @Test
  public void soundToggleMutesGameAndAdsAcrossStarts() {
    GameActivity game = start();
    // level 2: level 1's tutorial shows a sound toggle of its own over the dimmed bar
    win(game, 1, 3);
    play(game, 2);
    BoosterBar bar = null;
    // The booster bar is looked up among the stage's actors by type, and the last match is kept.
    for (i.e.a.p.a.b a : actors(game)) if (a instanceof BoosterBar) bar = (BoosterBar) a;
    tap(game, bar.soundToggle);
    assertFalse(game.controller.stage.soundEnabled);
    assertTrue(zzzd.zzrb().appMuted);
    assertFalse(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("SoundEnabled", true));

    // The flag is reset by hand so the next assertion shows that the new start mutes the ads again
    // from the stored preference.
    zzzd.zzrb().appMuted = false;
    MainActivityWithAds next = Robolectric.buildActivity(MainActivityWithAds.class).create().get();
    assertFalse(next.controller.stage.soundEnabled);
    assertTrue(zzzd.zzrb().appMuted);
  }
}
