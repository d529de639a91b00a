/*
 * Works against InterstitialManager's static state. creator writes a location's config preference
 * and re-runs init so that the parsed Creator can be inspected. show sets the install time and the
 * last-shown timestamp relative to now, then asks showIfAllowed. The main looper is idled by hand
 * so that work posted to it runs before the next check. Static fields (creators, earliestUse,
 * installTime) carry over between calls, so each helper resets the ones it relies on.
 */
package app.interstitial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.core.AdsSettings;
import app.interstitial.InterstitialManager.InterstitialData;
import app.interstitial.InterstitialManager.Location;
import app.interstitial.InterstitialManager.State;
import app.remote.RemoteConfig;
import core.AdManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial config strings, the pacing rules and the reload after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
  final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
  /**
   * Collects the boolean each show call hands its callback; the pacing test counts the false ones.
   */
  final List<Boolean> closed = new ArrayList<>();

  void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  InterstitialManager.Creator creator(Location location, String config) {
    // Cleared so that init builds the creators again from the preference just written.
    InterstitialManager.creators = null;
    // The key is "interstitial_" plus the lowercased location name, e.g. Location.IN_APP gives
    // "interstitial_in_app".
    prefs.edit().putString("interstitial_" + location.name().toLowerCase(), config).commit();
    InterstitialManager.init(activity);
    return InterstitialManager.creators.get(location);
  }

  @Test
  public void configStringsPickTheNetwork() {
    // The config string is slash-separated: the network, then "maybe" or "always", then an
    // optional ad location name kept as adLocation.
    AppBrainInterstitial appBrain = (AppBrainInterstitial) creator(Location.IN_APP, "appbrain/maybe/level_end");
    assertTrue(appBrain.maybe);
    assertEquals("level_end", appBrain.adLocation.name);
    appBrain = (AppBrainInterstitial) creator(Location.IN_APP, "appbrain/always");
    assertFalse(appBrain.maybe);
    assertNull(appBrain.adLocation);
    // A network name that is not recognised gives NoInterstitial.
    assertTrue(creator(Location.EXIT, "bogus") instanceof NoInterstitial);
    assertEquals("x/1", ((AdMobInterstitial) creator(Location.EXIT, "admob/x/1")).unitId);
    // With the in-app preference removed, that location falls back to an AdMobInterstitial with
    // the default unit id, while the exit location's "none" yields no interstitial data at all.
    prefs.edit().remove("interstitial_in_app").commit();
    assertTrue(creator(Location.EXIT, "none") instanceof NoInterstitial);
    assertEquals("ca-app-pub-0000000000000000/0000000001", ((AdMobInterstitial) InterstitialManager.creators.get(Location.IN_APP)).unitId);
    assertNull(InterstitialManager.createInterstitial(activity, Location.EXIT));
  }

  InterstitialData ready() {
    // Fresh data on each call, so the rule that shown data is not shown again never blocks the
    // pacing checks.
    return new AppBrainInterstitial(false, null).create(activity, Location.IN_APP);
  }

  boolean show(boolean moreOften, long sinceInstall, long sinceLast) {
    long now = System.currentTimeMillis();
    // Both arguments are seconds before now: sinceInstall moves installTime back, and sinceLast
    // moves the last_interstitial timestamp back.
    AdManager.installTime = now - sinceInstall * 1000;
    prefs.edit().putLong("last_interstitial", now - sinceLast * 1000).commit();
    return InterstitialManager.showIfAllowed(activity, ready(), moreOften, false, closed::add, null);
  }

  @Test
  public void pacingDependsOnInstallAgeAndTheRemotePause() {
    // day one: five minutes between interstitials, and 30 s since install
    assertFalse(show(true, 29, 3600));
    assertFalse(show(true, 3600, 299));
    assertTrue(show(true, 31, 301));
    // four days after the first open: three minutes, and half of that since install
    InterstitialManager.earliestUse = System.currentTimeMillis() - 4 * 86400_000L;
    // 89 s misses half of 180 s, and 179 s misses the gap itself; 91 s and 181 s clear both.
    assertFalse(show(true, 89, 3600));
    assertFalse(show(true, 3600, 179));
    assertTrue(show(true, 91, 181));
    // otherwise the remote pause (default one minute), and half of it since install
    assertFalse(show(false, 29, 3600));
    assertTrue(show(false, 31, 61));
    // A pause of 100 s makes the install minimum 50 s, so 49 s fails and 51 s passes.
    RemoteConfig.getInstance().prefs.edit().putString("interstitial_pause", "100").commit();
    assertFalse(show(false, 3600, 99));
    assertFalse(show(false, 49, 3600));
    assertTrue(show(false, 51, 101));
    // Seven calls were refused (29, 299, 89, 179, 29, 99 and 49 s), and each one told its callback
    // false.
    assertEquals(7, closed.stream().filter(c -> !c).count());

    // adsTime 0 refuses even with an hour on both clocks; the finally block restores 1 for the
    // rest of the test.
    AdsSettings.INSTANCE.adsTime = 0;
    try {
      assertFalse(show(false, 3600, 3600));
    } finally {
      AdsSettings.INSTANCE.adsTime = 1;
    }
    InterstitialData shown = ready();
    assertTrue(InterstitialManager.show(activity, shown, null));
    idle();
    assertFalse("shown data is not shown again", InterstitialManager.show(activity, shown, closed::add));
  }

  @Test
  public void aFailedLoadIsRetriedLaterAndWaitForLoadShowsOnceLoaded() {
    // "admob/" leaves the unit id empty, and the load ends in State.ERROR once the looper idles.
    InterstitialManager.creators = null;
    prefs.edit().putString("interstitial_in_app", "admob/").commit();
    InterstitialData data = InterstitialManager.createInterstitial(activity, Location.IN_APP);
    data.retryOnError = true;
    idle();
    assertEquals(State.ERROR, data.state);
    assertEquals(72, data.retryDelaySeconds);
    // Nothing changes at 59 s; after the 60th second the delay has moved from 72 to 86, so another
    // attempt has run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
    assertEquals(State.ERROR, data.state);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(86, data.retryDelaySeconds);

    // An install time of 1 ms puts the install far in the past, so the install-age rule passes.
    AdManager.installTime = 1;
    InterstitialManager.creators = null;
    prefs.edit().putString("interstitial_exit", "admob/unit").commit();
    // With null data and waitForLoad true, the call returns true at once; the callback fires only
    // after the load, with true, and the show is recorded in last_interstitial.
    assertTrue(InterstitialManager.showIfAllowed(activity, null, false, true, closed::add, Location.EXIT));
    assertTrue(closed.isEmpty());
    idle();
    assertEquals(List.of(true), closed);
    assertTrue(prefs.getLong("last_interstitial", 0) > 0);
  }
}
