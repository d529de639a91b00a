/*
 * Checks that the first-open event is sent exactly once. A first open two days old is enough on
 * its own to send it. A first open from today must wait until remote config arrives. The
 * "ext/fop_sent" counter in the "storage" preferences shows each send.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.remote.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-open event goes once, after the remote config came or, without it, a day after the first open. */
@RunWith(RobolectricTestRunner.class)
public class FirstOpenFetcherTest {
  final Context app = RuntimeEnvironment.getApplication();
  final SharedPreferences flags = app.getSharedPreferences("storage", 0);

  void firstOpenDaysAgo(int days) {
    // The timestamp is in seconds: two days gives now minus 172800.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("first_open", System.currentTimeMillis() / 1000 - days * 86400).commit();
  }

  @Test
  public void firstOpenIsSentOnceADayLaterOrAfterTheConfigCame() {
    // Clearing the hub's flag lets the following assertion show that this run set it again.
    AnalyticsHub.INSTANCE.setFirstOpen(false);
    firstOpenDaysAgo(2);
    FirstOpenFetcher.INSTANCE.run();
    assertEquals(1, flags.getInt("ext/fop_sent", 0));
    assertTrue(AnalyticsHub.INSTANCE.getFirstOpen());

    AnalyticsHub.INSTANCE.setFirstOpen(false);
    // Wiping the storage file resets fop_sent to its default of 0, so the second half starts over.
    flags.edit().clear().commit();
    firstOpenDaysAgo(0);
    FirstOpenFetcher.INSTANCE.run();
    assertEquals("no config yet, opened today", 0, flags.getInt("ext/fop_sent", 0));
    // Writing "anap" into RemoteConfig's preferences is what counts as the config having come, and
    // the next run then sends.
    RemoteConfig.getInstance().prefs.edit().putString("anap", "a=1&b=x%20y").commit();
    FirstOpenFetcher.INSTANCE.run();
    assertEquals(1, flags.getInt("ext/fop_sent", 0));
  }
}
